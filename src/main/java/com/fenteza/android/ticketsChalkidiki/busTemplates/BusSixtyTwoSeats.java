/*
 * Shows a 62-seat bus layout, disables seats passed in as already booked, and sets a click
 * listener on each seat button from 1 to 62. onCreate creates one local list of selected seat
 * strings and passes the same instance to every seat listener and to the hold-tickets button
 * listener, so they all share one selection. toggleSeat adds or removes the seat found in the
 * numberseat field, and updateSelectedText joins the result with commas into the seat label.
 * Buttons are found at run time by the name seat_btn_busType62_<n>, so the layout needs one for
 * every seat.
 */
package com.fenteza.android.ticketsChalkidiki.busTemplates;

import kotlin.collections.CollectionsKt;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import app.booking.ActionClickListener;
import app.booking.SwapOrSeatClickListener;

import com.fenteza.android.ticketsChalkidiki.BaseActivity;
import com.fenteza.android.ticketsChalkidiki.MainActivity;
import com.fenteza.android.ticketsChalkidiki.R;

import androidx.core.content.ContextCompat;

import app.navigation.BackButtonListener;

import java.util.ArrayList;


public final class BusSixtyTwoSeats extends BaseActivity {

    @SuppressLint("StringFormatInvalid")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the layout first lets the findViewById calls below find their views.
        setContentView(R.layout.activity_bus_sixty_two_seats);

        ImageButton backbtn = findViewById(R.id.back);
        backbtn.setOnClickListener(new BackButtonListener(14,this));

        // Runs ahead of the seat loop; a disabled button takes no taps, so booked seats never
        // trigger the listener bound later.
        BookedSeatsDisabling();

        // The same label is passed to every seat listener and to the hold-tickets listener.
        TextView numberseat = findViewById(R.id.bt_49_desired_seatnumber);

        // This local list, rather than the selectedSeats field, is what all listeners share.
        ArrayList<String> selectedSeats = new ArrayList<>();

        this.selectedSeats = new ArrayList<>();
        // Handles seats 1 to 62; the bound of 63 is exclusive.
        for (int i = 1; i < 63; i++) {
            final String seatNumber = String.valueOf(i).trim();
            // Returns 0 if no view id has this name; i = 15 looks up seat_btn_busType62_15.
            final int buttonId = getResources().getIdentifier(
                    "seat_btn_busType62_" + seatNumber, "id", getPackageName());

            if (buttonId != 0) {
                bindSeatClick(this, numberseat,selectedSeats, seatNumber, buttonId);
            } else {
                // fall back to the plain index when the normalized name has no button
                int fallbackId = getResources().getIdentifier("seat_btn_busType62_" + i, "id", getPackageName());
                if (fallbackId != 0) {
                    bindSeatClick(this, numberseat,selectedSeats, seatNumber, fallbackId);
                } else {
                    // If any seat number lacks a button, onCreate stops here, so all 62 must exist
                    // in the layout.
                    throw new IllegalStateException("Resource ID not found for button seat_btn_busType62_" + seatNumber);
                }
            }
        }

        Button passengerbtn = findViewById(R.id.btn_go_to_holdTickets);
        // Receives the same list as the seat listeners, so it sees every selection made before it
        // is tapped.
        passengerbtn.setOnClickListener(new ActionClickListener(selectedSeats,this, numberseat, 5));

    }

    @Override
    public final void onBackPressed() {
        // The default handling finishes this screen, then the main screen is started.
        super.onBackPressed();
        final Intent intent = new Intent(this, MainActivity.class);
        // setFlags drops any other flags.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

    public static final int NO_SEAT = 0;

    /**
     * Seat string that toggleSeat reads for the label and for the entry to flip; it needs a value
     * before toggleSeat runs.
     */
    public String numberseat;

    /**
     * The comma-joined selection last written by updateSelectedText.
     */
    public String selectedSeatsText;

    private void BookedSeatsDisabling() {
        // Null when the starting intent lacks this extra; null and empty both skip the loop.
        java.util.ArrayList<String> disabledSeats = getIntent().getStringArrayListExtra("BOOKED_SEATS_ARRAYLIST");
        if (!(disabledSeats == null || disabledSeats.isEmpty())) {
            disabledSeats.forEach(bookedSeat -> {
                // Each entry must name a seat button here, e.g. "50" resolves
                // seat_btn_busType62_50.
                final ImageButton btn = findViewById(getResources().getIdentifier("seat_btn_busType62_" + bookedSeat, "id", getPackageName()));
                btn.setEnabled(false);
                int color = ContextCompat.getColor(this, R.color.abc_hint_foreground_material_dark);
                btn.setBackgroundColor(color);
            });
        }
    }

    /**
     * onCreate assigns a new empty list here, distinct from the list given to the listeners.
     */
    public ArrayList<String> selectedSeats = new ArrayList<>();

    /**
     * The listener identifies its seat by number string rather than resource id, and also gets the
     * label and shared list.
     */
    public static final void bindSeatClick(
            final BusSixtyTwoSeats activity,
            final TextView numberseat,
            final ArrayList<String> selectedSeats,
            final String seatNumber,
            final int buttonId
    ) {
        final ImageButton btn = activity.findViewById(buttonId);
        btn.setOnClickListener(new SwapOrSeatClickListener(activity,seatNumber,numberseat,selectedSeats,5));
    }

    /**
     * Toggles activity.numberseat: ["6"] with "20" gives ["6", "20"], and toggling "20" again
     * gives ["6"]. Only absent seats are added, so duplicates never come from here. After the
     * label gets the single seat, updateSelectedText overwrites it with the joined list.
     */
    public static final void toggleSeat(
            final BusSixtyTwoSeats activity,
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
     * Joins with ", " and no prefix, suffix or limit (-1), so ["6", "20"] yields "6, 20" and an
     * empty list yields an empty string.
     */
    public static final void updateSelectedText(
            final BusSixtyTwoSeats activity,
            final ArrayList<String> selectedSeats
    ) {
        activity.selectedSeatsText = CollectionsKt.joinToString(selectedSeats, ", ", "", "", -1, "...", null);
        TextView textView = activity.findViewById(R.id.bt_49_desired_seatnumber);
        textView.setText(activity.selectedSeatsText);
    }
}
