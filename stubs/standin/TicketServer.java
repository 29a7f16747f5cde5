/*
 * All state lives in the single instance that start() builds, and every act and payment lookup
 * runs under the class lock, so the server's handler threads share one view of holds, bookings and
 * payments. The nextId counter is shared by users, holds, bookings and session names, so an id
 * given out once is never given out again for any kind.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the ticket server and the payment provider's page, which cannot be had here: a small
 * HTTP server on 127.0.0.1:8642 (the port of the app's server URL strings). It answers the acts the
 * app sends from the stops, prices and daily routes of timetable.txt and from what it has been sent
 * (users, seat holds, bookings). The payment page takes no card data: it answers unpaid unless a
 * test's own call, {@link #markPaid}, has marked the booking paid.
 */
public final class TicketServer {

    public static final int PORT = 8642;

    private static TicketServer running;

    private final Map<String, String> stops = new LinkedHashMap<>();
    private final List<String[]> prices = new ArrayList<>();
    private final List<String[]> routes = new ArrayList<>();

    private final Map<String, JSONObject> users = new HashMap<>();
    /** insertedSeatID → {schedulebus, seat, from stop, to stop}. */
    private final Map<String, String[]> holds = new HashMap<>();
    /** schedulebus → seat numbers held or booked. */
    private final Map<String, Set<String>> taken = new HashMap<>();
    private final Map<String, JSONObject> bookings = new LinkedHashMap<>();
    private final Set<String> paid = new HashSet<>();
    private int nextId = 1;

    /** Starts the server once per process and returns it. */
    public static synchronized TicketServer start() throws IOException {
        if (running == null) {
            TicketServer server = new TicketServer();
            server.load();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            http.createContext("/api", server::api);
            http.createContext("/payment", server::payment);
            http.start();
            running = server;
        }
        return running;
    }

    /** Marks a booking paid, so its payment page ends on success. Only tests call it. */
    public static synchronized void markPaid(String bookingId) {
        running.paid.add(bookingId);
    }

