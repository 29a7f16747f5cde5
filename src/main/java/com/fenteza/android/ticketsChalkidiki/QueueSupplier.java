package com.fenteza.android.ticketsChalkidiki;

import android.content.Context;

import f4.g_2;

import h1.n_2;

import e4.a_2;

public final class QueueSupplier extends g_2 implements a_2 {
    public final Context context;

    @Override
    public final Object a() {
        // The application context keeps the queue from being tied to the calling activity's
        // lifetime.
        return n_2.a(this.context.getApplicationContext());
    }

    public QueueSupplier(Context context) {
        super();
        this.context = context;
    }
}
