/*
 * Picks the next screen from a mode number fixed at construction. Each special case casts the
 * activity to the screen it expects, so pairing a mode with a different activity throws
 * ClassCastException when the button is clicked.
 */
package app.actions;

import android.content.Intent;
import android.view.View;

import com.fenteza.android.ticketsChalkidiki.BaseActivity;
import com.fenteza.android.ticketsChalkidiki.BookTicketsActivity;
import com.fenteza.android.ticketsChalkidiki.CreateUserActivity;
import com.fenteza.android.ticketsChalkidiki.GetUserBookingsActivity;
import com.fenteza.android.ticketsChalkidiki.LoginActivity;
import com.fenteza.android.ticketsChalkidiki.MainActivity;
import com.fenteza.android.ticketsChalkidiki.PaymentActivity;
import com.fenteza.android.ticketsChalkidiki.UserActivity;

/**
 * Mode 3 goes from the booking to the payment, 4 from the sign-in to the registration and 6 from
 * the profile to the bookings; every other mode leads back to MainActivity.
 */
public final class PaymentButtonListener implements View.OnClickListener {

    /**
     * Only 3, 4 and 6 are special-cased; any other value, 0 or negative included, takes the
     * default branch.
     */
    public final int mode;
    public final BaseActivity activity;

    public PaymentButtonListener(int mode, BaseActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 3: {
                BookTicketsActivity booking = (BookTicketsActivity) activity;
                booking.startActivity(new Intent(booking, PaymentActivity.class));
                break;
            }
            case 4: {
                LoginActivity login = (LoginActivity) activity;
                login.startActivity(new Intent(login, CreateUserActivity.class));
                break;
            }
            case 6: {
                UserActivity user = (UserActivity) activity;
                user.startActivity(new Intent(user, GetUserBookingsActivity.class));
                break;
            }
            default:
                // The default branch starts the activity as a plain BaseActivity, so it needs no
                // cast and works from any screen.
                activity.startActivity(new Intent(activity, MainActivity.class));
        }
    }
}
