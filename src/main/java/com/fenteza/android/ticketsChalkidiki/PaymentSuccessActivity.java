/*
 * Shows the payment-success screen. A "view ticket" button appears only when a user id was stored
 * with the booking, and the exit button is handled by BackButtonListener in mode 6.
 */
package com.fenteza.android.ticketsChalkidiki;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.booking.BookingClickListener;
import app.navigation.BackButtonListener;

public final class PaymentSuccessActivity extends BaseActivity {

    public static final int ACTIVITY_RETURN = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success);

        SharedPreferences sharedPreferences_bookingId_payment = getSharedPreferences("myPrefs", MODE_PRIVATE);
        // " " (no user id stored) and "null" (what BookTicketsActivity stores for a guest) mark a guest booking.
        String USER_ID = String.valueOf(sharedPreferences_bookingId_payment.getString("USER_ID_FROM_BOOK", " "));
        // String.valueOf turns a stored null into "null", so the booking id is never null when it
        // reaches the listener.
        String bookingId = String.valueOf(sharedPreferences_bookingId_payment.getString("bookingId_payment", " "));

        //action for view ticket button on activity_payment_success
        if (USER_ID.equals(" ") || USER_ID.equals("null"))
        {
            // Hides the button which opens bookings.
            Button bookingsButton = findViewById(R.id.payment_button_view_ticket);
            // GONE also frees the button's layout space, so guests see only the exit button.
            bookingsButton.setVisibility(View.GONE);

        }else
        {
            Button bookingsButton = findViewById(R.id.payment_button_view_ticket);
            // The booking id read here and ACTIVITY_RETURN (0) are passed to BookingClickListener.
            bookingsButton.setOnClickListener(new BookingClickListener(this, bookingId, ACTIVITY_RETURN));
        }



        Button paymentSuccessButton = findViewById(R.id.payment_button_exit);
        paymentSuccessButton.setOnClickListener(new BackButtonListener(6, this));
    }
}
