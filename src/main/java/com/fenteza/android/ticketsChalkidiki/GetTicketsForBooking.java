/*
 * Loads the tickets of one booking as a JSON array. A booking id stored under "bookingId_payment"
 * takes priority over the "id_book" intent extra. The language comes from the "language" key of
 * the separate, case-distinct "MyPrefs" store.
 */
package com.fenteza.android.ticketsChalkidiki;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import app.booking.ResponseHandler;
import app.input.ActivityCallbacks;

import kotlin.jvm.internal.Intrinsics;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;

public final class GetTicketsForBooking extends BaseActivity {
    public String bookingId;
    public ListView listViewTickets;
    public JSONArray usertickets;
    public static final int DEFAULT_INT = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_get_tickets_for_booking);

        // Keeps the value " " only if neither branch below applies.
        String sURL = " ";
        String paymentBookingId = getSharedPreferences("myPrefs", MODE_PRIVATE).getString("bookingId_payment", " ");
        // String.valueOf turns a missing extra into the text "null". Because that text differs
        // from " ", the second branch still runs with it.
        this.bookingId = String.valueOf(getIntent().getStringExtra("id_book"));
        SharedPreferences preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(\"My…s\", Context.MODE_PRIVATE)");
        // A missing language key puts the text "null" into the query.
        String lang = String.valueOf(preferences.getString("language", null));
        if (!Intrinsics.areEqual(paymentBookingId, " ")) {
            sURL = "?act=getUserTicketsForBooking&bookingid=" + paymentBookingId + "&lang=" + lang + "&mob=1";
        } else if (!Intrinsics.areEqual(this.bookingId, " ")) {
            sURL = "?act=getUserTicketsForBooking&bookingid=" + this.bookingId + "&lang=" + lang + "&mob=1";
        }
        String url = getString(R.string.server_chalkidiki_production) + sURL;
        Volley.newRequestQueue(getApplicationContext());

        JsonArrayRequest jsonRequest = new JsonArrayRequest(url, new ResponseHandler(this, 3), new ActivityCallbacks(6, this));
        VolleySingleton.factory.getInstance(this).addRequest(jsonRequest);
    }
}
