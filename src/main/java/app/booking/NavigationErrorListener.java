package app.booking;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenteza.android.ticketsChalkidiki.UserActivity;

import g1.p_2;
import g1.s_2;

/**
 * Errors reaching b are only printed. Nothing is shown to the user and nothing is retried.
 */
public final class NavigationErrorListener implements BottomNavigationView.b_2, p_2.a_2 {

    public NavigationErrorListener() {
    }

    @Override
    public final void b(s_2 requestError) {
        int i = UserActivity.ZERO_VALUE;
        requestError.printStackTrace();
    }
}
