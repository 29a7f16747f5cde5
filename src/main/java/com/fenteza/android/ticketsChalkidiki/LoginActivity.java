package com.fenteza.android.ticketsChalkidiki;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.actions.PaymentButtonListener;
import app.booking.MultiActionClickListener;

import f4.f_2;

import java.util.HashMap;

public final class LoginActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
        Intent intent = getIntent();
        String mainActivityExtra = intent.hasExtra("MainActivity") ? intent.getStringExtra("MainActivity") : null;
        if (mainActivityExtra != null) {
            SharedPreferences.Editor editor = getSharedPreferences("myPrefs", DEFAULT_INT).edit();
            editor.putString("MainActivity", mainActivityExtra);
            editor.apply();
        }
        String holdSeatsExtra = intent.hasExtra("LoggedInFromHoldSeats") ? intent.getStringExtra("LoggedInFromHoldSeats") : null;
        if (holdSeatsExtra != null) {
            SharedPreferences.Editor editor = getSharedPreferences("myPrefs", DEFAULT_INT).edit();
            editor.putString("LoggedInFromHoldSeats", holdSeatsExtra);
            editor.apply();
        }
        EditText emailText = (EditText) findViewById(R.id.email);
        EditText passwordText = (EditText) findViewById(R.id.user_password);
        String serverUrl = getString(R.string.server_chalkidiki_production);
        f_2.d(serverUrl, "getString(R.string.server_chalkidiki_production)");
        String loginUrl = serverUrl + "?act=login&mob=1";
        HashMap map = new HashMap();
        View registerButton = findViewById(R.id.button_register);
        f_2.d(registerButton, "findViewById(R.id.button_register)");
        ((Button) registerButton).setOnClickListener(new PaymentButtonListener(4, this));
        View loginButton = findViewById(R.id.button_login);
        f_2.d(loginButton, "findViewById(R.id.button_login)");
        ((Button) loginButton).setOnClickListener(new MultiActionClickListener(emailText, passwordText, map, this, loginUrl));
    }
}
