/*
 * Handles clicks for several screens through one listener, with an int action code picking the
 * branch and three untyped objects cast to that branch's types. Action 0 raises a counter by one,
 * up to 4, shows it and saves it under "count". Action 1 opens a date picker set to today that
 * refuses dates before a given Calendar and passes the chosen date to DatePickerListener. Actions
 * 2 to 5, and every other value, reduce the selected seat labels to digits and add them to the
 * screen's list. They then call the screen's toggle helper, start HoldSeatsActivity with the
 * seats, and save up to four seat numbers in "myPrefs".
 */
package app.booking;

import android.content.Context;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;


import com.fenteza.android.ticketsChalkidiki.BaseActivity;
import com.fenteza.android.ticketsChalkidiki.HoldSeatsActivity;
import com.fenteza.android.ticketsChalkidiki.MainActivity;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusFiftyFourSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusFiftySeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusNinenteenSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusSixtyOneSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusTwentyTreeSeats;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Shared click handler; the action number selects which screen's behaviour runs.
public final class MultiActionClickListener2 implements View.OnClickListener {
    /**
     * Branch selector read only in onClick: 0 is the counter, 1 the date picker, 2 to 5 the 54-,
     * 50-, 19- and 61-seat screens. Any other value, negative ones included, falls to the default
     * branch, which expects the 23-seat screen.
     */
    public final int action;
    /**
     * Cast per branch: an IntRef counter for action 0, the MainActivity for action 1, and the seat
     * label list for the seat branches; a wrong type fails with ClassCastException only when
     * clicked.
     */
    public final Object primary;
    /**
     * The counter TextView for action 0, the min-date Calendar for action 1, and the TextView
     * passed to the toggle helper in the seat branches.
     */
    public final Object secondary;
    /**
     * The SharedPreferences for action 0, the Button handed to DatePickerListener for action 1,
     * and the bus screen activity in the seat branches.
     */
    public final Object tertiary;

