/*
 * Click listener that opens one of two screens from a hold-seats activity: mode 0 starts
 * MainActivity, and any other mode starts CreateUserActivity.
 */
package app.booking;

import android.content.Intent;
import android.view.View;

import com.fenteza.android.ticketsChalkidiki.CreateUserActivity;
import com.fenteza.android.ticketsChalkidiki.HoldSeatsActivity;
import com.fenteza.android.ticketsChalkidiki.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HoldSeatsNavListener implements View.OnClickListener {
    public final int mode;
    public final HoldSeatsActivity activity;

    public HoldSeatsNavListener(HoldSeatsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is tested. The default branch takes every other value, so a mode of 1, 2 or -1
        // all open the registration screen.
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, MainActivity.class));
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, CreateUserActivity.class));
                return;
        }
    }
}
