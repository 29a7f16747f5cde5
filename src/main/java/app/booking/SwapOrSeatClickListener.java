/*
 * Handles two kinds of tap: the origin/destination swap button on MainActivity in mode 0, and seat
 * taps in five more bus seat-map templates in the other modes. The swap exchanges MainActivity's
 * selectedValue and selectedValueStops and shows them on the two buttons. It then stores them
 * under the swap keys in the "myPrefs" preferences, disables the swap button and clears the saved
 * "getRoutes" entry. A seat tap sets numberseat on the template, then calls its static toggle and
 * refresh methods with the shared selectedSeats list. The fields are loosely typed and cast back
 * in onClick according to mode.
 */
package app.booking;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenteza.android.ticketsChalkidiki.MainActivity;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusFiftyEightSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusFiftyOneSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusFortyNineSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusSeventeenSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusSixtyTwoSeats;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SwapOrSeatClickListener implements View.OnClickListener {

    /**
     * Selects the branch: 0 for the route swap, 1 to 4 and any other value for a seat template.
     */
    public final int mode;
    /**
     * The swap ImageButton in mode 0, otherwise the seat template; the KeyEvent.Callback type lets
     * one slot hold either.
     */
    public final KeyEvent.Callback target;
    /**
     * MainActivity in mode 0, otherwise the seat number String.
     */
    public final Object arg;
    /**
     * The origin Button in mode 0, otherwise the desired-seats TextView. Because it is typed, the
     * seat branches use it without a cast.
     */
    public final TextView textView;
    /**
     * The destination Button in mode 0, otherwise the shared selectedSeats list.
     */
    public final Object extra;
    /**
     * The parameter names describe only the swap case. The objects must match mode as the fields
     * lay out, or onClick throws ClassCastException at the first cast.
     */
    public SwapOrSeatClickListener(KeyEvent.Callback imageButton, Object mainActivity, TextView button , Object button2, int mode) {
        this.mode = mode;
        this.target = imageButton;
        this.arg = mainActivity;
        this.textView = button;
        this.extra = button2;
    }

    @Override
    public final void onClick(View view) {
        // Seat modes: 1 BusFiftyEightSeats, 2 BusFiftyOneSeats, 3 BusFortyNineSeats, 4
        // BusSeventeenSeats, and any other nonzero value BusSixtyTwoSeats.
        switch (this.mode) {
            case 0:
                ImageButton imageButton = (ImageButton) this.target;
                MainActivity mainActivity = (MainActivity) this.arg;
                // Button subclasses TextView, so an object stored through the TextView field casts
                // back here, but only when it really is a Button.
                Button button = (Button) this.textView;
                Button button2 = (Button) this.extra;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The old swap keys are removed and applied before the swap. apply changes the
                // in-memory preferences at once and writes to disk in the background.
                editor.remove("swapselectedValue");
                editor.remove("swapselectedValueStops");
                editor.apply();
                // A three-step swap through previousStops. For example, from "A" to "B" becomes from
                // "B" to "A".
                String previousStops = mainActivity.selectedValueStops;
                mainActivity.selectedValueStops = mainActivity.selectedValue;
                mainActivity.selectedValue = previousStops;
                // button shows the old destination as the new origin, and button2 shows the old
                // origin as the new destination: with origin "A" and destination "B", button reads
                // "B" and button2 reads "A".
                button.setText(previousStops);
                button2.setText(mainActivity.selectedValueStops);
                // String.valueOf turns a null stop into the text "null", so both reserved fields
                // hold strings even when a stop was never chosen.
                mainActivity.reservedText = String.valueOf(mainActivity.selectedValue);
                mainActivity.reservedText2 = String.valueOf(mainActivity.selectedValueStops);
                // After swapping, save the updated values in SharedPreferences for persistence
                SharedPreferences.Editor editor2 = sharedPreferences.edit();
                String reservedText = mainActivity.reservedText;
                if (reservedText != null) {
                    // The swapped pair goes under the same two keys the first editor cleared.
                    editor2.putString("swapselectedValue", reservedText);
                    String reservedText2 = mainActivity.reservedText2;
                    if (reservedText2 != null) {
                        editor2.putString("swapselectedValueStops", reservedText2);
                        editor2.apply();
                        // While the swap button stays disabled, taps no longer reach this
                        // listener, so one tap makes one swap.
                        imageButton.setEnabled(false);
                        SharedPreferences.Editor editor3 = mainActivity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit();
                        // The "getRoutes" entry is dropped only after the new swap values are
                        // applied, through a third editor on the same "myPrefs" file.
                        editor3.remove("getRoutes");
                        editor3.apply();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("swapselectedValueStops");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("swapselectedValue");
                throw null;

            case 1:
                BusFiftyEightSeats busFiftyEightSeats = (BusFiftyEightSeats) this.target;
                String seatNumber = (String) this.arg;
                ArrayList<String> selectedSeats = (ArrayList) this.extra;
                Intrinsics.checkNotNullParameter(busFiftyEightSeats, "this$0");
                Intrinsics.checkNotNullParameter(seatNumber, "$seatNumber");
                // textView is the typed field itself, so it is checked without a local cast.
                Intrinsics.checkNotNullParameter(textView, "$txtView_desired_seats");
                Intrinsics.checkNotNullParameter(selectedSeats, "$selectedSeats");
                // numberseat is set before the static calls, so both run while the template holds
                // this listener's seat number.
                busFiftyEightSeats.numberseat = seatNumber;
                // Refresh follows toggle and receives the same list instance, so it sees the list
                // as the toggle left it.
                BusFiftyEightSeats.toggleSeatSelection(busFiftyEightSeats, textView, selectedSeats);
                BusFiftyEightSeats.refreshSelectedSeats(busFiftyEightSeats, selectedSeats);
                return;
            case 2:
                BusFiftyOneSeats busFiftyOneSeats = (BusFiftyOneSeats) this.target;
                String seatNumber2 = (String) this.arg;
                ArrayList<String> selectedSeats2 = (ArrayList) this.extra;
                Intrinsics.checkNotNullParameter(busFiftyOneSeats, "this$0");
                Intrinsics.checkNotNullParameter(seatNumber2, "$seatNumber");
                Intrinsics.checkNotNullParameter(textView, "$txtView_desired_seats");
                Intrinsics.checkNotNullParameter(selectedSeats2, "$selectedSeats");
                busFiftyOneSeats.numberseat = seatNumber2;
                BusFiftyOneSeats.toggleSeatSelection(busFiftyOneSeats, textView, selectedSeats2);
                BusFiftyOneSeats.refreshSelectedSeats(busFiftyOneSeats, selectedSeats2);
                return;
            case 3:
                BusFortyNineSeats busFortyNineSeats = (BusFortyNineSeats) this.target;
                String seatNumber3 = (String) this.arg;
                ArrayList<String> selectedSeats3 = (ArrayList) this.extra;
                Intrinsics.checkNotNullParameter(busFortyNineSeats, "this$0");
                Intrinsics.checkNotNullParameter(seatNumber3, "$seatNumber");
                Intrinsics.checkNotNullParameter(textView, "$txtView_desired_seats");
                Intrinsics.checkNotNullParameter(selectedSeats3, "$selectedSeats");
                busFortyNineSeats.numberseat = seatNumber3;
                BusFortyNineSeats.toggleSeatSelection(busFortyNineSeats, textView, selectedSeats3);
                BusFortyNineSeats.refreshSelectedSeats(busFortyNineSeats, selectedSeats3);
                return;
            case 4:
                BusSeventeenSeats busSeventeenSeats = (BusSeventeenSeats) this.target;
                String seatNumber4 = (String) this.arg;
                ArrayList<String> selectedSeats4 = (ArrayList) this.extra;
                Intrinsics.checkNotNullParameter(busSeventeenSeats, "this$0");
                Intrinsics.checkNotNullParameter(seatNumber4, "$seatNumber");
                Intrinsics.checkNotNullParameter(textView, "$txtView_desired_seats");
                Intrinsics.checkNotNullParameter(selectedSeats4, "$selectedSeats");
                busSeventeenSeats.numberseat = seatNumber4;
                // Mode 4 and the default use toggleSeat and updateSelectedText in place of
                // toggleSeatSelection and refreshSelectedSeats, with the same arguments in the
                // same order.
                BusSeventeenSeats.toggleSeat(busSeventeenSeats, textView, selectedSeats4);
                BusSeventeenSeats.updateSelectedText(busSeventeenSeats, selectedSeats4);
                return;
            default:
                // Every mode other than 0 to 4, negative values included, lands here.
                BusSixtyTwoSeats busSixtyTwoSeats = (BusSixtyTwoSeats) this.target;
                String seatNumber5 = (String) this.arg;
                ArrayList<String> selectedSeats5 = (ArrayList) this.extra;
                Intrinsics.checkNotNullParameter(busSixtyTwoSeats, "this$0");
                Intrinsics.checkNotNullParameter(seatNumber5, "$seatNumber");
                Intrinsics.checkNotNullParameter(textView, "$txtView_desired_seats");
                Intrinsics.checkNotNullParameter(selectedSeats5, "$selectedSeats");
                busSixtyTwoSeats.numberseat = seatNumber5;
                BusSixtyTwoSeats.toggleSeat(busSixtyTwoSeats, textView, selectedSeats5);
                BusSixtyTwoSeats.updateSelectedText(busSixtyTwoSeats, selectedSeats5);
                return;
        }
    }
}
