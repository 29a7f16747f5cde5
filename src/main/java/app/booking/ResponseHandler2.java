/*
 * Handles three kinds of server reply, chosen by kind at construction: a seat-availability check
 * (0), a login (1) and a seat hold (any other value). The meaning of owner and ref depends on
 * kind. onResponse casts them back to one of three pairs: the seat list and check-seats activity,
 * the login activity and id holder, or the preview screen and book button that the caller passed.
 * The seat check turns booked seats into a list and opens the bus layout that matches the reported
 * seat count. The login saves the user id to "myPrefs" and opens the user screen. The hold stores
 * up to four inserted seat ids in the preview's preferences. Any exception not handled inside a
 * case is rethrown unchanged from onResponse.
 */
package app.booking;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.fenteza.android.ticketsChalkidiki.CheckSeatsActivity;
import com.fenteza.android.ticketsChalkidiki.LoginActivity;
import com.fenteza.android.ticketsChalkidiki.R;
import com.fenteza.android.ticketsChalkidiki.TicketPreviewBeforeBooking;
import com.fenteza.android.ticketsChalkidiki.UserActivity;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusFiftyEightSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusFiftyFourSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusFiftyOneSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusFiftySeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusFortyNineSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusNinenteenSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusSeventeenSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusSixtyOneSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusSixtyTwoSeats;
import com.fenteza.android.ticketsChalkidiki.busTemplates.BusTwentyTreeSeats;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ResponseHandler2 implements Response.Listener {
    /**
     * Selects the reply format and how owner and ref are cast. It must match the objects the
     * caller supplied, or the casts throw ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final Object ref;

    public ResponseHandler2(Object owner, int kind, Object ref) {
        this.kind = kind;
        this.owner = owner;
        this.ref = ref;
    }

    @Override
    public final void onResponse(Object response) {
        try {
            switch (this.kind) {
                case 0:
                    // The caller's list is appended to and never cleared, so seats from earlier
                    // replies handled with the same list stay in it.
                    ArrayList<String> ticketSeatArray = (ArrayList) owner;
                    CheckSeatsActivity checkSeatsActivity = (CheckSeatsActivity) this.ref;
                    JSONObject seatCheck = (JSONObject) response;
                    Intrinsics.checkNotNullParameter(ticketSeatArray, "$ticketSeatArray");
                    Intrinsics.checkNotNullParameter(checkSeatsActivity, "this$0");
                    // summary.available is read first. A missing summary or key throws
                    // JSONException, which is not handled in this case and reaches the outer
                    // catch, where it is rethrown.
                    String available = new JSONObject(seatCheck.toString()).getJSONObject("summary")
                            .getString("available");
                    JSONArray details = seatCheck.getJSONArray("details");
                    int count = details.length();
                    // Each details entry must be an object with TICKETS_SEAT. A missing key throws
                    // JSONException, which is rethrown by the outer catch, so no screen opens.
                    for (int index = 0; index < count; index++) {
                        String string = details.getJSONObject(index).getString("TICKETS_SEAT");
                        // Empty seat strings are skipped, so a details entry with TICKETS_SEAT ""
                        // adds nothing.
                        if (!(string == null || string.length() == 0)) {
                            ticketSeatArray.add(string);
                        }
                    }

                    ArrayList<String> bookedSeats = new ArrayList<>();
                    // Scans seat numbers 1 to 72 and keeps those found in the list. The result is
                    // in numeric order with duplicates collapsed, and any value outside that range
                    // or not written as a plain integer is dropped. Example: entries "12", "5",
                    // "12", "A3" give ["5", "12"].
                    for (int seat = 1; seat < 73; seat++) {
                        if (ticketSeatArray.contains(String.valueOf(seat))) {
                            bookedSeats.add(String.valueOf(seat));
                        }
                    }
                    if (available != null) {
                        Intent intent = null;
                        // The case labels are String.hashCode values of the seat-count strings.
                        // For example, "17" gives 49*31+55 = 1574, and equals then confirms the
                        // match. A count outside the ten listed values returns without opening any
                        // screen.
                        switch (available.hashCode()) {
                            case 1574:
                                if (available.equals("17")) {
                                    intent = new Intent(checkSeatsActivity, BusSeventeenSeats.class);
                                    break;
                                }
                                return;
                            case 1576:
                                if (available.equals("19")) {
                                    intent = new Intent(checkSeatsActivity, BusNinenteenSeats.class);
                                    break;
                                }
                                return;
                            case 1601:
                                if (available.equals("23")) {
                                    intent = new Intent(checkSeatsActivity, BusTwentyTreeSeats.class);
                                    break;
                                }
                                return;
                            case 1669:
                                if (available.equals("49")) {
                                    intent = new Intent(checkSeatsActivity, BusFortyNineSeats.class);
                                    break;
                                }
                                return;
                            case 1691:
                                if (available.equals("50")) {
                                    intent = new Intent(checkSeatsActivity, BusFiftySeats.class);
                                    break;
                                }
                                return;
                            case 1692:
                                if (available.equals("51")) {
                                    intent = new Intent(checkSeatsActivity, BusFiftyOneSeats.class);
                                    break;
                                }
                                return;
                            case 1695:
                                if (available.equals("54")) {
                                    intent = new Intent(checkSeatsActivity, BusFiftyFourSeats.class);
                                    break;
                                }
                                return;
                            case 1699:
                                if (available.equals("58")) {
                                    intent = new Intent(checkSeatsActivity, BusFiftyEightSeats.class);
                                    break;
                                }
                                return;
                            case 1723:
                                if (available.equals("61")) {
                                    intent = new Intent(checkSeatsActivity, BusSixtyOneSeats.class);
                                    break;
                                }
                                return;
                            case 1724:
                                if (available.equals("62")) {
                                    intent = new Intent(checkSeatsActivity, BusSixtyTwoSeats.class);
                                    break;
                                }
                                return;
                            default:
                                return;
                        }
                        // Every layout is given the booked-seat list, under BOOKED_SEATS_ARRAYLIST.
                        intent.putStringArrayListExtra("BOOKED_SEATS_ARRAYLIST", bookedSeats);
                        checkSeatsActivity.startActivity(intent);
                    }
                    break;
                case 1:
                    // Here owner is the login activity, and ref is the holder created by
                    // MultiActionClickListener, whose element starts as an empty string.
                    LoginActivity loginActivity = (LoginActivity) owner;
                    Ref.ObjectRef userId = (Ref.ObjectRef) this.ref;
                    String loginResponse = (String) response;
                    Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                    Intrinsics.checkNotNullParameter(userId, "$loginId");
                    try {
                        JSONObject loginReply = new JSONObject(loginResponse);
                        // getString throws JSONException when id is missing, so the catch below
                        // runs before anything is saved.
                        String id = loginReply.getString("id");
                        // These values are read only to require them. A missing key throws
                        // JSONException, which is caught below, so LOGIN_ID is not saved, no
                        // navigation happens and the error toast shows.
                        loginReply.getString("fname");
                        loginReply.getString("lname");
                        loginReply.getString("email");
                        loginReply.getString("phone");
                        // apply writes to disk asynchronously.
                        SharedPreferences.Editor editor = loginActivity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit();
                        // Stores the id in the shared holder so the object that created it can
                        // read it. The preference write below is what persists it.
                        userId.element = id.toString();
                        editor.putString("LOGIN_ID", id);
                        editor.apply();
                        if (userId.element != null) {
                            // UserActivity is opened only after the id is stored and every
                            // required key was present.
                            loginActivity.startActivity(new Intent(loginActivity, UserActivity.class));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // On any missing key or malformed reply the holder is left unchanged,
                        // since its element is set only after all five keys were read.
                        Toast.makeText(loginActivity, "Errorrrrrrr", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    // Seat-hold response. A status of 0 means the seats could not be held: the
                    // book button is rebound to BackToMainListener kind 1 and any results are
                    // left unread. A non-numeric status throws NumberFormatException, which the
                    // JSONException catch does not handle.
                    TicketPreviewBeforeBooking preview = (TicketPreviewBeforeBooking) owner;
                    // ref is the book button, whose click behaviour is replaced when the hold
                    // fails.
                    Button bookButton = (Button) this.ref;
                    String holdResponse = (String) response;
                    Intrinsics.checkNotNullParameter(preview, "this$0");
                    Intrinsics.checkNotNullParameter(bookButton, "$button_go_book_the_tickets");
                    try {
                        JSONObject holdReply = new JSONObject(holdResponse);
                        // The status string must parse as an integer. Zero is the only value
                        // treated as failure, and any other number, such as 1 or 2, goes on to
                        // read results.
                        String status = holdReply.getString("status");
                        Intrinsics.checkNotNullExpressionValue(status, "status");
                        if (Integer.parseInt(status) == 0) {
                            View holdSeatsView = preview.findViewById(R.id.hold_seats_textview);
                            Intrinsics.checkNotNullExpressionValue(holdSeatsView, "findViewById(R.id.hold_seats_textview)");
                            ((TextView) holdSeatsView).setText(preview.getString(R.string.seats_not_available));
                            bookButton.setOnClickListener(new BackToMainListener(preview, 1));
                            break;
                        }
                        // A missing results array throws JSONException, which is handled by the
                        // catch below. With an empty array the loop body never runs, so neither
                        // the text nor the saved seat ids change.
                        JSONArray results = holdReply.getJSONArray("results");
                        int resultCount = results.length();
                        for (int resultIndex = 0; resultIndex < resultCount; resultIndex++) {
                            // Reads the current entry's insertedSeatID only to require it. A
                            // missing key throws and ends the loop through the JSONException
                            // catch.
                            results.getJSONObject(resultIndex).getString("insertedSeatID");
                            String seatId1 = "";
                            String seatId2 = "";
                            String seatId3 = "";
                            String seatId4 = "";
                            // The four ifs fill slots from the total array length, not from
                            // resultIndex, so every pass computes the same values. Example: two
                            // results "a" and "b" give seatId1 "a", seatId2 "b" and empty strings
                            // for the other two. Five or more results leave all four empty.
                            if (results.length() == 1) {
                                seatId1 = results.getJSONObject(0).getString("insertedSeatID");
                                Intrinsics.checkNotNullExpressionValue(seatId1, "resultObject.getString(\"insertedSeatID\")");
                            }
                            if (results.length() == 2) {
                                seatId1 = results.getJSONObject(0).getString("insertedSeatID");
                                Intrinsics.checkNotNullExpressionValue(seatId1, "resultObject.getString(\"insertedSeatID\")");
                                seatId2 = results.getJSONObject(1).getString("insertedSeatID");
                                Intrinsics.checkNotNullExpressionValue(seatId2, "resultObject.getString(\"insertedSeatID\")");
                            }
                            if (results.length() == 3) {
                                seatId1 = results.getJSONObject(0).getString("insertedSeatID");
                                Intrinsics.checkNotNullExpressionValue(seatId1, "resultObject.getString(\"insertedSeatID\")");
                                seatId2 = results.getJSONObject(1).getString("insertedSeatID");
                                Intrinsics.checkNotNullExpressionValue(seatId2, "resultObject.getString(\"insertedSeatID\")");
                                seatId3 = results.getJSONObject(2).getString("insertedSeatID");
                                Intrinsics.checkNotNullExpressionValue(seatId3, "resultObject.getString(\"insertedSeatID\")");
                            }
                            if (results.length() == 4) {
                                seatId1 = results.getJSONObject(0).getString("insertedSeatID");
                                Intrinsics.checkNotNullExpressionValue(seatId1, "resultObject.getString(\"insertedSeatID\")");
                                seatId2 = results.getJSONObject(1).getString("insertedSeatID");
                                Intrinsics.checkNotNullExpressionValue(seatId2, "resultObject.getString(\"insertedSeatID\")");
                                seatId3 = results.getJSONObject(2).getString("insertedSeatID");
                                Intrinsics.checkNotNullExpressionValue(seatId3, "resultObject.getString(\"insertedSeatID\")");
                                seatId4 = results.getJSONObject(3).getString("insertedSeatID");
                                Intrinsics.checkNotNullExpressionValue(seatId4, "resultObject.getString(\"insertedSeatID\")");
                            }
                            // The proceed message is set on the same text view that the failure
                            // path uses.
                            View proceedView = preview.findViewById(R.id.hold_seats_textview);
                            Intrinsics.checkNotNullExpressionValue(proceedView, "findViewById(R.id.hold_seats_textview)");
                            ((TextView) proceedView).setText(preview.getString(R.string.temp_help_please_proceed));
                            // Seat ids go to the preview activity's prefs property rather than to
                            // a file opened here.
                            SharedPreferences sharedPreferences = preview.prefs;
                            // prefs is a late-initialised property. Null means it was never
                            // set, and reading it throws UninitializedPropertyAccessException.
                            if (sharedPreferences == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                                throw null;
                            }
                            SharedPreferences.Editor editor2 = sharedPreferences.edit();
                            // All four keys are written on each pass, so slots without a seat are
                            // saved as empty strings and overwrite ids from an earlier hold.
                            editor2.putString("insertedSeatID1", seatId1);
                            editor2.putString("insertedSeatID2", seatId2);
                            editor2.putString("insertedSeatID3", seatId3);
                            editor2.putString("insertedSeatID4", seatId4);
                            editor2.apply();
                        }
                    } catch (JSONException holdException) {
                        // Only JSON errors are handled here. They are logged, and the screen keeps
                        // whatever text and preferences were written before the failure.
                        holdException.printStackTrace();
                        break;
                    }
                    break;
            }
        } catch (Throwable thrown) {
            // Rethrows anything not handled above, checked or unchecked, without wrapping it, so
            // the caller of onResponse sees the original exception.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
