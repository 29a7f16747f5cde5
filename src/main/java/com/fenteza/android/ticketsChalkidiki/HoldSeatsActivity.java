package com.fenteza.android.ticketsChalkidiki;

import a4.e_2;
import a4.h_2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import app.booking.HoldSeatsNavListener;
import app.booking.SeatBookingClickListener;
import app.navigation.BackButtonListener;

import f4.f_2;
import f4.j_2;

import java.util.ArrayList;

import l4.i_2;

public final class HoldSeatsActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;
    public String dayTime;
    public String seatCodes;
    public String stopsLabel;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_hold_seats);

        View backView = findViewById(R.id.back_hs);
        f_2.d(backView, "findViewById(R.id.back_hs)");
        ((ImageButton) backView).setOnClickListener(new HoldSeatsNavListener(this, 0));
        Intent intent = getIntent();
        ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("selectedSeats");
        int[] intArrayExtra = intent.getIntArrayExtra("seatNumbers");
        if (intArrayExtra == null) {
            intArrayExtra = new int[DEFAULT_INT];
        }
        ArrayList arrayList = new ArrayList(intArrayExtra.length);
        for (int i : intArrayExtra) {
            arrayList.add(Integer.valueOf(i));
        }
        int[] intArray = h_2.f0(arrayList);
        String firstSeat = String.valueOf(e_2.n0(intArrayExtra, 0));
        String secondSeat = String.valueOf(e_2.n0(intArrayExtra, 1));
        String thirdSeat = String.valueOf(e_2.n0(intArrayExtra, 2));
        String fourthSeat = String.valueOf(e_2.n0(intArrayExtra, 3));
        e_2.o0(intArray);
        int length = intArray.length;
        int index = 0;
        int seatCount = DEFAULT_INT;
        while (true) {
            if (index >= length) {
                break;
            }
            if (e_2.n0(intArray, index) != null) {
                int nextCount = seatCount + 1;
                SharedPreferences.Editor editor = getSharedPreferences("myPrefs", DEFAULT_INT).edit();
                editor.putInt("totalNumberOfNumberSeats", nextCount);
                editor.apply();
                seatCount = nextCount;
            }
            index++;
        }
        String loggedIn = intent.hasExtra("YesLoggedIn") ? intent.getStringExtra("YesLoggedIn") : null;
        String loggedInFromRegister = intent.hasExtra("YesLoggedInFrReg") ? intent.getStringExtra("YesLoggedInFrReg") : null;
        SharedPreferences sharedPreferences = getSharedPreferences("myPrefs", DEFAULT_INT);
        sharedPreferences.getString("STOPGROUPS_ID2", "0");
        String savedSeat = sharedPreferences.getString("NUMBERSEAT_fsp", " ");
        String savedSeat2 = sharedPreferences.getString("NUMBERSEAT2_fsp", " ");
        String savedSeat3 = sharedPreferences.getString("NUMBERSEAT3_fsp", " ");
        String savedSeat4 = sharedPreferences.getString("NUMBERSEAT4_fsp", " ");
        if (savedSeat != null && savedSeat2 != null && savedSeat3 != null && savedSeat4 != null) {
            sharedPreferences.getString("NUMBERSEAT_fsp", " ");
            sharedPreferences.getString("NUMBERSEAT2_fsp", " ");
            sharedPreferences.getString("NUMBERSEAT3_fsp", " ");
            sharedPreferences.getString("NUMBERSEAT4_fsp", " ");
        }
        getSharedPreferences("myPrefs", DEFAULT_INT).getString("STOPGROUPS_ID", "0");
        SharedPreferences seatPreferences = getSharedPreferences("myPrefs", DEFAULT_INT);
        seatPreferences.getString("SC_ID", "0");
        String seatNumbers = seatPreferences.getString("seatNumbers", null);
        SharedPreferences routePreferences = getSharedPreferences("myPrefs", DEFAULT_INT);
        String selectedValueStops = routePreferences.getString("selectedValueStops", "0");
        String selectedValue = routePreferences.getString("selectedValue", "0");
        View startStopView = findViewById(R.id.startStopLabel);
        f_2.d(startStopView, "findViewById(R.id.startStopLabel)");
        TextView startStopLabel = (TextView) startStopView;
        View dayTimeView = findViewById(R.id.dayTimeLabel);
        f_2.d(dayTimeView, "findViewById(R.id.dayTimeLabel)");
        TextView dayTimeLabel = (TextView) dayTimeView;
        SharedPreferences swapPreferences = getSharedPreferences("myPrefs", DEFAULT_INT);
        String swapValue = swapPreferences.getString("swapselectedValue", " ");
        String swapValueStops = swapPreferences.getString("swapselectedValueStops", " ");
        if (selectedValueStops != null && selectedValue != null && f_2.a(swapValue, " ") && f_2.a(swapValueStops, " ")) {
            startStopLabel.setText(selectedValue + ">" + selectedValueStops);
        } else if (selectedValueStops != null && selectedValue != null && swapValue != null && swapValueStops != null) {
            startStopLabel.setText(swapValue + ">" + swapValueStops);
        }
        String selectedDate = routePreferences.getString("selectedDate", "0");
        String time = routePreferences.getString("time", "0");
        int count = routePreferences.getInt("count", 1);
        int totalSeats = routePreferences.getInt("totalNumberOfNumberSeats", DEFAULT_INT);
        View quantityView = findViewById(R.id.textview_quantity);
        f_2.d(quantityView, "findViewById(R.id.textview_quantity)");
        TextView quantityLabel = (TextView) quantityView;
        if (selectedDate != null && time != null) {
            dayTimeLabel.setText(selectedDate + "," + time);
        }
        View totalFeeView = findViewById(R.id.textview_total_fee);
        f_2.d(totalFeeView, "findViewById(R.id.textview_total_fee)");
        TextView totalFeeLabel = (TextView) totalFeeView;
        String ticketPrice = routePreferences.getString("ticket_price", " ");
        if (count != 0) {
            quantityLabel.setText(String.valueOf(count));
            SharedPreferences.Editor editor = getSharedPreferences("myPrefs", DEFAULT_INT).edit();
            editor.putString("quantity_from_holdSeats", String.valueOf(count));
            editor.apply();
            float scale = 100;
            // Total fee truncated to two decimals.
            Float totalFee = ticketPrice != null ? (int) (Float.parseFloat(ticketPrice) * count * scale) / scale : null;
            String totalFeeText = String.valueOf(totalFee);
            if (totalFee != null) {
                totalFeeLabel.setText(totalFeeText);
            }
        }
        if (count != 0 && totalSeats != DEFAULT_INT) {
            SharedPreferences.Editor editor = getSharedPreferences("myPrefs", DEFAULT_INT).edit();
            editor.putString("quantity_from_holdSeats", String.valueOf(totalSeats));
            editor.apply();
            quantityLabel.setText(String.valueOf(totalSeats));
            int scale = 100;
            Float totalFee = ticketPrice != null ? (int) (Float.parseFloat(ticketPrice) * totalSeats * (float) scale) / 100.0F : null;
            String totalFeeText = String.valueOf(totalFee);
            if (totalFee != null) {
                totalFeeLabel.setText(totalFeeText);
            }
        }
        j_2 objectRef = new j_2<>();
        objectRef.a = routePreferences.getString("LoggedInFromPreviousUse", " ");
        getSharedPreferences("myPrefs", DEFAULT_INT);
        if (seatNumbers != null) {
            i_2.x0(seatNumbers, new String[]{","});
        }
        if (seatNumbers != null && i_2.s0(seatNumbers) >= 0) {
            seatNumbers.charAt(0);
        }
        View holdTicketsView = findViewById(R.id.btn_hold_tickets);
        f_2.d(holdTicketsView, "findViewById(R.id.btn_hold_tickets)");
        ((Button) holdTicketsView).setOnClickListener(new SeatBookingClickListener(this, objectRef, loggedIn, loggedInFromRegister, firstSeat, stringArrayListExtra, secondSeat, thirdSeat, fourthSeat));
        View registerView = findViewById(R.id.button_register);
        f_2.d(registerView, "findViewById(R.id.button_register)");
        ((Button) registerView).setOnClickListener(new HoldSeatsNavListener(this, 1));
        View signInView = findViewById(R.id.button_sign_in);
        f_2.d(signInView, "findViewById(R.id.button_sign_in)");
        ((Button) signInView).setOnClickListener(new BackButtonListener(3, this));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        SharedPreferences.Editor editor = getSharedPreferences("myPrefs", DEFAULT_INT).edit();
        editor.remove("selectedDated");
        editor.remove("count");
        editor.remove("HOLD_FREE_SEATS");
        editor.apply();
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(1073741824);
        startActivity(intent);
    }
}
