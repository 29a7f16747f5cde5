/*
 * Robolectric tests that walk the booking path: route list, seat map, seat hold, preview, booking,
 * payment page and result screens. Helpers preset "myPrefs" with the values earlier screens would
 * have stored (route() and chooseSeats). Seats are held straight on the server to create
 * conflicts. TicketServer.markPaid switches a booking to paid. Each test then clicks through and
 * checks texts, preferences and the started activities.
 */
package com.fenteza.android.ticketsChalkidiki;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenteza.android.ticketsChalkidiki.busTemplates.BusFiftyEightSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusFiftyFourSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusFiftyOneSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusFiftySeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusFortyNineSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusNinenteenSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusSeventeenSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusSixtyOneSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusSixtyTwoSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusTwentyTreeSeats;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import standin.TicketServer;

@RunWith(RobolectricTestRunner.class)
public class BookingFlowTest {

    @Before
    public void server() throws Exception {
        Flow.server();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The route from ΘΕΣΣΑΛΟΝΙΚΗ to stop `to` at `time`, seat 4 held earlier: the row's seat check opens the
     * map with seat 4 disabled; seats 1 and 2 chosen, 3 chosen and taken back; confirm hands seats 1 and 2
     * on; back goes home.
     */
    private static void chooseSeats(Class<? extends BaseActivity> map, int size, String to, String time, String route)
            throws Exception {
        // Seat 4 on this route's bus is held first, on the same date later stored as selectedDate,
        // so the map must show that seat disabled.
        Flow.post("act=holdSeats&schedulebus=" + route + "d2030-08-01&seatnumbers=4");
        // These values stand in for an earlier choice of date and stops: departure group 1
        // (ΘΕΣΣΑΛΟΝΙΚΗ) and arrival group `to`.
        Flow.prefs().edit().putString("selectedDate", "2030/8/1").putString("selectedStopsActivityFromId", "1")
                .putString("selectedStopsActivityId", to).putString("selectedStopsFromActivity", "ΘΕΣΣΑΛΟΝΙΚΗ").commit();
        GetRoutesActivity routes = Flow.open(GetRoutesActivity.class);
        ListView list = Flow.filledList(routes, R.id.listview_getRoutes);
        // Every row is scanned, and only a row whose time label equals `time` has its seat check
        // clicked. The steps after the loop depend on one row matching.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = Flow.row(list, i);
            if (time.equals(((TextView) row.findViewById(R.id.title_tv)).getText().toString())) {
                row.findViewById(R.id.button_id_pdf_messages).performClick();
            }
        }
        CheckSeatsActivity check = Flow.follow(routes, CheckSeatsActivity.class);
        // The seat map starts only after CheckSeatsActivity's own step, so the test waits for that
        // start before following it.
        Flow.waitForStart(check, map);
        BaseActivity seats = Flow.follow(check, map);
        assertFalse(seat(seats, size, 4).isEnabled());
        // Clicking 3 twice selects it and then deselects it. That leaves "1, 2" in the label and
        // {1, 2} in the seatNumbers extra.
        for (int number : new int[]{1, 2, 3, 3}) {
            seat(seats, size, number).performClick();
        }
        assertEquals("1, 2", text(seats, R.id.bt_49_desired_seatnumber));
        seats.findViewById(R.id.btn_go_to_holdTickets).performClick();
        assertArrayEquals(new int[]{1, 2}, Flow.next(seats, HoldSeatsActivity.class).getIntArrayExtra("seatNumbers"));
        seats.findViewById(R.id.back).performClick();
        Flow.next(seats, MainActivity.class);
    }

    private static View seat(BaseActivity seats, int size, int number) {
        // The id name is built from size and number; for example, 49 and 4 give
        // seat_btn_busType49_4.
        return seats.findViewById(seats.getResources().getIdentifier("seat_btn_busType" + size + "_" + number, "id",
                seats.getPackageName()));
    }

