/*
 * Checks MainActivity, the home screen, against SharedPreferences and the screens it starts: on
 * open it restores the stored date and stops and clears leftover booking keys, the passenger
 * buttons keep the count within one to four, the date picker bars past days, swap exchanges the
 * stops once, search insists on a date, and the profile button, drawer and bottom bar lead where
 * expected. Each test seeds the preferences before Flow.open, because the screen reads them while
 * it is set up.
 */
package com.fenteza.android.ticketsChalkidiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Locale's default is JVM-wide and outlives a test, so it is set back to US after each one in
     * case a language switch changed it.
     */
    @After
    public void englishAgain() {
        Locale.setDefault(Locale.US);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithTheStoredSearchAndOnePassenger() {
        // count is stored as 3 yet the screen shows 1, and the booking and swap keys must be gone
        // after opening, so these keys are reset rather than restored.
        Flow.prefs().edit().putString("selectedDate", "2030/5/17").putString("selectedValue", "ΘΕΣΣΑΛΟΝΙΚΗ")
                .putString("selectedValueStops", "ΚΑΣΣΑΝΔΡΕΙΑ").putInt("count", 3).putString("bookingId_payment", "9")
                .putString("swapselectedValue", "x").commit();
        MainActivity activity = Flow.open(MainActivity.class);
        assertEquals("2030/5/17", text(activity, R.id.button_datepicker));
        assertEquals("ΘΕΣΣΑΛΟΝΙΚΗ", text(activity, R.id.button_departure));
        assertEquals("ΚΑΣΣΑΝΔΡΕΙΑ", text(activity, R.id.button_arrival));
        assertEquals("1", text(activity, R.id.text_passenger_value));
        assertFalse(Flow.prefs().contains("count"));
        assertFalse(Flow.prefs().contains("bookingId_payment"));
        assertFalse(Flow.prefs().contains("swapselectedValue"));
    }

    @Test
    public void passengerCountStaysBetweenOneAndFour() {
        MainActivity activity = Flow.open(MainActivity.class);
        // From 1, three clicks reach 4 and the other two leave it there; the stored count follows
        // the screen.
        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.plus_button).performClick();
        }
        assertEquals("4", text(activity, R.id.text_passenger_value));
        assertEquals(4, Flow.prefs().getInt("count", 0));
        // Five clicks down from 4 stop at 1.
        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.minus_button).performClick();
        }
        assertEquals("1", text(activity, R.id.text_passenger_value));
        assertEquals(1, Flow.prefs().getInt("count", 0));
    }

    @Test
    public void datePickerAllowsNoPastDayAndSavesTheChosenOne() {
        MainActivity activity = Flow.open(MainActivity.class);
        activity.findViewById(R.id.button_datepicker).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // A minimum above this moment yesterday means no earlier day can be picked.
        assertTrue(dialog.getDatePicker().getMinDate() > yesterday.getTimeInMillis());
        // DatePicker months count from 0, so 4 is May, saved and shown as 5.
        dialog.updateDate(2030, 4, 17);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work left on the main looper so the date has been handled before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2030/5/17", text(activity, R.id.button_datepicker));
        assertEquals("2030/5/17", Flow.prefs().getString("selectedDate", null));
    }

    @Test
    public void swapExchangesTheStopsOnce() {
        Flow.prefs().edit().putString("selectedValue", "ΘΕΣΣΑΛΟΝΙΚΗ").putString("selectedValueStops", "ΚΑΣΣΑΝΔΡΕΙΑ").commit();
        MainActivity activity = Flow.open(MainActivity.class);
        activity.findViewById(R.id.swapButton).performClick();
        assertEquals("ΚΑΣΣΑΝΔΡΕΙΑ", text(activity, R.id.button_departure));
        assertEquals("ΘΕΣΣΑΛΟΝΙΚΗ", text(activity, R.id.button_arrival));
        // Besides the buttons, the new order is stored under the swap keys.
        assertEquals("ΚΑΣΣΑΝΔΡΕΙΑ", Flow.prefs().getString("swapselectedValue", null));
        assertEquals("ΘΕΣΣΑΛΟΝΙΚΗ", Flow.prefs().getString("swapselectedValueStops", null));
        // The button is disabled after one swap, so a second tap cannot exchange them back.
        assertFalse(activity.findViewById(R.id.swapButton).isEnabled());
    }

    @Test
    public void searchWithoutDateAsksForIt() {
        Flow.prefs().edit().putString("selectedValue", "ΘΕΣΣΑΛΟΝΙΚΗ").commit();
        MainActivity activity = Flow.open(MainActivity.class);
        activity.findViewById(R.id.button_search).performClick();
        // Without selectedDate only a toast appears and no screen is started.
        assertEquals(activity.getString(R.string.please_select_date), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void searchOpensOnlyTheTicketTypes() {
        Flow.prefs().edit().putString("selectedDate", "2030/5/17").putString("selectedValue", "ΘΕΣΣΑΛΟΝΙΚΗ")
                .putString("STOPGROUPS_ID2", "1").putString("route_id_ca", "10d2030-05-16").commit();
        MainActivity activity = Flow.open(MainActivity.class);
        activity.findViewById(R.id.button_search).performClick();
        // The ticket-type list is the only start: next consumes it and the null check proves
        // nothing followed.
        Flow.next(activity, TicketPriceActivity.class);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void profileButtonOpensSignInOrTheStoredProfile() {
        MainActivity guest = Flow.open(MainActivity.class);
        guest.findViewById(R.id.profile).performClick();
        // With none of name, email or phone stored, the profile button goes to sign-in.
        Flow.next(guest, LoginActivity.class);
        Flow.prefs().edit().putString("name", "Ελένη").putString("email", "eleni@example.com").putString("phone", "6900000000").commit();
        // A new screen is opened after storing the user, so it sees the profile keys.
        MainActivity user = Flow.open(MainActivity.class);
        user.findViewById(R.id.profile).performClick();
        Flow.next(user, UserActivity.class);
    }

    @Test
    public void drawerOpensItsScreensAndSwitchesTheLanguage() {
        MainActivity activity = Flow.open(MainActivity.class);
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // performIdentifierAction runs the drawer's item handler as a tap would; each follow
        // consumes the start it caused, so the next check sees only the following one.
        drawer.getMenu().performIdentifierAction(R.id.nav_privacy_policy, 0);
        Flow.follow(activity, PrivacyPolicy.class);
        drawer.getMenu().performIdentifierAction(R.id.nav_booking_user_details, 0);
        Flow.follow(activity, BookingUserDetails.class);
        drawer.getMenu().performIdentifierAction(R.id.nav_language_el, 0);
        assertEquals("el", RuntimeEnvironment.getApplication().getSharedPreferences("LanguagePrefs", 0).getString("language", null));
        // The language is written to both LanguagePrefs and MyPrefs, and both are checked.
        assertEquals("el", RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0).getString("language", null));
        // Choosing Greek restarts the home screen, and the new one shows the Greek label of the
        // search button.
        MainActivity greek = Flow.follow(activity, MainActivity.class);
        assertEquals("Αναζήτηση", ((Button) greek.findViewById(R.id.button_search)).getText().toString());
    }

    @Test
    public void bottomBarSelectsTheTappedItem() {
        MainActivity activity = Flow.open(MainActivity.class);
        BottomNavigationView bar = activity.findViewById(R.id.navigation);
        // Only checks that the bar keeps the selection; no screen start is asserted.
        bar.setSelectedItemId(R.id.navigation_profile);
        assertEquals(R.id.navigation_profile, bar.getSelectedItemId());
    }
}
