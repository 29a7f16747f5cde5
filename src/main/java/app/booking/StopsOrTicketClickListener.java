package app.booking;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.fenteza.android.ticketsChalkidiki.MainActivity;
import com.fenteza.android.ticketsChalkidiki.R;
import com.fenteza.android.ticketsChalkidiki.StopsActivity;
import com.fenteza.android.ticketsChalkidiki.TicketPriceActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 opens StopsActivity. Every other mode checks the selection and then opens the ticket
 * types screen.
 */
public final class StopsOrTicketClickListener implements View.OnClickListener {

    public final int mode;
    public final MainActivity activity;

    public StopsOrTicketClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, StopsActivity.class));
                return;

            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String selectedDate = activity.selectedDate;
                String selectedValue = activity.selectedValue;

                // Use a local variable for the extra data
                String stopGroupsId = activity.getIntent().getStringExtra("STOPGROUPS_ID");
                // Take over a saved stop group id, if there is one
                SharedPreferences mPrefs = activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                // A saved id replaces stopGroupsId2 only when the key exists. If it is missing,
                // the previous value stays.
                String savedStopGroupsId = mPrefs.getString("STOPGROUPS_ID2", null);
                if (savedStopGroupsId != null) {
                    activity.stopGroupsId2 = savedStopGroupsId;
                }
                // This is set even when the intent has no extra, so it can become null.
                activity.stopGroupsId = stopGroupsId;
                // Date and origin are required. The destination name (selectedValueStops) may be null and still
                // gets through.
                if (selectedDate == null || selectedValue == null) {
                    Toast.makeText(activity, activity.getString(R.string.please_select_date), Toast.LENGTH_SHORT).show();
                } else {
                    // Start TicketPriceActivity
                    Intent ticketTypesIntent = new Intent(activity, TicketPriceActivity.class);
                    activity.startActivity(ticketTypesIntent);
                }
                return;
        }
    }
}
