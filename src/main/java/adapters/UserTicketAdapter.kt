/*
 * Shows one passenger ticket per row from a JSONArray: the price, destination, date, type, code
 * and seat as text, plus a QR image drawn with ZXing from the ticket's "qr" string. Rows are
 * recycled through a UserTicketViewHolder stored in the view tag. Each bind sets the text fields,
 * encodes the QR code again and then applies the status. Status 0 marks the ticket cancelled and
 * hides the QR image, and status 1 shows the image on a highlighted background.
 */
package adapters

import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.fenteza.android.ticketsChalkidiki.GetTicketsForBooking
import com.fenteza.android.ticketsChalkidiki.R
import org.json.JSONArray
import org.json.JSONException
import com.google.zxing.MultiFormatWriter

class UserTicketAdapter(
    activity: GetTicketsForBooking,
    private val tickets: JSONArray
) : BaseAdapter() {

    private val inflater = LayoutInflater.from(activity)
    private val context = activity

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val listView = convertView ?: run {
            val view = inflater.inflate(R.layout.ticket_preview_screen, parent, false)
            val viewHolder = UserTicketViewHolder().apply {
                ticketView = view.findViewById(R.id.text_TICKET)
                passengerPriceView = view.findViewById(R.id.text_passenger_price)
                destinationView = view.findViewById(R.id.text_ticket_preview_to)
                ticketTypeView = view.findViewById(R.id.text_ticket_preview_ticket_type_value)
                dateView = view.findViewById(R.id.text_ticket_preview_date_value)
                codeView = view.findViewById(R.id.text_ticket_preview_code_value)
                seatView = view.findViewById(R.id.text_ticket_preview_seat_value)
                qrCodeView = view.findViewById(R.id.qr_code_ticker_preview)
                view.tag = this
            }
            view
        }
        val vh = listView.tag as UserTicketViewHolder

        try {
            val ticketObject = tickets.getJSONObject(position)

            vh.passengerPriceView?.text = ticketObject.getString("price")
            vh.destinationView?.text = ticketObject.getString("title")
            vh.dateView?.text = ticketObject.getString("date")
            vh.ticketTypeView?.text = ticketObject.getString("type")
            vh.codeView?.text = ticketObject.getString("id")
            vh.seatView?.text = ticketObject.getString("seat")


            val myCodeText = ticketObject.getString("qr")

            val writer = MultiFormatWriter()

            try {

               // With a size of 0 by 0 requested, the writer keeps the matrix at its own size, so
               // the bitmap gets one pixel per module, quiet zone included.
               val bitMatrix = writer.encode(myCodeText, BarcodeFormat.QR_CODE, 0, 0)

                val width = bitMatrix.width
                val height = bitMatrix.height

                // Render the QR matrix row by row: set modules black, the rest white
                val pixels = IntArray(width * height)
                for (y in 0 until height) {
                    val offset = y * width
                    for (x in 0 until width) {
                        pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                    }
                }

                // ARGB_8888 stores the full 32-bit color written into the array for each pixel.
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
                vh.qrCodeView?.setImageBitmap(bitmap)
            } catch (e: WriterException) {
                e.printStackTrace()
            }

            val type = ticketObject.getString("status")

            // toInt throws NumberFormatException for a status that is not a number, which the
            // JSONException catch does not handle; any number other than 0 or 1 changes nothing,
            // so a recycled row keeps its previous visibility, background and label.
            when (type.toInt()) {
                0 -> {
                    vh.qrCodeView?.visibility = ImageView.GONE
                    listView.setBackgroundResource(android.R.color.white)
                    vh.ticketView?.text = context.getString(R.string.cancelled)
                }
                1 -> {
                    vh.qrCodeView?.visibility = ImageView.VISIBLE
                    // This is the same highlight color that the booking list uses for status "1".
                    listView.setBackgroundColor(Color.parseColor("#d8ebeb"))
                    vh.ticketView?.text = " "

                }
            }

        } catch (e: JSONException) {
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

    /**
     * Ids are only positions, so they do not follow a ticket if the array is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    class UserTicketViewHolder {
        var ticketView: TextView? = null
        var passengerPriceView: TextView? = null
        var destinationView: TextView? = null
        var dateView: TextView? = null
        var codeView: TextView? = null
        var seatView: TextView? = null
        var ticketTypeView: TextView? = null
        var qrCodeView: ImageView? = null
    }

}
