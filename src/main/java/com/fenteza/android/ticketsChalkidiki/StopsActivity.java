package com.fenteza.android.ticketsChalkidiki;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import app.booking.NavigationErrorListener;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import app.booking.ResponseHandler;

/**
 * Fetches the stop list from the server; ResponseHandler in mode 5 handles the reply and
 * NavigationErrorListener the failure.
 */
public final class StopsActivity extends BaseActivity {

    public static final int ACTIVITY_TO = 0;

    public StopsActivity() {
    }

    public String stopgroupName;
    public ListView listView2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stops);

        // Setup the URL to connect to the server.
        String productionServer = this.getString(R.string.server_chalkidiki_production);

        SharedPreferences sharedPreferences_webViewLanguageId = this.getSharedPreferences("MyPrefs" , MODE_PRIVATE);
        String languageId = sharedPreferences_webViewLanguageId.getString("language", null);

        // this is the url we'll use for the volley request.
        String stopsURL = productionServer + "?act=getStops" + "&lang=" + languageId + "&mob=1";

        Volley.newRequestQueue(getApplicationContext());

        // Request a string response from the provided URL.
        JsonArrayRequest stringRequest = new JsonArrayRequest(stopsURL, new ResponseHandler(this, 5), new NavigationErrorListener());

        // Add the request to the RequestQueue.
        VolleySingleton.factory.getInstance(this). addRequest(stringRequest);
    }

}
