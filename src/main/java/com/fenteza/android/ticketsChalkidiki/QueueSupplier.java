/*
 * A Kotlin zero-argument function that builds a Volley request queue from the application context
 * rather than the given one; VolleySingleton wraps it in lazy so the queue appears only at the
 * first request.
 */
package com.fenteza.android.ticketsChalkidiki;

import android.content.Context;


import com.android.volley.toolbox.Volley;

import kotlin.jvm.functions.Function0;

public final class QueueSupplier implements Function0 {
    public final Context context;

    @Override
    public final Object invoke() {
        return Volley.newRequestQueue(this.context.getApplicationContext());
    }

    public QueueSupplier(Context context) {
        super();
        this.context = context;
    }
}
