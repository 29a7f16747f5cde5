package com.fenteza.android.ticketsChalkidiki;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import androidx.activity.u_2;

import app.booking.ResponseHandler;
import app.input.ActivityCallbacks;

import f4.f_2;

import h1.g_2;
import h1.n_2;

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

        String selectedDate = getSharedPreferences("myPrefs", DEFAULT_INT).getString("selectedDate", " ");
        String toStopId = getSharedPreferences("myPrefs", DEFAULT_INT).getString("selectedStopsActivityId", " ");
        String fromStopId = getSharedPreferences("myPrefs", DEFAULT_INT).getString("selectedStopsActivityFromId", " ");
        String swapValue = getSharedPreferences("myPrefs", DEFAULT_INT).getString("swapselectedValue", " ");
        String swapValueStops = getSharedPreferences("myPrefs", DEFAULT_INT).getString("swapselectedValueStops", " ");
        String serverUrl = getString(R.string.server_chalkidiki_production);
        f_2.d(serverUrl, "getString(R.string.server_chalkidiki_production)");
        String query = (f_2.a(swapValue, " ") || f_2.a(swapValueStops, " ")) ? "?act=getRoutes&date=" + selectedDate + "&lang=el&stopgroupidFrom=" + fromStopId + "&stopgroupidTo=" + toStopId + "&mob=1" : "?act=getRoutes&date=" + selectedDate + "&lang=el&stopgroupidFrom=" + toStopId + "&stopgroupidTo=" + fromStopId + "&mob=1";
        if (!f_2.a(swapValue, " ") && !f_2.a(swapValueStops, " ")) {
            SharedPreferences.Editor editor = getSharedPreferences("myPrefs", DEFAULT_INT).edit();
            editor.putString("swapselectedValueFromGetRoutes", "swapped");
            editor.putString("getRoutes", query);
            editor.apply();
        }
        this.getRoutesUrl = u_2.i(serverUrl, query);
        n_2.a(getApplicationContext());
        g_2 jsonRequest = new g_2(this.getRoutesUrl, new ActivityCallbacks(5, this), new ResponseHandler(this, 2));
        VolleySingleton.Companion.getInstance(this).addRequest(jsonRequest);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        SharedPreferences.Editor editor = getSharedPreferences("myPrefs", DEFAULT_INT).edit();
        editor.remove("swapselectedValue");
        editor.remove("swapselectedValueStops");
        editor.apply();
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(1073741824);
        startActivity(intent);
    }
}
