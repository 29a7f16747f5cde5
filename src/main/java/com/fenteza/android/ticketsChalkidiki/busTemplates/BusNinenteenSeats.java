/*
 * Shows a 19-seat bus layout, disables the seats passed in as already booked, and gives each seat
 * button from 1 to 19 a click listener. onCreate builds one local list of selected seat strings
 * and hands that same instance to every seat listener and to the hold-tickets button listener, so
 * they all work on one selection. toggleSeat adds or removes the seat held in the numberseat
 * field, and updateSelectedText then joins the list with commas and shows it in the seat label.
 * Seat buttons are found at run time by the name seat_btn_busType19_<n>, so the layout must define
 * one for each seat.
 */
package com.fenteza.android.ticketsChalkidiki.busTemplates;

import kotlin.collections.CollectionsKt;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import app.booking.MultiActionClickListener2;
import app.booking.SeatOrLoginClickListener;

import com.fenteza.android.ticketsChalkidiki.BaseActivity;
import com.fenteza.android.ticketsChalkidiki.MainActivity;
import com.fenteza.android.ticketsChalkidiki.R;

import androidx.core.content.ContextCompat;

import app.actions.PaymentButtonListener;

import java.util.ArrayList;


public final class BusNinenteenSeats extends BaseActivity {

    @SuppressLint("StringFormatInvalid")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise find
        // no views.
        setContentView(R.layout.activity_bus_ninenteen_seats);

        ImageButton backbtn = findViewById(R.id.back);
        backbtn.setOnClickListener(new PaymentButtonListener(9,this));

        // Runs before the seat loop; a disabled button ignores taps, so the listener bound to a
        // booked seat later never fires.
        BookedSeatsDisabling();

        // The seat label is found once here and passed to every seat listener and to the
        // hold-tickets listener.
        TextView numberseat = findViewById(R.id.bt_49_desired_seatnumber);

        // This local list, not the selectedSeats field, is the instance that the seat listeners
        // and the hold-tickets button share.
        ArrayList<String> selectedSeats = new ArrayList<>();

        this.selectedSeats = new ArrayList<>();
        // Covers seats 1 to 19, since the bound of 20 is exclusive.
        for (int i = 1; i < 20; i++) {
            final String seatNumber = String.valueOf(i).trim();
            // getIdentifier returns 0 when no view id has this name; for i = 7 it looks up
            // seat_btn_busType19_7.
            final int buttonId = getResources().getIdentifier(
                    "seat_btn_busType19_" + seatNumber, "id", getPackageName());

            if (buttonId != 0) {
                bindSeatClick(this, numberseat,selectedSeats, seatNumber, buttonId);
            } else {
                // fall back to the plain index when the normalized name has no button
                int fallbackId = getResources().getIdentifier("seat_btn_busType19_" + i, "id", getPackageName());
                if (fallbackId != 0) {
                    bindSeatClick(this, numberseat,selectedSeats, seatNumber, fallbackId);
                } else {
                    // Any seat number without a matching button ends onCreate with this exception,
                    // so the layout must define all 19.
                    throw new IllegalStateException("Resource ID not found for button seat_btn_busType19_" + seatNumber);
                }
            }
        }

        Button passengerbtn = findViewById(R.id.btn_go_to_holdTickets);
        // Gets the same list instance as the seat listeners, so it sees every selection made
        // before the tap.
        passengerbtn.setOnClickListener(new MultiActionClickListener2(selectedSeats,this, numberseat, 4));

    }

    @Override
    public final void onBackPressed() {
        // The default handling finishes this screen before the main screen is started.
        super.onBackPressed();
        final Intent intent = new Intent(this, MainActivity.class);
        // setFlags replaces every existing flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

    public static final int NO_SEAT = 0;

    /**
     * Seat string that toggleSeat uses both as the label text and as the list entry to flip; it
     * must be set before toggleSeat runs.
     */
    public String numberseat;

    /**
     * Last comma-joined selection written by updateSelectedText.
     */
    public String selectedSeatsText;

    private void BookedSeatsDisabling() {
        // Null when the starting intent has no such extra; a null or empty list skips the loop.
        java.util.ArrayList<String> disabledSeats = getIntent().getStringArrayListExtra("BOOKED_SEATS_ARRAYLIST");
        if (!(disabledSeats == null || disabledSeats.isEmpty())) {
            disabledSeats.forEach(bookedSeat -> {
                // Each entry must be a seat number with a matching button here, e.g. "12" resolves
                // seat_btn_busType19_12.
                final ImageButton btn = findViewById(getResources().getIdentifier("seat_btn_busType19_" + bookedSeat, "id", getPackageName()));
                btn.setEnabled(false);
                int color = ContextCompat.getColor(this, R.color.abc_hint_foreground_material_dark);
                btn.setBackgroundColor(color);
            });
        }
    }

    /**
     * Reassigned to a new empty list in onCreate; it is a separate instance from the list the
     * listeners receive.
     */
    public ArrayList<String> selectedSeats = new ArrayList<>();

    /**
     * The listener gets the seat's number string rather than its resource id, along with the label
     * and the shared list.
     */
    public static final void bindSeatClick(
            final BusNinenteenSeats activity,
            final TextView numberseat,
            final ArrayList<String> selectedSeats,
            final String seatNumber,
            final int buttonId
    ) {
        final ImageButton btn = activity.findViewById(buttonId);
        btn.setOnClickListener(new SeatOrLoginClickListener(activity,seatNumber,numberseat,selectedSeats,3));
    }

    /**
     * Flips membership of activity.numberseat: ["3"] with "5" becomes ["3", "5"], and a second
     * call returns ["3"]. It adds only when the seat is absent, so this path never creates a
     * duplicate. The label first gets the single seat, then updateSelectedText replaces it with
     * the joined list.
     */
    public static final void toggleSeat(
            final BusNinenteenSeats activity,
            final TextView numberseat,
            final ArrayList<String> selectedSeats
    ) {
        numberseat.setText(activity.numberseat);
        if (selectedSeats.contains(activity.numberseat)) {
            selectedSeats.remove(activity.numberseat);
        } else {
            selectedSeats.add(activity.numberseat);
        }
        updateSelectedText(activity, selectedSeats);
    }

    /**
     * Joins with ", ", no prefix or suffix and no limit (-1), so ["3", "5"] gives "3, 5" and an
     * empty list gives an empty string.
     */
    public static final void updateSelectedText(
            final BusNinenteenSeats activity,
            final ArrayList<String> selectedSeats
    ) {
        activity.selectedSeatsText = CollectionsKt.joinToString(selectedSeats, ", ", "", "", -1, "...", null);
        TextView textView = activity.findViewById(R.id.bt_49_desired_seatnumber);
        textView.setText(activity.selectedSeatsText);
    }
}
