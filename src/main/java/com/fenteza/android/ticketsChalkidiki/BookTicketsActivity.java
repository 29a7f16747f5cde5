/*
 * Fills a booking form from shared preferences and prepares the booking request behind its save
 * button. onCreate puts the stored profile or guest contact details into the three EditTexts. It
 * then builds a JSON array of up to four seats priced at ticket_price, computes and stores the
 * total, and hands the parameter map to the save button's listener. All of this runs in onCreate,
 * and any exception, checked or not, is rethrown unchanged.
 */
package com.fenteza.android.ticketsChalkidiki;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import app.booking.ServerRequestClickListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.actions.PaymentButtonListener;

import app.navigation.BackButtonListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BookTicketsActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    public final String tag;
    public EditText nameEditText;

    public EditText phoneEditText;
    public EditText emailEditText;


    public SharedPreferences sharedPrefs;
    /**
     * Guest values come from the guestInput keys and saved values from the profile keys; the
     * ticket values hold whichever of the two onCreate picked for the request.
     */
    public String guestName, guestEmail, guestPhone, currentName,
            savedName, savedEmail, savedPhone, ticketName, ticketEmail, ticketPhone;
    /**
     * Holds the stored userId, or "0" when that key is missing.
     */
    public String userId;


    public BookTicketsActivity() {
        tag = "BookTicketsActivity";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_book_tickets);
            // Each lookup is null-checked before its cast, so a missing view id fails with its
            // lookup expression named.
            View v_name_editText = findViewById(R.id.name_editText);
            Intrinsics.checkNotNullExpressionValue(v_name_editText, "findViewById(R.id.name_editText)");
            nameEditText = (EditText) v_name_editText;
            View v_phone_editText = findViewById(R.id.phone_editText);
            Intrinsics.checkNotNullExpressionValue(v_phone_editText, "findViewById(R.id.phone_editText)");
            phoneEditText = (EditText) v_phone_editText;
            View v_email_editText = findViewById(R.id.email_editText);
            Intrinsics.checkNotNullExpressionValue(v_email_editText, "findViewById(R.id.email_editText)");
            emailEditText = (EditText) v_email_editText;

            // This is read before any setText below, so it holds only the text the layout starts
            // with.
            currentName = this.getNameEditText().getText().toString();


            SharedPreferences myPrefs = this.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(myPrefs, "getSharedPreferences(\"my\u2026s\", Context.MODE_PRIVATE)");
            this.sharedPrefs = myPrefs;
            View backButton = findViewById(R.id.back_bt);

            Intrinsics.checkNotNullExpressionValue(backButton, "findViewById(R.id.back_bt)");
            ((ImageButton) backButton).setOnClickListener(new BackButtonListener(1, this));
            // " " is the default that marks a missing key; a stored id is copied to
            // USER_ID_FROM_BOOK, otherwise the literal string "null" is written there and the
            // request uses userid "0".
            String userId_from = this.sharedPrefs.getString("userId", " ");
            if (!Intrinsics.areEqual(userId_from, " ")) {
                userId = String.valueOf(userId_from);
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString("USER_ID_FROM_BOOK", userId_from);
                editor.apply();
            } else {
                userId = "0";
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString("USER_ID_FROM_BOOK", "null");
                editor.apply();
            }

            // The price is kept as text so the total below is computed in BigDecimal from the
            // exact decimal string rather than from the float.
            String ticket_price = this.sharedPrefs.getString("ticket_price", " ");
            Float price = ticket_price != null ? Float.parseFloat(ticket_price) : null;
            guestName = this.sharedPrefs.getString("guestInputText", " ");
            guestEmail = this.sharedPrefs.getString("guestInputEmail", " ");
            guestPhone = this.sharedPrefs.getString("guestInputPhone", " ");

            savedName = sharedPrefs.getString("name", " ");

            // A guest value replaces the saved profile value unless it is blank: "" when the field
            // was left empty, " " when the guest key is missing.
            if (!Intrinsics.areEqual(savedName, " ")) {
                ticketName = String.valueOf(savedName);
                nameEditText.setText(ticketName);
                if (!Intrinsics.areEqual(savedName, " ") && !StringsKt.isBlank(guestName)) {
                    ticketName = String.valueOf(guestName);
                    nameEditText.setText(ticketName);
                }

            } else {
                // With no saved name the guest value is used as it is, so a missing guest key puts
                // " " in the field.
                ticketName = String.valueOf(guestName);
                this.getNameEditText().setText(ticketName);
            }

            savedPhone = sharedPrefs.getString("phone", " ");
            // Same precedence as the name: a guest phone that is not blank replaces the saved one.
            if (!Intrinsics.areEqual(savedPhone, " ")) {
                ticketPhone = String.valueOf(savedPhone);
                this.getPhoneEditText().setText(ticketPhone);
                if (!Intrinsics.areEqual(savedPhone, " ") && !StringsKt.isBlank(guestPhone)) {
                    ticketPhone = String.valueOf(guestPhone);
                    this.getPhoneEditText().setText(ticketPhone);
                }

            } else {
                ticketPhone = String.valueOf(guestPhone);
                this.getPhoneEditText().setText(ticketPhone);

            }


            savedEmail = sharedPrefs.getString("email", " ");
            // Same precedence as the name: a guest email that is not blank replaces the saved one.
            if (!Intrinsics.areEqual(savedEmail, " ")) {
                // The chained assignment sets ticketEmail and the local text together, keeping the
                // request value and the field in step.
                String emailText = ticketEmail = String.valueOf(savedEmail);

                emailEditText.setText(emailText);
                if (!Intrinsics.areEqual(savedEmail, " ") && !StringsKt.isBlank(guestEmail)) {
                    emailText = ticketEmail = String.valueOf(guestEmail);
                    emailEditText.setText(emailText);
                }

            } else {
                String emailText = ticketEmail = String.valueOf(guestEmail);
                emailEditText.setText(emailText);
                currentName = "kotlin.Unit";

            }


            // Seat and ticket keys default to " " when missing, which the blank checks below treat
            // like an unused slot.
            String ticket_id = sharedPrefs.getString("ticket_id", " ");

            String seat1 = sharedPrefs.getString("insertedSeatID1", " ");

            String seat2 = sharedPrefs.getString("insertedSeatID2", " ");

            String seat3 = sharedPrefs.getString("insertedSeatID3", " ");

            String seat4 = sharedPrefs.getString("insertedSeatID4", " ");

            // This is the fallback seat count, 0 when it was never stored.
            int counter = sharedPrefs.getInt("totalNumberOfNumberSeats", 0);

            String quantity = sharedPrefs.getString("quantity_from_holdSeats", " ");
            int qnt;
            // The held quantity wins when present: quantity "3" gives qnt 3 whatever counter says,
            // and a missing quantity uses counter.
            if (!Intrinsics.areEqual(quantity, " ") && quantity != null) {
                qnt = Integer.parseInt(quantity);
            } else {
                qnt = counter;

            }


            // The total is price × quantity truncated to two decimals: "3.333" × 3 = 9.999 becomes
            // 9.99, and "5.50" × 2 = 11.00 becomes 11.0 as a float.
            BigDecimal rawTotal = price != null ? new BigDecimal(ticket_price).multiply(BigDecimal.valueOf(qnt)) : null;
            Float total_price = rawTotal != null ? rawTotal.setScale(2, RoundingMode.DOWN).floatValue() : null;
            // The total is stored only when one exists, so any earlier total_price in the file
            // stays in place otherwise.
            SharedPreferences.Editor editor = sharedPrefs.edit();
            if (!(total_price == null)) {
                editor.putFloat("total_price", total_price);
                editor.apply();

            }
            JSONArray jsonArray = new JSONArray();
            // The first seat is added with no blank check, so the array always holds at least one
            // entry; every entry shares ticket_price and ticket_id as its price and type.
            JSONObject seatObject = new JSONObject();
            seatObject.put("seatTicketNumber", String.valueOf(seat1));
            if (ticket_price != null) {
                seatObject.put("seatPrice", ticket_price);
            }
            seatObject.put("ticketType", String.valueOf(ticket_id));
            jsonArray.put(seatObject);
            JSONObject seatObject2 = new JSONObject();

            // Seats 2 to 4 are skipped when blank: stored as "" for an unused slot, or " " when
            // the key is missing.
            if (!StringsKt.isBlank(seat2)) {
                seatObject2.put("seatTicketNumber", String.valueOf(seat2));
                if (ticket_price != null) {
                    seatObject2.put("seatPrice", ticket_price);
                }
                seatObject2.put("ticketType", String.valueOf(ticket_id));

                jsonArray.put(seatObject2);
            }
            JSONObject seatObject3 = new JSONObject();
            if (!StringsKt.isBlank(seat3)) {
                seatObject3.put("seatTicketNumber", String.valueOf(seat3));
                if (ticket_price != null) {
                    seatObject3.put("seatPrice", ticket_price);
                }
                seatObject3.put("ticketType", String.valueOf(ticket_id));

                jsonArray.put(seatObject3);
            }
            JSONObject seatObject4 = new JSONObject();
            if (!StringsKt.isBlank(seat4)) {
                seatObject4.put("seatTicketNumber", String.valueOf(seat4));
                if (ticket_price != null) {
                    seatObject4.put("seatPrice", ticket_price);
                }
                seatObject4.put("ticketType", String.valueOf(ticket_id));

                jsonArray.put(seatObject4);
            }
            // Builds a one-seat array with a fixed number, price and type, which feeds only the
            // second map below.
            JSONArray jsonArray_TEST = new JSONArray();
            JSONObject seatObject6 = new JSONObject();
            seatObject6.put("seatTicketNumber", "683382");
            seatObject6.put("seatPrice", 11.6);
            seatObject6.put("ticketType", "0");
            jsonArray_TEST.put(seatObject6);
            String id_ca = sharedPrefs.getString("id_ca", "");
            // These are the parameters for the save button; every value is a string, with lang
            // fixed to "el", booking_type to "0" and source to "Android".
            HashMap bookingParams = new HashMap();
            bookingParams.put("act", "bookSeats");
            bookingParams.put("booking_type", "0");
            bookingParams.put("lang", "el");

            // Because ticket_price is a String, seatPrice serializes as text, e.g.
            // [{"seatTicketNumber":"12","seatPrice":"5.50","ticketType":"1"}].
            String jsonString = jsonArray.toString();
            Intrinsics.checkNotNullExpressionValue(jsonString, "jsonArray.toString()");
            bookingParams.put("seatDetails", jsonString);

            bookingParams.put("tickets_email", String.valueOf(ticketEmail));
            bookingParams.put("tickets_phone", String.valueOf(ticketPhone));
            // String.valueOf on the float gives text such as "9.99"; the key is left out when no
            // price was read.
            if (price != null) {
                bookingParams.put("total_price", String.valueOf(total_price));
            }
            bookingParams.put("userid", String.valueOf(userId));
            bookingParams.put("source", "Android");
            // A missing id_ca yields an empty schedule value.
            bookingParams.put("schedule", String.valueOf(id_ca));

            // Unlike bookingParams, this map carries the raw ticket price instead of the computed
            // total, and adds tickets_name and info.
            HashMap map = new HashMap();
            map.put("act", "bookSeats2");  // Test

            map.put("userid", "0");
            String jsonString_TEST = jsonArray_TEST.toString();
            Intrinsics.checkNotNullExpressionValue(jsonString_TEST, "jsonArray_TEST.toString()");
            map.put("seatDetails", jsonString_TEST);

            map.put("total_price", String.valueOf(price));
            map.put("tickets_name", String.valueOf(ticketName));
            map.put("tickets_phone", String.valueOf(ticketPhone));
            map.put("tickets_email", String.valueOf(ticketEmail));
            map.put("booking_type", "0");
            String tripInfo = "\u039a\u03bf\u03b6\u03ac\u03bd\u03b7 - \u0398\u03b5\u03c3\u03c3\u03b1\u03bb\u03bf\u03bd\u03af\u03ba\u03b7, 18/04/2022 15:00";
            map.put("info", tripInfo);
            map.put("lang", "el");
            map.put("schedule", String.valueOf(id_ca));
            View c_go_to_payment_bt = findViewById(R.id.btn_go_to_payment_bt);
            Intrinsics.checkNotNullExpressionValue(c_go_to_payment_bt, "findViewById(R.id.btn_go_to_payment_bt)");
            ((ImageButton) c_go_to_payment_bt).setOnClickListener(new PaymentButtonListener(3, this));
            View S_save_Button = findViewById(R.id.b_save);
            Intrinsics.checkNotNullExpressionValue(S_save_Button, "findViewById(R.id.b_save)");
            ((Button) S_save_Button).setOnClickListener(new ServerRequestClickListener(this, bookingParams));
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that this path
            // ends here.
            throw sneakyThrow(thrown);
        }

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        // After the default back handling, MainActivity is started with FLAG_ACTIVITY_NO_HISTORY,
        // which keeps it out of the back stack once the user leaves it.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        this.startActivity(intent);

    }

    /**
     * Reports "name_editText" through Intrinsics when called before onCreate has assigned the
     * field.
     */
    public final EditText getNameEditText() {
        EditText editText = this.nameEditText;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("name_editText");
        }
        return editText;
    }

    /**
     * Reports "phone_editText" through Intrinsics when called before onCreate has assigned the
     * field.
     */
    public final EditText getPhoneEditText() {
        EditText editText = this.phoneEditText;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phone_editText");
        }
        return editText;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
