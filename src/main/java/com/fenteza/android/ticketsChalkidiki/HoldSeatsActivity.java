/*
 * Shows the summary before seats are held: the stop pair, date and time, ticket quantity and total
 * fee. It also wires the hold, register, sign-in and back buttons. Seat numbers from the intent
 * are counted into the "totalNumberOfNumberSeats" preference. That value is read back further down
 * and, when non-zero, replaces the stored "count" for the quantity and the fee. The first four
 * seat numbers, the seat codes and the login markers go to the hold button's listener.
 */
package com.fenteza.android.ticketsChalkidiki;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import app.booking.HoldSeatsNavListener;
import app.booking.SeatBookingClickListener;
import app.navigation.BackButtonListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;


public final class HoldSeatsActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;
    public String dayTime;
    public String seatCodes;
    public String stopsLabel;
    public String guestInputText, guestInputEmail, guestInputPhone;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_hold_seats);

        View backView = findViewById(R.id.back_hs);
        Intrinsics.checkNotNullExpressionValue(backView, "findViewById(R.id.back_hs)");
        ((ImageButton) backView).setOnClickListener(new HoldSeatsNavListener(this, 0));
        Intent intent = getIntent();
        ArrayList<String> selectedSeats = intent.getStringArrayListExtra("selectedSeats");
        int[] seatNumbers = intent.getIntArrayExtra("seatNumbers");
        // A missing extra becomes an empty array, so no seats are counted and the four seat
        // strings become "null".
        if (seatNumbers == null) {
            seatNumbers = new int[DEFAULT_INT];
        }
        ArrayList seatNumberList = new ArrayList(seatNumbers.length);
        for (int i : seatNumbers) {
            seatNumberList.add(Integer.valueOf(i));
        }
        int[] intArray = CollectionsKt.toIntArray(seatNumberList);
        // getOrNull returns null past the end of the array, so with two seats the third and fourth
        // become the text "null".
        String firstSeat = String.valueOf(ArraysKt.getOrNull(seatNumbers, 0));
        String secondSeat = String.valueOf(ArraysKt.getOrNull(seatNumbers, 1));
        String thirdSeat = String.valueOf(ArraysKt.getOrNull(seatNumbers, 2));
        String fourthSeat = String.valueOf(ArraysKt.getOrNull(seatNumbers, 3));
        // Sorts only the copy; seatNumbers, from which the four seats were taken, keeps the order
        // it had in the intent.
        ArraysKt.sort(intArray);
        int length = intArray.length;
        int index = 0;
        int seatCount = DEFAULT_INT;
        while (true) {
            if (index >= length) {
                break;
            }
            // Every index below length yields a non-null value, so each seat adds one. For
            // example, three seats write 1, 2 and then 3.
            if (ArraysKt.getOrNull(intArray, index) != null) {
                int nextCount = seatCount + 1;
                // With no seats nothing is written, so a value stored by an earlier visit stays in
                // place.
                SharedPreferences.Editor editor = getSharedPreferences("myPrefs", MODE_PRIVATE).edit();
                editor.putInt("totalNumberOfNumberSeats", nextCount);
                editor.apply();
                seatCount = nextCount;
            }
            index++;
        }
        String loggedIn = intent.hasExtra("YesLoggedIn") ? intent.getStringExtra("YesLoggedIn") : null;
        String loggedInFromRegister = intent.hasExtra("YesLoggedInFrReg") ? intent.getStringExtra("YesLoggedInFrReg") : null;
        SharedPreferences routePreferences = getSharedPreferences("myPrefs", MODE_PRIVATE);
        String selectedValueStops = routePreferences.getString("selectedValueStops", "0");
        String selectedValue = routePreferences.getString("selectedValue", "0");
        View startStopView = findViewById(R.id.startStopLabel);
        Intrinsics.checkNotNullExpressionValue(startStopView, "findViewById(R.id.startStopLabel)");
        TextView startStopLabel = (TextView) startStopView;
        View dayTimeView = findViewById(R.id.dayTimeLabel);
        Intrinsics.checkNotNullExpressionValue(dayTimeView, "findViewById(R.id.dayTimeLabel)");
        TextView dayTimeLabel = (TextView) dayTimeView;
        SharedPreferences swapPreferences = getSharedPreferences("myPrefs", MODE_PRIVATE);
        String swapValue = swapPreferences.getString("swapselectedValue", " ");
        String swapValueStops = swapPreferences.getString("swapselectedValueStops", " ");
        // Plain labels are used only when both swap keys are absent, giving for example "A>B".
        // Otherwise the swap labels are shown in their stored order.
        if (selectedValueStops != null && selectedValue != null && Intrinsics.areEqual(swapValue, " ") && Intrinsics.areEqual(swapValueStops, " ")) {
            startStopLabel.setText(selectedValue + ">" + selectedValueStops);
        } else if (selectedValueStops != null && selectedValue != null && swapValue != null && swapValueStops != null) {
            startStopLabel.setText(swapValue + ">" + swapValueStops);
        }
        String selectedDate = routePreferences.getString("selectedDate", "0");
        String time = routePreferences.getString("time", "0");
        // Defaults to 1 when nothing is stored, so quantity and fee are shown unless a 0 was
        // stored.
        int count = routePreferences.getInt("count", 1);
        // apply() updates the in-memory preferences at once, so this read sees the count written
        // by the loop above.
        int totalSeats = routePreferences.getInt("totalNumberOfNumberSeats", DEFAULT_INT);
        View quantityView = findViewById(R.id.textview_quantity);
        Intrinsics.checkNotNullExpressionValue(quantityView, "findViewById(R.id.textview_quantity)");
        TextView quantityLabel = (TextView) quantityView;
        if (selectedDate != null && time != null) {
            dayTimeLabel.setText(selectedDate + "," + time);
        }
        View totalFeeView = findViewById(R.id.textview_total_fee);
        Intrinsics.checkNotNullExpressionValue(totalFeeView, "findViewById(R.id.textview_total_fee)");
        TextView totalFeeLabel = (TextView) totalFeeView;
        // When present, this must hold a decimal number, because it is parsed with new BigDecimal.
        String ticketPrice = routePreferences.getString("ticket_price", " ");
        // A count of 0 skips both blocks, and the quantity and fee labels keep their layout text.
        if (count != 0) {
            quantityLabel.setText(String.valueOf(count));
            SharedPreferences.Editor editor = getSharedPreferences("myPrefs", MODE_PRIVATE).edit();
            editor.putString("quantity_from_holdSeats", String.valueOf(count));
            editor.apply();
            // Total fee truncated to two decimals.
            Float totalFee = ticketPrice != null ? new BigDecimal(ticketPrice).multiply(BigDecimal.valueOf(count)).setScale(2, RoundingMode.DOWN).floatValue() : null;
            // Example: price "12.345" with count 2 gives 24.690, cut to 24.69 and shown as
            // "24.69".
            String totalFeeText = String.valueOf(totalFee);
            if (totalFee != null) {
                totalFeeLabel.setText(totalFeeText);
            }
        }
        // Runs after the count block, so counted seats replace the count in the label, in the fee
        // and in "quantity_from_holdSeats".
        if (count != 0 && totalSeats != DEFAULT_INT) {
            SharedPreferences.Editor editor = getSharedPreferences("myPrefs", MODE_PRIVATE).edit();
            editor.putString("quantity_from_holdSeats", String.valueOf(totalSeats));
            editor.apply();
            quantityLabel.setText(String.valueOf(totalSeats));
            Float totalFee = ticketPrice != null ? new BigDecimal(ticketPrice).multiply(BigDecimal.valueOf(totalSeats)).setScale(2, RoundingMode.DOWN).floatValue() : null;
            String totalFeeText = String.valueOf(totalFee);
            if (totalFee != null) {
                totalFeeLabel.setText(totalFeeText);
            }
        }
        // Held in a Kotlin Ref box so that the listener receives the holder rather than the bare
        // string.
        Ref.ObjectRef loggedInFromPreviousUse = new Ref.ObjectRef<>();
        loggedInFromPreviousUse.element = routePreferences.getString("LoggedInFromPreviousUse", " ");
        View holdTicketsView = findViewById(R.id.btn_hold_tickets);
        Intrinsics.checkNotNullExpressionValue(holdTicketsView, "findViewById(R.id.btn_hold_tickets)");
        ((Button) holdTicketsView).setOnClickListener(new SeatBookingClickListener(this, loggedInFromPreviousUse, loggedIn, loggedInFromRegister, firstSeat, selectedSeats, secondSeat, thirdSeat, fourthSeat));
        View registerView = findViewById(R.id.button_register);
        Intrinsics.checkNotNullExpressionValue(registerView, "findViewById(R.id.button_register)");
        ((Button) registerView).setOnClickListener(new HoldSeatsNavListener(this, 1));
        View signInView = findViewById(R.id.button_sign_in);
        Intrinsics.checkNotNullExpressionValue(signInView, "findViewById(R.id.button_sign_in)");
        ((Button) signInView).setOnClickListener(new BackButtonListener(3, this));
    }

    @Override
    public final void onBackPressed() {
        // Runs the superclass back handling first, then clears keys and starts MainActivity.
        super.onBackPressed();
        SharedPreferences.Editor editor = getSharedPreferences("myPrefs", MODE_PRIVATE).edit();
        editor.remove("selectedDated");
        // Once "count" is removed, a later visit falls back to the default of 1.
        editor.remove("count");
        editor.remove("HOLD_FREE_SEATS");
        editor.apply();
        Intent intent = new Intent(this, MainActivity.class);
        // NO_HISTORY keeps MainActivity out of the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }
}
