/*
 * Shows a 17-seat bus layout, disables the seats named as already booked in the starting intent,
 * and gives each seat button from 1 to 17 a click listener. onCreate creates one local list of
 * selected seat strings and passes that same instance to every seat listener and to the
 * hold-tickets button listener, so they share a single selection. toggleSeat adds or removes the
 * seat stored in the numberseat field, after which updateSelectedText joins the list with commas
 * into the seat label. Buttons are resolved at run time by the name seat_btn_busType17_<n>, so the
 * layout must contain one per seat.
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


public final class BusSeventeenSeats extends BaseActivity {

    @SuppressLint("StringFormatInvalid")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, or the findViewById lookups below would find nothing.
        setContentView(R.layout.activity_bus_seventeen_seats);

        ImageButton backbtn = findViewById(R.id.back);
        backbtn.setOnClickListener(new BackButtonListener(13,this));

        // Done before listeners are bound; a disabled button takes no taps, so booked seats never
        // reach their listener.
        BookedSeatsDisabling();

        // This single label instance is shared by all seat listeners and the hold-tickets
        // listener.
        TextView numberseat = findViewById(R.id.bt_49_desired_seatnumber);

        // The seat listeners and the hold-tickets button all receive this local list, not the
        // selectedSeats field.
        ArrayList<String> selectedSeats = new ArrayList<>();

        this.selectedSeats = new ArrayList<>();
        // Runs over seats 1 to 17; the bound of 18 is exclusive.
        for (int i = 1; i < 18; i++) {
            final String seatNumber = String.valueOf(i).trim();
            // A result of 0 means no view id has this name; for i = 4 the name is
            // seat_btn_busType17_4.
            final int buttonId = getResources().getIdentifier(
                    "seat_btn_busType17_" + seatNumber, "id", getPackageName());

            if (buttonId != 0) {
                bindSeatClick(this, numberseat,selectedSeats, seatNumber, buttonId);
            } else {
                // fall back to the plain index when the normalized name has no button
                int fallbackId = getResources().getIdentifier("seat_btn_busType17_" + i, "id", getPackageName());
                if (fallbackId != 0) {
                    bindSeatClick(this, numberseat,selectedSeats, seatNumber, fallbackId);
                } else {
                    // A seat number with no button in the layout stops onCreate here, so all 17
                    // buttons must exist.
                    throw new IllegalStateException("Resource ID not found for button seat_btn_busType17_" + seatNumber);
                }
            }
        }

        Button passengerbtn = findViewById(R.id.btn_go_to_holdTickets);
        // Holds the same list as every seat listener, so it sees all selections made before it is
        // tapped.
        passengerbtn.setOnClickListener(new ActionClickListener(selectedSeats,this, numberseat, 4));

    }

    @Override
    public final void onBackPressed() {
        // The default handling finishes this screen; the main screen is then started.
        super.onBackPressed();
        final Intent intent = new Intent(this, MainActivity.class);
        // This replaces all flags with Intent.FLAG_ACTIVITY_NO_HISTORY.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

    public static final int NO_SEAT = 0;

    /**
     * Seat string that toggleSeat reads as the label text and as the entry to add or remove; set
     * it before calling toggleSeat.
     */
    public String numberseat;

    /**
     * Most recent comma-joined selection produced by updateSelectedText.
     */
    public String selectedSeatsText;

    private void BookedSeatsDisabling() {
        // Null if the starting intent has no such extra; null and empty lists both skip the loop.
        java.util.ArrayList<String> disabledSeats = getIntent().getStringArrayListExtra("BOOKED_SEATS_ARRAYLIST");
        if (!(disabledSeats == null || disabledSeats.isEmpty())) {
            disabledSeats.forEach(bookedSeat -> {
                // Each booked entry has to match a seat button here, e.g. "9" resolves
                // seat_btn_busType17_9.
                final ImageButton btn = findViewById(getResources().getIdentifier("seat_btn_busType17_" + bookedSeat, "id", getPackageName()));
                btn.setEnabled(false);
                int color = ContextCompat.getColor(this, R.color.abc_hint_foreground_material_dark);
                btn.setBackgroundColor(color);
            });
        }
    }

    /**
     * onCreate replaces this with a fresh empty list that is not the instance the listeners get.
     */
    public ArrayList<String> selectedSeats = new ArrayList<>();

    /**
     * The listener identifies the seat by its number string, not by the resource id, and also
     * receives the label and shared list.
     */
    public static final void bindSeatClick(
            final BusSeventeenSeats activity,
            final TextView numberseat,
            final ArrayList<String> selectedSeats,
            final String seatNumber,
            final int buttonId
    ) {
        final ImageButton btn = activity.findViewById(buttonId);
        btn.setOnClickListener(new SwapOrSeatClickListener(activity,seatNumber,numberseat,selectedSeats,4));
    }

    /**
     * Toggles activity.numberseat in the list: ["2"] with "8" gives ["2", "8"], and repeating it
     * gives ["2"] again. Since it adds only absent seats, no duplicates arise here. The single
     * seat written to the label is then overwritten by the joined list from updateSelectedText.
     */
    public static final void toggleSeat(
            final BusSeventeenSeats activity,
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
     * Joins with ", " and no prefix, suffix or limit (-1): ["2", "8"] becomes "2, 8", and an empty
     * list becomes an empty string.
     */
    public static final void updateSelectedText(
            final BusSeventeenSeats activity,
            final ArrayList<String> selectedSeats
    ) {
        activity.selectedSeatsText = CollectionsKt.joinToString(selectedSeats, ", ", "", "", -1, "...", null);
        TextView textView = activity.findViewById(R.id.bt_49_desired_seatnumber);
        textView.setText(activity.selectedSeatsText);
    }
}
