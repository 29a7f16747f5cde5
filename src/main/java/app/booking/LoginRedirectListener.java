/*
 * Chooses where to go after login from a screen name and three flag strings given at construction,
 * starts that screen, then clears the login keys from "myPrefs". The checks run in a fixed order
 * and the first match wins: screen "MainActivity", then readyFlag together with a screen of a
 * single space, then the hold-seats flag, then the register flag, and otherwise plain
 * HoldSeatsActivity. Whichever branch runs, the closing block removes the same six keys, so the
 * branch-specific removals only overlap with it.
 */
package app.booking;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.fenteza.android.ticketsChalkidiki.HoldSeatsActivity;
import com.fenteza.android.ticketsChalkidiki.MainActivity;
import com.fenteza.android.ticketsChalkidiki.UserActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ανακατευθύνει τον χρήστη μετά την είσοδο, ανάλογα με την οθόνη από την οποία ήρθε,
 * και καθαρίζει τις σημαίες εισόδου από το SharedPreferences.
 */
public final class LoginRedirectListener implements View.OnClickListener
{
    public final String screen;
    public final UserActivity activity;
    /**
     * Compared with "AllReadyLoggedIn", but it counts only when screen is exactly a single space.
     */
    public final String readyFlag;
    public final String holdSeatsFlag;
    /**
     * Only the hold-seats and register branches remove keys through this object; the other
     * branches fetch "myPrefs" from the activity instead.
     */
    public final SharedPreferences preferences;
    public final String registerFlag;

    public LoginRedirectListener( String screenToRedirect, UserActivity activity, String readyFlag, String holdSeatsFlag, SharedPreferences preferences, String registerFlag )
    {
        this.screen = screenToRedirect;
        this.activity = activity;
        this.readyFlag = readyFlag;
        this.holdSeatsFlag = holdSeatsFlag;
        this.preferences = preferences;
        this.registerFlag = registerFlag;
    }

    @Override
    public void onClick( @SuppressWarnings( "unused" ) View view )
    {
        Intent goToMain;

        // Intrinsics.areEqual treats null safely, so a null screen or flag simply fails its check
        // and control moves to the next one.
        if ( Intrinsics.areEqual( screen, "MainActivity" ) )
        {
            SharedPreferences sharedPreferences = activity.getSharedPreferences( "myPrefs", Context.MODE_PRIVATE );
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove( "MainActivity" );
            editor.remove( "AllReadyLoggedIn" );
            editor.remove( "LoggedInFromHoldSeats" );
            editor.remove( "LoggedInFromRegister" );
            editor.remove( "LOGIN_ID_FROM_REGISTER" );
            editor.apply();
            goToMain = new Intent( activity, MainActivity.class );
        }
        else if ( Intrinsics.areEqual( readyFlag, "AllReadyLoggedIn" ) && Intrinsics.areEqual( screen, " " ) )
        {
            SharedPreferences sharedPreferences = activity.getSharedPreferences( "myPrefs", Context.MODE_PRIVATE );
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove( "MainActivity" );
            editor.remove( "LoggedInFromHoldSeats" );
            editor.remove( "LoggedInFromRegister" );
            editor.remove( "LOGIN_ID_FROM_REGISTER" );
            editor.apply();
            goToMain = new Intent( activity, MainActivity.class );
        }
        else if ( Intrinsics.areEqual( holdSeatsFlag, "LoggedInFromHoldSeats" ) )
        {
            goToMain = new Intent( activity, HoldSeatsActivity.class );
            // The extra's key and value are the same string, so the opened screen can test either
            // for presence or for equality.
            goToMain.putExtra( "YesLoggedIn", "YesLoggedIn" );
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove( "MainActivity" );
            editor.remove( "AllReadyLoggedIn" );
            editor.remove( "LoggedInFromHoldSeats" );
            editor.remove( "LoggedInFromRegister" );
            editor.remove( "LOGIN_ID_FROM_REGISTER" );
            editor.apply();
        }
        else if ( Intrinsics.areEqual( registerFlag, "LoggedInFromRegister" ) )
        {
            goToMain = new Intent( activity, HoldSeatsActivity.class );
            // The register path also opens HoldSeatsActivity, told apart from the hold-seats path
            // only by this extra's key.
            goToMain.putExtra( "YesLoggedInFrReg", "YesLoggedInFrReg" );
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove( "MainActivity" );
            editor.remove( "AllReadyLoggedIn" );
            editor.remove( "LoggedInFromHoldSeats" );
            editor.remove( "LoggedInFromRegister" );
            editor.remove( "LOGIN_ID_FROM_REGISTER" );
            editor.apply();
        }
        else
        {
            // With no matching screen or flag, HoldSeatsActivity opens with no extra, and no keys
            // are removed until the closing block.
            goToMain = new Intent( activity, HoldSeatsActivity.class );
        }

        activity.startActivity( goToMain );
        // Runs for every branch after the launch request and also removes
        // "LoggedInFromPreviousUse", which none of the branches above removes.
        SharedPreferences.Editor editor = activity.getSharedPreferences( "myPrefs", Context.MODE_PRIVATE ).edit();
        editor.remove( "AllReadyLoggedIn" );
        editor.remove( "MainActivity" );
        editor.remove( "LoggedInFromHoldSeats" );
        editor.remove( "LoggedInFromRegister" );
        editor.remove( "LoggedInFromPreviousUse" );
        editor.remove( "LOGIN_ID_FROM_REGISTER" );
        editor.apply();

    }
}
