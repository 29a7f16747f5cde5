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
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Shared click handler; the action number selects which screen's behaviour runs.
public final class MultiActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick and fixes what the three object fields must hold. A field of
     * the wrong type for the chosen action fails with a ClassCastException on click.
     */
    public final int action;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * Action 0 needs a counter, a TextView and SharedPreferences; action 1 needs the MainActivity,
     * the earliest allowed Calendar and the date Button. The fields are stored in the order given.
     */
    public MultiActionClickListener2(Object primary, Object secondary, Object tertiary, int action) {
        this.action = action;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final void onClick(View view) {
        // Actions 2 to 5 and the default branch share one seat flow and differ only in the bus
        // screen they cast tertiary to. Any action outside 0 to 5, negatives included, takes the
        // default branch.
        switch (this.action) {
            case 0:
                Ref.IntRef countmin = (Ref.IntRef) this.primary;
                TextView textCounter = (TextView) this.secondary;
                SharedPreferences prefs = (SharedPreferences) this.tertiary;

                Intrinsics.checkNotNullParameter(countmin, "$count");
                // The counter only goes up while below 4, so clicks never push it past 4. Once at
                // 4, a click changes nothing and writes nothing.
                if (countmin.element < 4) {
                    int value = countmin.element + 1;
                    countmin.element = value;
                    textCounter.setText(String.valueOf(value));

                    // commit writes synchronously, so the new count is on disk before the click
                    // returns.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("count", countmin.element);
                    editor.commit();
                }
                return;
            case 1:
                MainActivity activity = (MainActivity) this.primary;
                Calendar minDate = (Calendar) this.secondary;
                Button dateButton = (Button) this.tertiary;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The dialog opens on the current date. Calendar.MONTH is zero-based, matching
                // what DatePickerDialog expects.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerListener(activity, dateButton), year, month, day);
                // Dates earlier than minDate cannot be picked. minDate must be non-null or this
                // line throws.
                datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
                datePickerDialog.show();
                return;
            case 2:
                ArrayList<String> selectedSeats = (ArrayList<String>) this.primary;
                final BusFiftyFourSeats busFiftyFour = (BusFiftyFourSeats) this.tertiary;
                TextView txtView_desired_seats = (TextView) this.secondary;

                Intrinsics.checkNotNullParameter(selectedSeats, "$selectedSeats");
                Intrinsics.checkNotNullParameter(busFiftyFour, "this$0");
                Intrinsics.checkNotNullParameter(txtView_desired_seats, "$txtView_desired_seats");
                for (String seat : selectedSeats) {
                    Intrinsics.checkNotNullExpressionValue(seat, "seat");
                    // Strips every non-digit from the seat label, e.g. "A12" becomes "12" and
                    // "12B" becomes "12". A label with no digits becomes "" and is still added.
                    Pattern compile = Pattern.compile("[^\\d]");
                    Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
                    Matcher matcher = compile.matcher(seat);
                    String replaceAll = matcher.replaceAll("");
                    Intrinsics.checkNotNullExpressionValue(replaceAll, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                    // Digits are appended to seatList; nothing here clears it first, so its
                    // contents carry over from earlier clicks on the same screen.
                    busFiftyFour.seatList.add(replaceAll);
                }

                // Runs after seatList has been filled and before the intent is built from it, so
                // the extras reflect this click's additions.
                BusFiftyFourSeats.toggleSeatSelection(busFiftyFour, txtView_desired_seats, selectedSeats);

                Intent intent = new Intent(busFiftyFour, HoldSeatsActivity.class);

                ArrayList<String> seatNumbers = busFiftyFour.seatList;
                ArrayList seatNumberList = new ArrayList(CollectionsKt.collectionSizeOrDefault(seatNumbers, 10));
                Iterator iterator = seatNumbers.iterator();
                while (iterator.hasNext()) {
                    seatNumberList.add(Integer.parseInt((String) iterator.next()));
                }
                // The receiving screen gets the seat numbers as an int array, the raw labels and
                // the summary text under fixed keys. A key renamed here must be renamed wherever
                // it is read.
                intent.putExtra("seatNumbers", CollectionsKt.toIntArray(seatNumberList));
                intent.putStringArrayListExtra("selectedSeats", selectedSeats);

                // The summary text must be set before this click. If it is null, no screen is
                // started and nothing is saved; the branch ends by throwing.
                String string = busFiftyFour.selectedSeatsText;
                if (string != null) {
                    intent.putExtra("testsmth", string);

                    // The new screen starts only after this handler returns on the main thread.
                    // apply updates the in-memory preferences at once, so the values saved below
                    // are already visible when it opens.
                    busFiftyFour.startActivity(intent);

                    ArrayList<String> numbers = busFiftyFour.seatList;
                    ArrayList savedSeatNumbers = new ArrayList(CollectionsKt.collectionSizeOrDefault(numbers, 10));
                    Iterator iterator2 = numbers.iterator();
                    while (iterator2.hasNext()) {
                        savedSeatNumbers.add(Integer.parseInt((String) iterator2.next()));
                    }
                    int[] list = CollectionsKt.toIntArray(savedSeatNumbers);
                    // Only the first four entries are kept, at indices 0 to 3; a fifth seat or
                    // later is not saved. If a lookup yields null, String.valueOf stores the text
                    // "null" under that key.
                    String firstSeat = String.valueOf(CollectionsKt.getOrNull(busFiftyFour.seatList, 0));
                    String secondSeat = String.valueOf(CollectionsKt.getOrNull(busFiftyFour.seatList, 1));
                    String thirdSeat = String.valueOf(CollectionsKt.getOrNull(busFiftyFour.seatList, 2));
                    String fourthSeat = String.valueOf(CollectionsKt.getOrNull(busFiftyFour.seatList, 3));
                    ArraysKt.toList(list);

                    // The same "myPrefs" file and NUMBERSEAT keys are
                    // written by every seat branch, so the last screen used overwrites the others.
                    SharedPreferences preferences = busFiftyFour.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("NUMBERSEAT_fsp", firstSeat);
                    edit.putString("NUMBERSEAT2_fsp", secondSeat);
                    edit.putString("NUMBERSEAT3_fsp", thirdSeat);
                    edit.putString("NUMBERSEAT4_fsp", fourthSeat);
                    // apply returns before the disk write finishes. A process kill right after may
                    // lose the write, unlike the commit used for the counter.
                    edit.apply();

                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedSeatsText");
                    throw null;
                }

            case 3:
                // Same flow as action 2, for the fifty-seat screen, using its seatList and
                // toggleSeatSelection.
                ArrayList<String> selectedSeats2 = (ArrayList<String>) this.primary;
                final BusFiftySeats busFifty = (BusFiftySeats) this.tertiary;
                TextView txtView_desired_seats2 = (TextView) this.secondary;

                Intrinsics.checkNotNullParameter(selectedSeats2, "$selectedSeats");
                Intrinsics.checkNotNullParameter(busFifty, "this$0");
                Intrinsics.checkNotNullParameter(txtView_desired_seats2, "$txtView_desired_seats");
                // Same digit stripping as action 2. Entries accumulate in busFifty.seatList across
                // clicks.
                for (String seat2 : selectedSeats2) {
                    Intrinsics.checkNotNullExpressionValue(seat2, "seat");
                    Pattern compile2 = Pattern.compile("[^\\d]");
                    Intrinsics.checkNotNullExpressionValue(compile2, "compile(pattern)");
                    Matcher matcher2 = compile2.matcher(seat2);
                    String replaceAll2 = matcher2.replaceAll("");
                    Intrinsics.checkNotNullExpressionValue(replaceAll2, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                    busFifty.seatList.add(replaceAll2);
                }
                BusFiftySeats.toggleSeatSelection(busFifty, txtView_desired_seats2, selectedSeats2);
                Intent intent2 = new Intent(busFifty, HoldSeatsActivity.class);
                ArrayList<String> numbers2 = busFifty.seatList;
                ArrayList seatNumberList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(numbers2, 10));
                Iterator iterator3 = numbers2.iterator();
                while (iterator3.hasNext()) {
                    seatNumberList2.add(Integer.parseInt((String) iterator3.next()));
                }
                intent2.putExtra("seatNumbers", CollectionsKt.toIntArray(seatNumberList2));
                intent2.putStringArrayListExtra("selectedSeats", selectedSeats2);
                // A null summary text stops the flow before any screen starts or any preference is
                // written.
                String seatsText2 = busFifty.selectedSeatsText;
                if (seatsText2 != null) {
                    intent2.putExtra("testsmth", seatsText2);

                    busFifty.startActivity(intent2);

                    ArrayList<String> numbers3 = busFifty.seatList;
                    ArrayList savedSeatNumbers2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(numbers3, 10));
                    Iterator iterator4 = numbers3.iterator();
                    while (iterator4.hasNext()) {
                        savedSeatNumbers2.add(Integer.parseInt((String) iterator4.next()));
                    }
                    int[] list4 = CollectionsKt.toIntArray(savedSeatNumbers2);
                    // Indices 0 to 3 go to the four NUMBERSEAT keys, the same keys the other seat
                    // branches use.
                    String firstSeat2 = String.valueOf(CollectionsKt.getOrNull(busFifty.seatList, 0));
                    String secondSeat2 = String.valueOf(CollectionsKt.getOrNull(busFifty.seatList, 1));
                    String thirdSeat2 = String.valueOf(CollectionsKt.getOrNull(busFifty.seatList, 2));
                    String fourthSeat2 = String.valueOf(CollectionsKt.getOrNull(busFifty.seatList, 3));
                    ArraysKt.toList(list4);

                    SharedPreferences preferences3 = busFifty.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit3 = preferences3.edit();
                    edit3.putString("NUMBERSEAT_fsp", firstSeat2);
                    edit3.putString("NUMBERSEAT2_fsp", secondSeat2);
                    edit3.putString("NUMBERSEAT3_fsp", thirdSeat2);
                    edit3.putString("NUMBERSEAT4_fsp", fourthSeat2);
                    edit3.apply();

                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedSeatsText");
                    throw null;
                }

            case 4:
                // Same flow as action 2, for the nineteen-seat screen. This screen keeps its
                // digits in selectedSeats and toggles with toggleSeat.
                ArrayList<String> selectedSeats3 = (ArrayList<String>) this.primary;

                final BusNinenteenSeats busNineteen = (BusNinenteenSeats) this.tertiary;
                TextView txtView_desired_seats3 = (TextView) this.secondary;
                Intrinsics.checkNotNullParameter(selectedSeats3, "$selectedSeats");
                Intrinsics.checkNotNullParameter(busNineteen, "this$0");
                Intrinsics.checkNotNullParameter(txtView_desired_seats3, "$txtView_desired_seats");
                // The digits go into the screen's own selectedSeats field, not into the list
                // passed in as primary. The passed list is sent unchanged as the "selectedSeats"
                // extra.
                for (String seat3 : selectedSeats3) {
                    Intrinsics.checkNotNullExpressionValue(seat3, "seat");
                    Pattern compile3 = Pattern.compile("[^\\d]");
                    Intrinsics.checkNotNullExpressionValue(compile3, "compile(pattern)");
                    Matcher matcher3 = compile3.matcher(seat3);
                    String replaceAll3 = matcher3.replaceAll("");
                    Intrinsics.checkNotNullExpressionValue(replaceAll3, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                    busNineteen.selectedSeats.add(replaceAll3);
                }
                BusNinenteenSeats.toggleSeat(busNineteen, txtView_desired_seats3, selectedSeats3);
                Intent intent3 = new Intent(busNineteen, HoldSeatsActivity.class);
                ArrayList<String> selectedSeats4 = busNineteen.selectedSeats;
                ArrayList seatNumberList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedSeats4, 10));
                Iterator iterator5 = selectedSeats4.iterator();
                while (iterator5.hasNext()) {
                    seatNumberList3.add(Integer.parseInt((String) iterator5.next()));
                }
                intent3.putExtra("seatNumbers", CollectionsKt.toIntArray(seatNumberList3));
                intent3.putStringArrayListExtra("selectedSeats", selectedSeats3);
                // A null summary text stops the flow before any screen starts or any preference is
                // written.
                String seatsText3 = busNineteen.selectedSeatsText;
                if (seatsText3 != null) {
                    intent3.putExtra("testsmth", seatsText3);

                    busNineteen.startActivity(intent3);
                    ArrayList<String> selectedSeats5 = busNineteen.selectedSeats;
                    ArrayList savedSeatNumbers3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedSeats5, 10));
                    Iterator iterator6 = selectedSeats5.iterator();
                    while (iterator6.hasNext()) {
                        savedSeatNumbers3.add(Integer.parseInt((String) iterator6.next()));
                    }
                    int[] list5 = CollectionsKt.toIntArray(savedSeatNumbers3);
                    // Only indices 0 to 3 are saved; a lookup yielding null stores the text
                    // "null".
                    String firstSeat3 = String.valueOf(CollectionsKt.getOrNull(busNineteen.selectedSeats, 0));
                    String secondSeat3 = String.valueOf(CollectionsKt.getOrNull(busNineteen.selectedSeats, 1));
                    String thirdSeat3 = String.valueOf(CollectionsKt.getOrNull(busNineteen.selectedSeats, 2));
                    String fourthSeat3 = String.valueOf(CollectionsKt.getOrNull(busNineteen.selectedSeats, 3));
                    ArraysKt.toList(list5);

                    SharedPreferences preferences5 = busNineteen.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit5 = preferences5.edit();
                    edit5.putString("NUMBERSEAT_fsp", firstSeat3);
                    edit5.putString("NUMBERSEAT2_fsp", secondSeat3);
                    edit5.putString("NUMBERSEAT3_fsp", thirdSeat3);
                    edit5.putString("NUMBERSEAT4_fsp", fourthSeat3);
                    edit5.apply();

                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedSeatsText");
                    throw null;
                }
            case 5:
                // Same flow as action 4, for the sixty-one-seat screen.
                ArrayList<String> selectedSeats6 = (ArrayList<String>) this.primary;

                final BusSixtyOneSeats busSixtyOne = (BusSixtyOneSeats) this.tertiary;
                TextView txtView_desired_seats4 = (TextView) this.secondary;
                Intrinsics.checkNotNullParameter(selectedSeats6, "$selectedSeats");
                Intrinsics.checkNotNullParameter(busSixtyOne, "this$0");
                Intrinsics.checkNotNullParameter(txtView_desired_seats4, "$txtView_desired_seats");
                for (String seat5 : selectedSeats6) {
                    Intrinsics.checkNotNullExpressionValue(seat5, "seat");
                    Pattern compile22 = Pattern.compile("[^\\d]");
                    Intrinsics.checkNotNullExpressionValue(compile22, "compile(pattern)");
                    Matcher matcher4 = compile22.matcher(seat5);
                    String replaceAll6 = matcher4.replaceAll("");
                    Intrinsics.checkNotNullExpressionValue(replaceAll6, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                    busSixtyOne.selectedSeats.add(replaceAll6);
                }
                // Toggling happens after the digits are added and before the intent reads
                // selectedSeats.
                BusSixtyOneSeats.toggleSeat(busSixtyOne, txtView_desired_seats4, selectedSeats6);
                Intent intent5 = new Intent(busSixtyOne, HoldSeatsActivity.class);
                ArrayList<String> selectedSeats8 = busSixtyOne.selectedSeats;
                ArrayList seatNumberList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedSeats8, 10));
                Iterator iterator8 = selectedSeats8.iterator();
                while (iterator8.hasNext()) {
                    seatNumberList4.add(Integer.parseInt((String) iterator8.next()));
                }
                intent5.putExtra("seatNumbers", CollectionsKt.toIntArray(seatNumberList4));
                intent5.putStringArrayListExtra("selectedSeats", selectedSeats6);
                // A null summary text stops the flow before any screen starts or any preference is
                // written.
                String seatsText4 = busSixtyOne.selectedSeatsText;
                if (seatsText4 != null) {
                    intent5.putExtra("testsmth", seatsText4);

                    busSixtyOne.startActivity(intent5);
                    ArrayList<String> selectedSeats9 = busSixtyOne.selectedSeats;
                    ArrayList savedSeatNumbers4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedSeats9, 10));
                    Iterator iterator9 = selectedSeats9.iterator();
                    while (iterator9.hasNext()) {
                        savedSeatNumbers4.add(Integer.parseInt((String) iterator9.next()));
                    }
                    int[] list6 = CollectionsKt.toIntArray(savedSeatNumbers4);
                    // Only indices 0 to 3 are saved; a lookup yielding null stores the text
                    // "null".
                    String firstSeat4 = String.valueOf(CollectionsKt.getOrNull(busSixtyOne.selectedSeats, 0));
                    String secondSeat4 = String.valueOf(CollectionsKt.getOrNull(busSixtyOne.selectedSeats, 1));
                    String thirdSeat4 = String.valueOf(CollectionsKt.getOrNull(busSixtyOne.selectedSeats, 2));
                    String fourthSeat4 = String.valueOf(CollectionsKt.getOrNull(busSixtyOne.selectedSeats, 3));
                    ArraysKt.toList(list6);

                    SharedPreferences preferences6 = busSixtyOne.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit6 = preferences6.edit();
                    edit6.putString("NUMBERSEAT_fsp", firstSeat4);
                    edit6.putString("NUMBERSEAT2_fsp", secondSeat4);
                    edit6.putString("NUMBERSEAT3_fsp", thirdSeat4);
                    edit6.putString("NUMBERSEAT4_fsp", fourthSeat4);
                    edit6.apply();

                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedSeatsText");
                    throw null;
                }
            default:
                // Reached for every action not matched above. The object in tertiary must be the
                // twenty-three-seat screen, or the cast throws.
                ArrayList<String> selectedSeats10 = (ArrayList<String>) this.primary;

                final BusTwentyTreeSeats busTwentyThree = (BusTwentyTreeSeats) this.tertiary;
                TextView txtView_desired_seats5 = (TextView) this.secondary;
                Intrinsics.checkNotNullParameter(selectedSeats10, "$selectedSeats");
                Intrinsics.checkNotNullParameter(busTwentyThree, "this$0");
                Intrinsics.checkNotNullParameter(txtView_desired_seats5, "$txtView_desired_seats");
                for (String seat7 : selectedSeats10) {
                    Intrinsics.checkNotNullExpressionValue(seat7, "seat");
                    Pattern compile23 = Pattern.compile("[^\\d]");
                    Intrinsics.checkNotNullExpressionValue(compile23, "compile(pattern)");
                    Matcher matcher5 = compile23.matcher(seat7);
                    String replaceAll7 = matcher5.replaceAll("");
                    Intrinsics.checkNotNullExpressionValue(replaceAll7, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                    // Digits accumulate in the screen's selectedSeats field across clicks, as in
                    // the other seat branches.
                    busTwentyThree.selectedSeats.add(replaceAll7);
                }
                BusTwentyTreeSeats.toggleSeat(busTwentyThree, txtView_desired_seats5, selectedSeats10);
                Intent intent6 = new Intent(busTwentyThree, HoldSeatsActivity.class);
                ArrayList<String> selectedSeats12 = busTwentyThree.selectedSeats;
                ArrayList seatNumberList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedSeats12, 10));
                Iterator iterator10 = selectedSeats12.iterator();
                while (iterator10.hasNext()) {
                    seatNumberList5.add(Integer.parseInt((String) iterator10.next()));
                }
                intent6.putExtra("seatNumbers", CollectionsKt.toIntArray(seatNumberList5));
                intent6.putStringArrayListExtra("selectedSeats", selectedSeats10);
                // A null summary text stops the flow before any screen starts or any preference is
                // written.
                String seatsText5 = busTwentyThree.selectedSeatsText;
                if (seatsText5 != null) {
                    intent6.putExtra("testsmth", seatsText5);
                    busTwentyThree.startActivity(intent6);
                    ArrayList<String> selectedSeats13 = busTwentyThree.selectedSeats;
                    ArrayList savedSeatNumbers5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedSeats13, 10));

                    Iterator iterator11 = selectedSeats13.iterator();
                    while (iterator11.hasNext()) {
                        savedSeatNumbers5.add(Integer.parseInt((String) iterator11.next()));
                    }
                    int[] list7 = CollectionsKt.toIntArray(savedSeatNumbers5);
                    // Only indices 0 to 3 are saved; a lookup yielding null stores the text
                    // "null".
                    String firstSeat5 = String.valueOf(CollectionsKt.getOrNull(busTwentyThree.selectedSeats, 0));
                    String secondSeat5 = String.valueOf(CollectionsKt.getOrNull(busTwentyThree.selectedSeats, 1));
                    String thirdSeat5 = String.valueOf(CollectionsKt.getOrNull(busTwentyThree.selectedSeats, 2));
                    String fourthSeat5 = String.valueOf(CollectionsKt.getOrNull(busTwentyThree.selectedSeats, 3));
                    ArraysKt.toList(list7);

                    SharedPreferences preferences7 = busTwentyThree.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit7 = preferences7.edit();
                    edit7.putString("NUMBERSEAT_fsp", firstSeat5);
                    edit7.putString("NUMBERSEAT2_fsp", secondSeat5);
                    edit7.putString("NUMBERSEAT3_fsp", thirdSeat5);
                    edit7.putString("NUMBERSEAT4_fsp", fourthSeat5);
                    edit7.apply();

                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedSeatsText");
                    throw null;
                }
        }
    }

    /**
     * Seat-screen form. The list goes to primary, the TextView to secondary and the bus screen to
     * tertiary, matching the casts in the seat branches even though the parameter order differs.
     */
    public MultiActionClickListener2(ArrayList list, BaseActivity activity, TextView view, int action) {
        this.action = action;
        this.primary = list;
        this.tertiary = activity;
        this.secondary = view;
    }
}
