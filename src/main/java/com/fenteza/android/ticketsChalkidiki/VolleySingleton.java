package com.fenteza.android.ticketsChalkidiki;

import android.content.Context;

import g1.o_2;

import h1.i_2;

import z3.b_2;

/**
 * One instance per process; the request queue is only built on the first addRequest.
 */
public final class VolleySingleton {
    public static final VolleySingleton.Factory factory = new VolleySingleton.Factory();
    public final b_2 lazyQueue;
    /**
     * Volatile so that a thread taking the fast path without the lock sees a fully constructed
     * instance.
     */
    public static volatile VolleySingleton instance;

    public final void addRequest(i_2 request) {
        ((o_2) this.lazyQueue.a()).a(request);
    }

    public VolleySingleton(Context context) {
        QueueSupplier queueSupplier = new QueueSupplier(context);
        this.lazyQueue = new b_2(queueSupplier);
    }

    public static final class Factory {
        /**
         * Only the first caller's context is used; contexts passed on later calls are ignored.
         */
        public final VolleySingleton getInstance(Context context) {
            VolleySingleton current = VolleySingleton.instance;
            if (current == null) {
                // Locks on the single static factory, so at most one instance is ever created.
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