    /**
     * Stores the arguments in the order given, so the caller must match the casts of the chosen
     * action; nothing is checked until the click.
     */
    public MultiActionClickListener2(Object primary, Object secondary, Object tertiary, int action) {
        this.action = action;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final void onClick(View view) {
        // Every branch ends in return or a throw, so no branch ever falls through into the next
        // one.
        switch (this.action) {
            case 0:
                Ref.IntRef count = (Ref.IntRef) this.primary;
                TextView textCounter = (TextView) this.secondary;
                SharedPreferences prefs = (SharedPreferences) this.tertiary;

                // Throws if the counter reference is null, before any view or preference is
                // touched.
                Intrinsics.checkNotNullParameter(count, "$count");
                // Caps the counter at 4: from 3 a click gives 4, shows "4" and saves it, while any
                // later click changes nothing and writes nothing; only the upper bound is checked
                // here.
                if (count.element < 4) {
                    int value = count.element + 1;
                    count.element = value;
                    textCounter.setText(String.valueOf(value));

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("count", count.element);
                    // commit writes synchronously on the click thread and its boolean result is
                    // ignored; the seat branches use apply instead.
                    editor.commit();
                }
                return;
            case 1:
                MainActivity activity = (MainActivity) this.primary;
                Calendar minDate = (Calendar) this.secondary;
                Button dateButton = (Button) this.tertiary;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The dialog's starting date comes from the current time, not from minDate; only
                // the lower bound uses minDate.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // The chosen date is handled by DatePickerListener, which gets the activity and
                // the button; this branch does nothing further with it.
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerListener(activity, dateButton), year, month, day);
                // setMinDate takes epoch milliseconds, so days before minDate cannot be picked in
                // the dialog.
                datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
                datePickerDialog.show();
                return;
            case 2:
                ArrayList<String> selectedSeats = (ArrayList<String>) this.primary;
                final BusFiftyFourSeats busFiftyFour = (BusFiftyFourSeats) this.tertiary;
                TextView txtView_desired_seats = (TextView) this.secondary;

                // These checks throw if the list, screen or TextView is null, before the screen's
                // seat list is changed.
                Intrinsics.checkNotNullParameter(selectedSeats, "$selectedSeats");
                Intrinsics.checkNotNullParameter(busFiftyFour, "this$0");
                Intrinsics.checkNotNullParameter(txtView_desired_seats, "$txtView_desired_seats");
                // Each label is reduced to its digits, for example "A12" to "12" or "Seat 7" to
                // "7", and appended to seatList; the list is not cleared here, so repeated clicks
                // add the same numbers again.
                for (String seat : selectedSeats) {
                    Intrinsics.checkNotNullExpressionValue(seat, "seat");
                    // Matches any single non-digit character; the pattern is compiled again for
                    // each label.
                    Pattern compile = Pattern.compile("[^\\d]");
                    Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
                    Matcher matcher = compile.matcher(seat);
                    String replaceAll = matcher.replaceAll("");
                    Intrinsics.checkNotNullExpressionValue(replaceAll, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                    busFiftyFour.seatList.add(replaceAll);
                }

                // Runs after seatList holds the new numbers and before the intent reads that list,
                // so any change the helper makes to seatList reaches the extras.
                BusFiftyFourSeats.toggleSeatSelection(busFiftyFour, txtView_desired_seats, selectedSeats);

                Intent intent = new Intent(busFiftyFour, HoldSeatsActivity.class);

                ArrayList<String> seatNumbers = busFiftyFour.seatList;
                // The capacity hint equals the list size, since seatList is a collection; 10 is
                // only the fallback for non-collections.
                ArrayList seatNumberList = new ArrayList(CollectionsKt.collectionSizeOrDefault(seatNumbers, 10));
                Iterator iterator = seatNumbers.iterator();
                while (iterator.hasNext()) {
                    // Each entry holds only digits, but a label with no digits leaves "" and a
                    // digit run too long for an int fails; either case throws
                    // NumberFormatException and ends the click before the activity starts.
                    seatNumberList.add(Integer.parseInt((String) iterator.next()));
                }
                // The numbers go out as an int array under "seatNumbers", while the unmodified
                // labels go under "selectedSeats".
                intent.putExtra("seatNumbers", CollectionsKt.toIntArray(seatNumberList));
                intent.putStringArrayListExtra("selectedSeats", selectedSeats);

                String seatsText = busFiftyFour.selectedSeatsText;
                // If selectedSeatsText is null, the branch throws
                // UninitializedPropertyAccessException after seatList and the toggle helper have
                // already run, so no activity starts and no preferences are written.
                if (seatsText != null) {
                    intent.putExtra("testsmth", seatsText);

                    // The preferences below are written after startActivity, within the same
                    // click.
                    busFiftyFour.startActivity(intent);

                    // getOrNull returns null past the end of the list and String.valueOf turns
                    // that into the text "null": with seats "12" and "14" the four keys get "12",
                    // "14", "null", "null". Only the first four entries are saved, and these may
                    // come from earlier clicks, since the list keeps growing.
                    String firstSeat = String.valueOf(CollectionsKt.getOrNull(busFiftyFour.seatList, 0));
                    String secondSeat = String.valueOf(CollectionsKt.getOrNull(busFiftyFour.seatList, 1));
                    String thirdSeat = String.valueOf(CollectionsKt.getOrNull(busFiftyFour.seatList, 2));
                    String fourthSeat = String.valueOf(CollectionsKt.getOrNull(busFiftyFour.seatList, 3));

                    // The same "myPrefs" file and NUMBERSEAT keys are written by every seat branch,
                    // so the last screen used overwrites the others.
                    SharedPreferences preferences = busFiftyFour.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("NUMBERSEAT_fsp", firstSeat);
                    edit.putString("NUMBERSEAT2_fsp", secondSeat);
                    edit.putString("NUMBERSEAT3_fsp", thirdSeat);
                    edit.putString("NUMBERSEAT4_fsp", fourthSeat);
                    // apply writes asynchronously, so the saved values can lag behind the activity
                    // start.
                    edit.apply();

                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedSeatsText");
                    // Not reached, because the call above always throws.
                    throw null;
                }

            // Same flow as the 54-seat branch, applied to the 50-seat screen and its seatList
            // field and toggleSeatSelection helper.
            case 3:
                ArrayList<String> selectedSeats2 = (ArrayList<String>) this.primary;
                final BusFiftySeats busFifty = (BusFiftySeats) this.tertiary;
                TextView txtView_desired_seats2 = (TextView) this.secondary;

                Intrinsics.checkNotNullParameter(selectedSeats2, "$selectedSeats");
                Intrinsics.checkNotNullParameter(busFifty, "this$0");
                Intrinsics.checkNotNullParameter(txtView_desired_seats2, "$txtView_desired_seats");
                for (String seat : selectedSeats2) {
                    Intrinsics.checkNotNullExpressionValue(seat, "seat");
                    Pattern compile = Pattern.compile("[^\\d]");
                    Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
                    Matcher matcher = compile.matcher(seat);
                    String replaceAll = matcher.replaceAll("");
                    Intrinsics.checkNotNullExpressionValue(replaceAll, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                    busFifty.seatList.add(replaceAll);
                }
                // As in the branch above, this runs between filling seatList and building the
                // intent from it.
                BusFiftySeats.toggleSeatSelection(busFifty, txtView_desired_seats2, selectedSeats2);
                Intent intent2 = new Intent(busFifty, HoldSeatsActivity.class);
                ArrayList<String> seatNumbers2 = busFifty.seatList;
                ArrayList seatNumberList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(seatNumbers2, 10));
                Iterator iterator2 = seatNumbers2.iterator();
                while (iterator2.hasNext()) {
                    seatNumberList2.add(Integer.parseInt((String) iterator2.next()));
                }
                intent2.putExtra("seatNumbers", CollectionsKt.toIntArray(seatNumberList2));
                intent2.putStringArrayListExtra("selectedSeats", selectedSeats2);
                String seatsText2 = busFifty.selectedSeatsText;
                // A null selectedSeatsText throws here, after seatList has grown and the helper
                // has run.
                if (seatsText2 != null) {
                    intent2.putExtra("testsmth", seatsText2);

                    busFifty.startActivity(intent2);

                    // Missing positions are stored as the text "null", under the same four keys
                    // the other seat branches use.
                    String firstSeat2 = String.valueOf(CollectionsKt.getOrNull(busFifty.seatList, 0));
                    String secondSeat2 = String.valueOf(CollectionsKt.getOrNull(busFifty.seatList, 1));
                    String thirdSeat2 = String.valueOf(CollectionsKt.getOrNull(busFifty.seatList, 2));
                    String fourthSeat2 = String.valueOf(CollectionsKt.getOrNull(busFifty.seatList, 3));

                    SharedPreferences preferences2 = busFifty.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit2 = preferences2.edit();
                    edit2.putString("NUMBERSEAT_fsp", firstSeat2);
                    edit2.putString("NUMBERSEAT2_fsp", secondSeat2);
                    edit2.putString("NUMBERSEAT3_fsp", thirdSeat2);
                    edit2.putString("NUMBERSEAT4_fsp", fourthSeat2);
                    edit2.apply();

                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedSeatsText");
                    throw null;
                }

            // The 19-seat screen keeps its numbers in a field named selectedSeats, which is
            // separate from the local label list of the same name.
            case 4:
                ArrayList<String> selectedSeats3 = (ArrayList<String>) this.primary;

                final BusNinenteenSeats busNineteen = (BusNinenteenSeats) this.tertiary;
                TextView txtView_desired_seats3 = (TextView) this.secondary;
                Intrinsics.checkNotNullParameter(selectedSeats3, "$selectedSeats");
                Intrinsics.checkNotNullParameter(busNineteen, "this$0");
                Intrinsics.checkNotNullParameter(txtView_desired_seats3, "$txtView_desired_seats");
                for (String seat : selectedSeats3) {
                    Intrinsics.checkNotNullExpressionValue(seat, "seat");
                    Pattern compile = Pattern.compile("[^\\d]");
                    Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
                    Matcher matcher = compile.matcher(seat);
                    String replaceAll = matcher.replaceAll("");
                    Intrinsics.checkNotNullExpressionValue(replaceAll, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                    // Appends to the screen's own list, so numbers from earlier clicks stay and
                    // are sent again.
                    busNineteen.selectedSeats.add(replaceAll);
                }
                // toggleSeat takes the place of toggleSeatSelection here and is called at the same
                // point in the flow.
                BusNinenteenSeats.toggleSeat(busNineteen, txtView_desired_seats3, selectedSeats3);
                Intent intent3 = new Intent(busNineteen, HoldSeatsActivity.class);
                ArrayList<String> seatNumbers3 = busNineteen.selectedSeats;
                ArrayList seatNumberList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(seatNumbers3, 10));
                Iterator iterator3 = seatNumbers3.iterator();
                while (iterator3.hasNext()) {
                    seatNumberList3.add(Integer.parseInt((String) iterator3.next()));
                }
                intent3.putExtra("seatNumbers", CollectionsKt.toIntArray(seatNumberList3));
                intent3.putStringArrayListExtra("selectedSeats", selectedSeats3);
                String seatsText3 = busNineteen.selectedSeatsText;
                // With no summary text the branch throws UninitializedPropertyAccessException
                // after the screen list and helper call have already taken effect.
                if (seatsText3 != null) {
                    intent3.putExtra("testsmth", seatsText3);

                    busNineteen.startActivity(intent3);
                    // With one seat "5", the keys get "5", "null", "null", "null".
                    String firstSeat3 = String.valueOf(CollectionsKt.getOrNull(busNineteen.selectedSeats, 0));
                    String secondSeat3 = String.valueOf(CollectionsKt.getOrNull(busNineteen.selectedSeats, 1));
                    String thirdSeat3 = String.valueOf(CollectionsKt.getOrNull(busNineteen.selectedSeats, 2));
                    String fourthSeat3 = String.valueOf(CollectionsKt.getOrNull(busNineteen.selectedSeats, 3));

                    SharedPreferences preferences3 = busNineteen.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit3 = preferences3.edit();
                    edit3.putString("NUMBERSEAT_fsp", firstSeat3);
                    edit3.putString("NUMBERSEAT2_fsp", secondSeat3);
                    edit3.putString("NUMBERSEAT3_fsp", thirdSeat3);
                    edit3.putString("NUMBERSEAT4_fsp", fourthSeat3);
                    edit3.apply();

                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedSeatsText");
                    throw null;
                }
            // The 61-seat screen follows the same steps as the 19-seat branch, with its
            // selectedSeats field and toggleSeat helper.
            case 5:
                ArrayList<String> selectedSeats4 = (ArrayList<String>) this.primary;

                final BusSixtyOneSeats busSixtyOne = (BusSixtyOneSeats) this.tertiary;
                TextView txtView_desired_seats4 = (TextView) this.secondary;
                Intrinsics.checkNotNullParameter(selectedSeats4, "$selectedSeats");
                Intrinsics.checkNotNullParameter(busSixtyOne, "this$0");
                Intrinsics.checkNotNullParameter(txtView_desired_seats4, "$txtView_desired_seats");
                for (String seat : selectedSeats4) {
                    Intrinsics.checkNotNullExpressionValue(seat, "seat");
                    Pattern compile = Pattern.compile("[^\\d]");
                    Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
                    Matcher matcher = compile.matcher(seat);
                    String replaceAll = matcher.replaceAll("");
                    Intrinsics.checkNotNullExpressionValue(replaceAll, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                    busSixtyOne.selectedSeats.add(replaceAll);
                }
                BusSixtyOneSeats.toggleSeat(busSixtyOne, txtView_desired_seats4, selectedSeats4);
                Intent intent4 = new Intent(busSixtyOne, HoldSeatsActivity.class);
                ArrayList<String> seatNumbers4 = busSixtyOne.selectedSeats;
                ArrayList seatNumberList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(seatNumbers4, 10));
                Iterator iterator4 = seatNumbers4.iterator();
                while (iterator4.hasNext()) {
                    // A label with no digits adds "" and makes parseInt throw, which ends the
                    // click before the activity starts.
                    seatNumberList4.add(Integer.parseInt((String) iterator4.next()));
                }
                intent4.putExtra("seatNumbers", CollectionsKt.toIntArray(seatNumberList4));
                intent4.putStringArrayListExtra("selectedSeats", selectedSeats4);
                String seatsText4 = busSixtyOne.selectedSeatsText;
                if (seatsText4 != null) {
                    intent4.putExtra("testsmth", seatsText4);

                    busSixtyOne.startActivity(intent4);
                    // Reads the screen's accumulated list, not the labels from this click alone.
                    String firstSeat4 = String.valueOf(CollectionsKt.getOrNull(busSixtyOne.selectedSeats, 0));
                    String secondSeat4 = String.valueOf(CollectionsKt.getOrNull(busSixtyOne.selectedSeats, 1));
                    String thirdSeat4 = String.valueOf(CollectionsKt.getOrNull(busSixtyOne.selectedSeats, 2));
                    String fourthSeat4 = String.valueOf(CollectionsKt.getOrNull(busSixtyOne.selectedSeats, 3));

                    SharedPreferences preferences4 = busSixtyOne.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit4 = preferences4.edit();
                    edit4.putString("NUMBERSEAT_fsp", firstSeat4);
                    edit4.putString("NUMBERSEAT2_fsp", secondSeat4);
                    edit4.putString("NUMBERSEAT3_fsp", thirdSeat4);
                    edit4.putString("NUMBERSEAT4_fsp", fourthSeat4);
                    edit4.apply();

                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedSeatsText");
                    throw null;
                }
            // Catches action 5's neighbours too: any code that is not 0 to 5 casts tertiary to the
            // 23-seat screen, and a different screen causes a ClassCastException.
            default:
                ArrayList<String> selectedSeats5 = (ArrayList<String>) this.primary;

                final BusTwentyTreeSeats busTwentyThree = (BusTwentyTreeSeats) this.tertiary;
                TextView txtView_desired_seats5 = (TextView) this.secondary;
                Intrinsics.checkNotNullParameter(selectedSeats5, "$selectedSeats");
                Intrinsics.checkNotNullParameter(busTwentyThree, "this$0");
                Intrinsics.checkNotNullParameter(txtView_desired_seats5, "$txtView_desired_seats");
                for (String seat : selectedSeats5) {
                    Intrinsics.checkNotNullExpressionValue(seat, "seat");
                    Pattern compile = Pattern.compile("[^\\d]");
                    Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
                    Matcher matcher = compile.matcher(seat);
                    String replaceAll = matcher.replaceAll("");
                    Intrinsics.checkNotNullExpressionValue(replaceAll, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                    // Appends to the 23-seat screen's selectedSeats field, which keeps entries
                    // from earlier clicks.
                    busTwentyThree.selectedSeats.add(replaceAll);
                }
                BusTwentyTreeSeats.toggleSeat(busTwentyThree, txtView_desired_seats5, selectedSeats5);
                Intent intent5 = new Intent(busTwentyThree, HoldSeatsActivity.class);
                ArrayList<String> seatNumbers5 = busTwentyThree.selectedSeats;
                ArrayList seatNumberList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(seatNumbers5, 10));
                Iterator iterator5 = seatNumbers5.iterator();
                while (iterator5.hasNext()) {
                    seatNumberList5.add(Integer.parseInt((String) iterator5.next()));
                }
                intent5.putExtra("seatNumbers", CollectionsKt.toIntArray(seatNumberList5));
                intent5.putStringArrayListExtra("selectedSeats", selectedSeats5);
                // The summary text must be set before the click; otherwise the throw below ends
                // the click after the helper call.
                String seatsText5 = busTwentyThree.selectedSeatsText;
                if (seatsText5 != null) {
                    intent5.putExtra("testsmth", seatsText5);
                    busTwentyThree.startActivity(intent5);
                    // Saves under the same NUMBERSEAT keys as every other seat branch, with "null"
                    // for positions past the end of the list.
                    String firstSeat5 = String.valueOf(CollectionsKt.getOrNull(busTwentyThree.selectedSeats, 0));
                    String secondSeat5 = String.valueOf(CollectionsKt.getOrNull(busTwentyThree.selectedSeats, 1));
                    String thirdSeat5 = String.valueOf(CollectionsKt.getOrNull(busTwentyThree.selectedSeats, 2));
                    String fourthSeat5 = String.valueOf(CollectionsKt.getOrNull(busTwentyThree.selectedSeats, 3));

                    SharedPreferences preferences5 = busTwentyThree.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit5 = preferences5.edit();
                    edit5.putString("NUMBERSEAT_fsp", firstSeat5);
                    edit5.putString("NUMBERSEAT2_fsp", secondSeat5);
                    edit5.putString("NUMBERSEAT3_fsp", thirdSeat5);
                    edit5.putString("NUMBERSEAT4_fsp", fourthSeat5);
                    edit5.apply();

                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedSeatsText");
                    throw null;
                }
        }
    }

    /**
     * Takes the view third but stores it in secondary and the activity in tertiary, matching the
     * casts in the seat branches; the activity must be the bus screen that matches the action, or
     * the click fails with ClassCastException.
     */
    public MultiActionClickListener2(ArrayList list, BaseActivity activity, TextView view, int action) {
        this.action = action;
        this.primary = list;
        this.tertiary = activity;
        this.secondary = view;
    }
}
