/*
 * Routes taps from the seat maps of five bus templates, and from a login shortcut on the main
 * screen, through one View.OnClickListener. Each instance keeps four untyped slots plus the value
 * string, and their meaning depends on the mode fixed at construction. onClick casts the slots
 * back according to that mode. In seat modes it writes the tapped seat number into the template's
 * numberseat, then calls the template's static toggle and refresh methods with the desired-seats
 * TextView and the shared selectedSeats list. In mode 0 it opens either the login screen or the
 * user screen, depending on whether any of three stored strings is "0".
 */
package app.booking;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenteza.android.ticketsChalkidiki.BaseActivity;
import com.fenteza.android.ticketsChalkidiki.LoginActivity;
import com.fenteza.android.ticketsChalkidiki.MainActivity;
import com.fenteza.android.ticketsChalkidiki.UserActivity;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusFiftyFourSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusFiftySeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusNinenteenSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusSixtyOneSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusTwentyTreeSeats;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SeatOrLoginClickListener implements View.OnClickListener {

    /**
     * Selects the onClick branch. Only the login constructor sets 0; 1 to 4 and any other value
     * pick a seat template.
     */
    public final int mode;
    /**
     * In seat modes, the template activity; in mode 0, the email string.
     */
    public final Object owner;
    /**
     * In seat modes, the seat number written to numberseat; in mode 0, the name string.
     */
    public final String value;
    /**
     * In seat modes, the desired-seats TextView passed to the toggle call; in mode 0, the phone
     * string.
     */
    public final Object view;
    /**
     * In seat modes, the selectedSeats list shared with the template; in mode 0, the MainActivity
     * that starts the next screen.
     */
    public final Object payload;

    /**
     * Seat-map constructor. activity must be the template that matches mode: 1 BusFiftyFourSeats,
     * 2 BusFiftySeats, 3 BusNinenteenSeats, 4 BusSixtyOneSeats, and any other value
     * BusTwentyTreeSeats. Otherwise onClick fails with ClassCastException. seatNumber is the seat
     * number this listener selects.
     */
    public SeatOrLoginClickListener(BaseActivity activity, String seatNumber, TextView textView, ArrayList<String> selectedSeats, int mode) {
        this.mode = mode;
        this.owner = activity;
        this.value = seatNumber;
        this.view = textView;
        this.payload = selectedSeats;
    }

    @Override
    public final void onClick(View view2) {
        // Each branch casts the slots back to the types its constructor stored, so a mode that
        // does not match the stored objects throws ClassCastException at the first cast. For
        // example, the seat constructor given mode 0 fails when casting the activity to String.
        switch (this.mode) {
            case 0:
                String email = (String) this.owner;
                String phone = (String) this.view;
                MainActivity mainActivity = (MainActivity) this.payload;
                // Throws if the activity is null, before any screen is started.
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // One of the three strings equal to "0" is enough to reach the login screen: with
                // name "x", email "0" and phone "5", LoginActivity opens. areEqual accepts null,
                // and null never equals "0", so null strings lead to UserActivity.
                if (Intrinsics.areEqual(value, "0") || Intrinsics.areEqual(email, "0") || Intrinsics.areEqual(phone, "0")) {
                    mainActivity.startActivity(new Intent(mainActivity, LoginActivity.class).putExtra("MainActivity", "MainActivity"));
                    return;
                } else {
                    mainActivity.startActivity(new Intent(mainActivity, UserActivity.class).putExtra("AllReadyLoggedIn", "AllReadyLoggedIn"));
                    return;
                }
            case 1:
                BusFiftyFourSeats busFiftyFourSeats = (BusFiftyFourSeats) this.owner;
                TextView textView = (TextView) this.view;
                // The list is not copied, so the toggle and refresh calls below both receive this
                // same instance.
                ArrayList<String> selectedSeats = (ArrayList) this.payload;
                Intrinsics.checkNotNullParameter(busFiftyFourSeats, "this$0");
                Intrinsics.checkNotNullParameter(value, "$seatNumber");
                Intrinsics.checkNotNullParameter(textView, "$txtView_desired_seats");
                Intrinsics.checkNotNullParameter(selectedSeats, "$selectedSeats");
                // numberseat is assigned before the two static calls, so both run while the
                // template already holds this listener's seat number.
                busFiftyFourSeats.numberseat = value;
                // The refresh call follows the toggle and gets the same list, so it runs on the
                // list as the toggle left it.
                BusFiftyFourSeats.toggleSeatSelection(busFiftyFourSeats, textView, selectedSeats);
                BusFiftyFourSeats.refreshSelectedSeats(busFiftyFourSeats, selectedSeats);
                return;
            case 2:
                BusFiftySeats busFiftySeats = (BusFiftySeats) this.owner;
                TextView textView2 = (TextView) this.view;
                ArrayList<String> selectedSeats2 = (ArrayList) this.payload;
                Intrinsics.checkNotNullParameter(busFiftySeats, "this$0");
                Intrinsics.checkNotNullParameter(value, "$seatNumber");
                Intrinsics.checkNotNullParameter(textView2, "$txtView_desired_seats");
                Intrinsics.checkNotNullParameter(selectedSeats2, "$selectedSeats");
                busFiftySeats.numberseat = value;
                BusFiftySeats.toggleSeatSelection(busFiftySeats, textView2, selectedSeats2);
                BusFiftySeats.refreshSelectedSeats(busFiftySeats, selectedSeats2);
                return;
            case 3:
                BusNinenteenSeats busNinenteenSeats = (BusNinenteenSeats) this.owner;
                TextView textView3 = (TextView) this.view;
                ArrayList<String> selectedSeats3 = (ArrayList) this.payload;
                Intrinsics.checkNotNullParameter(busNinenteenSeats, "this$0");
                Intrinsics.checkNotNullParameter(value, "$seatNumber");
                Intrinsics.checkNotNullParameter(textView3, "$txtView_desired_seats");
                Intrinsics.checkNotNullParameter(selectedSeats3, "$selectedSeats");
                busNinenteenSeats.numberseat = value;
                // Mode 3, mode 4 and the default call toggleSeat and updateSelectedText instead,
                // with the same arguments in the same order.
                BusNinenteenSeats.toggleSeat(busNinenteenSeats, textView3, selectedSeats3);
                BusNinenteenSeats.updateSelectedText(busNinenteenSeats, selectedSeats3);
                return;
            case 4:
                BusSixtyOneSeats busSixtyOneSeats = (BusSixtyOneSeats) this.owner;
                TextView textView4 = (TextView) this.view;
                ArrayList<String> selectedSeats4 = (ArrayList) this.payload;
                Intrinsics.checkNotNullParameter(busSixtyOneSeats, "this$0");
                Intrinsics.checkNotNullParameter(value, "$seatNumber");
                Intrinsics.checkNotNullParameter(textView4, "$txtView_desired_seats");
                Intrinsics.checkNotNullParameter(selectedSeats4, "$selectedSeats");
                busSixtyOneSeats.numberseat = value;
                BusSixtyOneSeats.toggleSeat(busSixtyOneSeats, textView4, selectedSeats4);
                BusSixtyOneSeats.updateSelectedText(busSixtyOneSeats, selectedSeats4);
                return;
            default:
                // Every mode outside 0 to 4, negative values included, lands here.
                BusTwentyTreeSeats busTwentyTreeSeats = (BusTwentyTreeSeats) this.owner;
                TextView textView5 = (TextView) this.view;
                ArrayList<String> selectedSeats5 = (ArrayList) this.payload;
                Intrinsics.checkNotNullParameter(busTwentyTreeSeats, "this$0");
                Intrinsics.checkNotNullParameter(value, "$seatNumber");
                Intrinsics.checkNotNullParameter(textView5, "$txtView_desired_seats");
                Intrinsics.checkNotNullParameter(selectedSeats5, "$selectedSeats");
                busTwentyTreeSeats.numberseat = value;
                BusTwentyTreeSeats.toggleSeat(busTwentyTreeSeats, textView5, selectedSeats5);
                BusTwentyTreeSeats.updateSelectedText(busTwentyTreeSeats, selectedSeats5);
                return;
        }
    }

    /**
     * Login-shortcut constructor, always mode 0. The three strings go into value, owner and view,
     * and all three are checked against "0". mainActivity is the activity the next screen is
     * started from.
     */
    public SeatOrLoginClickListener(final String name, final String email , final String phone , final MainActivity mainActivity) {
        this.mode = 0;
        this.value = name;
        this.owner = email;
        this.view = phone;
        // In this constructor payload keeps the activity, while owner and view hold plain strings,
        // the reverse of the seat constructor's layout.
        this.payload = mainActivity;
    }
}
