/*
 * Shows the signed-in user's screen and fetches that user's record. onCreate picks the login id,
 * preferring the one saved at registration. It gives the hold-tickets button a
 * LoginRedirectListener fed with the redirect and login-origin flags from myPrefs and the intent,
 * and wires the bookings button. It then sends a getUser request for that id. The request goes to
 * a newly created Volley queue rather than the shared VolleySingleton one.
 */
package com.fenteza.android.ticketsChalkidiki;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;


import app.actions.PaymentButtonListener;
import app.booking.LoginRedirectListener;
import app.booking.NavigationErrorListener;
import app.input.ActivityCallbacks;

import kotlin.jvm.internal.Intrinsics;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

public final class UserActivity extends BaseActivity {
    public static final int ZERO_VALUE = 0;
    public String queryString = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);

        SharedPreferences prefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        String LoginId = prefs.getString("LOGIN_ID", " ");

        String LoginIdFromRegister = prefs.getString("LOGIN_ID_FROM_REGISTER", " ");

        // A single space is the default for a missing key, so any stored registration id, e.g.
        // "42", replaces LOGIN_ID and the request asks for id=42.
        if(!Intrinsics.areEqual(LoginIdFromRegister, " ")){
            LoginId = String.valueOf(LoginIdFromRegister);
        }

        String screenToRedirect = prefs.getString("MainActivity", " ");
        String LoggedInFromHoldSeats = prefs.getString("LoggedInFromHoldSeats", " ");
        String LoggedInFromRegister = prefs.getString("LoggedInFromRegister", " ");

        Intent intent = getIntent();
        // This is null when the launching intent has no such extra; it is passed on unchanged.
        String AllReadyLoggedIn = intent.getStringExtra("AllReadyLoggedIn");

        final String BASE_PAGE_URL = getString(R.string.server_chalkidiki_production);
        queryString = "?act=getUser&id=" + LoginId + "&lang=el&mob=1";

        Button buttonGoHoldTickets = findViewById(R.id.button_go_to_hold_and_book_the_tickets);
        buttonGoHoldTickets.setOnClickListener(
                new LoginRedirectListener(
                        screenToRedirect,
                        UserActivity.this,
                        AllReadyLoggedIn,
                        LoggedInFromHoldSeats,
                        prefs,
                        LoggedInFromRegister
                )
        );

        ImageButton buttonGoSearchForBookings = findViewById(R.id.button_search_getbookings);

        buttonGoSearchForBookings.setOnClickListener(
                new PaymentButtonListener(
                        6,
                        this
                )
        );

        Volley.newRequestQueue(this);
        // By JsonObjectRequest's parameter order, ActivityCallbacks receives the user object and
        // NavigationErrorListener receives failures.
        JsonObjectRequest request = new JsonObjectRequest(
                BASE_PAGE_URL + queryString,
                new ActivityCallbacks(13, UserActivity.this),
                new NavigationErrorListener());

        Volley.newRequestQueue(UserActivity.this).add(request);
    }

}