    /**
     * Each bus size runs on its own route and departure time; `to` is the arrival stop group, 2 or
     * 3.
     */
    @Test public void seatMap17() throws Exception { chooseSeats(BusSeventeenSeats.class, 17, "2", "14:30", "11"); }
    @Test public void seatMap19() throws Exception { chooseSeats(BusNinenteenSeats.class, 19, "3", "09:30", "25"); }
    @Test public void seatMap23() throws Exception { chooseSeats(BusTwentyTreeSeats.class, 23, "3", "07:15", "13"); }
    @Test public void seatMap49() throws Exception { chooseSeats(BusFortyNineSeats.class, 49, "2", "08:00", "10"); }
    @Test public void seatMap50() throws Exception { chooseSeats(BusFiftySeats.class, 50, "3", "15:00", "26"); }
    @Test public void seatMap51() throws Exception { chooseSeats(BusFiftyOneSeats.class, 51, "3", "12:00", "15"); }
    @Test public void seatMap54() throws Exception { chooseSeats(BusFiftyFourSeats.class, 54, "2", "11:00", "23"); }
    @Test public void seatMap58() throws Exception { chooseSeats(BusFiftyEightSeats.class, 58, "2", "19:30", "17"); }
    @Test public void seatMap61() throws Exception { chooseSeats(BusSixtyOneSeats.class, 61, "3", "20:00", "27"); }
    @Test public void seatMap62() throws Exception { chooseSeats(BusSixtyTwoSeats.class, 62, "2", "17:00", "24"); }

    private static void route(String bus) {
        // Stores everything the hold, booking and payment screens read. id_ca is the route part of
        // the bus string: for "10d2030-06-01", indexOf('d') is 2, so substring(0, 2) gives "10".
        Flow.prefs().edit().putString("selectedValue", "ΘΕΣΣΑΛΟΝΙΚΗ").putString("selectedValueStops", "ΚΑΣΣΑΝΔΡΕΙΑ")
                .putString("selectedDate", "2030/6/1").putString("time", "08:00").putString("ticket_price", "14.50")
                .putString("ticket_id", "1").putString("STOPGROUPS_ID2", "1").putString("STOPGROUPS_ID", "2")
                .putString("route_id_ca", bus).putString("id_ca", bus.substring(0, bus.indexOf('d')))
                .putString("LoggedInFromPreviousUse", " ").commit();
    }

    /** From the seat map through the guest form to the hold's answer. */
    private static TicketPreviewBeforeBooking holdSeat(int seat) throws Exception {
        // Always uses the 49-seat map, with one seat chosen, and fills all three guest fields.
        BusFortyNineSeats map = Flow.open(BusFortyNineSeats.class);
        map.findViewById(map.getResources().getIdentifier("seat_btn_busType49_" + seat, "id", map.getPackageName())).performClick();
        map.findViewById(R.id.btn_go_to_holdTickets).performClick();
        HoldSeatsActivity hold = Flow.follow(map, HoldSeatsActivity.class);
        ((EditText) hold.findViewById(R.id.guest_name)).setText("Νίκος Παπάς");
        ((EditText) hold.findViewById(R.id.guest_email)).setText("nikos@example.com");
        ((EditText) hold.findViewById(R.id.guest_phone)).setText("6911111111");
        hold.findViewById(R.id.btn_hold_tickets).performClick();
        TicketPreviewBeforeBooking preview = Flow.follow(hold, TicketPreviewBeforeBooking.class);
        // The preview's status text is filled only when the hold reply arrives, so the helper
        // returns once that text is non-empty.
        Flow.waitFor(() -> text(preview, R.id.hold_seats_textview).length() > 0);
        return preview;
    }

