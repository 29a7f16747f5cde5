/*
 * Shows the booking user details layout, with the saved language locale applied through
 * BaseActivity.
 */
package com.fenteza.android.ticketsChalkidiki;

import android.os.Bundle;

public final class BookingUserDetails extends BaseActivity {


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_user_details);
    }
}
