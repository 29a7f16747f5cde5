package com.fenteza.android.ticketsChalkidiki;

import app.booking.ResponseHandler2;
import app.input.ActivityCallbacks;

import h1.l;

import java.util.HashMap;
import java.util.Map;

public final class LoginActivity$Request extends l {
    public final HashMap<String, String> params;

    public LoginActivity$Request(String url, HashMap<String, String> params, ResponseHandler2 okListener, ActivityCallbacks errorListener) {
        super(url, okListener, errorListener);
        this.params = params;
    }

    @Override
    public final Map<String, String> i() {
        return this.params;
    }
}
