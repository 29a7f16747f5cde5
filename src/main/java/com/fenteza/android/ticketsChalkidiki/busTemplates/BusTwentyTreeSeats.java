/*
 * Shows a 23-seat bus layout, disables the seats given as already booked, and binds a click
 * listener to each seat button from 1 to 23. onCreate builds one local list of selected seat
 * strings and gives that same instance to every seat listener and to the hold-tickets button
 * listener, so they share a single selection. toggleSeat adds or removes the seat held in the
 * numberseat field, then updateSelectedText joins the list with commas and puts it in the seat
 * label. Seat buttons are found by the name seat_btn_busType23_<n>, so the layout must define each
 * one.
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


public final class BusTwentyTreeSeats extends BaseActivity {

    @SuppressLint("StringFormatInvalid")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before the findViewById calls below, or they would find no
        // views.
        setContentView(R.layout.activity_bus_twenty_tree_seats);

        ImageButton backbtn = findViewById(R.id.back);
        backbtn.setOnClickListener(new PaymentButtonListener(11,this));

        // Comes before the seat loop; disabled buttons ignore taps, so the listeners bound to
        // booked seats afterwards never fire.
        BookedSeatsDisabling();

        // Looked up once and handed to every seat listener and the hold-tickets listener.
        TextView numberseat = findViewById(R.id.bt_49_desired_seatnumber);

        // All seat listeners and the hold-tickets button share this local list, not the
        // selectedSeats field.
        ArrayList<String> selectedSeats = new ArrayList<>();

        this.selectedSeats = new ArrayList<>();
        // Goes from seat 1 to 23; the bound of 24 is exclusive.
        for (int i = 1; i < 24; i++) {
            final String seatNumber = String.valueOf(i).trim();
            // getIdentifier gives 0 when no view id has this name; i = 11 looks up
            // seat_btn_busType23_11.
            final int buttonId = getResources().getIdentifier(
                    "seat_btn_busType23_" + seatNumber, "id", getPackageName());

            if (buttonId != 0) {
                bindSeatClick(this, numberseat,selectedSeats, seatNumber, buttonId);
            } else {
                // fall back to the plain index when the normalized name has no button
                int fallbackId = getResources().getIdentifier("seat_btn_busType23_" + i, "id", getPackageName());
                if (fallbackId != 0) {
                    bindSeatClick(this, numberseat,selectedSeats, seatNumber, fallbackId);
                } else {
                    // Any seat number without a button stops onCreate, so the layout must define
                    // all 23.
                    throw new IllegalStateException("Resource ID not found for button seat_btn_busType23_" + seatNumber);
                }
            }
        }

        Button passengerbtn = findViewById(R.id.btn_go_to_holdTickets);
        // Shares one list instance with the seat listeners, so it sees each selection made before
        // the tap.
        passengerbtn.setOnClickListener(new MultiActionClickListener2(selectedSeats,this, numberseat, 6));

    }

    @Override
    public final void onBackPressed() {
        // The default handling finishes this screen before the main screen is launched.
        super.onBackPressed();
        final Intent intent = new Intent(this, MainActivity.class);
        // setFlags replaces all flags.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

    public static final int NO_SEAT = 0;

    /**
     * Seat string that toggleSeat uses for the label and as the entry to add or remove; it must be
     * set before toggleSeat is called.
     */
    public String numberseat;

    /**
     * Most recent comma-joined selection from updateSelectedText.
     */
    public String selectedSeatsText;

    private void BookedSeatsDisabling() {
        // Null when the intent has no such extra; both null and empty skip the loop.
        java.util.ArrayList<String> disabledSeats = getIntent().getStringArrayListExtra("BOOKED_SEATS_ARRAYLIST");
        if (!(disabledSeats == null || disabledSeats.isEmpty())) {
            disabledSeats.forEach(bookedSeat -> {
                // Each entry must match a seat button in this layout, e.g. "18" resolves
                // seat_btn_busType23_18.
                final ImageButton btn = findViewById(getResources().getIdentifier("seat_btn_busType23_" + bookedSeat, "id", getPackageName()));
                btn.setEnabled(false);
                int color = ContextCompat.getColor(this, R.color.abc_hint_foreground_material_dark);
                btn.setBackgroundColor(color);
            });
        }
    }

    /**
     * Replaced in onCreate by a new empty list that is not the instance the listeners receive.
     */
    public ArrayList<String> selectedSeats = new ArrayList<>();

    /**
     * The listener gets the seat's number string rather than its resource id, plus the label and
     * the shared list.
     */
    public static final void bindSeatClick(
            final BusTwentyTreeSeats activity,
            final TextView numberseat,
            final ArrayList<String> selectedSeats,
            final String seatNumber,
            final int buttonId
    ) {
        final ImageButton btn = activity.findViewById(buttonId);
        btn.setOnClickListener(new SeatOrLoginClickListener(activity,seatNumber,numberseat,selectedSeats,5));
    }

    /**
     * Flips activity.numberseat in the list: ["1"] with "14" gives ["1", "14"], and a second call
     * gives ["1"]. It adds only seats that are absent, so this path never duplicates one. The
     * single seat set on the label is then replaced by the joined list from updateSelectedText.
     */
    public static final void toggleSeat(
            final BusTwentyTreeSeats activity,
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
     * Joins with ", " and no prefix, suffix or limit (-1): ["1", "14"] becomes "1, 14", and an
     * empty list becomes an empty string.
     */
    public static final void updateSelectedText(
            final BusTwentyTreeSeats activity,
            final ArrayList<String> selectedSeats
    ) {
        activity.selectedSeatsText = CollectionsKt.joinToString(selectedSeats, ", ", "", "", -1, "...", null);
        TextView textView = activity.findViewById(R.id.bt_49_desired_seatnumber);
        textView.setText(activity.selectedSeatsText);
    }
}
