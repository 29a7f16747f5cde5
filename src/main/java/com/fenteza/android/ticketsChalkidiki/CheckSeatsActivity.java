/*
 * Builds the seat-check URL for the chosen route and stop pair, then queues one JSON object
 * request whose response handler gets an empty list and this activity. Route and stop ids come
 * from the "myPrefs" store. When GetRoutesActivity has flagged a swapped search, the stop ids are
 * instead pulled out of the getRoutes query it saved. The flag is then cleared, so it affects only
 * one check.
 */
package com.fenteza.android.ticketsChalkidiki;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.booking.ResponseHandler2;
import app.input.ActivityCallbacks;

import kotlin.jvm.internal.Intrinsics;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


public final class CheckSeatsActivity extends BaseActivity {
    /**
     * Full request URL, assigned in onCreate before the request is created.
     */
    public String checkSeatsUrl;
    public static final int DEFAULT_INT = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_check_seats);

        SharedPreferences sharedPreferences = getSharedPreferences("myPrefs", MODE_PRIVATE);
        String fromStopId = sharedPreferences.getString("selectedStopsActivityFromId", " ");
        String toStopId = sharedPreferences.getString("selectedStopsActivityId", " ");
        String routeId = sharedPreferences.getString("route_id_ca", " ");
        String getRoutesQuery = sharedPreferences.getString("getRoutes", " ");
        // Captures the two numeric stop ids; for example
        // "...&stopgroupidFrom=12&stopgroupidTo=34&mob=1" gives "12" and "34".
        Pattern patternCompile = Pattern.compile("stopgroupidFrom=(\\d+)&stopgroupidTo=(\\d+)");
        Intrinsics.checkNotNullExpressionValue(patternCompile, "compile(pattern)");
        Matcher matchResult;
        if (getRoutesQuery != null) {
            Matcher matcher = patternCompile.matcher(getRoutesQuery);
            Intrinsics.checkNotNullExpressionValue(matcher, "nativePattern.matcher(input)");
            // find(0) searches from the start of the query. No match leaves matchResult null, and
            // both ids then fall back to " ".
            matchResult = matcher.find(0) ? matcher : null;
        } else {
            matchResult = null;
        }
        String swappedFromId;
        String swappedToId;
        // The pattern has two groups, so groupCount() + 1 is 3 and any match passes this check.
        if (matchResult != null && matchResult.groupCount() + 1 >= 3) {
            swappedFromId = matchResult.group(1);
            swappedToId = matchResult.group(2);
        } else {
            swappedFromId = " ";
            swappedToId = " ";
        }
        // After a swapped route search the stop ids are taken from the stored getRoutes query.
        String query;
        if (Intrinsics.areEqual(sharedPreferences.getString("swapselectedValueFromGetRoutes", " "), "swapped")) {
            // The saved getRoutes query already holds the ids in exchanged order, so they are used
            // as they stand.
            query = "?act=checkSeats&lang=el&schedulebus=" + routeId + "&stopgroupidFrom=" + swappedFromId + "&stopgroupidTo=" + swappedToId + "&mob=1";
            SharedPreferences.Editor editor = getSharedPreferences("myPrefs", MODE_PRIVATE).edit();
            // Once the flag is removed, a later check without a new swapped search goes back to
            // the plain from and to ids.
            editor.remove("swapselectedValueFromGetRoutes");
            editor.apply();
        } else {
            query = "?act=checkSeats&lang=el&schedulebus=" + routeId + "&stopgroupidFrom=" + fromStopId + "&stopgroupidTo=" + toStopId + "&mob=1";
        }
        String serverUrl = getString(R.string.server_chalkidiki_production);
        Intrinsics.checkNotNullExpressionValue(serverUrl, "getString(R.string.server_chalkidiki_production)");
        this.checkSeatsUrl = serverUrl + query;
        Volley.newRequestQueue(getApplicationContext());
        ArrayList responseList = new ArrayList();
        String url = this.checkSeatsUrl;
        if (url == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkSeatsurl");
            throw null;
        }
        // The list starts empty and is handed to the handler together with this activity.
        JsonObjectRequest listRequest = new JsonObjectRequest(url, new ResponseHandler2(responseList, DEFAULT_INT, this), new ActivityCallbacks(3, this));
        VolleySingleton.factory.getInstance(this).addRequest(listRequest);
    }
}
