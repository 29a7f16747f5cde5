/*
 * Drives the stop pickers, the ticket-type list and the routes list against TicketServer, checking
 * both what is shown and what each choice writes to the preferences later screens read. The
 * assertions fix what the server serves: stop 1 is ΘΕΣΣΑΛΟΝΙΚΗ, stop 2 is ΚΑΣΣΑΝΔΡΕΙΑ, from 1 to 2
 * there are two ticket types and, on 2030/5/18, five routes, while arrival 4 has no ticket types
 * and 4 to 1 no routes that day. Lists fill asynchronously, so each check first waits through
 * Flow.filledList or Flow.waitFor.
 */
package com.fenteza.android.ticketsChalkidiki;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import adapters.TicketPriceAdapter;

@RunWith(RobolectricTestRunner.class)
public class StopsAndRoutesTest {

    @Before
    public void server() throws Exception {
        Flow.server();
    }

    /**
     * Finds the row whose adapter item equals text, so the stop adapter's items are the names
     * themselves; a missing name fails the test naming it.
     */
    private static int rowOf(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (text.equals(adapter.getItem(i))) {
                return i;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void departureChosenFromTheListShowsOnTheHomeScreen() throws Exception {
        MainActivity home = Flow.open(MainActivity.class);
        home.findViewById(R.id.button_departure).performClick();
        StopsFromActivity stops = Flow.follow(home, StopsFromActivity.class);
        ListView list = Flow.filledList(stops, R.id.listview_stopsFrom);
        // Passes no view and id 0, so the screen's item listener gets just the position found by
        // name.
        list.performItemClick(null, rowOf(list, "ΘΕΣΣΑΛΟΝΙΚΗ"), 0);
        MainActivity back = Flow.follow(stops, MainActivity.class);
        assertEquals("ΘΕΣΣΑΛΟΝΙΚΗ", ((TextView) back.findViewById(R.id.button_departure)).getText().toString());
        // The departure's group and stop id are both saved as 1, under the keys that search and
        // the routes list are seeded with elsewhere.
        assertEquals("1", Flow.prefs().getString("STOPGROUPS_ID2", null));
        assertEquals("1", Flow.prefs().getString("selectedStopsActivityFromId", null));
    }

    @Test
    public void arrivalChosenFromTheListShowsOnTheHomeScreen() throws Exception {
        MainActivity home = Flow.open(MainActivity.class);
        home.findViewById(R.id.button_arrival).performClick();
        StopsActivity stops = Flow.follow(home, StopsActivity.class);
        ListView list = Flow.filledList(stops, R.id.listview_stops);
        list.performItemClick(null, rowOf(list, "ΚΑΣΣΑΝΔΡΕΙΑ"), 0);
        MainActivity back = Flow.follow(stops, MainActivity.class);
        assertEquals("ΚΑΣΣΑΝΔΡΕΙΑ", ((TextView) back.findViewById(R.id.button_arrival)).getText().toString());
        // Arrival uses the keys without the 2 suffix and without From, and ΚΑΣΣΑΝΔΡΕΙΑ is 2 in
        // both.
        assertEquals("2", Flow.prefs().getString("STOPGROUPS_ID", null));
        assertEquals("2", Flow.prefs().getString("selectedStopsActivityId", null));
    }

    @Test
    public void ticketTypesListWithPricesAndATapOpensTheRoutes() throws Exception {
        Flow.prefs().edit().putString("selectedStopsActivityFromId", "1").putString("selectedStopsActivityId", "2").commit();
        TicketPriceActivity prices = Flow.open(TicketPriceActivity.class);
        ListView list = Flow.filledList(prices, R.id.listview_ticket_price);
        assertEquals(2, list.getAdapter().getCount());
        View first = Flow.row(list, 0);
        assertEquals("Κανονικό", text(first, R.id.titlet_l));
        // The price string is shown with the euro sign appended.
        assertEquals("14.50€", text(first, R.id.pricet_tv));
        // The tap is on the row view itself, so the row's own listener stores price, id and type
        // and starts the routes list.
        first.performClick();
        assertEquals("14.50", Flow.prefs().getString("ticket_price", null));
        assertEquals("1", Flow.prefs().getString("ticket_id", null));
        assertEquals("Κανονικό", Flow.prefs().getString("selectedTicketType", null));
        Flow.next(prices, GetRoutesActivity.class);
    }

    @Test
    public void aTicketWithoutANumericPriceIsListedWithItsText() throws Exception {
        Flow.prefs().edit().putString("selectedStopsActivityFromId", "1").putString("selectedStopsActivityId", "2").commit();
        TicketPriceActivity prices = Flow.open(TicketPriceActivity.class);
        JSONArray tickets = new JSONArray("[{\"id\":\"3\",\"description\":\"Παιδικό\",\"price\":\"\"}]");
        // The adapter is built directly on a JSON array, bypassing the server, to feed a price
        // that is not a number.
        View row = new TicketPriceAdapter(prices, tickets).getView(0, null, new FrameLayout(prices));
        assertEquals("Παιδικό", text(row, R.id.titlet_l));
        // The price is not parsed: the row prints the field as given, followed by the euro sign.
        assertEquals("€", text(row, R.id.pricet_tv));
    }

    @Test
    public void noTicketTypesSaysNoBooking() throws Exception {
        Flow.prefs().edit().putString("selectedStopsActivityFromId", "1").putString("selectedStopsActivityId", "4").commit();
        TicketPriceActivity prices = Flow.open(TicketPriceActivity.class);
        // Two strings joined by a newline, set once the server returns no ticket types; waitFor
        // polls until the header shows it.
        String expected = prices.getString(R.string.route_no_booking) + "\n" + prices.getString(R.string.continue_check_schedule);
        TextView header = prices.findViewById(R.id.choose_ticket_type_txtv);
        Flow.waitFor(() -> header.getText().toString().equals(expected));
    }

    @Test
    public void routesListTimesAndFreeSeatsAndASeatMapRouteOpensTheSeatCheck() throws Exception {
        Flow.prefs().edit().putString("selectedDate", "2030/5/18").putString("selectedStopsActivityFromId", "1")
                .putString("selectedStopsActivityId", "2").putString("selectedStopsFromActivity", "ΘΕΣΣΑΛΟΝΙΚΗ").commit();
        // Records another user's hold of seats 3 and 4 on that day's bus before the list loads.
        Flow.post("act=holdSeats&schedulebus=10d2030-05-18&seatnumbers=3||4");
        GetRoutesActivity routes = Flow.open(GetRoutesActivity.class);
        ListView list = Flow.filledList(routes, R.id.listview_getRoutes);
        assertEquals(5, list.getAdapter().getCount());
        View first = Flow.row(list, 0);
        assertEquals("08:00", text(first, R.id.title_tv));
        assertEquals("10:15", text(first, R.id.sender_tv));
        // hasFile_tv shows the free seats named in the test, expected as 47 with the hold above in
        // place.
        assertEquals("47", text(first, R.id.hasFile_tv));
        first.findViewById(R.id.button_id_pdf_messages).performClick();
        // The extra sent to the seat check equals id_ca, the letter d and the chosen date written
        // year-month-day.
        assertEquals("10d2030-05-18", Flow.next(routes, CheckSeatsActivity.class).getStringExtra("id"));
        assertEquals("10", Flow.prefs().getString("id_ca", null));
        assertEquals("08:00", Flow.prefs().getString("time", null));
    }

    @Test
    public void aSwapValueWithoutItsStopsLeavesEveryRowFromTheChosenDeparture() throws Exception {
        Flow.prefs().edit().putString("selectedDate", "2030/5/19").putString("selectedStopsActivityFromId", "1")
                .putString("selectedStopsActivityId", "2").putString("selectedStopsFromActivity", "ΘΕΣΣΑΛΟΝΙΚΗ")
                .putString("swapselectedValue", "ΚΑΣΣΑΝΔΡΕΙΑ").commit();
        // swapselectedValue is set without swapselectedValueStops, and the departure shown must
        // stay the chosen one.
        GetRoutesActivity routes = Flow.open(GetRoutesActivity.class);
        ListView list = Flow.filledList(routes, R.id.listview_getRoutes);
        // Row 0 is built first, so row 1 is made after it in the order the list would make them.
        Flow.row(list, 0);
        View second = Flow.row(list, 1);
        assertEquals("ΘΕΣΣΑΛΟΝΙΚΗ", text(second, R.id.title_l));
        second.findViewById(R.id.button_id_pdf_messages).performClick();
        Flow.next(routes, CheckSeatsActivity.class);
    }

    @Test
    public void aFreeSeatingRouteOpensHoldSeats() throws Exception {
        Flow.prefs().edit().putString("selectedDate", "2030/5/18").putString("selectedStopsActivityFromId", "2")
                .putString("selectedStopsActivityId", "4").putString("selectedStopsFromActivity", "ΚΑΣΣΑΝΔΡΕΙΑ").commit();
        GetRoutesActivity routes = Flow.open(GetRoutesActivity.class);
        ListView list = Flow.filledList(routes, R.id.listview_getRoutes);
        // The first route from 2 to 4 is free seating, so its button opens HoldSeatsActivity
        // rather than the seat check.
        Flow.row(list, 0).findViewById(R.id.button_id_pdf_messages).performClick();
        Flow.next(routes, HoldSeatsActivity.class);
        // The flag is stored with its own name as the value.
        assertEquals("HOLD_FREE_SEATS", Flow.prefs().getString("HOLD_FREE_SEATS", null));
    }

    @Test
    public void noRoutesOpensTheNoTimetableScreen() throws Exception {
        Flow.prefs().edit().putString("selectedDate", "2030/5/18").putString("selectedStopsActivityFromId", "4")
                .putString("selectedStopsActivityId", "1").commit();
        GetRoutesActivity routes = Flow.open(GetRoutesActivity.class);
        // The start comes only after the empty answer, so the test waits for it by peeking.
        Flow.waitForStart(routes, NotAvalaibleBusTimetable.class);
    }

    @Test
    public void aFailedRouteRequestAsksToCheckTheConnection() throws Exception {
        // A date that is not a date makes the route request fail, and its error path shows the
        // check_internet toast.
        Flow.prefs().edit().putString("selectedDate", "someday").putString("selectedStopsActivityFromId", "1")
                .putString("selectedStopsActivityId", "2").commit();
        GetRoutesActivity routes = Flow.open(GetRoutesActivity.class);
        Flow.waitFor(() -> routes.getString(R.string.check_internet).equals(ShadowToast.getTextOfLatestToast()));
    }
}
