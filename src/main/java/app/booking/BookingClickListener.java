/*
 * Opens GetTicketsForBooking for one booking id when the view is clicked. The kind chooses the
 * context that starts the screen and the extra key that carries the id: a PaymentSuccessActivity
 * uses "bookingId_payment", and a BookingListAdapter's context uses "id_book".
 */
package app.booking;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import adapters.BookingListAdapter;

import com.fenteza.android.ticketsChalkidiki.GetTicketsForBooking;
import com.fenteza.android.ticketsChalkidiki.PaymentSuccessActivity;

/**
 * Προβάλλει την καταχώρηση της κράτησης.
 * Ανοίγει τη σελίδα με τα εισιτήρια της κράτησης.
 */
public final class BookingClickListener implements View.OnClickListener
{

    public final int kind;
    /**
     * Must be a PaymentSuccessActivity when kind is 0 and a BookingListAdapter for any other kind,
     * or the cast in onClick fails.
     */
    public final Object payload;
    public final String bookingId;

    public BookingClickListener( Object owner, String bookingId, int kind )
    {
        this.kind = kind;
        payload = owner;
        this.bookingId = bookingId;
    }

    @Override
    public void onClick( @SuppressWarnings( "unused" ) View view )
    {
        switch ( kind )
        {
        case 0: {
            Context context = (PaymentSuccessActivity) payload;

            Intent get_bookings_Intent = new Intent( context, GetTicketsForBooking.class );
            // The same id is sent under "bookingId_payment" here but under "id_book" in the
            // adapter branch, so the opened screen gets it under a different key depending on
            // where the click came from.
            get_bookings_Intent.putExtra( "bookingId_payment", bookingId );
            context.startActivity( get_bookings_Intent );
            break;
        }

        default: {
            BookingListAdapter adapter = (BookingListAdapter) payload;

            // Starts the screen through the adapter's context field, since the adapter itself is
            // not a Context.
            Intent intent_gofour = new Intent( adapter.context, GetTicketsForBooking.class );
            intent_gofour.putExtra( "id_book", bookingId );
            adapter.context.startActivity( intent_gofour );
        }
        }
    }
}
