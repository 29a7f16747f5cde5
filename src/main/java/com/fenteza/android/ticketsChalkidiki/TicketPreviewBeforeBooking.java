/*
 * Shows the ticket preview and, once created, sends a request to hold the chosen seats. onCreate
 * reads seat numbers, stop groups, route and schedule from the myPrefs preferences and the
 * launching intent, builds a form map and queues a HoldSeatsRequest on the shared VolleySingleton
 * queue. The request gets the activity itself and later writes the reply's content type into
 * contentType and prefs, so prefs is assigned before the request is queued. A single space is the
 * default that means no value is stored.
 */
package com.fenteza.android.ticketsChalkidiki;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

import app.booking.BackToMainListener;
import app.booking.ResponseHandler2;
import app.input.ActivityCallbacks;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import app.navigation.BackButtonListener;

public final class TicketPreviewBeforeBooking extends BaseActivity {
    public static final int ZERO_VALUE = 0;
    public String contentType;
    public SharedPreferences prefs;

    /**
     * Each slot holds the seat to send: the prefs value when the intent carried the matching
     * extra, a single space when it did not, or a free-seating placeholder; a null slot is left
     * out.
     */
    public String seatNumber1, seatNumber2, seatNumber3, seatNumber4;
    public String rawSeatNumber1, rawSeatNumber2, rawSeatNumber3, rawSeatNumber4;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_preview_before_booking);

        Intent intent = getIntent();

        SharedPreferences prefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        this.prefs = prefs;

        ImageButton backToMain = findViewById(R.id.back_sb);

        backToMain.setOnClickListener(new BackToMainListener(this, 0));

        String holdFreeSeats = prefs.getString("HOLD_FREE_SEATS", " ");

        String  NUMBERSEAT = prefs.getString("NUMBERSEAT_fsp", " ");
        String  NUMBERSEAT2 = prefs.getString("NUMBERSEAT2_fsp", " ");
        String  NUMBERSEAT3 = prefs.getString("NUMBERSEAT3_fsp", " ");
        String  NUMBERSEAT4 = prefs.getString("NUMBERSEAT4_fsp", " ");

        Button goBookTickets = findViewById(R.id.button_go_book_the_tickets);
        // The extra only acts as a flag: when present, the slot takes the stored NUMBERSEAT_fsp
        // value instead, and slots two to four follow the same rule with their own keys.
        seatNumber1 =  intent.getStringExtra("NUMBERSEAT");
        rawSeatNumber1 = seatNumber1;

        if (seatNumber1 == null) {
            seatNumber1 = " ";
        }
        else{
            seatNumber1 = String.valueOf(NUMBERSEAT);
        }

        seatNumber2 =  intent.getStringExtra("NUMBERSEAT2");
        rawSeatNumber2 = seatNumber2;

        if (seatNumber2 == null) {
            seatNumber2 = " ";
        }
        else{
            seatNumber2 = String.valueOf(NUMBERSEAT2);
        }

        seatNumber3 =  intent.getStringExtra("NUMBERSEAT3");
        rawSeatNumber3 = seatNumber3;

        if (seatNumber3 == null) {
            seatNumber3 = " ";
        }
        else{
            seatNumber3 = String.valueOf(NUMBERSEAT3);
        }

        seatNumber4 =  intent.getStringExtra("NUMBERSEAT4");
        rawSeatNumber4 = seatNumber4;

        if (seatNumber4 == null) {
            seatNumber4 = " ";
        }
        else{
            seatNumber4 = String.valueOf(NUMBERSEAT4);
        }

        // These stored ids are fallbacks used unless a saved routes query supplies both; From
        // reads STOPGROUPS_ID2 and To reads STOPGROUPS_ID.
        String  stopgroupidFrom = prefs.getString("STOPGROUPS_ID2", "0");
        String  stopgroupidTo = prefs.getString("STOPGROUPS_ID", "0");

        String  routeId = prefs.getString("route_id_ca", "0");
        String  scheduleId = prefs.getString("id_ca", " ");

        final String BASE_PAGE_URL = getString(R.string.server_chalkidiki_production);

        String routes = prefs.getString("getRoutes", " ");

        // Stop group ids found in a saved routes query override the stored ones
        String patternString = "stopgroupidFrom=(\\d+)&stopgroupidTo=(\\d+)";
        Pattern pattern = Pattern.compile(patternString);

        Matcher matcher = null;
        if (routes != null) {
            Matcher routesMatcher = pattern.matcher(routes);
            // find(0) resets the matcher and scans from the start, so for a routes value such as
            // "...stopgroupidFrom=5&stopgroupidTo=9" groups 1 and 2 give "5" and "9".
            if (routesMatcher.find(0)) {
                matcher = routesMatcher;
            }
        }

        String  from = " ";
        String  to = " ";

        // This pattern has two groups, so the check passes whenever a match was found.
        if (matcher != null && matcher.groupCount() + 1 >= 3) {
            from = matcher.group(1);
            to = matcher.group(2);
        }

        if(!Intrinsics.areEqual(from, " ") && !Intrinsics.areEqual(to, " ")){
            stopgroupidFrom = from;
            stopgroupidTo = to;


            SharedPreferences.Editor editor = prefs.edit();
            // Removing the query makes the next visit fall back to the stored ids unless a new
            // query is saved.
            editor.remove("getRoutes");
            editor.apply();
        }

        String quantity = prefs.getString("quantity_from_holdSeats", " ");

        // Free seating: fixed placeholder seat numbers per held quantity
        if(!Intrinsics.areEqual(holdFreeSeats, " ")){
            if(Intrinsics.areEqual(quantity, "1")){
                seatNumber1 = "100"; seatNumber2 = null; seatNumber3 = null; seatNumber4 = null;
            }
            if(Intrinsics.areEqual(quantity, "2")){
                seatNumber1 = "100"; seatNumber2 = "101"; seatNumber3 = null; seatNumber4 = null;
            }
            if(Intrinsics.areEqual(quantity, "3")){
                seatNumber1 = "100"; seatNumber2 = "101"; seatNumber3 = "102"; seatNumber4 = null;
            }
            if(Intrinsics.areEqual(quantity, "4")){
                seatNumber1 = "100"; seatNumber2 = "101"; seatNumber3 = "102"; seatNumber4 = "103";
            }
        }

        goBookTickets.setOnClickListener(
                new BackButtonListener(
                        7,
                        TicketPreviewBeforeBooking.this
                )
        );
        String queryURLString;

        final HoldSeatsRequest sendHoldSeatsRequest;

        final CookieManager manager = new CookieManager();
        // HttpURLConnection-based connections in the process consult this default, so they see the
        // cookies HoldSeatsRequest adds to the manager.
        CookieHandler.setDefault(manager);

        queryURLString = "?mob=1";
        final String url = BASE_PAGE_URL + queryURLString;

        final HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("act", "holdSeats");

        queryParams.put("stopgroupidFrom", String.valueOf(stopgroupidFrom));
        queryParams.put("stopgroupidTo", String.valueOf(stopgroupidTo));
        queryParams.put("schedulebus", String.valueOf(routeId));
        queryParams.put("scheduleID", String.valueOf(scheduleId));

        // Each put replaces the value under the same key, so the last condition that holds sets
        // the final list, e.g. four seats give "12||13||14||15". An unused slot is null, blank or
        // the text "null".
        if(this.seatNumber1 != null) {
            queryParams.put("seatnumbers", this.seatNumber1);
        }
        // A gap ends the list: with slots "12", " ", "14" the second test fails, so the later ones
        // do too and only "12" is sent. The first slot is sent whenever it is non-null, even as a
        // single space.
        if(this.seatNumber1 != null && isSeat(seatNumber2)){
            queryParams.put("seatnumbers", this.seatNumber1 + "||" + seatNumber2);
        }
        if(this.seatNumber1 != null && isSeat(seatNumber2) && isSeat(seatNumber3)){
            queryParams.put("seatnumbers", this.seatNumber1 + "||" + seatNumber2 + "||" + seatNumber3);
        }
        if(this.seatNumber1 != null && isSeat(seatNumber2) && isSeat(seatNumber3) && isSeat(seatNumber4)) {
            queryParams.put("seatnumbers", this.seatNumber1 + "||" + seatNumber2 + "||" + seatNumber3 + "||" + seatNumber4);
        }

        queryParams.put("lang", "el");

        // By the constructor's parameter order, the ResponseHandler2 is the success listener and
        // ActivityCallbacks is the error listener.
        sendHoldSeatsRequest = new HoldSeatsRequest(url, queryParams, this, manager, new ResponseHandler2(this, 2, goBookTickets),
                new ActivityCallbacks(11, TicketPreviewBeforeBooking.this));

        VolleySingleton.factory.getInstance(TicketPreviewBeforeBooking.this).addRequest(sendHoldSeatsRequest);

    }

    /**
     * The blank test also rejects the single-space defaults used above.
     */
    private static boolean isSeat(String seat) {
        return seat != null && !StringsKt.isBlank(seat) && !Intrinsics.areEqual(seat, "null");
    }

}
