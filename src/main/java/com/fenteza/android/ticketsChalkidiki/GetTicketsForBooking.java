package com.fenteza.android.ticketsChalkidiki;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import app.booking.ResponseHandler;
import app.input.ActivityCallbacks;

import f4.f_2;

import h1.g_2;
import h1.n_2;

import org.json.JSONArray;

public final class GetTicketsForBooking extends BaseActivity {
    public String bookingId;
    public ListView ticketList;
    public JSONArray tickets;
    public static final int DEFAULT_INT = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_get_tickets_for_booking);

        String sURL = " ";
        String paymentBookingId = getSharedPreferences("myPrefs", DEFAULT_INT).getString("bookingId_payment", " ");
        this.bookingId = String.valueOf(getIntent().getStringExtra("id_book"));
        SharedPreferences preferences = getSharedPreferences("MyPrefs", DEFAULT_INT);
        f_2.d(preferences, "getSharedPreferences(\"My…s\", Context.MODE_PRIVATE)");
        String lang = String.valueOf(preferences.getString("language", null));
        if (!f_2.a(paymentBookingId, " ")) {
            sURL = "?act=getUserTicketsForBooking&bookingid=" + paymentBookingId + "&lang=" + lang + "&mob=1";
        } else if (!f_2.a(this.bookingId, " ")) {
            sURL = "?act=getUserTicketsForBooking&bookingid=" + this.bookingId + "&lang=" + lang + "&mob=1";
        }
        String url = getString(R.string.server_chalkidiki_production) + sURL;
        n_2.a(getApplicationContext());

        g_2 jsonRequest = new g_2(url, new ResponseHandler(this, 3), new ActivityCallbacks(6, this));
        VolleySingleton.Companion.getInstance(this).addRequest(jsonRequest);
    }
}
