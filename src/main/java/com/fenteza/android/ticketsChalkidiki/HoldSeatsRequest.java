/*
 * Sends the seat-hold form for the booking preview screen and records the reply's cookies and
 * content type when it arrives. The constructor keeps the form map, the activity and the cookie
 * manager, and getParams hands that map to Volley as form parameters. parseNetworkResponse adds
 * the Set-Cookie value to the manager's store and writes the content type to the activity's field
 * and preferences. It then leaves body parsing to BaseRequest. getHeaders reads the map that
 * parseNetworkResponse replaces, so it returns an empty map until a response has been parsed.
 */
package com.fenteza.android.ticketsChalkidiki;

import android.content.SharedPreferences;

import app.booking.ResponseHandler2;
import app.input.ActivityCallbacks;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import networktools.BaseRequest;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HoldSeatsRequest extends BaseRequest {
    public final HashMap<String, String> queryParams;
    public final TicketPreviewBeforeBooking booking;
    public final CookieManager manager;
    public HashMap headers;

    public HoldSeatsRequest(String url, HashMap<String, String> queryParams, TicketPreviewBeforeBooking booking, CookieManager manager, ResponseHandler2 listener, ActivityCallbacks errorListener) {
        super(url, listener, errorListener);
        this.queryParams = queryParams;
        this.booking = booking;
        this.manager = manager;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map headers;
        if(this.headers == null) {
            headers = Collections.emptyMap();
        } else {
            headers = this.headers;
        }

        return headers;
    }

    @Override
    public final Response<String> parseNetworkResponse(NetworkResponse response) {
        String headerValue;
        Map headers = response.headers;
        if(headers != null) {
            headerValue = (String)headers.get("Set-Cookie");
        } else {
            headerValue = null;
        }

        String contentType = headers != null ? (String)headers.get("Content-Type") : null;
        TicketPreviewBeforeBooking booking = this.booking;
        booking.contentType = contentType;
        // A new map is built on every response, so the returned headers reflect only the last
        // parsed reply, here an empty Cookie value.
        this.headers = new HashMap();
        this.headers.put("Cookie", "");

        List cookies = null;
        if(headerValue != null) {
            // The header is one cookie with its attributes, as in "hold=s1; Path=/".
            cookies = HttpCookie.parse(headerValue);
        }

        if(cookies != null) {
            for (Object cookie : cookies) {
                // A null URI stores the cookie without tying it to a host. The manager is the one
                // the activity set as the process-wide CookieHandler.
                this.manager.getCookieStore().add(null, (HttpCookie) cookie);
            }
        }

        SharedPreferences sharedPrefs = this.booking.prefs;
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // SharedPreferences treats putting null like remove, so this clears the session_id entry.
        editor.putString("session_id", null);
        editor.putString("contentType", this.booking.contentType);
        editor.apply();
        return super.parseNetworkResponse(response);
    }

    @Override
    public final Map<String, String> getParams() {
        return this.queryParams;
    }
}
