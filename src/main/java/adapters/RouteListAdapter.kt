/*
 * Lists routes from a JSONArray, showing the departure and arrival times, the travel time and the
 * free seats on each row, with stop labels taken from shared preferences. The preference strings
 * are read once in the constructor, with " " meaning unset, so every row of one adapter shows the
 * same labels and later preference changes are not picked up. getView reuses recycled rows through
 * a RouteViewHolder kept in the view tag. It also binds each row's button to a
 * MultiActionClickListener that gets the departure time, the route id, the schedule id, the route
 * and this adapter.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.TextView
import com.fenteza.android.ticketsChalkidiki.GetRoutesActivity
import com.fenteza.android.ticketsChalkidiki.R
import app.booking.MultiActionClickListener
import org.json.JSONArray
import org.json.JSONException

class RouteListAdapter(
    activity: GetRoutesActivity,
    private val routes: JSONArray
) : BaseAdapter() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Opens the same private "myPrefs" file that TicketPriceAdapter opens; each getString below
     * falls back to " " when its key is absent.
     */
    @JvmField val prefs = activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
    @JvmField val selectedFromId = prefs.getString("selectedSPIdFrom", " ")
    @JvmField val selectedToId = prefs.getString("selectedSPIdTo", " ")
    private val selectedStops = prefs.getString("selectedStopsActivity", " ")
    /**
     * A var because getView may set it to null; it is public, so the listener given this adapter
     * can read its current value.
     */
    @JvmField var selectedStopsFrom = prefs.getString("selectedStopsFromActivity", " ")
    @JvmField val swapValue = prefs.getString("swapselectedValue", " ")
    private val swapStops = prefs.getString("swapselectedValueStops", " ")

    private val inflater = LayoutInflater.from(activity)
    @JvmField val context = activity
    private val selectedFromName =
        activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("ROUTE_FROM_NAME", " ")
    private val selectedToName =
        activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("ROUTE_TO_NAME", " ")


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val listView = convertView ?: run {
            val view = inflater.inflate(R.layout.routes_list_item, parent, false)

            val viewHolder = RouteViewHolder().apply {

                departAtView = view.findViewById(R.id.title_tv)
                fromLabel = view.findViewById(R.id.title_l)
                arriveAtView = view.findViewById(R.id.sender_tv)
                toLabel = view.findViewById(R.id.sender_l)
                travelTimeView = view.findViewById(R.id.createdAt_tv)
                freeSeatsView = view.findViewById(R.id.hasFile_tv)
                view.tag = this
            }
            view
        }
        val vh = listView.tag as RouteViewHolder

        // Any JSONException, such as a missing "schedulebus" key, stops the bind before the button
        // gets its listener, so a recycled row keeps the listener of the route it showed before.
        try {
            val routeObject = routes.getJSONObject(position)

            // Swapped stop names take precedence when both are set
            if (swapValue != " " && swapStops != " ") {
                vh.toLabel?.text = swapStops
                vh.fromLabel?.text = swapValue
            } else {
                vh.fromLabel?.text = selectedStopsFrom
                vh.toLabel?.text = selectedStops
            }

            vh.departAtView?.text = routeObject.getString("departAt")

            val departAt = routeObject.getString("departAt").toString()
            vh.arriveAtView?.text = routeObject.getString("arriveAt")
            vh.travelTimeView?.text = routeObject.getString("travelTime")
            val routeID = routeObject.getString("id")

            val bookedSeats = routeObject.getString("bookedSeats")
            val route = routeObject.getString("route")
            val totalSeats = routeObject.getString("totalSeats")

            // The row shows total minus booked seats, so "50" and "12" give "38".
            val intBookedSeats = bookedSeats.toInt()
            val intTotalSeats = totalSeats.toInt()
            val result = (intTotalSeats - intBookedSeats).toString()

            vh.freeSeatsView?.text = result

            val scheduleID = routeObject.getString("schedulebus")

            // Only when the swap is in effect (both swapped values set), the chosen departure no
            // longer departs, so it is cleared for the row button's seat-map choice.
            if (swapValue != " " && swapStops != " ") {
                // swapValue and swapStops are fixed for the adapter's life, so once both are set
                // this assignment repeats on every bind, and the else branch above, which reads
                // selectedStopsFrom, never runs.
                selectedStopsFrom = null
            }

            // The button is looked up on each bind rather than through the holder; the ?. skips
            // the wiring when the layout has no such button.
            listView.findViewById<Button>(R.id.button_id_pdf_messages)
                ?.setOnClickListener(
                    MultiActionClickListener(
                        departAt,
                        this,
                        routeID,
                        scheduleID,
                        route
                    )
                )


        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return listView
    }

    override fun getCount(): Int {
        return routes.length()
    }

    override fun getItem(position: Int): Any? {
        return try {
            routes.getJSONObject(position)
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Ids are only positions, so they do not follow a route if the array is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    @Suppress("unused")
    class RouteViewHolder {
        var departAtView: TextView? = null
        var fromLabel: TextView? = null
        var arriveAtView: TextView? = null
        var toLabel: TextView? = null
        var travelTimeView: TextView? = null
        var freeSeatsView: TextView? = null
    }

}
