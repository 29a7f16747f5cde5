/*
 * Receives results and failures for server requests and sends each to the screen that started it.
 * The branch is chosen from the integer type given at construction, and the stored activity is
 * cast to the matching screen class. A successful response either saves a booking ID and opens
 * payment, fills a list with tickets or bookings, or fills a list of stop groups and attaches a
 * click listener. A failure shows a toast. The type and the activity must agree, or the cast
 * throws ClassCastException.
 */
package app.booking;

import adapters.BookingListAdapter;
import adapters.UserTicketAdapter;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import kotlin.jvm.internal.Ref;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.fenteza.android.ticketsChalkidiki.BaseActivity;
import com.fenteza.android.ticketsChalkidiki.BookTicketsActivity;
import com.fenteza.android.ticketsChalkidiki.CreateUserActivity;
import com.fenteza.android.ticketsChalkidiki.GetRoutesActivity;
import com.fenteza.android.ticketsChalkidiki.GetTicketsForBooking;
import com.fenteza.android.ticketsChalkidiki.GetUserBookingsActivity;
import com.fenteza.android.ticketsChalkidiki.NotAvalaibleBusTimetable;
import com.fenteza.android.ticketsChalkidiki.PaymentActivity;
import com.fenteza.android.ticketsChalkidiki.R;
import com.fenteza.android.ticketsChalkidiki.StopsActivity;
import com.fenteza.android.ticketsChalkidiki.StopsFromActivity;
import com.fenteza.android.ticketsChalkidiki.TicketPriceActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseHandler implements Response.Listener, Response.ErrorListener {

    /**
     * Screen that issued the request; every branch casts it to one concrete subclass and writes
     * into its public fields and views.
     */
    public final BaseActivity activity;
    /**
     * Selects the branch in both callbacks. Response types other than 0, 3 and 4 fall to the
     * stop-list branch, and error types other than 1, 2 and 6 fall to the ticket-price branch.
     */
    public final int type;

    //CASE 0 = BOOK TICKETS
    //CASE 1 = CREATE USER
    //CASE 2 = GET ROUTES
    //CASE 3 = GET TICKETS FOR BOOKING
    //CASE 4 = GET USER BOOKINGS
    //CASE 6 = STOPS FROM ACTIVITY
    //OTHER = STOPS ACTIVITY ON RESPONSE, TICKET PRICE ON ERROR

    public ResponseHandler(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        String result;
        JSONArray jsonArray;

        switch (type) {
            case 0 -> {
                //RESULTS FROM SERVER
                result = (String) response;
                BookTicketsActivity bookTicketsActivity = (BookTicketsActivity) activity;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString yields an empty string when bookingID is absent, so the length
                    // check below separates a missing ID from a real one.
                    String bookingId = jsonObject.optString("bookingID");
                    if (bookingId.length() > 0) {
                        // The ID is saved under bookingId_payment before PaymentActivity starts.
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background.
                        SharedPreferences.Editor editor = bookTicketsActivity.sharedPrefs.edit();
                        editor.putString("bookingId_payment", bookingId);
                        editor.apply();
                        bookTicketsActivity.startActivity(new Intent(bookTicketsActivity, PaymentActivity.class));
                    } else {
                        Toast.makeText(bookTicketsActivity, "Booking ID is missing in the response", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Unparseable JSON is only logged, so the user sees no toast and stays on the
                    // booking screen.
                    Log.e(bookTicketsActivity.tag, "sendRequest: ", e);
                }
            }
            case 3 -> {
                jsonArray = (JSONArray) response;
                GetTicketsForBooking ticketsForBooking = (GetTicketsForBooking) activity;
                // The list view is looked up again on every response and stored on the activity.
                ticketsForBooking.listViewTickets = ticketsForBooking.findViewById(R.id.listview_getTickets);
                // A null array leaves the previous usertickets in place, so the empty check below
                // tests whatever list the activity already held.
                if (jsonArray != null) {
                    ticketsForBooking.usertickets = jsonArray;
                    var adapter = new UserTicketAdapter(ticketsForBooking, ticketsForBooking.usertickets);
                    ticketsForBooking.listViewTickets.setAdapter(adapter);
                    System.out.println(ticketsForBooking.listViewTickets);
                }

                // An empty result still installs an empty adapter above, then opens the
                // not-available screen.
                if (ticketsForBooking.usertickets.length() == 0) {
                    ticketsForBooking.startActivity(new Intent(ticketsForBooking, NotAvalaibleBusTimetable.class));
                }
            }
            // Follows the ticket branch for bookings: a null array keeps the old list, and an
            // empty one opens the not-available screen.
            case 4 -> {
                jsonArray = (JSONArray) response;
                GetUserBookingsActivity userBookingsActivity = (GetUserBookingsActivity) activity;
                userBookingsActivity.listViewBookings = userBookingsActivity.findViewById(R.id.listview_getBookings);
                if (jsonArray != null) {
                    userBookingsActivity.bookings = jsonArray;
                    var adapter = new BookingListAdapter(userBookingsActivity, userBookingsActivity.bookings);
                    userBookingsActivity.listViewBookings.setAdapter(adapter);
                    System.out.println(userBookingsActivity.listViewBookings);
                }
                if (userBookingsActivity.bookings.length() == 0) {
                    userBookingsActivity.startActivity(new Intent(userBookingsActivity, NotAvalaibleBusTimetable.class));
                }
            }
            default -> {
                jsonArray = (JSONArray) response;
                StopsActivity stopsActivity = (StopsActivity) activity;
                try {
                    // Copies the array by reparsing its text; the loop reads items from the copy,
                    // which is also handed to the click listener.
                    JSONArray jArray2 = new JSONArray(jsonArray.toString());
                    List<String> strArray = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jArray2.getJSONObject(i);
                        // After the loop, stopgroupName holds the last item's trimmed name, or a
                        // single space.
                        stopsActivity.stopgroupName = jsonObject.getString("stopgroups_name");
                        // The ID value is discarded, but getString throws JSONException if the key
                        // is missing, which ends the loop with the earlier rows already shown.
                        jsonObject.getString("STOPGROUPS_ID");
                        //DELETE SPARE SPACES
                        if (!stopsActivity.stopgroupName.equals("null")) {
                            final String trimmedString = stopsActivity.stopgroupName.trim();
                            stopsActivity.stopgroupName = trimmedString;
                            strArray.add(trimmedString);
                            stopsActivity.listView2 = stopsActivity.findViewById(R.id.listview_stops);
                            // A new adapter over the growing list is set on each pass, so after
                            // the loop the view shows all rows.
                            ArrayAdapter<String> array = new ArrayAdapter<>(stopsActivity, android.R.layout.simple_list_item_1, strArray);
                            stopsActivity.listView2.setAdapter(array);

                        } else {
                            stopsActivity.stopgroupName = " ";
                            strArray.add(" ");
                            stopsActivity.listView2 = stopsActivity.findViewById(R.id.listview_stops);
                            ArrayAdapter<String> array = new ArrayAdapter<>(stopsActivity, android.R.layout.simple_list_item_1, strArray);
                            stopsActivity.listView2.setAdapter(array);
                        }
                        // Each pass installs a fresh listener whose holder starts empty; only the
                        // last one set stays attached.
                        Ref.ObjectRef<String> stopsIDs = new Ref.ObjectRef<>();
                        stopsIDs.element = "";
                        stopsActivity.listView2.setOnItemClickListener(new StopItemClickListener(stopsIDs, stopsActivity, jArray2));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (type) {
            // Account-creation failures print the stack trace and show a fixed toast.
            case 1 -> {
                CreateUserActivity createUserActivity = (CreateUserActivity) activity;
                error.printStackTrace();
                Toast.makeText(createUserActivity, "Errorrrrrrr", Toast.LENGTH_SHORT).show();
            }
            case 2 -> {
                GetRoutesActivity routesActivity = (GetRoutesActivity) activity;
                // Route failures show the check_internet string resource.
                Toast.makeText(routesActivity, routesActivity.getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
                error.printStackTrace();
            }
            case 6 -> {
                StopsFromActivity stopsFromActivity = (StopsFromActivity) activity;
                // Logs with the error message in the tag position, then toasts that message.
                Log.d(error.getMessage(), "error:");
                Toast.makeText(stopsFromActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
            default -> {
                // Any other type, including 0, 3 and 4, is cast to TicketPriceActivity.
                TicketPriceActivity ticketPriceActivity = (TicketPriceActivity) activity;
                Log.d(error.getMessage(), "error:");
                Toast.makeText(ticketPriceActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }
}
