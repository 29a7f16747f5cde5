/*
 * Requests the bookings of the user whose id is stored under "userId" and queues the JSON array
 * request, with both handlers tied to this activity.
 */
package com.fenteza.android.ticketsChalkidiki;

import android.os.Bundle;
import android.widget.ListView;

import app.booking.ResponseHandler;
import app.input.ActivityCallbacks;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;

public final class GetUserBookingsActivity extends BaseActivity {
    public static final int DEFAULT_INT;
    public ListView listViewBookings;
    public JSONArray bookings;

    static {
        DEFAULT_INT = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_get_user_bookings);

        // Without a stored id, the default " " goes into the query unchanged.
        String userId = getSharedPreferences("myPrefs", MODE_PRIVATE).getString("userId", " ");
        String url = getString(R.string.server_chalkidiki_production) + "?act=getUserBookings&lang=el&userid=" + userId + "&mob=1";
        Volley.newRequestQueue(getApplicationContext());
        JsonArrayRequest jsonRequest = new JsonArrayRequest(url, new ResponseHandler(this, 4), new ActivityCallbacks(7, this));
        VolleySingleton.factory.getInstance(this).addRequest(jsonRequest);
    }
}
