/*
 * Writes length bytes of data from start onward, 8 bits each, preceded by a 5-bit marker of 31 and
 * a byte count.
 */
package bitstream;

import com.google.zxing.common.BitArray;

/** Represents a sequence of literal bytes. */
public final class ByteRangeOp extends EncodeOp {
    public final short start;
    public final short length;

    public ByteRangeOp(EncodeOp previous, int start, int length) {
        super(previous);
        this.start = (short) start;
        this.length = (short) length;
    }

    @Override
    public final void write(BitArray out, byte[] data) {
        for (int i = 0; i < length; i++) {
            // Runs of up to 62 bytes get two 5-bit headers: length 40 writes count 31, then 31
            // bytes, then a second marker with count 9 and 9 bytes. Length 100 writes one header
            // with 69 in 16 bits.
            if (i == 0 || (i == 31 && length <= 62)) {
                // Marker, then the byte count in 5 bits, or in 16 bits for long runs.
                out.appendBits(31, 5);
                if (length <= 62) {
                    out.appendBits(i == 0 ? Math.min(length, 31) : length - 31, 5);
                } else {
                    out.appendBits(length - 31, 16);
                }
            }
            out.appendBits(data[start + i], 8);
        }
    }

    @Override
    public String toString() {
        return "<" + start + "::" + (start + length - 1) + ">";
    }
}
