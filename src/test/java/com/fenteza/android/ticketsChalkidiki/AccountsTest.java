/*
 * Robolectric tests of registration, sign-in, the profile, a user's bookings list and a booking's
 * tickets. Users and bookings are created by posting straight to the server through Flow.post, so
 * each test builds only its own data. The screens are then driven by filling fields and clicking
 * buttons. Assertions check the views, the "myPrefs" values read through Flow.prefs() and the
 * activity each click starts.
 */
package com.fenteza.android.ticketsChalkidiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import standin.TicketServer;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * A static counter appended to every generated e-mail, so no two tests in a run register the
     * same address.
     */
    private static int users;

    @Before
    public void server() throws Exception {
        Flow.server();
    }

    /**
     * Casts without checking, so the id must belong to a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Casts without checking, so the id must belong to an EditText.
     */
    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** A new user registered straight with the server; returns its id. */
    private static String newUser(String email) throws Exception {
        // Every user gets the same name, phone and the password "secret", which the sign-in test
        // types in. The reply is parsed as JSON and its "id" field is returned.
        return new JSONObject(Flow.post("act=createUser&fname=Maria&lname=Georgiou&phone=6922222222&password=secret&email=" + email)).getString("id");
    }

    /** A booking of one seat for the user, made straight with the server; returns its id. */
    private static String newBooking(String userId, String bus) throws Exception {
        // Holds seat 1 on the given bus between stop groups 1 and 2 and takes insertedSeatID from
        // the first result.
        String seatId = new JSONObject(Flow.post("act=holdSeats&stopgroupidFrom=1&stopgroupidTo=2&schedulebus=" + bus + "&seatnumbers=1"))
                .getJSONArray("results").getJSONObject(0).getString("insertedSeatID");
        // The seat list is a one-entry JSON array built by hand (price 14.50, ticket type 1). It
        // is URL-encoded so its quotes and brackets arrive as a single form field.
        String seats = "[{\"seatTicketNumber\":\"" + seatId + "\",\"seatPrice\":\"14.50\",\"ticketType\":\"1\"}]";
        return new JSONObject(Flow.post("act=bookSeats&userid=" + userId + "&seatDetails=" + URLEncoder.encode(seats, StandardCharsets.UTF_8)))
                .getString("bookingID");
    }

    @Test
    public void registeringOpensTheProfileWithTheEnteredData() throws Exception {
        CreateUserActivity register = Flow.open(CreateUserActivity.class);
        type(register, R.id.text_create_account_name, "Γιώργος");
        type(register, R.id.text_create_account_surname, "Δημητρίου");
        type(register, R.id.text_create_account_phone, "6933333333");
        type(register, R.id.text_create_account_email, "giorgos" + (++users) + "@example.com");
        type(register, R.id.editTextTextPassword, "pass");
        register.findViewById(R.id.button_create_account_save).performClick();
        // The profile opens only after the server answers, so the test waits for the start,
        // follows it, and then waits again until the name view is filled.
        Flow.waitForStart(register, UserActivity.class);
        UserActivity profile = Flow.follow(register, UserActivity.class);
        Flow.waitFor(() -> text(profile, R.id.user_name_tv).length() > 0);
        assertEquals("Γιώργος", text(profile, R.id.user_name_tv));
        assertEquals("Δημητρίου", text(profile, R.id.user_last_name));
        assertEquals("6933333333", text(profile, R.id.user_phone));
        assertEquals("giorgos" + users + "@example.com", text(profile, R.id.user_email));
        // The name and phone must also be saved in the preferences, not only shown on screen.
        assertEquals("Γιώργος", Flow.prefs().getString("name", null));
        assertEquals("6933333333", Flow.prefs().getString("phone", null));
    }

    @Test
    public void aTakenEmailIsNotRegisteredAgain() throws Exception {
        String email = "taken" + (++users) + "@example.com";
        newUser(email);
        CreateUserActivity register = Flow.open(CreateUserActivity.class);
        type(register, R.id.text_create_account_email, email);
        register.findViewById(R.id.button_create_account_save).performClick();
        // Only the e-mail is filled in. The rejection is recognised by the exact toast text,
        // including its repeated letters.
        Flow.waitFor(() -> "Errorrrrrrr".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signingInStoresTheIdAndOpensTheProfileAndAWrongPasswordShowsTheError() throws Exception {
        String email = "maria" + (++users) + "@example.com";
        String id = newUser(email);
        LoginActivity login = Flow.open(LoginActivity.class);
        type(login, R.id.email, email);
        type(login, R.id.user_password, "wrong");
        login.findViewById(R.id.button_login).performClick();
        // A wrong password keeps the sign-in screen open, and the same screen is reused for the
        // correct password.
        Flow.waitFor(() -> "Errorrrrrrr".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.user_password, "secret");
        login.findViewById(R.id.button_login).performClick();
        Flow.waitForStart(login, UserActivity.class);
        // The stored LOGIN_ID must equal the id the server returned when the user was created.
        assertEquals(id, Flow.prefs().getString("LOGIN_ID", null));
        login.findViewById(R.id.button_register).performClick();
        Flow.next(login, CreateUserActivity.class);
    }

    @Test
    public void profileLoadsAndLeadsBackIntoTheBookingThenLogsOut() throws Exception {
        String id = newUser("eleni" + (++users) + "@example.com");
        // LOGIN_ID selects the user the profile loads. The LoggedInFromHoldSeats flag must be gone
        // after the hold-and-book button, as the later contains check asserts.
        Flow.prefs().edit().putString("LOGIN_ID", id).putString("LoggedInFromHoldSeats", "LoggedInFromHoldSeats").commit();
        UserActivity profile = Flow.open(UserActivity.class);
        // Loading counts as done once "userId" holds this user's id.
        Flow.waitFor(() -> id.equals(Flow.prefs().getString("userId", null)));
        assertEquals("Maria", text(profile, R.id.username_txv));
        profile.findViewById(R.id.button_go_to_hold_and_book_the_tickets).performClick();
        assertEquals("YesLoggedIn", Flow.next(profile, HoldSeatsActivity.class).getStringExtra("YesLoggedIn"));
        assertFalse(Flow.prefs().contains("LoggedInFromHoldSeats"));
        profile.findViewById(R.id.button_search_getbookings).performClick();
        Flow.next(profile, GetUserBookingsActivity.class);
        profile.findViewById(R.id.button_logout).performClick();
        Flow.next(profile, MainActivity.class);
        // After logout, userId and name must be absent. A freshly opened MainActivity then sends
        // the profile button to sign-in.
        assertFalse(Flow.prefs().contains("userId"));
        assertFalse(Flow.prefs().contains("name"));
        MainActivity home = Flow.open(MainActivity.class);
        home.findViewById(R.id.profile).performClick();
        Flow.next(home, LoginActivity.class);
    }

    @Test
    public void myBookingsListTheUsersBookingsAndARowOpensItsTickets() throws Exception {
        String id = newUser("kostas" + (++users) + "@example.com");
        // The bus string is a route id, the letter d, then a date. The row must show that date as
        // 01/07/2030.
        String booking = newBooking(id, "10d2030-07-01");
        Flow.prefs().edit().putString("userId", id).commit();
        GetUserBookingsActivity bookings = Flow.open(GetUserBookingsActivity.class);
        ListView list = Flow.filledList(bookings, R.id.listview_getBookings);
        // Exactly one row, because the user has exactly one booking.
        assertEquals(1, list.getAdapter().getCount());
        View first = Flow.row(list, 0);
        assertEquals("ΘΕΣΣΑΛΟΝΙΚΗ - ΚΑΣΣΑΝΔΡΕΙΑ", ((TextView) first.findViewById(R.id.titleb_tv)).getText().toString());
        assertEquals("01/07/2030", ((TextView) first.findViewById(R.id.date_tv)).getText().toString());
        first.findViewById(R.id.btn_my_tickets).performClick();
        // The row's ticket button must hand the booking id on as the "id_book" extra.
        assertEquals(booking, Flow.next(bookings, GetTicketsForBooking.class).getStringExtra("id_book"));
    }

    @Test
    public void noBookingsOpensTheNoTimetableScreen() throws Exception {
        // A user with no bookings: the list screen must hand over to NotAvalaibleBusTimetable
        // instead of listing anything.
        Flow.prefs().edit().putString("userId", newUser("nobody" + (++users) + "@example.com")).commit();
        GetUserBookingsActivity bookings = Flow.open(GetUserBookingsActivity.class);
        Flow.waitForStart(bookings, NotAvalaibleBusTimetable.class);
    }

    @Test
    public void ticketsOfAPaidBookingCarryAQrCodeAndUnpaidOnesShowCancelled() throws Exception {
        String id = newUser("anna" + (++users) + "@example.com");
        String paid = newBooking(id, "10d2030-07-02");
        // Only this first booking is marked paid. The second one below stays unpaid.
        TicketServer.markPaid(paid);
        // Here the booking id comes in the "id_book" extra. The unpaid case below passes it
        // through the "bookingId_payment" preference instead, so both sources are covered.
        GetTicketsForBooking tickets = Flow.open(GetTicketsForBooking.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), GetTicketsForBooking.class).putExtra("id_book", paid));
        View ticket = Flow.row(Flow.filledList(tickets, R.id.listview_getTickets), 0);
        ImageView qr = ticket.findViewById(R.id.qr_code_ticker_preview);
        assertEquals(View.VISIBLE, qr.getVisibility());
        // The QR view must hold a real bitmap, not just be visible.
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        // Seat 1 is the seat newBooking holds.
        assertEquals("1", ((TextView) ticket.findViewById(R.id.text_ticket_preview_seat_value)).getText().toString());

        Flow.prefs().edit().putString("bookingId_payment", newBooking(id, "10d2030-07-03")).commit();
        GetTicketsForBooking unpaid = Flow.open(GetTicketsForBooking.class);
        View cancelled = Flow.row(Flow.filledList(unpaid, R.id.listview_getTickets), 0);
        assertEquals(View.GONE, cancelled.findViewById(R.id.qr_code_ticker_preview).getVisibility());
        assertEquals(unpaid.getString(R.string.cancelled), ((TextView) cancelled.findViewById(R.id.text_TICKET)).getText().toString());
    }

    @Test
    public void aBookingWithoutTicketsOpensTheNoTimetableScreen() throws Exception {
        // Booking id "0" has no tickets, so the screen must hand over to the no-timetable screen.
        Flow.prefs().edit().putString("bookingId_payment", "0").commit();
        GetTicketsForBooking tickets = Flow.open(GetTicketsForBooking.class);
        Flow.waitForStart(tickets, NotAvalaibleBusTimetable.class);
    }
}
