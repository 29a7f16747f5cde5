/*
 * Builds the trip search screen: a date picker, a passenger counter, departure and arrival buttons
 * with a swap button, a search button, a profile button, a navigation drawer and a bottom
 * navigation bar. All persisted state lives in the "myPrefs" SharedPreferences file. On every
 * creation it clears the previous booking's keys, records whether name, email and phone are
 * stored, copies the stop ids and chosen stops from the launching intent into preferences, and
 * then fills the buttons from preferences. Click handling is delegated to listener objects that
 * receive this activity, the affected views or the shared counter, plus an integer mode.
 */
package com.fenteza.android.ticketsChalkidiki;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import app.booking.ActionClickListener;
import app.booking.MultiActionClickListener2;
import app.booking.NavigationErrorListener;
import app.booking.SeatOrLoginClickListener;
import app.booking.StopsOrTicketClickListener;
import app.booking.SwapOrSeatClickListener;
import androidx.appcompat.app.ActionBarDrawerToggle;
import app.input.ActivityCallbacks;
import app.navigation.BackButtonListener;
import kotlin.jvm.internal.Ref;

import java.util.Calendar;

public final class MainActivity extends BaseActivity {

    /**
     * Passed as the mode argument to the arrival and swap listeners, while the search button uses
     * mode 1.
     */
    public static final int DEFAULT_VALUE = 0;

    public BottomNavigationView bottomNavigationView;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;

    /**
     * selectedValue holds the departure label and selectedValueStops the arrival label, both
     * mirrored in preferences under the same keys.
     */
    public String selectedDate, selectedValue, stopGroupsId, stopGroupsId2, selectedValueStops;
    public String reservedText, reservedText2 , loggedInFromPreviousUse;

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        drawerLayout = findViewById(R.id.container);
        navigationView = findViewById(R.id.nav_view);
        bottomNavigationView = findViewById(R.id.navigation);



        // Initialize the Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.toolbar = toolbar;


        Button button_datepicker = findViewById(R.id.button_datepicker);

        // One Calendar, starting at the current time, is handed to the date listener so that
        // repeated picks keep working on the same instance.
        final Calendar myCalendar = Calendar.getInstance();

        MultiActionClickListener2 dateClickListener = new MultiActionClickListener2(this, myCalendar, button_datepicker, 1);
        button_datepicker.setOnClickListener(dateClickListener);

        // Retrieve selectedDate from SharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences("myPrefs", MODE_PRIVATE);
        // A null result means no date has been stored yet, so the button keeps its text from the
        // layout.
        String savedSelectedDate = sharedPreferences.getString("selectedDate", null);

        if (savedSelectedDate != null) {
            selectedDate = savedSelectedDate;
            button_datepicker.setText(selectedDate);
        }


        Button button_search = findViewById(R.id.button_search);
        button_search.setOnClickListener(new StopsOrTicketClickListener(this, 1));

        // Drawer item selections are routed to ActivityCallbacks in mode 9.
        navigationView.setNavigationItemSelectedListener(new ActivityCallbacks(9, this));

        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);

        // syncState draws the drawer indicator on the toolbar to match the drawer's current open
        // or closed state.
        drawerToggle.syncState();
