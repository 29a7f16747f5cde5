/*
 * Shows the account form and passes its five input fields to the save button's click listener,
 * together with an empty parameter map, this activity and the server URL with "?mob=1" appended.
 * CreateUserRequest is a request type whose form parameters are a map given at construction.
 */
package com.fenteza.android.ticketsChalkidiki;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.booking.CreateUserClickListener;

import kotlin.jvm.internal.Intrinsics;

import app.booking.ResponseHandler;
import app.input.ActivityCallbacks;
import networktools.BaseRequest;
import java.util.Map;
import java.util.HashMap;

public final class CreateUserActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_create_user);
        EditText nameText = findViewById(R.id.text_create_account_name);
        EditText surnameText = findViewById(R.id.text_create_account_surname);
        EditText phoneText = findViewById(R.id.text_create_account_phone);
        EditText emailText = findViewById(R.id.text_create_account_email);
        EditText passwordText = findViewById(R.id.editTextTextPassword);
        String serverUrl = getString(R.string.server_chalkidiki_production);
        Intrinsics.checkNotNullExpressionValue(serverUrl, "getString(R.string.server_chalkidiki_production)");
        String url = serverUrl + "?mob=1";
        // Empty map shared with the click listener; nothing is put into it here.
        HashMap map = new HashMap();
        View saveButton = findViewById(R.id.button_create_account_save);
        Intrinsics.checkNotNullExpressionValue(saveButton, "findViewById(R.id.button_create_account_save)");
        ((Button) saveButton).setOnClickListener(new CreateUserClickListener(nameText, surnameText, phoneText, emailText, passwordText, map, this, url));
    }

    /**
     * The success listener is an ActivityCallbacks and the error listener is a ResponseHandler,
     * both handed straight to the superclass.
     */
    public static final class CreateUserRequest extends BaseRequest {
        public final HashMap<String, String> params;

        public CreateUserRequest(String url, HashMap<String, String> params, ActivityCallbacks okListener, ResponseHandler errorListener) {
            super(url, okListener, errorListener);
            this.params = params;
        }

        @Override
        public final Map<String, String> getParams() {
            // Returns the stored map itself, not a copy, so entries added after construction are
            // returned as well.
            return this.params;
        }
    }
}
