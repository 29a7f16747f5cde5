/*
 * Unit checks for helper classes: EncodeState builds a chain of EncodeOp steps while tracking
 * their bit cost, and the helpers below replay that chain into a zxing BitArray so the written
 * bits can be compared with the tracked count. Further tests rank states by cost, step
 * FloatArrayInterpolator through evenly spaced points, run a Kotlin Sequence through
 * IterableWrapper, and pass committed input-method content through ContentInputConnection to a
 * view's listener.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import com.google.zxing.common.BitArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import app.input.ActivityCallbacks;
import app.input.ContentInputConnection;
import app.wrap.IterableWrapper;
import bitstream.BitFieldOp;
import bitstream.ByteRangeOp;
import bitstream.CostComparator;
import bitstream.EncodeOp;
import bitstream.EncodeState;
import interpolators.FloatArrayInterpolator;
import kotlin.sequences.SequencesKt;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /** Writes a state's op chain, oldest first, into a BitArray. */
    private static BitArray write(EncodeState state, byte[] data) {
        // Each op links only to the one before it, so the chain is pushed onto a stack and
        // iterated oldest first; writing newest first would reverse the bits.
        ArrayDeque<EncodeOp> ops = new ArrayDeque<>();
        for (EncodeOp op = state.op; op != null; op = op.previous) {
            ops.push(op);
        }
        BitArray bits = new BitArray();
        for (EncodeOp op : ops) {
            op.write(bits, data);
        }
        return bits;
    }

    private static int read(BitArray bits, int from, int count) {
        // Reads count bits starting at from, most significant first, as an unsigned value.
        int value = 0;
        for (int i = from; i < from + count; i++) {
            value = (value << 1) | (bits.get(i) ? 1 : 0);
        }
        return value;
    }

    private static EncodeState literals(int count) {
        EncodeState state = EncodeState.INITIAL;
        for (int i = 0; i < count; i++) {
            // Literal i refers to data index i, which is why the first byte written reads data[0].
            state = state.appendLiteral(i);
        }
        return state.flushLiterals(count);
    }

    @Test
    public void modeSwitchesAndShiftsCostTheirLatchAndCode() {
        // Switching to mode 1 with code 5 costs 10 bits: a latch that reads 28, then the code,
        // which the op prints as five binary digits.
        EncodeState lower = EncodeState.INITIAL.switchMode(1, 5);
        assertEquals("LOWER bits=10 bytes=0", lower.toString());
        assertEquals("<00101>", lower.op.toString());
        BitArray bits = write(lower, new byte[0]);
        assertEquals(10, bits.getSize());
        assertEquals(28, read(bits, 0, 5));
        EncodeState upperAgain = lower.switchMode(0, 1);
        // Going from mode 1 back to mode 0 adds a 9-bit latch, a five-bit 30 then a four-bit 14,
        // plus the 5-bit code.
        assertEquals(10 + 9 + 5, upperAgain.bits);
        assertEquals((30 << 4) | 14, read(write(upperAgain, new byte[0]), 10, 9));
        EncodeState digit = EncodeState.INITIAL.switchMode(2, 3);
        assertEquals(5 + 4, digit.bits);
        // Mode 2 took a 5-bit latch and a 4-bit code, 9 bits; moving on to mode 4 adds a 14-bit
        // latch and the 5-bit code, 28 in all.
        EncodeState punct = digit.switchMode(4, 1);
        assertEquals(9 + 14 + 5, punct.bits);
        EncodeState shifted = lower.appendDistance(0, 7);
        assertEquals(20, shifted.bits);
        assertEquals(28, read(write(shifted, new byte[0]), 10, 5));
        EncodeState literal = digit.appendLiteral(0);
        // A literal from mode 2 adds 22 bits to the 9 and leaves the state in UPPER with one byte
        // counted.
        assertEquals("UPPER bits=31 bytes=1", literal.toString());
    }

    @Test
    public void literalRunsAreWrittenWithTheirCountMarkers() {
        byte[] data = new byte[63];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (200 + i);
        }
        // Pairs of run length and total bits; every run starts with a five-bit 31 and a five-bit
        // count, so 1 byte is 5 + 5 + 8 = 18 and 31 bytes 10 + 248 = 258.
        int[][] runs = {{1, 18}, {31, 258}, {40, 340}, {63, 525}};
        for (int[] run : runs) {
            EncodeState state = literals(run[0]);
            BitArray bits = write(state, data);
            assertEquals(run[1], state.bits);
            assertEquals(run[1], bits.getSize());
            assertEquals(31, read(bits, 0, 5));
        }
        BitArray one = write(literals(1), data);
        assertEquals(1, read(one, 5, 5));
        assertEquals(200, read(one, 10, 8));
        // 40 bytes are split into a run of 31 and a run of 9, each with its own 10-bit header: 258
        // + 10 + 72 = 340.
        BitArray forty = write(literals(40), data);
        assertEquals(31, read(forty, 5, 5));
        assertEquals(31, read(forty, 10 + 31 * 8, 5));
        assertEquals(9, read(forty, 15 + 31 * 8, 5));
        // 63 bytes use a zero five-bit count followed by an 11-bit 32, which is 63 less 31: 5 + 5
        // + 11 + 504 = 525.
        assertEquals(32, read(write(literals(63), data), 5, 16));
        assertEquals("<0::39>", literals(40).op.toString());
    }

    @Test
    public void statesCompareByCost() {
        EncodeState cheap = EncodeState.INITIAL.switchMode(1, 0);
        EncodeState dear = cheap.switchMode(3, 0);
        assertTrue(new CostComparator().compare(cheap, dear) < 0);
        assertTrue(cheap.costsNoMoreThan(dear));
        assertFalse(dear.costsNoMoreThan(cheap));
        // Equal states count as no dearer than each other.
        assertTrue(EncodeState.INITIAL.costsNoMoreThan(EncodeState.INITIAL));
        EncodeState pending = EncodeState.INITIAL.appendLiteral(0);
        // The mode 1 state is not judged no dearer than one still holding a pending literal byte.
        assertFalse(EncodeState.INITIAL.switchMode(1, 0).costsNoMoreThan(pending));
    }

    @Test
    public void interpolatorStepsLinearlyAndClampsAtTheEnds() {
        // Five points give four input steps of 0.25; the empty braces make an anonymous subclass.
        FloatArrayInterpolator interpolator = new FloatArrayInterpolator(new float[]{0f, 0.1f, 0.4f, 0.9f, 1f}) {
        };
        assertEquals(0f, interpolator.getInterpolation(0f), 1e-6);
        assertEquals(0.4f, interpolator.getInterpolation(0.5f), 1e-6);
        // 0.99 lies 96% of the way from 0.75 to 1, so 0.9 + 0.96 × 0.1 = 0.996.
        assertEquals(0.996f, interpolator.getInterpolation(0.99f), 1e-5);
        // 0.375 is halfway from 0.25 to 0.5, so the result is halfway from 0.1 to 0.4, 0.25.
        assertEquals(0.25f, interpolator.getInterpolation(0.375f), 1e-6);
        // Inputs outside 0 to 1 are clamped to the first and last points.
        assertEquals(0f, interpolator.getInterpolation(-1f), 1e-6);
        assertEquals(1f, interpolator.getInterpolation(2f), 1e-6);
    }

    @Test
    public void wrappedSequenceIteratesInForEach() {
        List<Object> seen = new ArrayList<>();
        for (Object item : new IterableWrapper(SequencesKt.sequenceOf("a", "b", "c"))) {
            seen.add(item);
        }
        assertEquals(List.of("a", "b", "c"), seen);
    }

    @Test
    public void imeContentReachesTheView() {
        View view = new View(RuntimeEnvironment.getApplication());
        List<ContentInfoCompat> received = new ArrayList<>();
        ViewCompat.setOnReceiveContentListener(view, new String[]{"image/*"}, (v, payload) -> {
            received.add(payload);
            // Returning null tells ViewCompat the whole payload was consumed.
            return null;
        });
        ContentInputConnection connection = new ContentInputConnection(new BaseInputConnection(view, true), new ActivityCallbacks(0, view));
        Uri content = Uri.parse("content://com.example.images/1");
        InputContentInfo info = new InputContentInfo(content, new ClipDescription("image", new String[]{"image/png"}),
                Uri.parse("https://example.com/1"));
        // commitContent reports true once the view's listener has the content; the clip carries
        // the content URI and the link URI comes through unchanged.
        assertTrue(connection.commitContent(info, 0, null));
        assertEquals(content, received.get(0).getClip().getItemAt(0).getUri());
        assertEquals(Uri.parse("https://example.com/1"), received.get(0).getLinkUri());
        assertTrue(connection.commitContent(info, 1, null));
        // With flags 1 the payload's extras also hold the InputContentInfo itself under the
        // androidx key.
        assertNotNull(received.get(1).getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
    }
}
