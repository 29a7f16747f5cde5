/*
 * bind looks up btn_my_tickets in the given row view once and keeps it. The field is null if the
 * layout has no view with that id.
 */
package databinding;

import android.view.View;

import com.fenteza.android.ticketsChalkidiki.R;

/**
 * The views of booking_list_item that the code binds (view binding is not generated here).
 */
public final class BookingItemBinding {
    public final View btnMyTickets;

    private BookingItemBinding(View btnMyTickets) {
        this.btnMyTickets = btnMyTickets;
    }

    public static BookingItemBinding bind(View root) {
        return new BookingItemBinding(root.findViewById(R.id.btn_my_tickets));
    }
}
