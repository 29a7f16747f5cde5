package app.booking;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Errors reaching onErrorResponse are only printed. Nothing is shown to the user and nothing is retried.
 */
public final class NavigationErrorListener implements BottomNavigationView.OnNavigationItemSelectedListener, Response.ErrorListener {

    public NavigationErrorListener() {
    }

    @Override
    public final void onErrorResponse(VolleyError requestError) {
        requestError.printStackTrace();
    }

    /**
     * A tapped bottom-bar item becomes the selected one; the listener holds no screen to open.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        return true;
    }
}
