/*
 * Appends the low width bits of a stored value to a BitArray and prints them as zero-padded
 * binary.
 */
package bitstream;

import com.google.zxing.common.BitArray;

/** Represents a bitfield encoded with a particular length. */
public final class BitFieldOp extends EncodeOp {
    public final short value;
    public final short width;

    public BitFieldOp(EncodeOp previous, int value, int width) {
        super(previous);
        this.value = (short) value;
        this.width = (short) width;
    }

    @Override
    public final void write(BitArray out, byte[] data) {
        out.appendBits(value, width);
    }

    @Override
    public String toString() {
        // A leading 1 bit keeps the zeros: width 5 and value 3 give 100011, which is shown as
        // 00011.
        String binary = Integer.toBinaryString((1 << width) | (value & ((1 << width) - 1)));
        return "<" + binary.substring(1) + ">";
    }
}