    @Test
    public void holdSeatsShowsTheTripAndTotalAndChecksTheGuestForm() {
        route("10d2030-06-01");
        // Overrides the 14.50 that route() stored, so the total can be checked against a second
        // price.
        Flow.prefs().edit().putString("ticket_price", "8.40").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HoldSeatsActivity.class).putExtra("seatNumbers", new int[]{4, 9});
        HoldSeatsActivity hold = Flow.open(HoldSeatsActivity.class, intent);
        assertEquals("ΘΕΣΣΑΛΟΝΙΚΗ>ΚΑΣΣΑΝΔΡΕΙΑ", text(hold, R.id.startStopLabel));
        assertEquals("2030/6/1,08:00", text(hold, R.id.dayTimeLabel));
        assertEquals("2", text(hold, R.id.textview_quantity));
        // 8.40 for each of the two seats, 4 and 9, gives 16.8.
        assertEquals("16.8", text(hold, R.id.textview_total_fee));
        // With the guest fields empty and no sign-in, the hold is refused with the login_or_guest
        // toast.
        hold.findViewById(R.id.btn_hold_tickets).performClick();
        assertEquals(hold.getString(R.string.login_or_guest), ShadowToast.getTextOfLatestToast());
        ((EditText) hold.findViewById(R.id.guest_phone)).setText("6911111111");
        // A phone number alone is enough to proceed, and the preview receives the first seat, 4,
        // as NUMBERSEAT.
        hold.findViewById(R.id.btn_hold_tickets).performClick();
        assertEquals("4", Flow.next(hold, TicketPreviewBeforeBooking.class).getStringExtra("NUMBERSEAT"));
        // That click started exactly one activity.
        assertNull(shadowOf(hold).getNextStartedActivity());
        hold.findViewById(R.id.button_register).performClick();
        Flow.next(hold, CreateUserActivity.class);
        hold.findViewById(R.id.button_sign_in).performClick();
        assertEquals("LoggedInFromHoldSeats", Flow.next(hold, LoginActivity.class).getStringExtra("LoggedInFromHoldSeats"));
    }

    @Test
    public void aHeldSeatIsStoredAndLeadsToTheBooking() throws Exception {
        route("10d2030-06-02");
        TicketPreviewBeforeBooking preview = holdSeat(7);
        assertEquals(preview.getString(R.string.temp_help_please_proceed), text(preview, R.id.hold_seats_textview));
        // One held seat fills insertedSeatID1 and leaves insertedSeatID2 stored as an empty
        // string, not absent.
        assertFalse(Flow.prefs().getString("insertedSeatID1", "").isEmpty());
        assertEquals("", Flow.prefs().getString("insertedSeatID2", null));
        preview.findViewById(R.id.button_go_book_the_tickets).performClick();
        Flow.next(preview, BookTicketsActivity.class);
    }

    @Test
    public void aTakenSeatIsNotHeldAndTheButtonGoesHome() throws Exception {
        route("10d2030-06-03");
        // Seat 8 is held straight on the server first, so the app's hold of the same seat is
        // refused and the preview's button leads home instead of to the booking.
        Flow.post("act=holdSeats&schedulebus=10d2030-06-03&seatnumbers=8");
        TicketPreviewBeforeBooking preview = holdSeat(8);
        assertEquals(preview.getString(R.string.seats_not_available), text(preview, R.id.hold_seats_textview));
        preview.findViewById(R.id.button_go_book_the_tickets).performClick();
        Flow.next(preview, MainActivity.class);
    }

    @Test
    public void freeSeatingHoldsAsManyPlacesAsPassengers() throws Exception {
        route("20d2030-06-04");
        // HOLD_FREE_SEATS with count 3 holds three places on route 20, so insertedSeatID1 to
        // insertedSeatID3 fill and insertedSeatID4 stays an empty string.
        Flow.prefs().edit().putString("HOLD_FREE_SEATS", "HOLD_FREE_SEATS").putInt("count", 3).commit();
        HoldSeatsActivity hold = Flow.open(HoldSeatsActivity.class);
        ((EditText) hold.findViewById(R.id.guest_name)).setText("Νίκος");
        hold.findViewById(R.id.btn_hold_tickets).performClick();
        TicketPreviewBeforeBooking preview = Flow.follow(hold, TicketPreviewBeforeBooking.class);
        Flow.waitFor(() -> !Flow.prefs().getString("insertedSeatID3", "").isEmpty());
        assertEquals("", Flow.prefs().getString("insertedSeatID4", null));
    }

    /** A held seat booked by a guest; returns the booking screen after the server answered. */
    private static BookTicketsActivity book(int seat) throws Exception {
        TicketPreviewBeforeBooking preview = holdSeat(seat);
        preview.findViewById(R.id.button_go_book_the_tickets).performClick();
        BookTicketsActivity booking = Flow.follow(preview, BookTicketsActivity.class);
        // The booking is sent with the contact fields as they stand on the screen.
        booking.findViewById(R.id.b_save).performClick();
        return booking;
    }

    @Test
    public void bookingPrefillsTheContactAndOpensThePayment() throws Exception {
        route("10d2030-06-05");
        BookTicketsActivity booking = book(11);
        assertEquals("Νίκος Παπάς", text(booking, R.id.name_editText));
        assertEquals("nikos@example.com", text(booking, R.id.email_editText));
        // One seat at 14.50 gives a stored total of 14.5.
        assertEquals(14.5f, Flow.prefs().getFloat("total_price", 0), 0.001);
        Flow.waitForStart(booking, PaymentActivity.class);
        assertFalse(Flow.prefs().getString("bookingId_payment", "").isEmpty());
    }

    @Test
    public void aSignedInBookingKeepsTheSavedContactAndSendsOnlyTheHeldSeat() throws Exception {
        route("10d2030-06-08");
        TicketPreviewBeforeBooking preview = holdSeat(13);
        // After the hold, the guest keys and the extra seat ids are removed and a signed-in user's
        // contact is stored. The booking form must therefore prefill from the user keys.
        Flow.prefs().edit().putString("userId", "7").putString("name", "Ελένη").putString("phone", "6944444444")
                .putString("email", "eleni@example.com").remove("guestInputText").remove("guestInputEmail")
                .remove("guestInputPhone").remove("insertedSeatID2").remove("insertedSeatID3").remove("insertedSeatID4").commit();
        preview.findViewById(R.id.button_go_book_the_tickets).performClick();
        BookTicketsActivity booking = Flow.follow(preview, BookTicketsActivity.class);
        assertEquals("Ελένη", text(booking, R.id.name_editText));
        assertEquals("6944444444", text(booking, R.id.phone_editText));
        assertEquals("eleni@example.com", text(booking, R.id.email_editText));
        booking.findViewById(R.id.b_save).performClick();
        Flow.waitForStart(booking, PaymentActivity.class);
    }

    @Test
    public void aBookingOfNoHeldSeatFailsAndItsTotalIsTruncatedToCents() throws Exception {
        route("10d2030-06-06");
        // A seat id that was never held, together with two passengers at 8.40, sets up a booking
        // the server rejects.
        Flow.prefs().edit().putString("insertedSeatID1", "999999").putString("insertedSeatID2", "")
                .putString("insertedSeatID3", "").putString("insertedSeatID4", "").putString("ticket_price", "8.40")
                .putString("quantity_from_holdSeats", "2").commit();
        BookTicketsActivity booking = Flow.open(BookTicketsActivity.class);
        // Compared with a delta of 0, so the stored float must equal 16.8f exactly.
        assertEquals(16.8f, Flow.prefs().getFloat("total_price", 0), 0);
        booking.findViewById(R.id.b_save).performClick();
        Flow.waitFor(() -> "Error Book Tickets".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Loads the payment page as the WebView would and hands its last address to the page client. */
    private static void pay(PaymentActivity payment) throws Exception {
        WebView web = payment.findViewById(R.id.payment_webview);
        // The page is fetched for real. HttpURLConnection follows redirects, so getURL() ends on
        // the address finally served, which is then passed to onPageFinished as the WebView would
        // report it.
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        page.getResponseCode();
        shadowOf(web).getWebViewClient().onPageFinished(web, page.getURL().toString());
    }

    @Test
    public void anUnpaidPaymentFailsAndAMarkedOneSucceeds() throws Exception {
        route("10d2030-06-07");
        Flow.waitForStart(book(12), PaymentActivity.class);
        String bookingId = Flow.prefs().getString("bookingId_payment", null);
        PaymentActivity payment = Flow.open(PaymentActivity.class);
        String url = shadowOf((WebView) payment.findViewById(R.id.payment_webview)).getLastLoadedUrl();
        // The URL must carry the booking id, the total 14.5 and the guest name as an encoded
        // space.
        assertTrue(url, url.contains("?booking=" + bookingId + "&totalPrice=14.5&name=%20"));
        pay(payment);
        // While the booking is unpaid, the page leads to the failure screen. After markPaid, the
        // same steps lead to success.
        Flow.next(payment, PaymentFailureActivity.class);
        TicketServer.markPaid(bookingId);
        pay(payment);
        Flow.next(payment, PaymentSuccessActivity.class);
    }

    @Test
    public void afterPaymentOnlyASignedInUserSeesTheTickets() {
        // USER_ID_FROM_BOOK holds the text "null" for a guest, and the view-ticket button must
        // then be hidden.
        Flow.prefs().edit().putString("USER_ID_FROM_BOOK", "null").putString("bookingId_payment", "41").commit();
        PaymentSuccessActivity guest = Flow.open(PaymentSuccessActivity.class);
        assertEquals(View.GONE, guest.findViewById(R.id.payment_button_view_ticket).getVisibility());
        guest.findViewById(R.id.payment_button_exit).performClick();
        Flow.next(guest, MainActivity.class);
        // With a real user id, the ticket button must pass the stored booking id 41 on as the
        // "bookingId_payment" extra.
        Flow.prefs().edit().putString("USER_ID_FROM_BOOK", "5").commit();
        PaymentSuccessActivity user = Flow.open(PaymentSuccessActivity.class);
        user.findViewById(R.id.payment_button_view_ticket).performClick();
        assertEquals("41", Flow.next(user, GetTicketsForBooking.class).getStringExtra("bookingId_payment"));
        PaymentFailureActivity failure = Flow.open(PaymentFailureActivity.class);
        failure.findViewById(R.id.payment_fail_button).performClick();
        Flow.next(failure, MainActivity.class);
    }
}
