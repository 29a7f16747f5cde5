/*
 * Handles two kinds of click on the seat booking screens, chosen by the kind set at construction.
 * With kind 0 it lowers a shared counter, shows the new value and stores it under "count". With
 * kinds 1 to 4 or any other value, it reduces the chosen seat labels to digits on the owning bus
 * screen and calls that screen's toggle method. It then opens HoldSeatsActivity with the seats as
 * extras and saves up to four seat numbers in the "myPrefs" preferences. The untyped owner and
 * payload fields are cast back inside each branch, so the kind must match the objects passed in.
 */
package app.booking;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.fenteza.android.ticketsChalkidiki.BaseActivity;
import com.fenteza.android.ticketsChalkidiki.HoldSeatsActivity;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusFiftyEightSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusFiftyOneSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusFortyNineSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusSeventeenSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusSixtyTwoSeats;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

import kotlin.collections.CollectionsKt;

/**
 * Χειρίζεται τα κλικ του μετρητή και της επιβεβαίωσης των επιλεγμένων θέσεων.
 * Οι επιλεγμένες θέσεις στέλνονται στο HoldSeatsActivity και αποθηκεύονται στο SharedPreferences.
 */
public final class ActionClickListener implements View.OnClickListener
{

    /**
     * Selects the onClick branch: 0 is the counter, 1 BusFiftyEightSeats, 2 BusFiftyOneSeats, 3
     * BusFortyNineSeats, 4 BusSeventeenSeats, and any other value BusSixtyTwoSeats.
     */
    public final int kind;

    /**
     * Either the SharedPreferences used by the counter or the bus screen activity; onClick casts
     * it according to kind, so an owner that does not match the kind throws ClassCastException.
     */
    public final Object owner;
    /**
     * For kind 0 this is the counter label; for the other kinds it is passed on to the screen's
     * toggle method.
     */
    public final TextView textView;

    /**
     * Either the shared Ref.IntRef counter or the list of selected seat labels; the counter is
     * changed in place, so anything holding the same IntRef sees the new value.
     */
    public final Serializable payload;

    /**
     * Always sets kind 0, so this constructor builds only the counter listener.
     */
    public ActionClickListener( Ref.IntRef count, TextView txtView_counter, SharedPreferences sharedPreferences )
    {
        kind = 0;
        payload = count;
        textView = txtView_counter;
        owner = sharedPreferences;
    }

    /**
     * The caller chooses the kind; passing 0 here would send the seat list into the counter
     * branch, where the cast to Ref.IntRef fails.
     */
    public ActionClickListener( ArrayList<String> selectedSeats, BaseActivity activity, TextView txtView_desired_seats, int kind )
    {
        this.kind = kind;
        payload = selectedSeats;
        owner = activity;
        textView = txtView_desired_seats;
    }


