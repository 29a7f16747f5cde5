package bitstream;

import com.google.zxing.common.BitArray;

/** Base class for an operation during encoding. */
public abstract class EncodeOp {
    /** The root pointer of a new persistent linked list. */
    public static final BitFieldOp ROOT = new BitFieldOp(null, 0, 0);

    /** The previous encoding op, if any. */
    public final EncodeOp previous;

    /**
     * Ops only point backwards, so states that share a prefix share its ops. None of them change
     * after construction.
     */
    public EncodeOp(EncodeOp previous) {
        this.previous = previous;
    }

    /** Incorporates this op into the given bit writer. */
    public abstract void write(BitArray out, byte[] data);
}
