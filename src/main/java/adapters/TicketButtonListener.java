/*
 * Clicking a ticket-price row records the choice in two shared Ref holders and writes the ticket's
 * id, description and price to "myPrefs". Only after that commit does it start GetRoutesActivity.
 * Any JSON failure ends the click without opening a screen.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.fenteza.android.ticketsChalkidiki.GetRoutesActivity;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Ref;

/**
 * A tapped ticket type is stored in "myPrefs" under the keys the later screens read, then the
 * routes of the chosen day open.
 */
public final class TicketButtonListener implements View.OnClickListener {

    /**
     * The Ref holders come from whoever built the listener, so the assignments made in onClick are
     * visible to that code as well.
     */
    public final Ref.ObjectRef<String> selectedTicket;
    public final JSONObject ticket;
    public final Ref.ObjectRef<String> selectedPrice;
    public final TicketPriceAdapter adapter;
    public final String price;
    public final Ref.ObjectRef<View> row;

    public TicketButtonListener(Ref.ObjectRef<String> selectedTicket, JSONObject ticket, Ref.ObjectRef<String> selectedPrice,
                                TicketPriceAdapter adapter, String price, Ref.ObjectRef<View> row) {
        this.selectedTicket = selectedTicket;
        this.ticket = ticket;
        this.selectedPrice = selectedPrice;
        this.adapter = adapter;
        this.price = price;
        this.row = row;
    }

    @Override
    public final void onClick(View view) {
        // The context is taken from the row view held in the Ref, not from the clicked view passed
        // in.
        Context context = row.element.getContext();
        try {
            selectedTicket.element = ticket.getString("description");
            selectedPrice.element = price;
            SharedPreferences.Editor editor = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit();
            editor.putString("ticket_id", ticket.getString("id"));
            editor.putString("selectedTicketType", selectedTicket.element);
            editor.putString("ticket_price", selectedPrice.element);
            // commit() writes synchronously, so the three values are stored before the next
            // activity is started.
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        context.startActivity(new Intent(context, GetRoutesActivity.class));
    }
}
