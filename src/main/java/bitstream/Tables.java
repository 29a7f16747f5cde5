/*
 * Static tables indexed by the mode numbers in names. A costs entry is read back as bits = v >>>
 * 16 and code = v & 0xFFFF. For DIGIT to UPPER, (4 << 16) | 14 gives 4 bits holding 14. A
 * multi-step latch joins its codes by shifting the earlier ones left. The diagonal of costs is 0,
 * because staying in a mode writes nothing. In codes, the whole PUNCT row is -1.
 */
package bitstream;

/**
 * Mode tables of the Aztec code (ISO/IEC 24778). Modes: 0 UPPER, 1 LOWER, 2 DIGIT (4-bit codes),
 * 3 MIXED, 4 PUNCT.
 */
public final class Tables {

    public static final String[] names = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};

    /**
     * costs[from][to]: the latch from one mode to another as bit count << 16 | code. A latch with
     * no direct code goes through other modes, its codes written one after the other.
     */
    public static final int[][] costs = {
            {0, (5 << 16) | 28, (5 << 16) | 30, (5 << 16) | 29, (10 << 16) | (29 << 5) | 30},
            {(9 << 16) | (30 << 4) | 14, 0, (5 << 16) | 30, (5 << 16) | 29, (10 << 16) | (29 << 5) | 30},
            {(4 << 16) | 14, (9 << 16) | (14 << 5) | 28, 0, (9 << 16) | (14 << 5) | 29, (14 << 16) | (14 << 10) | (29 << 5) | 30},
            {(5 << 16) | 29, (5 << 16) | 28, (10 << 16) | (29 << 5) | 30, 0, (5 << 16) | 30},
            {(5 << 16) | 31, (10 << 16) | (31 << 5) | 28, (10 << 16) | (31 << 5) | 30, (10 << 16) | (31 << 5) | 29, 0},
    };

    /** codes[from][to]: the shift code for one character of another mode, -1 where there is none. */
    public static final int[][] codes = {
            {-1, -1, -1, -1, 0},
            {28, -1, -1, -1, 0},
            {15, -1, -1, -1, 0},
            {-1, -1, -1, -1, 0},
            {-1, -1, -1, -1, -1},
    };

    /**
     * The private constructor keeps the class from being instantiated, since it holds only static
     * tables.
     */
    private Tables() {
    }
}
