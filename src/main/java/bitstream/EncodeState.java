package bitstream;

/**
 * Immutable representation of an in-flight encoding state. This is intended to be inexpensive to
 * clone and extend.
 */
public final class EncodeState {
    /** The initial state. */
    public static final EncodeState INITIAL = new EncodeState(EncodeOp.ROOT, 0, 0, 0);

    /** Pointer to the most recently created op; links back to {@link EncodeOp#ROOT}. */
    public final EncodeOp op;

    /** Current mode, an index into {@link Tables#names}. */
    public final int mode;

    /** Number of pending literal bytes we haven't committed to a literal byte range. */
    public final int bytes;

    /** Encoded length of the stream to date, in bits. */
    public final int bits;

    /**
     * Returns whether this state, after switching to {@code that}'s mode, takes no more bits than
     * {@code that}.
     */
    public final boolean costsNoMoreThan(EncodeState that) {
        // Each costs entry packs the bit count in the upper 16 bits and the code in the lower 16.
        // Only the count is added here.
        int costA = bits + (Tables.costs[mode][that.mode] >> 16);

        // Account for the different sizes of the count markers for the pending literal bytes.
        if (bytes < that.bytes) {
            // Marker sizes are 10 bits for 1 to 31 bytes, 20 for 32 to 62, and 21 for more. For
            // example, that.bytes 40 against bytes 10 adds 10.
            int lowCost = that.bytes > 62 ? 21 : that.bytes > 31 ? 20 : that.bytes > 0 ? 10 : 0;
            int highCost = bytes > 62 ? 21 : bytes > 31 ? 20 : bytes > 0 ? 10 : 0;
            costA += lowCost - highCost;
        } else if (bytes > that.bytes && that.bytes > 0) {
            costA += 10;
        }

        // On a tie this state counts as no more expensive.
        return costA <= that.bits;
    }

    /** Emits trailing literal bytes, if any, to produce a new state. */
    public final EncodeState flushLiterals(int to) {
        // The range covers the pending bytes just before `to`. The bits stay the same because
        // appendLiteral already charged them.
        return bytes == 0 ? this
                          : new EncodeState(
                                  new ByteRangeOp(op, to - bytes, bytes), mode, 0, /* bits */ bits);
    }

    /** Emits the code to switch from the current mode to {@code newMode}, if different, then {@code op}. */
    public final EncodeState switchMode(int newMode, int op) {
        int newBits = bits;
        EncodeOp newOp = this.op;

        if (newMode != mode) {
            int cost = Tables.costs[mode][newMode];
            newBits += cost >> 16;
            newOp = new BitFieldOp(newOp, cost & 0xffff, cost >> 16);
        }

        // Codes are 4 bits wide in mode 2 and 5 bits in every other mode, matching appendDistance.
        int nbits = newMode == 2 ? 4 : 5;
        newOp = new BitFieldOp(newOp, op, nbits);
        // The new state has no pending literals, so any pending literals need flushing before this
        // call.
        return new EncodeState(newOp, newMode, 0, newBits + nbits);
    }

    /** Emits the code from {@link Tables#codes} for {@code count}, then {@code relOffset} in 5 bits. */
    public final EncodeState appendDistance(int count, int relOffset) {
        int nbits = mode == 2 ? 4 : 5;
        // count must be a valid index into codes[mode].
        int op = Tables.codes[mode][count];
        EncodeOp newOp = new BitFieldOp(this.op, op, nbits);
        newOp = new BitFieldOp(newOp, relOffset, 5);
        return new EncodeState(newOp, mode, 0, bits + nbits + 5);
    }

    /** Transition state: adds a new literal byte to the state. */
    public final EncodeState appendLiteral(int absolutePosition) {
        EncodeOp newOp = op;
        int newMode = mode;
        int newBits = bits;
        // Modes 2 and 4 first switch back to mode 0.
        if (mode == 2 || mode == 4) {
            // Uses the same packing as costsNoMoreThan: the upper 16 bits give the width and the
            // lower 16 the code.
            int cost = Tables.costs[mode][0];
            newOp = new BitFieldOp(op, cost & 0xffff, cost >> 16);
            newMode = 0;
            newBits += cost >> 16;
        }

        // Each literal costs 8 bits, plus the count marker where a run starts or grows past 31 or 62.
        int sz = bytes == 0 || bytes == 31 ? 18 : (bytes == 62 ? 9 : 8);
        EncodeState newState = new EncodeState(newOp, newMode, bytes + 1, newBits + sz);

        // Flush once the pending literals reach the longest run that can be written.
        return newState.bytes == 2078 ? newState.flushLiterals(absolutePosition + 1) : newState;
    }

    public EncodeState(EncodeOp op, int mode, int bytes, int bits) {
        this.op = op;
        this.mode = mode;
        this.bytes = bytes;
        this.bits = bits;
    }

    @Override public final String toString() {
        return String.format("%s bits=%d bytes=%d", Tables.names[mode], bits, bytes);
    }
}
