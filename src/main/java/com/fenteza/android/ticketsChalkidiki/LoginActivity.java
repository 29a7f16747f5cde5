/*
 * On the login screen, the "MainActivity" and "LoggedInFromHoldSeats" intent extras are copied
 * into "myPrefs" so they stay available after this intent. Listeners are then attached to the
 * register and login buttons. The login listener receives both input fields, an empty parameter
 * map, this activity and the login URL. LoginRequest is the request type that carries such a map
 * as its form parameters.
 */
package com.fenteza.android.ticketsChalkidiki;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.actions.PaymentButtonListener;
import app.booking.MultiActionClickListener;

import kotlin.jvm.internal.Intrinsics;

import app.booking.ResponseHandler2;
import app.input.ActivityCallbacks;
import networktools.BaseRequest;
import java.util.Map;
import java.util.HashMap;

public final class LoginActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
        Intent intent = getIntent();
        // The extra is read only when present. A null skips the store, so any value stored earlier
        // is kept.
        String mainActivityExtra = intent.hasExtra("MainActivity") ? intent.getStringExtra("MainActivity") : null;
        if (mainActivityExtra != null) {
            SharedPreferences.Editor editor = getSharedPreferences("myPrefs", MODE_PRIVATE).edit();
            editor.putString("MainActivity", mainActivityExtra);
            editor.apply();
        }
        String holdSeatsExtra = intent.hasExtra("LoggedInFromHoldSeats") ? intent.getStringExtra("LoggedInFromHoldSeats") : null;
        if (holdSeatsExtra != null) {
            SharedPreferences.Editor editor = getSharedPreferences("myPrefs", MODE_PRIVATE).edit();
            editor.putString("LoggedInFromHoldSeats", holdSeatsExtra);
            editor.apply();
        }
        EditText emailText = findViewById(R.id.email);
        EditText passwordText = findViewById(R.id.user_password);
        String serverUrl = getString(R.string.server_chalkidiki_production);
        Intrinsics.checkNotNullExpressionValue(serverUrl, "getString(R.string.server_chalkidiki_production)");
        String loginUrl = serverUrl + "?act=login&mob=1";
        // Empty map shared with the login listener; nothing is put into it here.
        HashMap map = new HashMap();
        View registerButton = findViewById(R.id.button_register);
        Intrinsics.checkNotNullExpressionValue(registerButton, "findViewById(R.id.button_register)");
        ((Button) registerButton).setOnClickListener(new PaymentButtonListener(4, this));
        View loginButton = findViewById(R.id.button_login);
        Intrinsics.checkNotNullExpressionValue(loginButton, "findViewById(R.id.button_login)");
        ((Button) loginButton).setOnClickListener(new MultiActionClickListener(emailText, passwordText, map, this, loginUrl));
    }

    public static final class LoginRequest extends BaseRequest {
        public final HashMap<String, String> params;

        /**
         * Success goes to a ResponseHandler2 and errors to an ActivityCallbacks, the reverse of
         * the pairing in CreateUserRequest.
         */
        public LoginRequest(String url, HashMap<String, String> params, ResponseHandler2 okListener, ActivityCallbacks errorListener) {
            super(url, okListener, errorListener);
            this.params = params;
        }

        @Override
        public final Map<String, String> getParams() {
            // Returns the stored map itself, so entries added after construction are returned too.
            return this.params;
        }
    }
}
