/*
 * Shows the 58-seat bus map and collects the seats the user picks. onCreate disables every seat
 * listed in the BOOKED_SEATS_ARRAYLIST intent extra. It then binds seats 1 to 58 to listeners that
 * share one selectedSeats list and the desired-seat TextView. toggleSeatSelection adds or removes
 * the seat in numberseat and calls refreshSelectedSeats, which rewrites that TextView from the
 * list. The hold-tickets button gets the same list instance, so it sees every change the seat taps
 * make.
 */
package com.fenteza.android.ticketsChalkidiki.busTemplates;

import androidx.core.content.ContextCompat;
import kotlin.collections.CollectionsKt;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;


import com.fenteza.android.ticketsChalkidiki.BaseActivity;
import com.fenteza.android.ticketsChalkidiki.MainActivity;
import com.fenteza.android.ticketsChalkidiki.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;


import app.navigation.BackButtonListener;

import app.booking.ActionClickListener;
import app.booking.SwapOrSeatClickListener;

public final class BusFiftyEightSeats extends BaseActivity {
    public static final int DEFAULT_SEAT_INDEX;
    /**
     * Seat that the next toggleSeatSelection acts on; reading it while null throws
     * UninitializedPropertyAccessException naming this field.
     */
    public String numberseat;
    public String selectedSeatsText;
    public ArrayList<String> seatList = new ArrayList<>();

    static {
        DEFAULT_SEAT_INDEX = 0;
    }

    /**
     * Flips numberseat in or out of selectedSeats, so two taps on one seat cancel out. With ["4"]
     * and numberseat "9" the list becomes ["4", "9"]; with "4" it becomes empty.
     */
    public static final void toggleSeatSelection(BusFiftyEightSeats seats, TextView textView, ArrayList<String> selectedSeats) {
        String seatNumber = seats.numberseat;
        if (seatNumber == null) {
            Intrinsics.throwUninitializedPropertyAccessException("numberseat");
            throw null;
        }
        // When textView is the desired-seat view, this single number is replaced at the end by the
        // joined list.
        textView.setText(seatNumber);
        String seatToCheck = seats.numberseat;
        if (seatToCheck == null) {
            Intrinsics.throwUninitializedPropertyAccessException("numberseat");
            throw null;
        }
        boolean contains = selectedSeats.contains(seatToCheck);
        String seatToToggle = seats.numberseat;
        if (contains) {
            if (seatToToggle == null) {
                Intrinsics.throwUninitializedPropertyAccessException("numberseat");
                throw null;
            }
            // A seat is added only when absent, so the list never holds duplicates and this
            // removes its only copy.
            selectedSeats.remove(seatToToggle);
        } else {
            if (seatToToggle == null) {
                Intrinsics.throwUninitializedPropertyAccessException("numberseat");
                throw null;
            }
            selectedSeats.add(seatToToggle);
        }
        refreshSelectedSeats(seats, selectedSeats);
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before every findViewById below, which would otherwise find nothing.
        setContentView(R.layout.activity_bus_fifty_eight_seats);
        View backButton = findViewById(R.id.back);
        Intrinsics.checkNotNullExpressionValue(backButton, "findViewById(R.id.back)");
        ((ImageButton) backButton).setOnClickListener(new BackButtonListener(10, this));
        // A seat string s maps to the id named seat_btn_busType58_ + s, so "7" targets
        // seat_btn_busType58_7. A null or empty extra leaves all seats enabled.
        ArrayList<String> bookedSeats = getIntent().getStringArrayListExtra("BOOKED_SEATS_ARRAYLIST");
        // Seats that are already booked are shown disabled
        if (bookedSeats != null && !bookedSeats.isEmpty()) {
            for (String seat : bookedSeats) {
                View bookedButton = findViewById(getResources()
                        .getIdentifier("seat_btn_busType58_" + seat, "id", getPackageName()));
                // A disabled button ignores taps, so the listener bound to it later never fires
                // from a click.
                bookedButton.setEnabled(false);
                bookedButton.setBackgroundColor(ContextCompat.getColor(this, R.color.abc_hint_foreground_material_dark));
            }
        }
        View seatNumberView = findViewById(R.id.bt_49_desired_seatnumber);
        Intrinsics.checkNotNullExpressionValue(seatNumberView, "findViewById(R.id.bt_49_desired_seatnumber)");
        TextView desiredSeatView = (TextView) seatNumberView;
        // Created anew in each onCreate, so a recreated screen starts with nothing selected.
        ArrayList<String> selectedSeats = new ArrayList<>();
        seatList = new ArrayList<>();
        // i runs from 1 to 58, one binding per seat; i = 12 binds seat_btn_busType58_12 to the
        // string "12".
        for (int i = 1; i < 59; i++) {
            String seat = String.valueOf(i).trim();
            int identifier = getResources().getIdentifier("seat_btn_busType58_" + seat, "id", getPackageName());
            if (identifier == 0) {
                // Retry with the plain seat number
                identifier = getResources().getIdentifier("seat_btn_busType58_" + i, "id", getPackageName());
                if (identifier == 0) {
                    // A layout missing any seat id stops onCreate here instead of leaving a seat
                    // without a listener.
                    throw new IllegalStateException("Resource ID not found for button seat_btn_busType58_" + seat);
                }
            }
            bindSeatButton(this, desiredSeatView, selectedSeats, seat, identifier);
        }
        View holdButton = findViewById(R.id.btn_go_to_holdTickets);
        Intrinsics.checkNotNullExpressionValue(holdButton, "findViewById(R.id.btn_go_to_holdTickets)");
        ((Button) holdButton).setOnClickListener(new ActionClickListener(selectedSeats, this, desiredSeatView, 1));
    }

    /**
     * Resolves the seat view by id and attaches a listener holding the seat string, the display
     * view, the shared list and the integer 1. The view must be an ImageButton or the cast throws.
     */
    public static final void bindSeatButton(BusFiftyEightSeats seats, TextView textView, ArrayList<String> selectedSeats, String seat, int buttonId) {
        View seatButton = seats.findViewById(buttonId);
        Intrinsics.checkNotNullExpressionValue(seatButton, "findViewById(buttonId)");
        ((ImageButton) seatButton).setOnClickListener(new SwapOrSeatClickListener(seats, seat, textView, selectedSeats, 1));
    }

    public static final void refreshSelectedSeats(BusFiftyEightSeats seats, ArrayList<String> selectedSeats) {
        // Joins with ", " and no prefix, postfix or limit: ["3", "12"] gives "3, 12", and an empty
        // list gives "", which clears the view.
        seats.selectedSeatsText = CollectionsKt.joinToString(selectedSeats, ", ", "", "", -1, "...", null);
        View seatNumberView = seats.findViewById(R.id.bt_49_desired_seatnumber);
        Intrinsics.checkNotNullExpressionValue(seatNumberView, "findViewById(R.id.bt_49_desired_seatnumber)");
        TextView desiredSeatView = (TextView) seatNumberView;
        String text = seats.selectedSeatsText;
        if (text == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedSeatsText");
            throw null;
        }
        desiredSeatView.setText(text);
    }

    @Override
    public final void onBackPressed() {
        // Default back handling runs first, then MainActivity is started.
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        // MainActivity leaves no back stack entry once the user moves on.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }
}
