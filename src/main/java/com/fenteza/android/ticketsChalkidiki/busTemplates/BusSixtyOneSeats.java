/*
 * Shows a 61-seat bus layout, disables the seats listed as already booked in the starting intent,
 * and attaches a click listener to each seat button from 1 to 61. onCreate makes one local list of
 * selected seat strings and gives that very instance to every seat listener and to the
 * hold-tickets button listener, so one selection is shared. toggleSeat adds or removes the seat
 * kept in the numberseat field, then updateSelectedText joins the list with commas and shows it in
 * the seat label. Each button is looked up by the name seat_btn_busType61_<n>, so the layout must
 * provide all of them.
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


public final class BusSixtyOneSeats extends BaseActivity {

    @SuppressLint("StringFormatInvalid")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must come first, since the findViewById calls below would otherwise return no
        // views.
        setContentView(R.layout.activity_bus_sixty_one_seats);

        ImageButton backbtn = findViewById(R.id.back);
        backbtn.setOnClickListener(new PaymentButtonListener(10,this));

        // Called before the seat loop; disabled buttons ignore taps, so listeners later bound to
        // booked seats never run.
        BookedSeatsDisabling();

        // Found once and passed to every seat listener and the hold-tickets listener.
        TextView numberseat = findViewById(R.id.bt_49_desired_seatnumber);

        // The instance shared by all seat listeners and the hold-tickets button is this local
        // list, not the field.
        ArrayList<String> selectedSeats = new ArrayList<>();

        this.selectedSeats = new ArrayList<>();
        // Walks seats 1 to 61, as the bound of 62 is exclusive.
        for (int i = 1; i < 62; i++) {
            final String seatNumber = String.valueOf(i).trim();
            // getIdentifier yields 0 when no view id has this name; i = 40 looks up
            // seat_btn_busType61_40.
            final int buttonId = getResources().getIdentifier(
                    "seat_btn_busType61_" + seatNumber, "id", getPackageName());

            if (buttonId != 0) {
                bindSeatClick(this, numberseat,selectedSeats, seatNumber, buttonId);
            } else {
                // fall back to the plain index when the normalized name has no button
                int fallbackId = getResources().getIdentifier("seat_btn_busType61_" + i, "id", getPackageName());
                if (fallbackId != 0) {
                    bindSeatClick(this, numberseat,selectedSeats, seatNumber, fallbackId);
                } else {
                    // A missing button for any seat number aborts onCreate, so the layout must
                    // hold all 61.
                    throw new IllegalStateException("Resource ID not found for button seat_btn_busType61_" + seatNumber);
                }
            }
        }

        Button passengerbtn = findViewById(R.id.btn_go_to_holdTickets);
        // Shares the list instance with the seat listeners, so it sees each selection made before
        // the tap.
        passengerbtn.setOnClickListener(new MultiActionClickListener2(selectedSeats,this, numberseat, 5));

    }

    @Override
    public final void onBackPressed() {
        // The default handling finishes this screen before the main screen opens.
        super.onBackPressed();
        final Intent intent = new Intent(this, MainActivity.class);
        // setFlags overwrites all flags.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

    public static final int NO_SEAT = 0;

    /**
     * Seat string that toggleSeat shows in the label and adds to or removes from the list; it must
     * be set before toggleSeat runs.
     */
    public String numberseat;

    /**
     * Latest comma-joined selection stored by updateSelectedText.
     */
    public String selectedSeatsText;

    private void BookedSeatsDisabling() {
        // Null when the intent carries no such extra; null or empty both skip the loop.
        java.util.ArrayList<String> disabledSeats = getIntent().getStringArrayListExtra("BOOKED_SEATS_ARRAYLIST");
        if (!(disabledSeats == null || disabledSeats.isEmpty())) {
            disabledSeats.forEach(bookedSeat -> {
                // Every entry must match a seat button in this layout, e.g. "33" resolves
                // seat_btn_busType61_33.
                final ImageButton btn = findViewById(getResources().getIdentifier("seat_btn_busType61_" + bookedSeat, "id", getPackageName()));
                btn.setEnabled(false);
                int color = ContextCompat.getColor(this, R.color.abc_hint_foreground_material_dark);
                btn.setBackgroundColor(color);
            });
        }
    }

    /**
     * Set to a new empty list in onCreate, separate from the list instance the listeners hold.
     */
    public ArrayList<String> selectedSeats = new ArrayList<>();

    /**
     * The listener receives the seat's number string, not its resource id, together with the label
     * and the shared list.
     */
    public static final void bindSeatClick(
            final BusSixtyOneSeats activity,
            final TextView numberseat,
            final ArrayList<String> selectedSeats,
            final String seatNumber,
            final int buttonId
    ) {
        final ImageButton btn = activity.findViewById(buttonId);
        btn.setOnClickListener(new SeatOrLoginClickListener(activity,seatNumber,numberseat,selectedSeats,4));
    }

    /**
     * Flips activity.numberseat in the list: ["10"] with "41" gives ["10", "41"], and a repeat
     * gives ["10"]. Adding happens only when the seat is absent, so no duplicate appears this way.
     * The label briefly holds the single seat, which updateSelectedText then replaces with the
     * joined list.
     */
    public static final void toggleSeat(
            final BusSixtyOneSeats activity,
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
     * Joins with ", " and no prefix, suffix or limit (-1), turning ["10", "41"] into "10, 41" and
     * an empty list into an empty string.
     */
    public static final void updateSelectedText(
            final BusSixtyOneSeats activity,
            final ArrayList<String> selectedSeats
    ) {
        activity.selectedSeatsText = CollectionsKt.joinToString(selectedSeats, ", ", "", "", -1, "...", null);
        TextView textView = activity.findViewById(R.id.bt_49_desired_seatnumber);
        textView.setText(activity.selectedSeatsText);
    }
}
