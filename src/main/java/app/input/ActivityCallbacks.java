/*
 * Sends each Volley success or error, each drawer selection and each piece of keyboard-inserted
 * content to the screen or view held in target, with the integer kind choosing which screen's code
 * runs. Success branches parse JSON into list adapters or text views, write user and route values
 * to the "myPrefs" shared preferences, and attach click listeners. Error branches show a toast on
 * the matching screen. Each branch casts target to its own screen type, so the kind and the target
 * passed to the constructor must agree, or the cast throws ClassCastException.
 * ContentInputConnection feeds commitContent, which repackages the content as a ContentInfoCompat
 * for the target view.
 */
package app.input;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.navigation.NavigationView;
import com.fenteza.android.ticketsChalkidiki.BookTicketsActivity;
import com.fenteza.android.ticketsChalkidiki.BookingUserDetails;
import com.fenteza.android.ticketsChalkidiki.CheckSeatsActivity;
import com.fenteza.android.ticketsChalkidiki.CreateUserActivity;
import com.fenteza.android.ticketsChalkidiki.GetRoutesActivity;
import com.fenteza.android.ticketsChalkidiki.GetTicketsForBooking;
import com.fenteza.android.ticketsChalkidiki.GetUserBookingsActivity;
import com.fenteza.android.ticketsChalkidiki.LoginActivity;
import com.fenteza.android.ticketsChalkidiki.MainActivity;
import com.fenteza.android.ticketsChalkidiki.NotAvalaibleBusTimetable;
import com.fenteza.android.ticketsChalkidiki.PrivacyPolicy;
import com.fenteza.android.ticketsChalkidiki.R;
import com.fenteza.android.ticketsChalkidiki.StopsFromActivity;
import com.fenteza.android.ticketsChalkidiki.TicketPreviewBeforeBooking;
import com.fenteza.android.ticketsChalkidiki.TicketPriceActivity;
import com.fenteza.android.ticketsChalkidiki.UserActivity;

import adapters.RouteListAdapter;
import adapters.TicketPriceAdapter;

import app.booking.StopItemClickListener;

