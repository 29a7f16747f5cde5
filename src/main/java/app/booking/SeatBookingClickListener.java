/*
 * Handles the continue button on the hold-seats screen. It copies the guest name, email and phone
 * fields into the activity and stops a user without a login who left all three empty. Otherwise it
 * saves the guest fields to "myPrefs" and opens TicketPreviewBeforeBooking with the chosen seats.
 * The login strings and seat values are fixed at construction, while the guest fields are read
 * from the activity's views on each click.
 */
package app.booking;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenteza.android.ticketsChalkidiki.HoldSeatsActivity;
import com.fenteza.android.ticketsChalkidiki.R;
import com.fenteza.android.ticketsChalkidiki.TicketPreviewBeforeBooking;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SeatBookingClickListener implements View.OnClickListener {
    public final HoldSeatsActivity activity;
    /**
     * Its element is read at click time, so the guest check sees the value held when the button is
     * pressed, not when the listener was built.
     */
    public final Ref.ObjectRef loggedInFromPreviousUse;
    public final String loggedIn;
    public final String loggedInFromRegister;
    /**
     * Seat numbers one to four are passed on unchanged as the NUMBERSEAT to NUMBERSEAT4 extras.
     */
    public final String seatNumber1;
    public final ArrayList selectedSeats;
    public final String seatNumber2;
    public final String seatNumber3;
    public final String seatNumber4;

    /**
     * All four seat-number strings must be non-null, or the click throws NullPointerException.
     * loggedIn and loggedInFromRegister may be null.
     */
    public SeatBookingClickListener(HoldSeatsActivity activity, Ref.ObjectRef loggedInFromPreviousUse, String loggedIn,
                                    String loggedInFromRegister, String seatNumber1, ArrayList selectedSeats,
                                    String seatNumber2, String seatNumber3, String seatNumber4) {
        this.activity = activity;
        this.loggedInFromPreviousUse = loggedInFromPreviousUse;
        this.loggedIn = loggedIn;
        this.loggedInFromRegister = loggedInFromRegister;
        this.seatNumber1 = seatNumber1;
        this.selectedSeats = selectedSeats;
        this.seatNumber2 = seatNumber2;
        this.seatNumber3 = seatNumber3;
        this.seatNumber4 = seatNumber4;
    }

    @Override
    public final void onClick(View view) {
        // These checks throw before any view is read, so a null seat string stops the click with
        // nothing saved.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(loggedInFromPreviousUse, "$loggedInFromPreviousUse");
        Intrinsics.checkNotNullParameter(seatNumber1, "$seatNumber1");
        Intrinsics.checkNotNullParameter(seatNumber2, "$seatNumber2");
        Intrinsics.checkNotNullParameter(seatNumber3, "$seatNumber3");
        Intrinsics.checkNotNullParameter(seatNumber4, "$seatNumber4");
        // The three views are looked up by id on every click. A null from findViewById fails
        // checkNotNullExpressionValue, and a view of another type fails the EditText cast.
        View guestNameView = activity.findViewById(R.id.guest_name);
        Intrinsics.checkNotNullExpressionValue(guestNameView, "findViewById(R.id.guest_name)");
        EditText guestNameInput = (EditText) guestNameView;
        View guestEmailView = activity.findViewById(R.id.guest_email);
        Intrinsics.checkNotNullExpressionValue(guestEmailView, "findViewById(R.id.guest_email)");
        EditText guestEmailInput = (EditText) guestEmailView;
        View guestPhoneView = activity.findViewById(R.id.guest_phone);
        Intrinsics.checkNotNullExpressionValue(guestPhoneView, "findViewById(R.id.guest_phone)");
        EditText guestPhoneInput = (EditText) guestPhoneView;
        // The activity properties are overwritten on every click, so they always hold the latest
        // text, which may be empty.
        activity.guestInputText = guestNameInput.getText().toString();
        activity.guestInputEmail = guestEmailInput.getText().toString();
        activity.guestInputPhone = guestPhoneInput.getText().toString();
        // The guest check runs only when loggedInFromPreviousUse holds a single space and both
        // login values are null. Even then, the toast blocks the user only when name, email and
        // phone are all empty. Filling in any one of them lets the user continue.
        if (Intrinsics.areEqual(loggedInFromPreviousUse.element, " ") && this.loggedIn == null && this.loggedInFromRegister == null) {
            String guestName = activity.guestInputText;
            // Each property was just set from toString, which does not return null, so these
            // uninitialised-property branches do not fire here.
            if (guestName == null) {
                Intrinsics.throwUninitializedPropertyAccessException("guestInputText");
                throw null;
            }
            if (guestName.length() == 0) {
                String guestEmail = activity.guestInputEmail;
                if (guestEmail == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("guestInputEmail");
                    throw null;
                }
                if (guestEmail.length() == 0) {
                    String guestPhone = activity.guestInputPhone;
                    if (guestPhone == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("guestInputPhone");
                        throw null;
                    }
                    if (!(guestPhone.length() != 0)) {
                        Toast.makeText(activity, activity.getString(R.string.login_or_guest), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }
        // Guest values are saved whether or not the user is logged in, so a logged-in user with
        // blank fields stores three empty strings, replacing earlier guest details.
        SharedPreferences.Editor editor = activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit();
        String guestName = activity.guestInputText;
        if (guestName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("guestInputText");
            throw null;
        }
        editor.putString("guestInputText", guestName);
        String guestEmail = activity.guestInputEmail;
        if (guestEmail == null) {
            Intrinsics.throwUninitializedPropertyAccessException("guestInputEmail");
            throw null;
        }
        editor.putString("guestInputEmail", guestEmail);
        String guestPhone = activity.guestInputPhone;
        if (guestPhone == null) {
            Intrinsics.throwUninitializedPropertyAccessException("guestInputPhone");
            throw null;
        }
        editor.putString("guestInputPhone", guestPhone);
        editor.apply();
        // The preview screen is opened after apply has been called. apply updates the in-memory
        // values at once and queues the disk write.
        Intent intent = new Intent(activity, TicketPreviewBeforeBooking.class);
        intent.putExtra("NUMBERSEAT", seatNumber1);
        // selectedSeats is put under the same key four times. Each call replaces the previous
        // value, so the intent carries the list once. The list is passed as given and must hold
        // strings.
        intent.putStringArrayListExtra("selectedSeats", selectedSeats);
        intent.putExtra("NUMBERSEAT2", seatNumber2);
        intent.putStringArrayListExtra("selectedSeats", selectedSeats);
        intent.putExtra("NUMBERSEAT3", seatNumber3);
        intent.putStringArrayListExtra("selectedSeats", selectedSeats);
        intent.putExtra("NUMBERSEAT4", seatNumber4);
        intent.putStringArrayListExtra("selectedSeats", selectedSeats);
        activity.startActivity(intent);
    }
}
