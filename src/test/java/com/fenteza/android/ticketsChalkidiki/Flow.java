/*
 * Shared helpers for the Robolectric tests: server() starts TicketServer before a test, open and
 * follow build screens through their full setup, next and waitForStart check which screen an
 * activity launched, and post and filledList cover server calls. Everything that waits goes
 * through waitFor, which keeps idling the main looper so answers delivered there reach the
 * screens. next consumes the recorded start while waitForStart only peeks, so a wait can be
 * followed by next for the same intent.
 */
package com.fenteza.android.ticketsChalkidiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import standin.TicketServer;

/** Test helpers: the stand-in server, screens opened as the app opens them, and waiting for answers. */
final class Flow {

    private Flow() {
    }

    static void server() throws Exception {
        TicketServer.start();
        // Clears the cached instance so a test never reuses one set up by an earlier test.
        VolleySingleton.instance = null;
    }

    static SharedPreferences prefs() {
        // Mode 0 is private; names are case-sensitive, so this file is separate from the "MyPrefs"
        // and "LanguagePrefs" files the language switch writes.
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", 0);
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() drives the activity through create, start and resume, so its listeners and first
        // requests are in place on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen that activity started last, with the intent it gave. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity activity, Class<T> expected) {
        Intent intent = next(activity, expected);
        return open(expected, intent);
    }

    /** The screen activity started last (consumed), checked to be the expected one. */
    static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen started, expected " + expected.getSimpleName(), intent);
        // Compares the full class name, so a screen with the same simple name in another package
        // would not pass.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits until activity has started the expected screen. */
    static void waitForStart(Activity activity, Class<?> expected) throws InterruptedException {
        waitFor(() -> {
            // Peeks rather than consumes, so a later call to next still sees this intent.
            Intent intent = shadowOf(activity).peekNextStartedActivity();
            return intent != null && intent.getComponent().getClassName().equals(expected.getName());
        });
    }

    /** Sends a form straight to the stand-in server, to set up what other users did. */
    static String post(String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8642/api?mob=1").openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Reading the response code sends the request; from 400 on the body comes from the error
        // stream, so a refusal comes back as text instead of an exception.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Waits until the list has rows from the server's answer. */
    static ListView filledList(Activity activity, int id) throws InterruptedException {
        waitFor(() -> {
            ListView list = activity.findViewById(id);
            return list.getAdapter() != null && list.getAdapter().getCount() > 0;
        });
        return activity.findViewById(id);
    }

    static View row(ListView list, int position) {
        // A null convertView leaves the adapter nothing to reuse, so each call yields a separate
        // row.
        return list.getAdapter().getView(position, null, new FrameLayout(list.getContext()));
    }

    /** Lets the main looper run Volley's deliveries until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 15 seconds; fail throws, which ends the loop.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the server's answer");
            }
            // Runs work posted to the main looper, where Volley delivers answers, then sleeps 20
            // ms so the network threads can move on.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