import app.actions.PaymentButtonListener;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.navigation.BackButtonListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// One instance per callback site; kind selects the screen that is handled.
public final class ActivityCallbacks implements
        CommitContentListener, Response.ErrorListener,
        Response.Listener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Picks the switch branch in onErrorResponse and onResponse. Unlisted values reach the default
     * branches, which need a TicketPreviewBeforeBooking for errors and a UserActivity for
     * responses. onNavigationItemSelected and commitContent ignore kind and always cast target to
     * MainActivity and View.
     */
    public final int kind;
    /**
     * The screen or view that the callbacks act on. Each method casts it to the type its branch
     * expects.
     */
    public final Object target;

    public ActivityCallbacks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returns true only when performReceiveContent leaves no remainder, that is, the view consumed
     * all of the content. With the grant flag on API 25 or higher, a permission request that
     * throws refuses the content with false before the view sees it.
     */
    public final boolean commitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle bundle) {
        View view = (View) this.target;
        final int sdkInt = Build.VERSION.SDK_INT;
        // The grant flag asks for read permission on the content before it is passed on.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfo.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // The caller's bundle is copied, not changed, so its extras stay as they were. A null
            // bundle is replaced by an empty one so the platform object can still be added.
            InputContentInfo contentInfo = (InputContentInfo) inputContentInfo.impl.getInputContentInfo();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            // Puts the platform InputContentInfo into the extras under the androidx key, so the
            // receiver can get it back from the ContentInfoCompat extras.
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
        }
        InputContentInfoCompat.InputContentInfoCompatImpl compatInfo = inputContentInfo.impl;
        // The single content URI becomes one ClipData item described by the content's
        // ClipDescription, and the source is marked as the input method.
        ClipData data = new ClipData(compatInfo.getDescription(), new ClipData.Item(compatInfo.getContentUri()));
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(data, ContentInfoCompat.SOURCE_INPUT_METHOD);
        builder.setLinkUri(compatInfo.getLinkUri());
        builder.setExtras(bundle);
        // Handled when the view leaves nothing of the content unconsumed.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    /**
     * Every kind shows a toast on its own screen. Kinds 2, 6, 7 and 8 and the default also print
     * the stack trace, while kind 3 only writes a debug log. Any kind other than 2, 3, 6, 7 and 8
     * is treated as the ticket preview screen.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (this.kind) {
            case 2: {
                BookTicketsActivity ctx = (BookTicketsActivity) target;
                // Throws if target is null, so no toast is attempted without a context.
                Intrinsics.checkNotNullParameter(ctx, "this$0");
                error.printStackTrace();
                Toast.makeText(ctx, "Error Book Tickets", Toast.LENGTH_SHORT).show();
                break;
            }
            case 3 : {
                CheckSeatsActivity ctx = (CheckSeatsActivity) target;
                Intrinsics.checkNotNullParameter(ctx, "this$0");
                // The error message serves as the log tag and the fixed text as the log message.
                Log.d(error.getMessage(), "error:");
                Toast.makeText(ctx, "errormes", Toast.LENGTH_SHORT).show();
                break;
            }
            case 6: {
                GetTicketsForBooking ctx = (GetTicketsForBooking) target;
                Intrinsics.checkNotNullParameter(ctx, "this$0");
                // Kinds 6 and 7 show the localized check-internet string rather than fixed text.
                Toast.makeText(ctx, ctx.getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
                error.printStackTrace();
                break;
            }
            case 7: {
                GetUserBookingsActivity ctx = (GetUserBookingsActivity) target;
                Intrinsics.checkNotNullParameter(ctx, "this$0");
                Toast.makeText(ctx, ctx.getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
                error.printStackTrace();
                break;
            }
            case 8: {
                LoginActivity ctx = (LoginActivity) target;
                Intrinsics.checkNotNullParameter(ctx, "this$0");
                error.printStackTrace();
                Toast.makeText(ctx, "Errorrrrrrr", Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                TicketPreviewBeforeBooking ctx = (TicketPreviewBeforeBooking) target;
                Intrinsics.checkNotNullParameter(ctx, "this$0");
                error.printStackTrace();
                Toast.makeText(ctx, "Errorrrrrrr", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The expected response type depends on kind: kind 4 takes a String, kinds 5, 10 and 12 take a
     * JSONArray, and the default takes a JSONObject. A response of another type throws
     * ClassCastException before any JSON is read.
     */
    @Override
    public final void onResponse(Object response) {
        switch (this.kind) {
            case 4 : {
                CreateUserActivity ctx = (CreateUserActivity) target;
                Intrinsics.checkNotNullParameter(ctx, "this$0");
                try {
                    // getString throws JSONException when "id" is missing. In that case nothing is
                    // stored, no screen opens and the catch shows the error toast.
                    String userID = new JSONObject(((String) response)).getString("id");
                    if (userID != null) {
                        SharedPreferences sp = ctx.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        // apply writes to disk in the background, but later reads of myPrefs in
                        // the same process see the new id at once.
                        editor.putString("LOGIN_ID_FROM_REGISTER", userID);
                        editor.putString("LoggedInFromRegister", "LoggedInFromRegister");
                        editor.apply();

                        // Both extras use their own key as their value. UserActivity opens only
                        // after the id has been stored.
                        Intent intent = new Intent(ctx, UserActivity.class);
                        intent.putExtra("LoggedInFromRegister", "LoggedInFromRegister");
                        intent.putExtra("ClearPreviousLogin", "ClearPreviousLogin");
                        ctx.startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ctx, "Errorrrrrrr", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Shows the route list, clears the stored stop choice, wires the back button, and
            // opens the no-timetable screen for an empty array.
            case 5 : {
                GetRoutesActivity ctx = (GetRoutesActivity) target;
                Intrinsics.checkNotNullParameter(ctx, "this$0");
                View findViewById = ctx.findViewById(R.id.listview_getRoutes);
                // Fails with the view id in the message if the layout has no such list, before the
                // cast is attempted.
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.listview_getRoutes)");
                ctx.listView = (ListView)findViewById;
                // With a null response, ctx.routes keeps its earlier value and only the empty
                // check below runs. If routes was never set, that check reports an uninitialized
                // property.
                if (response != null) {
                    ctx.routes = ((JSONArray) response);
                    JSONArray jsonArray = ctx.routes;
                    RouteListAdapter routeListAdapter;
                    if (jsonArray != null) {
                        routeListAdapter = new RouteListAdapter(ctx, jsonArray);
                        ListView listview = ctx.listView;
                        if (listview != null) {
                            listview.setAdapter(routeListAdapter);
                            ListView routesListView = ctx.listView;
                            if (routesListView != null) {
                                System.out.println(routesListView);
                                SharedPreferences.Editor editor;
                                // A null value removes the key, so every new route list drops
                                // the from/to stop chosen for an earlier route.
                                final SharedPreferences share = ctx.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                                // remove value with key
                                editor = share.edit();
                                editor.putString("selectedSPIdFrom", null);
                                editor.putString("selectedSPIdTo", null);
                                editor.putString("ROUTE_TO_NAME", null);
                                editor.putString("ROUTE_FROM_NAME", null);
                                editor.apply();
                                findViewById = ctx.findViewById(R.id.go_back_gr);
                                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.go_back_gr)");
                                ((ImageButton)findViewById).setOnClickListener(new BackButtonListener(2, ctx));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("listViewRoutes");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("listViewRoutes");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("routes");
                        throw null;
                    }
                }
                // For an empty array [] the adapter is still set and the preferences are still
                // cleared, and then NotAvalaibleBusTimetable opens on top of this screen.
                JSONArray jsonArray2 = ctx.routes;
                if (jsonArray2 != null) {
                    if (jsonArray2.length() == 0) {
                        ctx.startActivity(new Intent(ctx, NotAvalaibleBusTimetable.class));
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("routes");
                    throw null;
                }
                break;
            }
            // Fills the from-stop list with one row per array element and gives the click listener
            // the parsed array.
            case 10: {
                StopsFromActivity ctx = (StopsFromActivity) target;
                Intrinsics.checkNotNullParameter(ctx, "this$0");
                try {
                    // Items are read from a copy parsed from the response text, while the count
                    // comes from the original array. Both have the same length.
                    JSONArray jsonArray = new JSONArray(response.toString());
                    ArrayList<String> sList = new ArrayList<String>();
                    int n = ((JSONArray)response).length(), i = 0;
                    while (i < n) {
                        JSONObject o = jsonArray.getJSONObject(i);
                        Intrinsics.checkNotNullExpressionValue(o, "jsonArray.getJSONObject(i)");
                        // Reading STOPGROUPS_ID makes an item without that key throw
                        // JSONException. The catch then stops the loop, and the rows added so far
                        // stay on screen.
                        Intrinsics.checkNotNullExpressionValue(o.getString("STOPGROUPS_ID"), "jsonObject.getString(\"STOPGROUPS_ID\")");
                        String name = o.getString("stopgroups_name");
                        Intrinsics.checkNotNullExpressionValue(name, "jsonObject.getString(\"stopgroups_name\")");
                        ctx.stopgroupName = name;
                        // org.json returns the text "null" for a JSON null. Such an item becomes a
                        // single-space row, so row i always matches array index i for the click
                        // listener.
                        if (!Intrinsics.areEqual(name, "null")) {
                            name = ctx.stopgroupName;
                            if (name != null) {
                                // Names are trimmed for display. ctx.stopgroupName ends up holding
                                // the last item's name.
                                ctx.stopgroupName = name.trim();
                                if (ctx.stopgroupName != null) {
                                    sList.add(ctx.stopgroupName);
                                    View findViewById = ctx.findViewById(R.id.listview_stopsFrom);
                                    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.listview_stopsFrom)");
                                    ctx.stopsFromList = ((ListView)findViewById);
                                    // A new adapter over the growing list is set on each pass.
                                    // After n items the list shows n rows.
                                    ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(ctx, android.R.layout.simple_list_item_1, sList);
                                    ListView listView2 = ctx.stopsFromList;
                                    if (listView2 != null) {
                                        listView2.setAdapter(adapter2);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("listView2");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("stopgroupName");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("stopgroupName");
                                throw null;
                            }
                        } else {
                            // A blank row keeps the same count as the other branch: one row per
                            // element.
                            ctx.stopgroupName = " ";
                            sList.add(ctx.stopgroupName);
                            View findViewById = ctx.findViewById(R.id.listview_stopsFrom);
                            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.listview_stopsFrom)");
                            ctx.stopsFromList = (ListView) findViewById;
                            ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(ctx, android.R.layout.simple_list_item_1, sList);
                            ListView listView2 = ctx.stopsFromList;
                            if (listView2 != null) {
                                listView2.setAdapter(adapter2);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("listView2");
                                throw null;
                            }
                        }
                        // A fresh holder, starting as an empty string, goes to a new listener on
                        // each pass. The last listener set replaces the earlier ones and sees the
                        // whole array.
                        Ref.ObjectRef<String> selectedName = new Ref.ObjectRef<>();
                        selectedName.element = "";
                        ListView listView2 = ctx.stopsFromList;
                        if (listView2 != null) {
                            listView2.setOnItemClickListener(new StopItemClickListener(selectedName, ctx, jsonArray));
                            ++i;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("listView2");
                            throw null;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // An empty price array shows the no-booking message and a back button. Otherwise the
            // prices fill the list and the same button gets a payment listener.
            case 12 : {
                TicketPriceActivity ctx = (TicketPriceActivity) target;
                Intrinsics.checkNotNullParameter(ctx, "this$0");
                if (((JSONArray)response).length() == 0) {
                    if (((JSONArray)response).length() == 0) {
                        View fViewBy = ctx.findViewById(R.id.choose_ticket_type_txtv);
                        Intrinsics.checkNotNullExpressionValue(fViewBy, "findViewById(R.id.choose_ticket_type_txtv)");
                        ((TextView)fViewBy).setText(ctx.getString(R.string.route_no_booking) + "\n" + ctx.getString(R.string.continue_check_schedule));
                        fViewBy = ctx.findViewById(R.id.go_back);
                        Intrinsics.checkNotNullExpressionValue(fViewBy, "findViewById(R.id.go_back)");
                        ((ImageButton) fViewBy).setOnClickListener(new BackButtonListener(8, ctx));
                    }
                } else {
                    try {
                        JSONArray jsonArray = new JSONArray(((JSONArray)response).toString());
                        int n = ((JSONArray)response).length(), i = 0;
                        JSONObject ticket;
                        // Each pass sets a fresh adapter over the whole response. With three
                        // prices, the list is rebuilt three times and ends with three rows.
                        while (i < n) {
                            ticket = jsonArray.getJSONObject(i);
                            Intrinsics.checkNotNullExpressionValue(ticket, "jsonArray.getJSONObject(i)");
                            View tickets = ctx.findViewById(R.id.listview_ticket_price);
                            Intrinsics.checkNotNullExpressionValue(tickets, "findViewById(R.id.listview_ticket_price)");
                            ctx.priceList = (ListView) tickets;
                            JSONArray jsonArray2 = (JSONArray) response;
                            ctx.prices = jsonArray2;
                            if (jsonArray2 != null) {
                                TicketPriceAdapter adapterTic = new TicketPriceAdapter(ctx, jsonArray2);

                                // Set the adapter on the ListView
                                ListView listViewtickets = ctx.priceList;
                                if (listViewtickets != null) {
                                    listViewtickets.setAdapter(adapterTic);
                                    System.out.println(listViewtickets);
                                    View viewById = ctx.findViewById(R.id.choose_ticket_type_txtv);
                                    Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(R.id.choose_ticket_type_txtv)");
                                    ((TextView) viewById).setText(ctx.getString(R.string.select_ticket_type));
                                    viewById = ctx.findViewById(R.id.go_back);
                                    Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(R.id.go_back)");
                                    ((ImageButton) viewById).setOnClickListener(new PaymentButtonListener(5, ctx));
                                    JSONArray prices = ctx.prices;
                                    if (prices != null) {
                                        if (prices.length() == 0) {
                                            ctx.startActivity(new Intent(ctx, NotAvalaibleBusTimetable.class));
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("tickets");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("listViewtickets");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tickets");
                                throw null;
                            }
                            ++i;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            // Reads all six profile fields before touching any view, so a response missing any of
            // them, countrycode included, changes neither the screen nor the preferences.
            default: {
                UserActivity ctx = (UserActivity) target;
                Intrinsics.checkNotNullParameter(ctx, "this$0");
                try {
                    String userId = ((JSONObject) response).getString("id");
                    Intrinsics.checkNotNullExpressionValue(userId, "response.getString(\"id\")");
                    String email = ((JSONObject) response).getString("email");
                    Intrinsics.checkNotNullExpressionValue(email, "response.getString(\"email\")");
                    String nameUser = ((JSONObject) response).getString("fname");
                    Intrinsics.checkNotNullExpressionValue(nameUser, "response.getString(\"fname\")");
                    String lastnameUser = ((JSONObject) response).getString("lname");
                    Intrinsics.checkNotNullExpressionValue(lastnameUser, "response.getString(\"lname\")");
                    String phoneUser = ((JSONObject) response).getString("phone");
                    Intrinsics.checkNotNullExpressionValue(phoneUser, "response.getString(\"phone\")");
                    String countryCodeUser = ((JSONObject) response).getString("countrycode");
                    Intrinsics.checkNotNullExpressionValue(countryCodeUser, "response.getString(\"countrycode\")");
                    ((TextView)ctx.findViewById(R.id.username_txv)).setText(nameUser);
                    ((TextView)ctx.findViewById(R.id.user_name_tv)).setText(nameUser);
                    ((TextView)ctx.findViewById(R.id.user_last_name)).setText(lastnameUser);
                    ((TextView)ctx.findViewById(R.id.user_phone)).setText(phoneUser);
                    ((TextView)ctx.findViewById(R.id.user_email)).setText(email);
                    // Only id, first name, phone and email are stored. Last name and country code
                    // are shown or read but not kept.
                    SharedPreferences sp = ctx.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("userId", userId);
                    editor.putString("name", nameUser);
                    editor.putString("phone", phoneUser);
                    editor.putString("email", email);
                    editor.apply();
                    View fViewB = ctx.findViewById(R.id.button_logout);
                    Intrinsics.checkNotNullExpressionValue(fViewB, "findViewById(R.id.button_logout)");
                    ((Button)fViewB).setOnClickListener(new BackButtonListener(9, ctx));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Kind 9, the home screen's drawer. The policy and booking-details items open their screens; a
     * language item stores the language where BaseActivity and the request screens read it, then
     * starts the home screen again so that the locale applies.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        MainActivity ctx = (MainActivity) target;
        int id = item.getItemId();
        if (id == R.id.nav_privacy_policy) {
            ctx.startActivity(new Intent(ctx, PrivacyPolicy.class));
        } else if (id == R.id.nav_booking_user_details) {
            ctx.startActivity(new Intent(ctx, BookingUserDetails.class));
        } else {
            // Any item other than the two screens counts as a language choice. nav_language_en
            // gives "en" and every other id gives "el".
            String language = id == R.id.nav_language_en ? "en" : "el";
            // commit writes synchronously, so both files hold the language before the restart.
            // LanguagePrefs and MyPrefs are separate files, and MyPrefs is a different file from
            // myPrefs because the names are case sensitive.
            ctx.getSharedPreferences("LanguagePrefs", Context.MODE_PRIVATE).edit().putString("language", language).commit();
            ctx.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("language", language).commit();
            ctx.startActivity(new Intent(ctx, MainActivity.class));
            // Finishing the current home screen keeps the old instance from staying behind the
            // restarted one.
            ctx.finish();
        }
        // The drawer closes for every item, and returning true marks the selection as handled.
        ctx.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
