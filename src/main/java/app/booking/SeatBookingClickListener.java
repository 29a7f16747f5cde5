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

/**
 * Continue button on the hold-seats screen. It stores the guest details and opens
 * TicketPreviewBeforeBooking with up to four seat numbers and the selected-seat list.
 */
public final class SeatBookingClickListener implements View.OnClickListener {
    public final HoldSeatsActivity activity;
    public final Ref.ObjectRef loggedInUser;
    public final String loginUser;
    public final String loginToken;
    public final String seatNumber1;
    public final ArrayList selectedSeats;
    public final String seatNumber2;
    public final String seatNumber3;
    public final String seatNumber4;

    /**
     * All four seat-number strings must be non-null, or the click throws NullPointerException.
     * loginUser and loginToken may be null.
     */
    public SeatBookingClickListener(HoldSeatsActivity activity, Ref.ObjectRef loggedInUser, String loginUser,
                                    String loginToken, String seatNumber1, ArrayList selectedSeats,
                                    String seatNumber2, String seatNumber3, String seatNumber4) {
        this.activity = activity;
        this.loggedInUser = loggedInUser;
        this.loginUser = loginUser;
        this.loginToken = loginToken;
        this.seatNumber1 = seatNumber1;
        this.selectedSeats = selectedSeats;
        this.seatNumber2 = seatNumber2;
        this.seatNumber3 = seatNumber3;
        this.seatNumber4 = seatNumber4;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(loggedInUser, "$loggedInFromPreviousUse");
        Intrinsics.checkNotNullParameter(seatNumber1, "$seatNumber1");
        Intrinsics.checkNotNullParameter(seatNumber2, "$seatNumber2");
        Intrinsics.checkNotNullParameter(seatNumber3, "$seatNumber3");
        Intrinsics.checkNotNullParameter(seatNumber4, "$seatNumber4");
        View findViewById = activity.findViewById(R.id.guest_name);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.guest_name)");
        EditText guestInputText = (EditText) findViewById;
        View findViewById2 = activity.findViewById(R.id.guest_email);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.guest_email)");
        EditText editText2 = (EditText) findViewById2;
        View findViewById3 = activity.findViewById(R.id.guest_phone);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.guest_phone)");
        EditText editText3 = (EditText) findViewById3;
        // The inputs are copied into activity properties on every click. The blocks below then
        // read them back, so they reflect the current form.
        activity.guestInputText = guestInputText.getText().toString();
        activity.guestInputEmail = editText2.getText().toString();
        activity.guestInputPhone = editText3.getText().toString();
        // The guest check runs only when loggedInUser holds a single space and both login values
        // are null. Even then, the toast blocks the user only when name, email and phone are all
        // empty. Filling in any one of them lets the user continue.
        if (Intrinsics.areEqual(loggedInUser.element, " ") && this.loginUser == null && this.loginToken == null) {
            String result = activity.guestInputText;
            if (result == null) {
                Intrinsics.throwUninitializedPropertyAccessException("guestInputText");
                throw null;
            }
            if (result.length() == 0) {
                String str2 = activity.guestInputEmail;
                if (str2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("guestInputEmail");
                    throw null;
                }
                if (str2.length() == 0) {
                    String str3 = activity.guestInputPhone;
                    if (str3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("guestInputPhone");
                        throw null;
                    }
                    if (!(str3.length() != 0)) {
                        Toast.makeText(activity, activity.getString(R.string.login_or_guest), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }
        // Guest fields are saved to "myPrefs" on every click, even when empty or when logged in.
        // They overwrite earlier values, and apply writes asynchronously.
        SharedPreferences.Editor editor = activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit();
        String str4 = activity.guestInputText;
        if (str4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("guestInputText");
            throw null;
        }
        editor.putString("guestInputText", str4);
        String str5 = activity.guestInputEmail;
        if (str5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("guestInputEmail");
            throw null;
        }
        editor.putString("guestInputEmail", str5);
        String str6 = activity.guestInputPhone;
        if (str6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("guestInputPhone");
            throw null;
        }
        editor.putString("guestInputPhone", str6);
        editor.apply();
        Intent intent = new Intent(activity, TicketPreviewBeforeBooking.class);
        // Seats go under NUMBERSEAT, NUMBERSEAT2, NUMBERSEAT3 and NUMBERSEAT4. Each put under
        // "selectedSeats" replaces the previous one, so the list is stored once.
        intent.putExtra("NUMBERSEAT", seatNumber1);
        ArrayList<String> arrayList = this.selectedSeats;
        intent.putStringArrayListExtra("selectedSeats", arrayList);
        intent.putExtra("NUMBERSEAT2", seatNumber2);
        intent.putStringArrayListExtra("selectedSeats", arrayList);
        intent.putExtra("NUMBERSEAT3", seatNumber3);
        intent.putStringArrayListExtra("selectedSeats", arrayList);
        intent.putExtra("NUMBERSEAT4", seatNumber4);
        intent.putStringArrayListExtra("selectedSeats", arrayList);
        activity.startActivity(intent);
    }
}
