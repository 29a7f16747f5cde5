package com.fenteza.android.ticketsChalkidiki;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import app.booking.ResponseHandler;
import app.input.ActivityCallbacks;

/**
 * Fetches the full stop list for the departure choice.
 */
public final class StopsFromActivity extends BaseActivity {

    public static final int ACTIVITY_FROM = 0;

    public StopsFromActivity() {
    }

    public String stopgroupName;
    public ListView stopsFromList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stops_from);

        // Setup the URL to connect to the server.
        String productionFromServer = this.getString(R.string.server_chalkidiki_production);

        SharedPreferences sharedPreferences_webViewLanguageId = this.getSharedPreferences("MyPrefs" , MODE_PRIVATE);
        // String.valueOf turns a missing language into the text "null", so the URL always carries
        // a lang value.
        String languageCode = String.valueOf(sharedPreferences_webViewLanguageId.getString("language", null));

        // this is the url we'll use for the volley request.
        String stopsFromTestURL  = productionFromServer + "?act=getStops" + "&stopname=&stopGroup=&lang=" + languageCode + "&mob=1";


        Volley.newRequestQueue(getApplicationContext());


        // Request a string response from the provided URL.
        JsonArrayRequest stringRequest = new JsonArrayRequest(stopsFromTestURL , new ActivityCallbacks(10, this), new ResponseHandler(this, 6));

        // Add the request to the RequestQueue.
        VolleySingleton.factory.getInstance(this). addRequest(stringRequest);
    }

}
