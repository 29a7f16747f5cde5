package com.fenteza.android.ticketsChalkidiki;

import app.booking.ResponseHandler;
import app.input.ActivityCallbacks;

import h1.l;

import java.util.HashMap;
import java.util.Map;

public final class CreateUserActivity$Request extends l {
    public final HashMap<String, String> params;

    public CreateUserActivity$Request(String url, HashMap<String, String> params, ActivityCallbacks okListener, ResponseHandler errorListener) {
        super(url, okListener, errorListener);
        this.params = params;
    }

    @Override
    public final Map<String, String> i() {
        return this.params;
    }
}
