package app.booking;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.DatePicker;

import com.fenteza.android.ticketsChalkidiki.MainActivity;

/**
 * Ακροατής του διαλόγου ημερομηνίας.
 * Ενημερώνει την επιλεγμένη ημερομηνία του χρήστη.
 */
public final class DatePickerListener implements DatePickerDialog.OnDateSetListener
{
    public final MainActivity activity;
    public final Button button;

    public DatePickerListener( MainActivity activity, Button button )
    {
        this.activity = activity;
        this.button = button;
    }


    @Override
    public void onDateSet( @SuppressWarnings( "unused" ) DatePicker view, int year, int month, int day )
    {
        // Ενημερώνονται οι πληροφορίες ημερομηνίας
        activity.selectedDate = year + "/" + ( month + 1 ) + "/" + day;

        // Εκχωρεί στο button το αποτέλεσμα της ενημέρωσης της ημερομηνίας
        button.setText( activity.selectedDate );

        // Αποθηκεύεται η επιλεγμένη ημερομηνία
        SharedPreferences sharedPreferences_3 = activity.getSharedPreferences( "myPrefs", Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = sharedPreferences_3.edit();
        editor.putString( "selectedDate", activity.selectedDate );
        // commit() blocks the UI thread until the date is written to "myPrefs".
        editor.commit();

    }
}
