/*
 * Which list the tap came from is decided only by the activity's runtime class. That one flag
 * picks every preference key and every intent extra name, so a departure choice and an arrival
 * choice never overwrite each other. The stop id is read from the JSON array at the tapped
 * position, which requires the list to show stops in the array's order.
 */
package app.booking;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.fenteza.android.ticketsChalkidiki.BaseActivity;
import com.fenteza.android.ticketsChalkidiki.MainActivity;
import com.fenteza.android.ticketsChalkidiki.StopsFromActivity;

import org.json.JSONArray;
import org.json.JSONException;

import kotlin.jvm.internal.Ref;

/**
 * Row i of the stop list is element i of stops. On the departure list (StopsFromActivity) the
 * tapped stop becomes the departure, on the arrival list (StopsActivity) the arrival; either way
 * it is stored in "myPrefs" and handed back to MainActivity.
 */
public final class StopItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The tapped row's text is written here before the id lookup, so the holder changes even when
     * that lookup then fails.
     */
    public final Ref.ObjectRef<String> selectedName;
    public final BaseActivity activity;
    public final JSONArray stops;

    public StopItemClickListener(Ref.ObjectRef<String> selectedName, BaseActivity activity, JSONArray stops) {
        this.selectedName = selectedName;
        this.activity = activity;
        this.stops = stops;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean departure = activity instanceof StopsFromActivity;
        // The display name comes from the adapter item's toString(), not from the JSON array.
        selectedName.element = String.valueOf(parent.getItemAtPosition(position));
        String stopId;
        try {
            stopId = stops.getJSONObject(position).getString("STOPGROUPS_ID");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        SharedPreferences.Editor editor = activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit();
        editor.putString(departure ? "selectedStopsActivityFromId" : "selectedStopsActivityId", stopId);
        editor.putString(departure ? "selectedStopsFromActivity" : "selectedStopsActivity", selectedName.element);
        // The commit happens before MainActivity is started, and the same values also travel as
        // intent extras.
        editor.commit();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(departure ? "selectedValue" : "selectedValueStops", selectedName.element);
        intent.putExtra(departure ? "STOPGROUPS_ID2" : "STOPGROUPS_ID", stopId);
        activity.startActivity(intent);
    }
}
