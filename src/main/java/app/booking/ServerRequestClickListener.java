/*
 * On a click, sends the booking form parameters to the production server as a request handled by
 * ResponseHandler type 0, then clears the saved session ID.
 */
package app.booking;

import android.view.View;

import app.input.ActivityCallbacks;
import com.fenteza.android.ticketsChalkidiki.VolleySingleton;

import com.fenteza.android.ticketsChalkidiki.BookTicketsActivity;
import com.fenteza.android.ticketsChalkidiki.R;

import java.util.HashMap;
import java.util.Objects;

public final class ServerRequestClickListener implements View.OnClickListener {

    public final BookTicketsActivity activity;
    public final HashMap<String, String> params;

    public ServerRequestClickListener(BookTicketsActivity activity, HashMap<String, String> params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final void onClick(View v) {
        // When both the guest name and the saved name are a single space, the current name becomes
        // the ticket email.
        if (Objects.equals(activity.guestName, " ") && Objects.equals(activity.savedName, " ")) {
            activity.ticketEmail = activity.currentName + "";
        }

        //PRODUCTION SERVER URL
        var server_url = activity.getString(R.string.server_chalkidiki_production) + "?mob=1";
        VolleySingleton.factory.getInstance(activity).addRequest(new ParamsRequest(server_url, params, new ResponseHandler(activity, 0), new ActivityCallbacks(2, activity)));
        var editor = activity.sharedPrefs.edit();
        // session_id is removed as soon as the request is queued, not when its response arrives.
        editor.remove("session_id");
        editor.apply();
    }

}
