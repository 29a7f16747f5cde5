/*
 * Checks that the back and forward buttons, and the system back key, on the booking screens start
 * the expected screen. Setup starts TicketServer and seeds a price, a date and the departure and
 * arrival ids 1 and 2, so the screens that ask the server get an answer.
 */
package com.fenteza.android.ticketsChalkidiki;

import android.app.Activity;

import com.fenteza.android.ticketsChalkidiki.busTemplates.BusSeventeenSeats;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Before
    public void server() throws Exception {
        Flow.server();
        Flow.prefs().edit().putString("ticket_price", "14.50").putString("selectedDate", "2030/8/1")
                .putString("selectedStopsActivityFromId", "1").putString("selectedStopsActivityId", "2").commit();
    }

    /**
     * Taps a button and asserts, by consuming the recorded start, which screen it launched.
     */
    private static void click(Activity activity, int button, Class<?> expected) {
        activity.findViewById(button).performClick();
        Flow.next(activity, expected);
    }

    @Test
    public void backButtonsLeadHome() throws Exception {
        click(Flow.open(BookTicketsActivity.class), R.id.back_bt, MainActivity.class);
        GetRoutesActivity routes = Flow.open(GetRoutesActivity.class);
        // The back button gets its listener only after the server's answer has been handled, so
        // the test waits for it before tapping.
        Flow.waitFor(() -> routes.findViewById(R.id.go_back_gr).hasOnClickListeners());
        click(routes, R.id.go_back_gr, MainActivity.class);
        // Arrival 4 gives no ticket types, so this covers the back button on the empty list too.
        Flow.prefs().edit().putString("selectedStopsActivityId", "4").commit();
        TicketPriceActivity noPrices = Flow.open(TicketPriceActivity.class);
        Flow.waitFor(() -> noPrices.findViewById(R.id.go_back).hasOnClickListeners());
        click(noPrices, R.id.go_back, MainActivity.class);
    }

    @Test
    public void forwardButtonsOpenTheirScreens() throws Exception {
        click(Flow.open(BookTicketsActivity.class), R.id.btn_go_to_payment_bt, PaymentActivity.class);
        TicketPriceActivity prices = Flow.open(TicketPriceActivity.class);
        Flow.waitFor(() -> prices.findViewById(R.id.go_back).hasOnClickListeners());
        click(prices, R.id.go_back, MainActivity.class);
    }

    @Test
    public void backKeysLeadHome() {
        // Each screen opens with the seeded preferences and no extras; back must start
        // MainActivity from every one.
        for (Class<? extends BaseActivity> screen : java.util.List.of(MainActivity.class, BookTicketsActivity.class,
                GetRoutesActivity.class, TicketPriceActivity.class, HoldSeatsActivity.class,
                NotAvalaibleBusTimetable.class, BusSeventeenSeats.class)) {
            BaseActivity activity = Flow.open(screen);
            activity.onBackPressed();
            Flow.next(activity, MainActivity.class);
        }
    }
}