// Increase Passenger count

        Button plusButton = findViewById(R.id.plus_button);
        Button minusButton = findViewById(R.id.minus_button);
        TextView value = findViewById(R.id.text_passenger_value);

        SharedPreferences sharedPreferences_passenger = getSharedPreferences("myPrefs", MODE_PRIVATE);

        // A mutable int box is shared by the plus and minus listeners, so both change and display
        // the same count, which starts at 1.
        final Ref.IntRef counter = new Ref.IntRef();
        counter.element = 1; // Set the initial value to 1

        //Clears any stored count data when the activity is created
        SharedPreferences.Editor count_Editor = sharedPreferences_passenger.edit();
        count_Editor.remove("count");
        count_Editor.remove("quantity_from_holdSeats");
        // commit writes synchronously, so the stale "count" is gone before any click can read it,
        // and the stored count cannot disagree with the displayed 1.
        count_Editor.commit();

        // Display the initial value
        value.setText(String.valueOf(counter.element));

        // Set up the click listeners
        plusButton.setOnClickListener(new MultiActionClickListener2(counter, value, sharedPreferences_passenger, 0));
        // Decrement uses the same counter, TextView and preferences as increment, keeping the
        // three in step.
        minusButton.setOnClickListener(new ActionClickListener(counter, value, sharedPreferences_passenger));





        Toolbar actionBarToolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the support action bar before the second toggle binds to it.
        getDelegate().setSupportActionBar(actionBarToolbar);

        // Set the elevation on the Toolbar
        actionBarToolbar.setElevation(10);

        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, actionBarToolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);

        actionBarDrawerToggle.syncState();

        SharedPreferences sharedPreferences_start = getSharedPreferences("myPrefs", MODE_PRIVATE);

        // These removals drop seat, swap and payment data left by an earlier booking so a new
        // search starts empty; apply writes in the background.
        SharedPreferences.Editor editor = sharedPreferences_start.edit();
        editor.remove("swapselectedValue");
        editor.remove("swapselectedValueStops");
        editor.remove("swapselectedValueFromGetRoutes");
        editor.remove("HOLD_FREE_SEATS");

        editor.remove("totalNumberOfNumberSeats");
        editor.remove("bookingId_payment");
        editor.apply();




        // "0" is the missing-value marker, so a stored value that is literally "0" also counts as
        // missing.
        String email = sharedPreferences_start.getString("email", "0");
        String phone = sharedPreferences_start.getString("phone", "0");
        String name = sharedPreferences_start.getString("name", "0");



        // Only when all three fields are present is the flag set to "LoggedInFromPreviousUse".
        if (!"0".equals(name) && !"0".equals(email) && !"0".equals(phone)) { // Check that every field has a value
            loggedInFromPreviousUse = "LoggedInFromPreviousUse";
            SharedPreferences sharedPreferences_seat = getSharedPreferences("myPrefs", MODE_PRIVATE);
            SharedPreferences.Editor editor_edit = sharedPreferences_seat.edit();

            // Store Variables
            editor_edit.putString("LoggedInFromPreviousUse", loggedInFromPreviousUse);

            // Commit the changes
            editor_edit.apply();
        }

        // Only when all three are missing is the flag set to " ". With a mix of present and
        // missing fields neither branch runs, so the field stays null and the stored flag keeps
        // its earlier value.
        if ("0".equals(name) && "0".equals(email) && "0".equals(phone)) { // Check that no field has a value
            loggedInFromPreviousUse = " ";
            SharedPreferences sharedPreferences_seat = getSharedPreferences("myPrefs", MODE_PRIVATE);
            SharedPreferences.Editor editor_edit = sharedPreferences_seat.edit();

            // Store Variables
            editor_edit.putString("LoggedInFromPreviousUse", loggedInFromPreviousUse);

            // Commit the changes
            editor_edit.apply();
        }





        Button profile = findViewById(R.id.profile);
        // The listener gets the values as read at creation, so details saved later are not seen
        // until the activity is created again.
        profile.setOnClickListener(new SeatOrLoginClickListener(name, email, phone, this));


        Button button_departure = findViewById(R.id.button_departure);
        // The departure button is handled by BackButtonListener in mode 4.
        button_departure.setOnClickListener(new BackButtonListener(4, this));


        // Handle the first result (STOPGROUPS_ID)
        Intent intent_stopGroups = getIntent();
        if (intent_stopGroups.hasExtra("STOPGROUPS_ID")) {
            stopGroupsId = intent_stopGroups.getStringExtra("STOPGROUPS_ID");
        } else {
            // The else branch is explicit, although getStringExtra would also return null for an
            // absent extra.
            stopGroupsId = null;
        }

        // Handle the second result (STOPGROUPS_ID2)
        Intent intent_stopGroups2 = getIntent();
        if (intent_stopGroups2.hasExtra("STOPGROUPS_ID2")) {
            stopGroupsId2 = intent_stopGroups2.getStringExtra("STOPGROUPS_ID2");
        } else {
            stopGroupsId2 = null;
        }

        // The id is written only when the intent carries it, so an id stored on an earlier visit
        // survives launches that do not carry it.
        if (stopGroupsId != null) {
            SharedPreferences sharedPreferences_stop = getSharedPreferences("myPrefs", MODE_PRIVATE);
            SharedPreferences.Editor editor_stop = sharedPreferences_stop.edit();

            editor_stop.putString("STOPGROUPS_ID", stopGroupsId);
            editor_stop.commit();

        }

        if (stopGroupsId2 != null) {

            SharedPreferences sharedPreferences_stop2 = getSharedPreferences("myPrefs", MODE_PRIVATE);
            SharedPreferences.Editor editor_stop2 = sharedPreferences_stop2.edit();

            editor_stop2.putString("STOPGROUPS_ID2", stopGroupsId2);
            editor_stop2.commit();
        }

        // getIntent returns the same launching intent that was checked for the stop ids.
        Intent intent = getIntent();
        if (intent.hasExtra("selectedValue")) {
            selectedValue = intent.getStringExtra("selectedValue");
        }
        // An incoming value is stored and then read back below, so preferences always decide the
        // label. For example, a launch carrying selectedValue "A" stores and shows "A", while a
        // plain launch shows whatever departure was stored on an earlier visit.
        if (selectedValue != null) {
            button_departure.setText(selectedValue);

            SharedPreferences sharedPreferences_departure = getSharedPreferences("myPrefs", MODE_PRIVATE);
            SharedPreferences.Editor editor_departure = sharedPreferences_departure.edit();

            editor_departure.putString("selectedValue", selectedValue);
            editor_departure.commit();
        }

        // Retrieve selectedValue from SharedPreferences
        SharedPreferences sharedPreferences_departure = getSharedPreferences("myPrefs", MODE_PRIVATE);
        String savedSelectedValue = sharedPreferences_departure.getString("selectedValue", null);

        if (savedSelectedValue != null) {
            selectedValue = savedSelectedValue;
            button_departure.setText(selectedValue);
        }



        Button button_arrival = findViewById(R.id.button_arrival);
        // The arrival button and the search button share the listener class but use modes 0 and 1.
        button_arrival.setOnClickListener(new StopsOrTicketClickListener(this, DEFAULT_VALUE));


        //The swap button code


        final ImageButton swapButton = findViewById(R.id.swapButton);

        // Set click listener for the swap button
        swapButton.setOnClickListener(new SwapOrSeatClickListener(swapButton, this, button_departure, button_arrival, DEFAULT_VALUE));




        if (intent.hasExtra("selectedValueStops")) {
            selectedValueStops = intent.getStringExtra("selectedValueStops");
        }
        // The arrival label follows the same rule as the departure label: an intent value is
        // stored first, and the stored value is what gets shown.
        if (selectedValueStops != null) {
            button_arrival.setText(selectedValueStops);

            SharedPreferences sharedPreferences_arrival = getSharedPreferences("myPrefs", MODE_PRIVATE);
            SharedPreferences.Editor editor_arrival = sharedPreferences_arrival.edit();

            editor_arrival.putString("selectedValueStops", selectedValueStops);
            editor_arrival.commit();
        }


        // Retrieve selectedValueStops from SharedPreferences
        SharedPreferences sharedPreferences_arrival = getSharedPreferences("myPrefs", MODE_PRIVATE);
        String savedSelectedValueStops = sharedPreferences_arrival.getString("selectedValueStops", null);

        if (savedSelectedValueStops != null) {
            selectedValueStops = savedSelectedValueStops;
            button_arrival.setText(selectedValueStops);
        }

        // Add the OnNavigationItemSelectedListener
        bottomNavigationView.setOnNavigationItemSelectedListener(new NavigationErrorListener());




    }

    @Override
    public void onBackPressed() {
        // The default handling runs first, and then a fresh MainActivity is started, so pressing
        // back here reopens the search screen instead of leaving the app.
        super.onBackPressed();

        // Start MainActivity when the user presses the device's back button
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }




}
