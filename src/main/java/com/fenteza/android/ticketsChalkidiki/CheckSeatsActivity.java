package com.fenteza.android.ticketsChalkidiki;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.booking.ResponseHandler2;
import app.input.ActivityCallbacks;

import f4.f_2;

import h1.h_2;
import h1.n_2;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import l4.b_2;
import l4.b_2$a;

public final class CheckSeatsActivity extends BaseActivity {
    public String checkSeatsUrl;
    public static final int DEFAULT_INT = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_check_seats);

        SharedPreferences sharedPreferences = getSharedPreferences("myPrefs", DEFAULT_INT);
        String fromStopId = sharedPreferences.getString("selectedStopsActivityFromId", " ");
        String toStopId = sharedPreferences.getString("selectedStopsActivityId", " ");
        String routeId = sharedPreferences.getString("route_id_ca", " ");
        sharedPreferences.getString("id_ca", " ");
        sharedPreferences.getString("ROUTE_ca", " ");
        sharedPreferences.getString("swapselectedValue", " ");
        sharedPreferences.getString("swapselectedValueStops", " ");
        String getRoutesQuery = sharedPreferences.getString("getRoutes", " ");
        Pattern patternCompile = Pattern.compile("stopgroupidFrom=(\\d+)&stopgroupidTo=(\\d+)");
        f_2.d(patternCompile, "compile(pattern)");
        b_2 matchResult;
        if (getRoutesQuery != null) {
            Matcher matcher = patternCompile.matcher(getRoutesQuery);
            f_2.d(matcher, "nativePattern.matcher(input)");
            matchResult = matcher.find(0) ? new b_2(matcher, getRoutesQuery) : null;
        } else {
            matchResult = null;
        }
        String swappedFromId;
        String swappedToId;
        if (matchResult != null && ((a4.a_2) matchResult.a()).a() >= 3) {
            swappedFromId = (String) ((b_2$a) matchResult.a()).get(1);
            swappedToId = (String) ((b_2$a) matchResult.a()).get(2);
        } else {
            swappedFromId = " ";
            swappedToId = " ";
        }
        // After a swapped route search the stop ids are taken from the stored getRoutes query.
        String query;
        if (f_2.a(sharedPreferences.getString("swapselectedValueFromGetRoutes", " "), "swapped")) {
            query = "?act=checkSeats&lang=el&schedulebus=" + routeId + "&stopgroupidFrom=" + swappedFromId + "&stopgroupidTo=" + swappedToId + "&mob=1";
            SharedPreferences.Editor editor = getSharedPreferences("myPrefs", DEFAULT_INT).edit();
            editor.remove("swapselectedValueFromGetRoutes");
            editor.apply();
        } else {
            query = "?act=checkSeats&lang=el&schedulebus=" + routeId + "&stopgroupidFrom=" + fromStopId + "&stopgroupidTo=" + toStopId + "&mob=1";
        }
        String serverUrl = getString(R.string.server_chalkidiki_production);
        f_2.d(serverUrl, "getString(R.string.server_chalkidiki_production)");
        this.checkSeatsUrl = serverUrl + query;
        n_2.a(getApplicationContext());
        ArrayList responseList = new ArrayList();
        String url = this.checkSeatsUrl;
        if (url == null) {
            f_2.g("checkSeatsurl");
            throw null;
        }
        h_2 listRequest = new h_2(url, new ResponseHandler2(responseList, DEFAULT_INT, this), new ActivityCallbacks(3, this));
        VolleySingleton.Companion.getInstance(this).addRequest(listRequest);
    }
}
