package bitstream;

import java.util.Comparator;

/** Orders encoding states by their size, in bits. */
public final class CostComparator implements Comparator<EncodeState> {
    @Override
    public int compare(EncodeState a, EncodeState b) {
        // States with fewer bits sort first, and equal sizes compare equal.
        return a.bits - b.bits;  // don't worry, costs are positive so this can't overflow
    }
}
