/*
 * Picks a destination from a mode number fixed at construction. Each special case casts the
 * activity to the screen it expects, so a mismatched pairing fails with ClassCastException on
 * click. Logging out (mode 9) clears the stored user fields with a synchronous commit and then
 * returns home.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.fenteza.android.ticketsChalkidiki.BaseActivity;
import com.fenteza.android.ticketsChalkidiki.BookTicketsActivity;
import com.fenteza.android.ticketsChalkidiki.HoldSeatsActivity;
import com.fenteza.android.ticketsChalkidiki.LoginActivity;
import com.fenteza.android.ticketsChalkidiki.MainActivity;
import com.fenteza.android.ticketsChalkidiki.StopsFromActivity;
import com.fenteza.android.ticketsChalkidiki.TicketPreviewBeforeBooking;
import com.fenteza.android.ticketsChalkidiki.UserActivity;

/**
 * Mode 3 signs in from the hold-seats screen, 4 picks the departure on the home screen, 7 goes on
 * from the preview to the booking and 9 logs out; every other mode leads back to MainActivity.
 */
public final class BackButtonListener implements View.OnClickListener {

    /**
     * Only 3, 4, 7 and 9 are special-cased; every other value takes the default branch.
     */
    public final int mode;
    public final BaseActivity activity;

    public BackButtonListener(int mode, BaseActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 3: {
                HoldSeatsActivity holdSeats = (HoldSeatsActivity) activity;
                Intent intent = new Intent(holdSeats, LoginActivity.class);
                // The extra's key and value are the same string, and the tests read it back from
                // the started LoginActivity.
                intent.putExtra("LoggedInFromHoldSeats", "LoggedInFromHoldSeats");
                holdSeats.startActivity(intent);
                break;
            }
            case 4: {
                MainActivity main = (MainActivity) activity;
                main.startActivity(new Intent(main, StopsFromActivity.class));
                break;
            }
            case 7: {
                TicketPreviewBeforeBooking preview = (TicketPreviewBeforeBooking) activity;
                preview.startActivity(new Intent(preview, BookTicketsActivity.class));
                break;
            }
            case 9: {
                UserActivity user = (UserActivity) activity;
                // Only the six listed keys are removed. Other entries in "myPrefs", such as the
                // chosen ticket and stops, stay in place.
                SharedPreferences.Editor editor = user.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit();
                editor.remove("userId");
                editor.remove("name");
                editor.remove("phone");
                editor.remove("email");
                editor.remove("LOGIN_ID");
                editor.remove("LOGIN_ID_FROM_REGISTER");
                // The commit runs before the start, so MainActivity launches only after the user
                // keys are gone.
                editor.commit();
                user.startActivity(new Intent(user, MainActivity.class));
                break;
            }
            default:
                activity.startActivity(new Intent(activity, MainActivity.class));
        }
    }
}
