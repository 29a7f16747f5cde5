/*
 * Opens MainActivity from the ticket preview screen when the bound view is clicked.
 */
package app.booking;

import android.content.Intent;
import android.view.View;

import com.fenteza.android.ticketsChalkidiki.MainActivity;
import com.fenteza.android.ticketsChalkidiki.TicketPreviewBeforeBooking;

/**
 * Επιστρέφει τον χρήστη στην αρχική οθόνη.
 */
public final class BackToMainListener implements View.OnClickListener
{

    /**
     * Both branches build the same intent, so every kind value gives the same result.
     */
    public final int kind;

    public final TicketPreviewBeforeBooking booking;

    public BackToMainListener( TicketPreviewBeforeBooking ticketPreviewBeforeBooking, int kind )
    {
        this.kind = kind;
        booking = ticketPreviewBeforeBooking;
    }


    @Override
    public void onClick( @SuppressWarnings( "unused" ) View view )
    {
        switch ( kind )
        {
        case 0: {
            // Creating an Intent to start MainActivity
            Intent Back_to_main = new Intent( booking, MainActivity.class );
            // Sets no intent flags and does not finish the preview screen; it only starts
            // MainActivity.
            booking.startActivity( Back_to_main );
            break;
        }

        default: {
            // Creating an Intent to start MainActivity
            Intent Back_to_main = new Intent( booking, MainActivity.class );
            booking.startActivity( Back_to_main );
        }
        }
    }
}
