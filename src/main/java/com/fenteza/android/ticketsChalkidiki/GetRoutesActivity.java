/*
 * Requests the routes for the chosen date and stop pair as a JSON array. When both swap values are
 * stored, the from and to ids are exchanged in the query. In that case the query and a "swapped"
 * flag are saved so that CheckSeatsActivity can recover the exchanged ids later. Pressing back
 * clears both swap values and opens MainActivity.
 */
package com.fenteza.android.ticketsChalkidiki;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;


import app.booking.ResponseHandler;
import app.input.ActivityCallbacks;

import kotlin.jvm.internal.Intrinsics;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;

public final class GetRoutesActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;
    public String getRoutesUrl;
    public ListView listView;
    public JSONArray routes;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_get_routes);

        String selectedDate = getSharedPreferences("myPrefs", MODE_PRIVATE).getString("selectedDate", " ");
        String toStopId = getSharedPreferences("myPrefs", MODE_PRIVATE).getString("selectedStopsActivityId", " ");
        String fromStopId = getSharedPreferences("myPrefs", MODE_PRIVATE).getString("selectedStopsActivityFromId", " ");
        String swapValue = getSharedPreferences("myPrefs", MODE_PRIVATE).getString("swapselectedValue", " ");
        String swapValueStops = getSharedPreferences("myPrefs", MODE_PRIVATE).getString("swapselectedValueStops", " ");
        String serverUrl = getString(R.string.server_chalkidiki_production);
        Intrinsics.checkNotNullExpressionValue(serverUrl, "getString(R.string.server_chalkidiki_production)");
        // The ids are exchanged only when neither swap key holds the default " ". For example,
        // from 5 and to 9 become stopgroupidFrom=9&stopgroupidTo=5 when swapped.
        String query = (Intrinsics.areEqual(swapValue, " ") || Intrinsics.areEqual(swapValueStops, " ")) ? "?act=getRoutes&date=" + selectedDate + "&lang=el&stopgroupidFrom=" + fromStopId + "&stopgroupidTo=" + toStopId + "&mob=1" : "?act=getRoutes&date=" + selectedDate + "&lang=el&stopgroupidFrom=" + toStopId + "&stopgroupidTo=" + fromStopId + "&mob=1";
        // Uses the same condition as the query choice, so the flag is saved exactly when the ids
        // were exchanged.
        if (!Intrinsics.areEqual(swapValue, " ") && !Intrinsics.areEqual(swapValueStops, " ")) {
            SharedPreferences.Editor editor = getSharedPreferences("myPrefs", MODE_PRIVATE).edit();
            editor.putString("swapselectedValueFromGetRoutes", "swapped");
            // Only the query is stored, without the server URL; CheckSeatsActivity pattern-matches
            // it to get the ids.
            editor.putString("getRoutes", query);
            editor.apply();
        }
        this.getRoutesUrl = serverUrl + query;
        Volley.newRequestQueue(getApplicationContext());
        JsonArrayRequest jsonRequest = new JsonArrayRequest(this.getRoutesUrl, new ActivityCallbacks(5, this), new ResponseHandler(this, 2));
        VolleySingleton.factory.getInstance(this).addRequest(jsonRequest);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // With both swap keys cleared, the next route search uses the unswapped order.
        SharedPreferences.Editor editor = getSharedPreferences("myPrefs", MODE_PRIVATE).edit();
        editor.remove("swapselectedValue");
        editor.remove("swapselectedValueStops");
        editor.apply();
        Intent intent = new Intent(this, MainActivity.class);
        // NO_HISTORY keeps MainActivity out of the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }
}
