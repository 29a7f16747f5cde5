/*
 * Lists ticket types from a JSONArray, showing a description and a euro price on each row and
 * making the whole row clickable. Rows are recycled through a TicketPriceViewHolder kept in the
 * view tag. On each bind a TicketButtonListener is built with the row's JSON object, its raw price
 * string, this adapter and three Ref boxes, for the ticket, the price and the row view, which the
 * listener can read and overwrite.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.fenteza.android.ticketsChalkidiki.R
import com.fenteza.android.ticketsChalkidiki.TicketPriceActivity
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONException
import java.text.DecimalFormat

class TicketPriceAdapter(
    activity: TicketPriceActivity,
    private val tickets: JSONArray
) : BaseAdapter() {

    private val inflater = LayoutInflater.from(activity)
    private val context = activity


    /**
     * Opens the same private "myPrefs" file that the route list reads; the editor is created once
     * and kept for the adapter's whole life.
     */
    private val prefs = activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
    private val editor = prefs.edit()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val listView = convertView ?: run {
            val view = inflater.inflate(R.layout.ticket_item, parent, false)
            val viewHolder = TicketPriceViewHolder().apply {
                descriptionView = view.findViewById(R.id.titlet_l)
                priceView = view.findViewById(R.id.pricet_tv)
                view.tag = this
            }
            view
        }
        val vh = listView.tag as TicketPriceViewHolder

        try {
            val ticketObject = tickets.getJSONObject(position)

            vh.descriptionView?.text = ticketObject.getString("description")

            val value = ticketObject.getString("price")
            val amount: Double? = value.toDoubleOrNull()
            // Two decimals with grouping, using the default locale's symbols: "1234.5" gives
            // "1,234.50" in English and "1.234,50" in Greek. A price that is not a number is shown
            // as given.
            val decimalFormat = DecimalFormat("#,##0.00")
            val formattedAmount = if (amount != null) decimalFormat.format(amount) else value

            // The euro sign is added with no space, so a price of "12" shows as "12.00€".
            vh.priceView?.text = "$formattedAmount\u20AC"

            @Suppress("UNUSED_VARIABLE")
            val ticketID = ticketObject.getString("id")
            // The listener gets this raw string, not the formatted one, so "12" reaches it as "12"
            // while the row shows "12.00€".
            val price = ticketObject.getString("price")


            // New boxes start at " " on every bind, so anything one row's listener stores in them
            // is not seen by another row or by a later rebind of the same view.
            val selectedTicket = Ref.ObjectRef<String>()
            selectedTicket.element = " "
            val selectedPrice = Ref.ObjectRef<String>()
            selectedPrice.element = " "
            val listViewRef = Ref.ObjectRef<View>()
            listViewRef.element = listView
            listView.setOnClickListener(
                TicketButtonListener(
                    selectedTicket,
                    ticketObject,
                    selectedPrice,
                    this,
                    price,
                    listViewRef
                )
            )

        } catch (e: JSONException) {
            // When the lookup fails, the recycled row keeps its previous listener and texts.
            e.printStackTrace()
        }
        return listView
    }

    override fun getCount(): Int {
        return tickets.length()
    }

    override fun getItem(position: Int): Any? {
        return try {
            tickets.getJSONObject(position)
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    class TicketPriceViewHolder {
        var descriptionView: TextView? = null
        var priceView: TextView? = null
    }

}