    @Override
    public void onClick( @SuppressWarnings( "unused" ) View view )
    {

        switch ( kind )
        {
        case 0: {
            Ref.IntRef count = (Ref.IntRef) payload;

            SharedPreferences pref = (SharedPreferences) owner;

            // Decrements only while the count is above 1, so this listener never takes it below 1;
            // a click at 1 changes nothing and writes nothing.
            if ( count.element > 1 )
            {
                count.element = count.element - 1;
                textView.setText( String.valueOf( count.element ) );

                // Αποθήκευση της νέας τιμής του μετρητή στο SharedPreferences
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt( "count", count.element );
                // commit writes synchronously on the calling thread, unlike the apply calls in the
                // seat branches.
                editor.commit();
            }
            break;
        }

        case 1: {
            @SuppressWarnings( "unchecked" )
            ArrayList<String> selectedSeats = (ArrayList<String>) payload;
            BusFiftyEightSeats activity = (BusFiftyEightSeats) owner;

            // Each label is reduced to its digits, so "A12" becomes "12", and the result is
            // appended to the screen's seatList rather than replacing what it already holds.
            for ( String seat : selectedSeats )
            {

                activity.seatList.add( seat.replaceAll( "[^\\d]", "" ) );
            }


            // Runs after the digits are appended and before the list is read below, so the intent
            // carries whatever seatList holds once this call returns.
            BusFiftyEightSeats.toggleSeatSelection( activity, textView, selectedSeats );

            Intent send = new Intent( activity, HoldSeatsActivity.class );
            ArrayList<String> seatList = activity.seatList;
            // collectionSizeOrDefault gives the list's size here, which is used only as the
            // initial capacity.
            ArrayList<Integer> seatNumbers = new ArrayList<Integer>( CollectionsKt.collectionSizeOrDefault(seatList, 10) );
            for ( String seat : seatList )
            {
                // Integer.parseInt throws NumberFormatException for an entry with no digits,
                // because stripping a label such as "A" leaves an empty string.
                seatNumbers.add( Integer.valueOf( Integer.parseInt( seat ) ) );
            }
            int[] seatArray = CollectionsKt.toIntArray( seatNumbers );
            send.putExtra( "seatNumbers", seatArray );  // put seatArray into an intent extra
            // The original, unstripped labels travel alongside the numeric array.
            send.putStringArrayListExtra( "selectedSeats", selectedSeats );
            send.putExtra( "testsmth", activity.selectedSeatsText );
            // startActivity only requests the launch, so the preference writes below still run
            // during this click.
            activity.startActivity( send );
            // Entries 0 to 3 of seatList go, in that order, to NUMBERSEAT_fsp, NUMBERSEAT2_fsp,
            // NUMBERSEAT3_fsp and NUMBERSEAT4_fsp.
            String first = String.valueOf( CollectionsKt.getOrNull(activity.seatList, 0) );
            // getOrNull returns null past the end of the list and String.valueOf turns that into
            // the text "null"; with two seats, "12" and "14", the third and fourth keys are saved
            // as "null".
            String second = String.valueOf( CollectionsKt.getOrNull(activity.seatList, 1) );
            String third = String.valueOf( CollectionsKt.getOrNull(activity.seatList, 2) );
            String fourth = String.valueOf( CollectionsKt.getOrNull(activity.seatList, 3) );

            //save these values in sharedpreferences
            SharedPreferences sp = activity.getSharedPreferences( "myPrefs", activity.MODE_PRIVATE );
            SharedPreferences.Editor editor_sharedP = sp.edit();
            editor_sharedP.putString( "NUMBERSEAT_fsp", first );
            editor_sharedP.putString( "NUMBERSEAT2_fsp", second );
            editor_sharedP.putString( "NUMBERSEAT3_fsp", third );
            editor_sharedP.putString( "NUMBERSEAT4_fsp", fourth );
            // apply stores the four keys as one batch and writes them to disk in the background.
            editor_sharedP.apply();
            break;
        }

        case 2: {
            @SuppressWarnings( "unchecked" )
            ArrayList<String> selectedSeats = (ArrayList<String>) payload;
            // The same steps as the BusFiftyEightSeats branch, run against a BusFiftyOneSeats
            // screen and its seatList.
            BusFiftyOneSeats activity = (BusFiftyOneSeats) owner;

            for ( String seat : selectedSeats )
            {

                activity.seatList.add( seat.replaceAll( "[^\\d]", "" ) );
            }

            BusFiftyOneSeats.toggleSeatSelection( activity, textView, selectedSeats );

            Intent send = new Intent( activity, HoldSeatsActivity.class );
            ArrayList<String> seatList = activity.seatList;
            ArrayList<Integer> seatNumbers = new ArrayList<Integer>( CollectionsKt.collectionSizeOrDefault(seatList, 10) );
            for ( String seat : seatList )
            {
                seatNumbers.add( Integer.valueOf( Integer.parseInt( seat ) ) );
            }
            int[] seatArray = CollectionsKt.toIntArray( seatNumbers );
            send.putExtra( "seatNumbers", seatArray );  // put seatArray into an intent extra
            send.putStringArrayListExtra( "selectedSeats", selectedSeats );
            send.putExtra( "testsmth", activity.selectedSeatsText );
            activity.startActivity( send );
            String first = String.valueOf( CollectionsKt.getOrNull(activity.seatList, 0) );
            String second = String.valueOf( CollectionsKt.getOrNull(activity.seatList, 1) );
            String third = String.valueOf( CollectionsKt.getOrNull(activity.seatList, 2) );
            String fourth = String.valueOf( CollectionsKt.getOrNull(activity.seatList, 3) );

            //save these values in sharedpreferences
            SharedPreferences sp = activity.getSharedPreferences( "myPrefs", activity.MODE_PRIVATE );
            SharedPreferences.Editor editor_sharedP = sp.edit();
            editor_sharedP.putString( "NUMBERSEAT_fsp", first );
            editor_sharedP.putString( "NUMBERSEAT2_fsp", second );
            editor_sharedP.putString( "NUMBERSEAT3_fsp", third );
            editor_sharedP.putString( "NUMBERSEAT4_fsp", fourth );
            editor_sharedP.apply();
            break;
        }

        case 3: {
            @SuppressWarnings( "unchecked" )
            ArrayList<String> selectedSeats = (ArrayList<String>) payload;
            // The same steps again, run against a BusFortyNineSeats screen and its seatList.
            BusFortyNineSeats activity = (BusFortyNineSeats) owner;

            for ( String seat : selectedSeats )
            {

                activity.seatList.add( seat.replaceAll( "[^\\d]", "" ) );
            }

            BusFortyNineSeats.toggleSeatSelection( activity, textView, selectedSeats );

            Intent send = new Intent( activity, HoldSeatsActivity.class );
            ArrayList<String> seatList = activity.seatList;
            ArrayList<Integer> seatNumbers = new ArrayList<Integer>( CollectionsKt.collectionSizeOrDefault(seatList, 10) );
            for ( String seat : seatList )
            {
                seatNumbers.add( Integer.valueOf( Integer.parseInt( seat ) ) );
            }
            int[] seatArray = CollectionsKt.toIntArray( seatNumbers );
            send.putExtra( "seatNumbers", seatArray );  // put seatArray into an intent extra
            send.putStringArrayListExtra( "selectedSeats", selectedSeats );
            send.putExtra( "testsmth", activity.selectedSeatsText );
            activity.startActivity( send );
            String first = String.valueOf( CollectionsKt.getOrNull(activity.seatList, 0) );
            String second = String.valueOf( CollectionsKt.getOrNull(activity.seatList, 1) );
            String third = String.valueOf( CollectionsKt.getOrNull(activity.seatList, 2) );
            String fourth = String.valueOf( CollectionsKt.getOrNull(activity.seatList, 3) );

            //save these values in sharedpreferences
            SharedPreferences sp = activity.getSharedPreferences( "myPrefs", activity.MODE_PRIVATE );
            SharedPreferences.Editor editor = sp.edit();
            editor.putString( "NUMBERSEAT_fsp", first );
            editor.putString( "NUMBERSEAT2_fsp", second );
            editor.putString( "NUMBERSEAT3_fsp", third );
            editor.putString( "NUMBERSEAT4_fsp", fourth );
            editor.apply();
            break;
        }

        case 4: {
            @SuppressWarnings( "unchecked" )
            ArrayList<String> selectedSeats = (ArrayList<String>) payload;
            // The same steps, except that this screen keeps the digit strings in its selectedSeats
            // field and exposes toggleSeat instead of toggleSeatSelection.
            BusSeventeenSeats activity = (BusSeventeenSeats) owner;

            for ( String seat : selectedSeats )
            {

                activity.selectedSeats.add( seat.replaceAll( "[^\\d]", "" ) );
            }

            BusSeventeenSeats.toggleSeat( activity, textView, selectedSeats );

            Intent send = new Intent( activity, HoldSeatsActivity.class );
            ArrayList<String> seatList = activity.selectedSeats;
            ArrayList<Integer> seatNumbers = new ArrayList<Integer>( CollectionsKt.collectionSizeOrDefault(seatList, 10) );
            for ( String seat : seatList )
            {
                seatNumbers.add( Integer.valueOf( Integer.parseInt( seat ) ) );
            }
            int[] seatArray = CollectionsKt.toIntArray( seatNumbers );
            send.putExtra( "seatNumbers", seatArray );  // put seatArray into an intent extra
            send.putStringArrayListExtra( "selectedSeats", selectedSeats );
            send.putExtra( "testsmth", activity.selectedSeatsText );
            activity.startActivity( send );
            // The four saved values are read from the screen's selectedSeats field, so they
            // include any entries it held before this click.
            String first = String.valueOf( CollectionsKt.getOrNull(activity.selectedSeats, 0) );
            String second = String.valueOf( CollectionsKt.getOrNull(activity.selectedSeats, 1) );
            String third = String.valueOf( CollectionsKt.getOrNull(activity.selectedSeats, 2) );
            String fourth = String.valueOf( CollectionsKt.getOrNull(activity.selectedSeats, 3) );

            //save these values in sharedpreferences
            SharedPreferences sp = activity.getSharedPreferences( "myPrefs", activity.MODE_PRIVATE );
            SharedPreferences.Editor editor_sharedP = sp.edit();
            editor_sharedP.putString( "NUMBERSEAT_fsp", first );
            editor_sharedP.putString( "NUMBERSEAT2_fsp", second );
            editor_sharedP.putString( "NUMBERSEAT3_fsp", third );
            editor_sharedP.putString( "NUMBERSEAT4_fsp", fourth );
            editor_sharedP.apply();
            break;
        }

        default: {
            @SuppressWarnings( "unchecked" )
            ArrayList<String> selectedSeats = (ArrayList<String>) payload;
            // Reached for any kind outside 0 to 4, for example 5 or -1, and runs the kind 4 steps
            // against a BusSixtyTwoSeats screen.
            BusSixtyTwoSeats activity = (BusSixtyTwoSeats) owner;

            for ( String seat : selectedSeats )
            {

                activity.selectedSeats.add( seat.replaceAll( "[^\\d]", "" ) );
            }

            BusSixtyTwoSeats.toggleSeat( activity, textView, selectedSeats );

            Intent send = new Intent( activity, HoldSeatsActivity.class );
            ArrayList<String> seatList = activity.selectedSeats;
            ArrayList<Integer> seatNumbers = new ArrayList<Integer>( CollectionsKt.collectionSizeOrDefault(seatList, 10) );
            for ( String seat : seatList )
            {
                seatNumbers.add( Integer.valueOf( Integer.parseInt( seat ) ) );
            }
            int[] seatArray = CollectionsKt.toIntArray( seatNumbers );
            send.putExtra( "seatNumbers", seatArray );  // put seatArray into an intent extra
            send.putStringArrayListExtra( "selectedSeats", selectedSeats );
            send.putExtra( "testsmth", activity.selectedSeatsText );
            activity.startActivity( send );
            String first = String.valueOf( CollectionsKt.getOrNull(activity.selectedSeats, 0) );
            String second = String.valueOf( CollectionsKt.getOrNull(activity.selectedSeats, 1) );
            String third = String.valueOf( CollectionsKt.getOrNull(activity.selectedSeats, 2) );
            String fourth = String.valueOf( CollectionsKt.getOrNull(activity.selectedSeats, 3) );

            //save these values in sharedpreferences
            SharedPreferences sp = activity.getSharedPreferences( "myPrefs", activity.MODE_PRIVATE );
            SharedPreferences.Editor editor = sp.edit();
            editor.putString( "NUMBERSEAT_fsp", first );
            editor.putString( "NUMBERSEAT2_fsp", second );
            editor.putString( "NUMBERSEAT3_fsp", third );
            editor.putString( "NUMBERSEAT4_fsp", fourth );
            editor.apply();
            break;
        }
        }
    }
}
