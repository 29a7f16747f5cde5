/*
 * Shows booking rows from a JSONArray in a ListView, one row per JSON object, with a title, a date
 * formatted in GMT and a background chosen by status. getView inflates a row only when no recycled
 * view is passed in, and it keeps a BookingViewHolder in the view's tag so later binds reuse the
 * TextViews already looked up. Each bind also attaches a BookingClickListener to the row's button,
 * passing this adapter and the booking id.
 */
package adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.fenteza.android.ticketsChalkidiki.GetUserBookingsActivity
import com.fenteza.android.ticketsChalkidiki.R
import databinding.BookingItemBinding
import app.booking.BookingClickListener
import org.json.JSONArray
import org.json.JSONException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class BookingListAdapter(
    activity: GetUserBookingsActivity,
    private val bookings: JSONArray
) : BaseAdapter() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    private val inflater = LayoutInflater.from(activity)
    @JvmField val context = activity

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val listView = convertView ?: run {
            val view = inflater.inflate(R.layout.booking_list_item, parent, false)

            val viewHolder = BookingViewHolder().apply {
                titleView = view.findViewById(R.id.titleb_tv)
                dateView = view.findViewById(R.id.date_tv)
            }
            view.tag = viewHolder
            view
        }
        // The cast holds because every row this adapter creates gets its holder in the tag before
        // it is returned.
        val vh = listView.tag as BookingViewHolder

        // A missing or mistyped key throws JSONException and ends the bind at that point, so
        // fields that come later keep whatever a recycled view showed; the row is still returned.
        try {
            val bookingObject = bookings.getJSONObject(position)

            vh.titleView?.text = bookingObject.getString("title")


            // The date is read as epoch milliseconds and printed in GMT, so 0 gives "01/01/1970"
            // whatever the device's time zone.
            val mDate = Date(bookingObject.getLong("date"))
            val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getTimeZone("GMT")
            vh.dateView?.text = dateFormat.format(mDate)


            val bookingID = bookingObject.getString("id")
            val bookingTimestamp = bookingObject.getString("timestamp")
            val bookingstatus = bookingObject.getString("status")

            // Status "1" highlights the row, "2" resets it to white, any other clears it
            if (bookingstatus == "1") {
                listView.setBackgroundColor(Color.parseColor("#d8ebeb"))
            } else if (bookingstatus == "2") {
                listView.setBackgroundResource(android.R.color.white)
            } else {
                listView.background = null
            }

            // The binding wraps the row that is already inflated and is used only to reach the
            // button; nothing new is inflated.
            val binding = BookingItemBinding.bind(listView)
            val btnMyTickets: View = binding.btnMyTickets;
            btnMyTickets.setOnClickListener(
                BookingClickListener(
                    this,
                    bookingID,
                    1
                )
            )

        } catch (e: JSONException) {
            e.printStackTrace()

        }
        return listView
    }

    override fun getCount(): Int {
        return bookings.length()
    }

    /**
     * Returns null when the index is out of range or the element is not a JSON object.
     */
    override fun getItem(position: Int): Any? {
        return try {
            bookings.getJSONObject(position)
        } catch (e: JSONException) {
            e.printStackTrace()
            null

        }
    }

    /**
     * Ids are only positions, so they do not follow a booking if the array is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @Suppress("UNUSED_VARIABLE")
    class BookingViewHolder {
        var titleView: TextView? = null
        var dateView: TextView? = null
    }
}
