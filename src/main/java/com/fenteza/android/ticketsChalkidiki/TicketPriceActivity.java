/*
 * Loads ticket prices between two stored stop groups and returns to MainActivity on back. onCreate
 * builds a GET URL from the myPrefs stop ids and the stored language, then queues a
 * JsonArrayRequest on the shared VolleySingleton queue. By JsonArrayRequest's parameter order, the
 * ActivityCallbacks instance receives the JSON array and the ResponseHandler receives errors.
 */
package com.fenteza.android.ticketsChalkidiki;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import app.booking.ResponseHandler;
import app.input.ActivityCallbacks;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;

public final class TicketPriceActivity extends BaseActivity {

    public static final int ZERO_VALUE = 0;

    public ListView priceList;
    public JSONArray prices;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this,MainActivity.class);
        // NO_HISTORY keeps the new MainActivity out of the back stack once the user leaves it;
        // super has already finished this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ticket_price);

        SharedPreferences prefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);

        String selectedStopsActivityId = prefs.getString("selectedStopsActivityId"," ");
        String selectedStopsActivityFromId = prefs.getString("selectedStopsActivityFromId"," ");

        SharedPreferences sharedPrefs = getSharedPreferences("LanguagePrefs",Context.MODE_PRIVATE);

        String currentLanguage  = sharedPrefs.getString("language",null);
        // With no stored language, String.valueOf turns null into the text "null", which then goes
        // into the lang parameter.
        currentLanguage = String.valueOf(currentLanguage);

        final String BASE_PAGE_URL = getString(R.string.server_chalkidiki_production);

        // The values are joined without URL encoding; stopGroupIDFrom takes
        // selectedStopsActivityId and stopGroupIDTo takes selectedStopsActivityFromId.
        String url = BASE_PAGE_URL + "?act=ticketPrices" + "&lang=" + currentLanguage + "&stopGroupIDFrom=" + selectedStopsActivityId + "&stopGroupIDTo=" + selectedStopsActivityFromId + "&doubleway=0&mob=1";

        Volley.newRequestQueue(this.getApplicationContext());

        JsonArrayRequest request = new JsonArrayRequest(url, new ActivityCallbacks(12, TicketPriceActivity.this), new ResponseHandler(TicketPriceActivity.this, 7));

        VolleySingleton.factory.getInstance(this).addRequest(request);

    }
}