    private void load() throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/standin/timetable.txt"), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|");
            if (f[0].equals("stop")) {
                stops.put(f[1], f[2]);
            } else if (f[0].equals("price")) {
                prices.add(f);
            } else if (f[0].equals("route")) {
                routes.add(f);
            }
        }
    }

    private void api(HttpExchange exchange) throws IOException {
        Map<String, String> p = params(exchange.getRequestURI().getRawQuery());
        if (exchange.getRequestMethod().equals("POST")) {
            p.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        Object answer;
        try {
            synchronized (TicketServer.class) {
                answer = act(exchange, p);
            }
        } catch (IllegalArgumentException | JSONException e) {
            answer = e.getMessage();
        }
        if (answer instanceof String) {
            send(exchange, 400, "application/json; charset=utf-8", JSONObject.quote((String) answer));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", answer.toString());
        }
    }

    /** Returns the JSON answer, or a String naming the error. */
    private Object act(HttpExchange exchange, Map<String, String> p) throws JSONException {
        String act = String.valueOf(p.get("act"));
        switch (act) {
            case "getStops": {
                JSONArray list = new JSONArray();
                for (Map.Entry<String, String> stop : stops.entrySet()) {
                    list.put(new JSONObject().put("STOPGROUPS_ID", stop.getKey()).put("stopgroups_name", stop.getValue()));
                }
                return list;
            }
            case "ticketPrices": {
                JSONArray list = new JSONArray();
                for (String[] f : prices) {
                    if (between(f, p.get("stopGroupIDFrom"), p.get("stopGroupIDTo"))) {
                        list.put(new JSONObject().put("id", f[3]).put("description", f[4]).put("price", f[5]));
                    }
                }
                return list;
            }
            case "getRoutes": {
                String day = day(p.get("date"));
                JSONArray list = new JSONArray();
                for (String[] r : routes) {
                    if (r[2].equals(p.get("stopgroupidFrom")) && r[3].equals(p.get("stopgroupidTo"))) {
                        String bus = r[1] + "d" + day;
                        list.put(new JSONObject().put("id", r[1] + "-" + day).put("departAt", r[4]).put("arriveAt", r[5])
                                .put("travelTime", travelTime(r[4], r[5]))
                                .put("bookedSeats", String.valueOf(seats(bus).size())).put("totalSeats", r[6])
                                .put("route", stops.get(r[2]) + " - " + stops.get(r[3])).put("schedulebus", bus));
                    }
                }
                return list;
            }
            case "checkSeats": {
                String bus = p.get("schedulebus");
                JSONArray details = new JSONArray();
                for (String seat : seats(bus)) {
                    details.put(new JSONObject().put("TICKETS_SEAT", seat));
                }
                return new JSONObject().put("summary", new JSONObject().put("available", route(bus)[6])).put("details", details);
            }
            case "holdSeats":
                return hold(exchange, p);
            case "bookSeats":
                return book(p);
            case "createUser": {
                String email = p.get("email");
                if (email == null || email.isEmpty() || users.containsKey(email)) {
                    return "email missing or taken";
                }
                String id = String.valueOf(nextId++);
                users.put(email, new JSONObject().put("id", id).put("fname", p.get("fname")).put("lname", p.get("lname"))
                        .put("email", email).put("phone", p.get("phone")).put("countrycode", "30")
                        .put("password", p.get("password")));
                return new JSONObject().put("id", id);
            }
            case "login": {
                JSONObject user = users.get(p.get("username"));
                if (user == null || !user.getString("password").equals(p.get("password"))) {
                    return "wrong email or password";
                }
                return profile(user);
            }
            case "getUser": {
                for (JSONObject user : users.values()) {
                    if (user.getString("id").equals(p.get("id"))) {
                        return profile(user).put("countrycode", user.getString("countrycode"));
                    }
                }
                return "unknown user";
            }
            case "getUserBookings": {
                JSONArray list = new JSONArray();
                for (JSONObject booking : bookings.values()) {
                    if (booking.getString("userid").equals(p.get("userid"))) {
                        String id = booking.getString("id");
                        list.put(new JSONObject().put("id", id).put("title", booking.getString("title"))
                                .put("date", booking.getLong("date")).put("timestamp", booking.getString("timestamp"))
                                .put("status", paid.contains(id) ? "1" : "2"));
                    }
                }
                return list;
            }
            case "getUserTicketsForBooking": {
                JSONObject booking = bookings.get(p.get("bookingid"));
                JSONArray list = new JSONArray();
                if (booking != null) {
                    JSONArray tickets = booking.getJSONArray("tickets");
                    for (int i = 0; i < tickets.length(); i++) {
                        list.put(new JSONObject(tickets.getJSONObject(i).toString())
                                .put("status", paid.contains(booking.getString("id")) ? "1" : "0"));
                    }
                }
                return list;
            }
            default:
                return "unknown act " + act;
        }
    }

    private Object hold(HttpExchange exchange, Map<String, String> p) throws JSONException {
        String bus = p.get("schedulebus");
        String[] route = route(bus);
        int size = Integer.parseInt(route[6]);
        Set<String> busSeats = seats(bus);
        List<String> wanted = new ArrayList<>();
        int unnumbered = 0;
        for (String seat : String.valueOf(p.get("seatnumbers")).split("\\|\\|")) {
            seat = seat.trim();
            int number = Integer.parseInt(seat);
            if (number > size) {
                // Free seating: the app sends 100, 101, ...; any free place will do.
                seat = "free-" + bus + "-" + (nextId + unnumbered++);
            } else if (busSeats.contains(seat) || wanted.contains(seat)) {
                return new JSONObject().put("status", "0").put("results", new JSONArray());
            }
            wanted.add(seat);
        }
        if (wanted.isEmpty() || busSeats.size() + wanted.size() > size) {
            return new JSONObject().put("status", "0").put("results", new JSONArray());
        }
        String session = "s" + nextId;
        exchange.getResponseHeaders().add("Set-Cookie", "hold=" + session + "; Path=/");
        JSONArray results = new JSONArray();
        for (String seat : wanted) {
            String id = String.valueOf(nextId++);
            busSeats.add(seat);
            holds.put(id, new String[]{bus, seat, p.get("stopgroupidFrom"), p.get("stopgroupidTo")});
            results.put(new JSONObject().put("insertedSeatID", id));
        }
        return new JSONObject().put("status", "1").put("results", results);
    }

    private Object book(Map<String, String> p) throws JSONException {
        JSONArray seatDetails = new JSONArray(String.valueOf(p.get("seatDetails")));
        JSONArray tickets = new JSONArray();
        String bookingId = String.valueOf(nextId++);
        String[] first = null;
        for (int i = 0; i < seatDetails.length(); i++) {
            JSONObject seat = seatDetails.getJSONObject(i);
            String[] hold = holds.get(seat.getString("seatTicketNumber"));
            if (hold == null) {
                return "unknown hold " + seat.getString("seatTicketNumber");
            }
            first = first == null ? hold : first;
            String ticketId = bookingId + "-" + (i + 1);
            tickets.put(new JSONObject().put("id", ticketId).put("title", stops.get(hold[2]) + " - " + stops.get(hold[3]))
                    .put("date", hold[0].substring(hold[0].indexOf('d') + 1)).put("type", seat.getString("ticketType"))
                    .put("price", seat.optString("seatPrice")).put("seat", hold[1].startsWith("free-") ? "-" : hold[1])
                    .put("qr", "TICKET:" + ticketId));
        }
        if (first == null) {
            return "no seats";
        }
        for (int i = 0; i < seatDetails.length(); i++) {
            holds.remove(seatDetails.getJSONObject(i).getString("seatTicketNumber"));
        }
        String day = first[0].substring(first[0].indexOf('d') + 1);
        bookings.put(bookingId, new JSONObject().put("id", bookingId).put("userid", String.valueOf(p.get("userid")))
                .put("title", stops.get(first[2]) + " - " + stops.get(first[3]))
                .put("date", LocalDate.parse(day).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
                .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).put("tickets", tickets));
        return new JSONObject().put("bookingID", bookingId);
    }

    private void payment(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> p = params(exchange.getRequestURI().getRawQuery());
        if (path.equals("/payment")) {
            boolean done;
            synchronized (TicketServer.class) {
                done = paid.contains(p.get("booking"));
            }
            exchange.getResponseHeaders().add("Location", "/payment/" + (done ? "androidSuccess" : "androidFail")
                    + "?booking=" + p.get("booking"));
            send(exchange, 302, "text/html; charset=utf-8", "");
        } else {
            send(exchange, 200, "text/html; charset=utf-8", "<html><body>" + (path.endsWith("androidSuccess")
                    ? "Paid" : "Not paid") + "</body></html>");
        }
    }

    private Set<String> seats(String bus) {
        return taken.computeIfAbsent(bus, k -> new HashSet<>());
    }

    private String[] route(String bus) {
        for (String[] r : routes) {
            if (bus != null && bus.startsWith(r[1] + "d")) {
                return r;
            }
        }
        throw new IllegalArgumentException("unknown schedulebus " + bus);
    }

    private static boolean between(String[] f, String a, String b) {
        return (f[1].equals(a) && f[2].equals(b)) || (f[1].equals(b) && f[2].equals(a));
    }

    /** The app writes the date as year/month/day without padding; the answer uses ISO form. */
    private static String day(String date) {
        String[] f = String.valueOf(date).split("/");
        if (f.length != 3) {
            throw new IllegalArgumentException("bad date " + date);
        }
        return LocalDate.of(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2])).toString();
    }

    private static String travelTime(String departs, String arrives) {
        int minutes = minutes(arrives) - minutes(departs);
        return (minutes / 60) + ":" + String.format("%02d", minutes % 60);
    }

    private static int minutes(String time) {
        String[] f = time.split(":");
        return Integer.parseInt(f[0]) * 60 + Integer.parseInt(f[1]);
    }

    private static JSONObject profile(JSONObject user) throws JSONException {
        return new JSONObject().put("id", user.getString("id")).put("fname", user.getString("fname"))
                .put("lname", user.getString("lname")).put("email", user.getString("email")).put("phone", user.getString("phone"));
    }

    private static Map<String, String> params(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
