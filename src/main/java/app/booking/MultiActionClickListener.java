/*
 * Serves two unrelated click actions, chosen by which constructor was used: a login submit (kind
 * 0) and a route pick from a route list (kind 1). The shared fields hold different types for each
 * kind, and onClick casts them back, so each cast is correct only for the constructor that set
 * kind. The login path fills the request map and queues a login request whose handler receives a
 * holder for the user id. The route path stores the pick in the adapter's preferences and starts
 * either HoldSeatsActivity or CheckSeatsActivity.
 */
package app.booking;

import kotlin.text.StringsKt;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.fenteza.android.ticketsChalkidiki.VolleySingleton;
import com.fenteza.android.ticketsChalkidiki.CheckSeatsActivity;
import com.fenteza.android.ticketsChalkidiki.HoldSeatsActivity;
import com.fenteza.android.ticketsChalkidiki.LoginActivity;

import java.io.Serializable;
import java.util.HashMap;

import adapters.RouteListAdapter;
import app.input.ActivityCallbacks;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Set to 0 or 1 by the constructor. It decides how onClick reads the four Object-typed fields
     * below.
     */
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Serializable params;
    public final Object fourthArg;
    /**
     * Holds the request URL for kind 0 but the selected departure time for kind 1.
     */
    public final String url;

    public MultiActionClickListener(EditText emailInput, EditText passwordInput, HashMap params, LoginActivity loginActivity, String url) {
        this.kind = 0;
        this.firstArg = emailInput;
        this.secondArg = passwordInput;
        this.params = params;
        this.fourthArg = loginActivity;
        this.url = url;
    }

    public MultiActionClickListener(String time, RouteListAdapter routeListAdapter, String id_mess, String routeId, String route) {
        this.kind = 1;
        this.url = time;
        this.firstArg = routeListAdapter;
        this.secondArg = id_mess;
        this.params = routeId;
        this.fourthArg = route;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EditText emailInput = (EditText) firstArg;
                EditText passwordInput = (EditText) secondArg;
                HashMap params = (HashMap) this.params;
                LoginActivity loginActivity = (LoginActivity) fourthArg;
                Intrinsics.checkNotNullParameter(params, "$params");
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                Intrinsics.checkNotNullParameter(url, "$url");
                String email = emailInput.getText().toString();
                String password = passwordInput.getText().toString();
                // The holder starts as an empty string and is passed to ResponseHandler2 kind 1,
                // which replaces element with the id from a successful reply.
                Ref.ObjectRef loginId = new Ref.ObjectRef<>();
                loginId.element = "";
                // Only username and password are added here. Any other keys the caller already put
                // in the map are sent unchanged, and earlier values of these two are overwritten.
                params.put("username", email);
                params.put("password", password);
                ResponseHandler2 responseHandler = new ResponseHandler2(loginActivity, 1, loginId);
                ActivityCallbacks callbacks = new ActivityCallbacks(8, loginActivity);
                LoginActivity.LoginRequest request = new LoginActivity.LoginRequest(url, params, responseHandler, callbacks);
                VolleySingleton.factory.getInstance(loginActivity).addRequest(request);
                return;
            default:
                RouteListAdapter adapter = (RouteListAdapter) firstArg;
                String id_mess = (String) secondArg;
                String routeId = (String) this.params;
                String route = (String) fourthArg;
                Intrinsics.checkNotNullParameter(url, "$time");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                SharedPreferences preferences = adapter.prefs;
                SharedPreferences.Editor timeEditor = preferences.edit();
                // commit writes synchronously, so the time is stored before either screen is
                // started below.
                timeEditor.putString("time", url);
                timeEditor.commit();
                String swapValue = adapter.swapValue;
                boolean isThessalonikiGreek = Intrinsics.areEqual(swapValue, "ΘΕΣΣΑΛΟΝΙΚΗ");
                String selectedToId = adapter.selectedToId;
                String selectedFromId = adapter.selectedFromId;
                Context context = adapter.context;
                SharedPreferences.Editor edit;
                // The hold-seats screen opens only when neither the swap value nor
                // selectedStopsFrom matches either spelling of the city. A match in any one of the
                // four comparisons sends the user to the seat-check screen instead.
                if (!isThessalonikiGreek && !Intrinsics.areEqual(swapValue, "THESSALONIKI")
                        && !Intrinsics.areEqual(adapter.selectedStopsFrom, "ΘΕΣΣΑΛΟΝΙΚΗ")
                        && !Intrinsics.areEqual(adapter.selectedStopsFrom, "THESSALONIKI")) {
                    Intent intent = new Intent(context, HoldSeatsActivity.class);
                    Intrinsics.checkNotNullExpressionValue(id_mess, "id_mess");
                    // Takes the text before the first hyphen of id_mess, trims it and parses it,
                    // so "42 - Route" gives "42 " and then 42. A first piece that is not an
                    // integer throws NumberFormatException before any screen starts.
                    int id = Integer.parseInt(StringsKt.trim(StringsKt.split(id_mess, new String[]{"-"}, false, 0)
                            .toArray(new String[0])[0]).toString());
                    // The intent carries routeId under "id", while the parsed number is saved only
                    // in the preferences below.
                    intent.putExtra("id", routeId);
                    intent.putExtra("selectedValueName", selectedFromId);
                    intent.putExtra("selectedValueStopToName", selectedToId);
                    intent.putExtra("ROUTE", route);
                    context.startActivity(intent);
                    edit = preferences.edit();
                    edit.putString("route_id_ca", routeId);
                    edit.putString("id_ca", String.valueOf(id));
                    edit.putString("selectedId_ca", selectedFromId);
                    edit.putString("selectedToId_ca", selectedToId);
                    edit.putString("ROUTE_ca", route);
                    // Only this branch writes HOLD_FREE_SEATS. The other branch does not remove
                    // it, so a value saved by an earlier hold stays in the preferences.
                    edit.putString("HOLD_FREE_SEATS", "HOLD_FREE_SEATS");
                } else {
                    Intent intent = new Intent(context, CheckSeatsActivity.class);
                    Intrinsics.checkNotNullExpressionValue(id_mess, "id_mess");
                    int id = Integer.parseInt(StringsKt.trim(StringsKt.split(id_mess, new String[]{"-"}, false, 0)
                            .toArray(new String[0])[0]).toString());
                    intent.putExtra("id", routeId);
                    intent.putExtra("selectedValueName", selectedFromId);
                    intent.putExtra("selectedValueStopToName", selectedToId);
                    intent.putExtra("ROUTE", route);
                    context.startActivity(intent);
                    edit = preferences.edit();
                    edit.putString("route_id_ca", routeId);
                    edit.putString("id_ca", String.valueOf(id));
                    edit.putString("selectedId_ca", selectedFromId);
                    edit.putString("selectedToId_ca", selectedToId);
                    edit.putString("ROUTE_ca", route);
                }
                // Both branches leave edit pointing at a fresh editor, so this single commit saves
                // whichever set of route keys was staged.
                edit.commit();
                return;
        }
    }
}
