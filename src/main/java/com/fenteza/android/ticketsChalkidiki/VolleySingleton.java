/*
 * Keeps one process-wide holder for a Volley request queue that is built lazily at the first
 * addRequest. Factory.getInstance uses double-checked locking on the volatile instance field, so
 * concurrent first calls create only one holder. The context of that first call is the one
 * QueueSupplier later uses; later contexts are ignored.
 */
package com.fenteza.android.ticketsChalkidiki;

import android.content.Context;

import com.android.volley.RequestQueue;

import com.android.volley.Request;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class VolleySingleton {
    public static final VolleySingleton.Factory factory = new VolleySingleton.Factory();
    public final Lazy lazyQueue;
    public static volatile VolleySingleton instance;

    public final void addRequest(Request<?> request) {
        ((RequestQueue) this.lazyQueue.getValue()).add(request);
    }

    public VolleySingleton(Context context) {
        QueueSupplier queueSupplier = new QueueSupplier(context);
        this.lazyQueue = LazyKt.lazy(queueSupplier);
    }

    public static final class Factory {
        public final VolleySingleton getInstance(Context context) {
            VolleySingleton current = VolleySingleton.instance;
            if (current == null) {
                // Locks on the shared factory object; the second read sees an instance that
                // another thread may have just published.
                synchronized (this) {
                    current = VolleySingleton.instance;
                    if (current == null) {
                        current = new VolleySingleton(context);
                        VolleySingleton.instance = current;
                    }
                }
            }
            return current;
        }
    }
}
