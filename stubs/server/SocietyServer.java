/*
 * SocietyServer: a small working stand-in of the housing society's server, written so the guard
 * app can be run and tested on this machine. It is NOT the real server and shares no code with it.
 *
 * - Plain HTTP on 127.0.0.1 (the JDK's com.sun.net.httpserver), JSON via Gson.
 * - The app posts application/x-www-form-urlencoded (UTF-8) forms to BASE_URL + route, where
 *   BASE_URL is http://127.0.0.1:PORT/Infinity/index.php/security/. The route is the last path
 *   segment; an unknown route answers HTTP 404.
 * - State is loaded from the seed file (seed.json beside this file) and kept in memory, one
 *   JsonArray per table. Every call works on that state and changes it for real; reset() reloads
 *   the seed. Nothing is canned: each answer is computed from the request and the data.
 * - Every answer is {"status": "true"|"false", "message": "..."}; answers that list things add
 *   "result": [...]. A request that matches nothing (or an empty list) answers "false".
 *
 * Run alone: java -cp <classes>:gson-2.10.1.jar server.SocietyServer [port] [seed path]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.function.Predicate;

public class SocietyServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] TABLES = {"societies", "guards", "residents", "invites", "staff",
            "parcels", "visitors", "staff_visits", "user_emergencies", "emergency_services"};
    private static final String[] PARCEL_FIELDS = {"parcel_id", "parcel_company", "wing", "flat_no",
            "user_id", "society_id", "security_id", "addedby", "date_time", "delivery_time", "passcode", "status"};
    private static final String[] VISITOR_FIELDS = {"visitor_id", "type", "visitor_name", "visitor_mobile",
            "purpose", "vehicle_num", "photo", "visit_to_user_id", "visit_to_wing", "visit_to_flat", "society_id",
            "security_id", "acceptstatus", "visitorstatus", "in_date_time", "out_date_time", "invite_id",
            "invite_name", "invite_mobile"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    private final Map<String, Function<Map<String, String>, JsonObject>> routes = new LinkedHashMap<>();
    private final String seedPath;
    private JsonObject db;
    private HttpServer http;

    public SocietyServer(String seedPath) {
        this.seedPath = seedPath;
        reset();
        routes.put("loginsecurity", this::login);
        routes.put("setstatusloggedout", this::logout);
        routes.put("updatefcmtoken", this::updateFcmToken);
        routes.put("verifyperson", this::verifyPerson);
        routes.put("checkifinvitein", this::checkInviteIn);
        routes.put("addinviteintime", this::addInviteIn);
        routes.put("checkifstaffin", this::checkStaffIn);
        routes.put("addstaffintime", this::addStaffIn);
        routes.put("addstaffouttime", this::addStaffOut);
        routes.put("getinstaffdetails", p -> staffVisits(p, true));
        routes.put("getallstaffhistory", p -> staffVisits(p, false));
        routes.put("checkifparceldelivered", this::checkParcelDelivered);
        routes.put("updateparcelstatus", this::updateParcelStatus);
        routes.put("pendingparcelhistory", this::pendingParcels);
        routes.put("addparcel", this::addParcel);
        routes.put("viewwingofflat", p -> wings(p, "flat"));
        routes.put("viewwingofrow", p -> wings(p, "rh"));
        routes.put("viewflatnumber", p -> numbers(p, "flat"));
        routes.put("viewrownumber", p -> numbers(p, "rh"));
        routes.put("addvisitor", this::addVisitor);
        routes.put("pendingvisitors", p -> visitors(p, v -> is(v, "acceptstatus", "pending") && s(v, "out_date_time").isEmpty()));
        routes.put("viewinvisitors", p -> visitors(p, v -> is(v, "acceptstatus", "accepted")
                && !s(v, "in_date_time").isEmpty() && s(v, "out_date_time").isEmpty()));
        routes.put("viewvisitors", p -> visitors(p, v -> true));
        routes.put("searchvisitorsbydate", this::searchVisitorsByDate);
        routes.put("updatevisitorouttime", this::updateVisitorOut);
        routes.put("viewvehicle", this::viewVehicle);
        routes.put("viewuseremergency", p -> list(rows("user_emergencies", r -> is(r, "society_id", p(p, "society_id"))),
                "emergency_id", "emergency_detail", "wing", "flat_no", "date_time", "user_id", "society_id"));
        routes.put("viewemergencydetails", p -> list(rows("emergency_services", r -> is(r, "society_id", p(p, "society_id"))),
                "emergency_id", "emergency_name", "emergency_contact", "datetime", "society_id"));
    }

    // ---------------------------------------------------------------- lifecycle and state

    public synchronized void reset() {
        try {
            JsonObject loaded = JsonParser.parseString(Files.readString(Path.of(seedPath), StandardCharsets.UTF_8)).getAsJsonObject();
            for (String t : TABLES) if (!loaded.has(t) || !loaded.get(t).isJsonArray()) loaded.add(t, new JsonArray());
            db = loaded;
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read seed " + seedPath, e);
        }
    }

    public synchronized JsonObject data() {
        return db;
    }

    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String seed = args.length > 1 ? args[1] : "stubs/server/seed.json";
        int bound = new SocietyServer(seed).start(port);
        System.out.println("Society server stand-in: http://127.0.0.1:" + bound + "/Infinity/index.php/security/");
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String route = path.substring(path.lastIndexOf('/') + 1);
            if (!routes.containsKey(route)) {
                send(ex, 404, fail("Unknown route: " + route));
            } else if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                send(ex, 405, fail("Use POST"));
            } else {
                Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
                params.putAll(parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                send(ex, 200, handle(route, params));
            }
        } catch (RuntimeException e) {
            send(ex, 500, fail("Server error: " + e));
        } finally {
            ex.close();
        }
    }

    private synchronized JsonObject handle(String route, Map<String, String> params) {
        return routes.get(route).apply(params);
    }

    private void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.put(key, value);
        }
        return map;
    }

    // ---------------------------------------------------------------- small helpers

    private static String p(Map<String, String> params, String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean is(JsonObject o, String key, String value) {
        return s(o, key).equalsIgnoreCase(value);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> rows(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) if (e.isJsonObject() && test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    /** First row whose key equals value (exactly), and whose society_id matches when societyId is not null. */
    private JsonObject find(String table, String key, String value, String societyId) {
        if (value.isEmpty()) return null;
        for (JsonObject r : rows(table, r -> s(r, key).equals(value)))
            if (societyId == null || s(r, "society_id").equals(societyId)) return r;
        return null;
    }

    private String nextId(String table, String key) {
        long max = 0;
        for (JsonObject r : rows(table, r -> true)) {
            try { max = Math.max(max, Long.parseLong(s(r, key))); } catch (NumberFormatException ignored) { }
        }
        return String.valueOf(max + 1);
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, s(src, k));
        return o;
    }

    private static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "true");
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject ok(String message, List<JsonObject> items) {
        JsonObject o = ok(message);
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        o.add("result", a);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "false");
        o.addProperty("message", message);
        return o;
    }

    /** A list answer: the rows cut to the given keys, or "false" when there are none. */
    private static JsonObject list(List<JsonObject> items, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : items) out.add(pick(r, keys));
        return found(out);
    }

    /** The rows as a list answer, or "false" when there are none. */
    private static JsonObject found(List<JsonObject> out) {
        return out.isEmpty() ? fail("No data found") : ok("Data found", out);
    }

    private JsonObject guardOf(String securityId, String societyId) {
        return find("guards", "security_id", securityId, societyId);
    }

    private JsonObject resident(String userId, String societyId) {
        return find("residents", "user_id", userId, societyId);
    }

    private boolean societyExists(String societyId) {
        return find("societies", "society_id", societyId, null) != null;
    }

    // ---------------------------------------------------------------- guards

    private JsonObject login(Map<String, String> p) {
        String mobile = p(p, "mobile_no"), password = p.getOrDefault("password", "");
        List<JsonObject> hit = rows("guards", g -> !mobile.isEmpty() && s(g, "mobile_no").equals(mobile)
                && !password.isEmpty() && s(g, "password").equals(password));
        if (hit.isEmpty()) return fail("Invalid mobile number or password");
        JsonObject g = hit.get(0);
        g.addProperty("status", "loggedin");
        return ok("Login successful", List.of(pick(g, "security_id", "society_id", "mobile_no", "name")));
    }

    private JsonObject logout(Map<String, String> p) {
        JsonObject g = find("guards", "mobile_no", p(p, "mobile_no"), null);
        if (g == null) return fail("No guard with that mobile number");
        g.addProperty("status", "loggedout");
        return ok("Logged out successfully");
    }

    private JsonObject updateFcmToken(Map<String, String> p) {
        JsonObject g = find("guards", "security_id", p(p, "security_id"), null);
        if (g == null) return fail("Unknown security_id");
        String token = p(p, "fcm_token");
        if (token.isEmpty()) return fail("fcm_token is required");
        g.addProperty("fcm_token", token);
        return ok("Token updated");
    }

    // ---------------------------------------------------------------- passcodes

    private JsonObject verifyPerson(Map<String, String> p) {
        String society = p(p, "society_id"), code = p(p, "passcode");
        List<JsonObject> out = new ArrayList<>();
        if (!code.isEmpty()) {
            Predicate<JsonObject> match = r -> s(r, "society_id").equals(society) && s(r, "passcode").equals(code);
            for (JsonObject inv : rows("invites", match)) out.add(withResident(inv, "invite"));
            for (JsonObject st : rows("staff", match)) {
                JsonObject o = st.deepCopy();
                o.addProperty("type", "staff");
                out.add(o);
            }
            for (JsonObject pa : rows("parcels", match)) out.add(withResident(pa, "parcel"));
        }
        return out.isEmpty() ? fail("Invalid passcode") : ok("Passcode verified", out);
    }

    /** A copy of an invite or parcel with its type and its resident's names and mobile. */
    private JsonObject withResident(JsonObject row, String type) {
        JsonObject o = row.deepCopy();
        o.addProperty("type", type);
        JsonObject r = resident(s(row, "user_id"), s(row, "society_id"));
        if (r != null) {
            o.addProperty("first_name", s(r, "first_name"));
            o.addProperty("last_name", s(r, "last_name"));
            o.addProperty("mobile_no", s(r, "mobile_no"));
            if (s(o, "owner_name").isEmpty()) o.addProperty("owner_name", s(r, "first_name") + " " + s(r, "last_name"));
        }
        return o;
    }

    // ---------------------------------------------------------------- invites

    private JsonObject checkInviteIn(Map<String, String> p) {
        JsonObject inv = find("invites", "invite_id", p(p, "invite_id"), p(p, "society_id"));
        if (inv == null) return fail("Invite not found");
        return is(inv, "status", "in") ? ok("Invite already in") : fail("Invite not in yet");
    }

    private JsonObject addInviteIn(Map<String, String> p) {
        JsonObject inv = find("invites", "invite_id", p(p, "invite_id"), p(p, "society_id"));
        if (inv == null) return fail("Invite not found");
        if (is(inv, "status", "in")) return fail("Invite already in");
        inv.addProperty("status", "in");
        JsonObject v = new JsonObject();
        v.addProperty("visitor_id", nextId("visitors", "visitor_id"));
        v.addProperty("type", "invite");
        v.addProperty("visitor_name", s(inv, "invite_name"));
        v.addProperty("visitor_mobile", s(inv, "invite_mobile"));
        v.addProperty("purpose", "Invited guest");
        v.addProperty("vehicle_num", "");
        v.addProperty("photo", s(inv, "photo"));
        v.addProperty("visit_to_user_id", s(inv, "user_id"));
        v.addProperty("visit_to_wing", s(inv, "wing"));
        v.addProperty("visit_to_flat", s(inv, "flat_no"));
        v.addProperty("society_id", s(inv, "society_id"));
        v.addProperty("security_id", p(p, "security_id"));
        v.addProperty("acceptstatus", "accepted");
        v.addProperty("visitorstatus", "in");
        v.addProperty("in_date_time", now());
        v.addProperty("out_date_time", "");
        v.addProperty("invite_id", s(inv, "invite_id"));
        v.addProperty("invite_name", s(inv, "invite_name"));
        v.addProperty("invite_mobile", s(inv, "invite_mobile"));
        table("visitors").add(v);
        return ok("Invite marked in", List.of(v.deepCopy()));
    }

    // ---------------------------------------------------------------- staff

    private JsonObject openVisit(String staffId, String societyId) {
        for (JsonObject v : rows("staff_visits", v -> s(v, "staff_id").equals(staffId)
                && s(v, "society_id").equals(societyId) && s(v, "staff_out_time").isEmpty())) return v;
        return null;
    }

    private JsonObject checkStaffIn(Map<String, String> p) {
        JsonObject st = find("staff", "staff_id", p(p, "staff_id"), p(p, "society_id"));
        if (st == null) return fail("Staff not found");
        return openVisit(s(st, "staff_id"), s(st, "society_id")) != null ? ok("Staff already inside") : fail("Staff not inside");
    }

    private JsonObject addStaffIn(Map<String, String> p) {
        JsonObject st = find("staff", "staff_id", p(p, "staff_id"), p(p, "society_id"));
        if (st == null) return fail("Staff not found");
        if (openVisit(s(st, "staff_id"), s(st, "society_id")) != null) return fail("Staff already inside");
        JsonObject v = new JsonObject();
        v.addProperty("staff_visit_id", nextId("staff_visits", "staff_visit_id"));
        v.addProperty("staff_id", s(st, "staff_id"));
        v.addProperty("society_id", s(st, "society_id"));
        v.addProperty("staff_in_time", now());
        v.addProperty("staff_out_time", "");
        table("staff_visits").add(v);
        return ok("Staff marked in", List.of(v.deepCopy()));
    }

    private JsonObject addStaffOut(Map<String, String> p) {
        JsonObject v = find("staff_visits", "staff_visit_id", p(p, "staff_visit_id"), null);
        if (v == null) return fail("Staff visit not found");
        if (!s(v, "staff_out_time").isEmpty()) return fail("Staff already out");
        v.addProperty("staff_out_time", now());
        return ok("Staff exited");
    }

    private JsonObject staffVisits(Map<String, String> p, boolean openOnly) {
        String society = p(p, "society_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : rows("staff_visits", v -> s(v, "society_id").equals(society)
                && (!openOnly || s(v, "staff_out_time").isEmpty()))) {
            JsonObject st = find("staff", "staff_id", s(v, "staff_id"), society);
            JsonObject o = pick(st == null ? new JsonObject() : st, "staff_name", "staff_mobile", "staff_type", "staff_image");
            o.addProperty("staff_visit_id", s(v, "staff_visit_id"));
            o.addProperty("staff_id", s(v, "staff_id"));
            o.addProperty("society_id", society);
            o.addProperty("staff_in_time", s(v, "staff_in_time"));
            o.addProperty("staff_out_time", s(v, "staff_out_time"));
            out.add(o);
        }
        return found(out);
    }

    // ---------------------------------------------------------------- parcels

    private JsonObject checkParcelDelivered(Map<String, String> p) {
        JsonObject pa = find("parcels", "parcel_id", p(p, "parcel_id"), p(p, "society_id"));
        if (pa == null) return fail("Parcel not found");
        return is(pa, "status", "delivered") ? ok("Parcel already delivered") : fail("Parcel not delivered yet");
    }

    private JsonObject updateParcelStatus(Map<String, String> p) {
        JsonObject pa = find("parcels", "parcel_id", p(p, "parcel_id"), null);
        String society = p(p, "society_id"), user = p(p, "user_id"), status = p(p, "status").toLowerCase();
        if (pa == null || (!society.isEmpty() && !s(pa, "society_id").equals(society))) return fail("Parcel not found");
        if (!user.isEmpty() && !s(pa, "user_id").equals(user)) return fail("Parcel does not belong to that resident");
        if (!Set.of("pending", "received", "delivered").contains(status)) return fail("Invalid status");
        if (is(pa, "status", "delivered")) return fail("Parcel already delivered");
        pa.addProperty("status", status);
        if (status.equals("delivered")) pa.addProperty("delivery_time", now());
        return ok("Parcel status updated");
    }

    private JsonObject pendingParcels(Map<String, String> p) {
        String society = p(p, "society_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject pa : rows("parcels", r -> s(r, "society_id").equals(society) && !is(r, "status", "delivered"))) {
            JsonObject o = pick(pa, PARCEL_FIELDS);
            o.addProperty("type", "parcel");
            out.add(o);
        }
        return found(out);
    }

    private String newPasscode(String society) {
        Set<String> used = new TreeSet<>();
        for (String t : new String[]{"invites", "staff", "parcels"})
            for (JsonObject r : rows(t, r -> s(r, "society_id").equals(society))) used.add(s(r, "passcode"));
        String code;
        do code = String.valueOf(100000 + random.nextInt(900000)); while (used.contains(code));
        return code;
    }

    private JsonObject addParcel(Map<String, String> p) {
        String society = p(p, "society_id"), company = p(p, "parcel_company");
        String wing = p(p, "wing"), flat = p(p, "flat_no");
        if (!societyExists(society)) return fail("Unknown society");
        JsonObject guard = guardOf(p(p, "security_id"), society);
        if (guard == null) return fail("Unknown guard for this society");
        if (company.isEmpty()) return fail("Parcel company is required");
        JsonObject r = resident(p(p, "flat_user_id"), society);
        if (r == null) return fail("Resident not found in this society");
        if ((!wing.isEmpty() && !is(r, "wing", wing)) || (!flat.isEmpty() && !is(r, "flat_no", flat)))
            return fail("Wing and flat do not match the resident");
        JsonObject pa = new JsonObject();
        pa.addProperty("parcel_id", nextId("parcels", "parcel_id"));
        pa.addProperty("parcel_company", company);
        pa.addProperty("wing", s(r, "wing"));
        pa.addProperty("flat_no", s(r, "flat_no"));
        pa.addProperty("user_id", s(r, "user_id"));
        pa.addProperty("society_id", society);
        pa.addProperty("security_id", s(guard, "security_id"));
        pa.addProperty("addedby", s(guard, "name"));
        pa.addProperty("date_time", now());
        pa.addProperty("delivery_time", "");
        pa.addProperty("passcode", newPasscode(society));
        pa.addProperty("status", "pending");
        table("parcels").add(pa);
        return ok("Parcel added", List.of(pa.deepCopy()));
    }

    // ---------------------------------------------------------------- flats and row houses

    private JsonObject wings(Map<String, String> p, String type) {
        String society = p(p, "society_id");
        Set<String> found = new TreeSet<>();
        for (JsonObject r : rows("residents", r -> s(r, "society_id").equals(society) && is(r, "residence_type", type)))
            found.add(s(r, "wing"));
        List<JsonObject> out = new ArrayList<>();
        for (String w : found) {
            JsonObject o = new JsonObject();
            o.addProperty("wing", w);
            out.add(o);
        }
        return found(out);
    }

    private JsonObject numbers(Map<String, String> p, String type) {
        String society = p(p, "society_id"), wing = p(p, "wing");
        return list(rows("residents", r -> s(r, "society_id").equals(society) && is(r, "residence_type", type)
                && !wing.isEmpty() && is(r, "wing", wing)), "flat_no", "user_id");
    }

    // ---------------------------------------------------------------- visitors

    private JsonObject addVisitor(Map<String, String> p) {
        String society = p(p, "society_id"), name = p(p, "visitor_name"), mobile = p(p, "visitor_mobile");
        String wing = p(p, "visit_to_wing"), flat = p(p, "visit_to_flat"), security = p(p, "security_id");
        if (name.isEmpty() || mobile.isEmpty()) return fail("Visitor name and mobile are required");
        JsonObject r = resident(p(p, "visit_to_user_id"), society);
        if (r == null) return fail("Resident not found in this society");
        if ((!wing.isEmpty() && !is(r, "wing", wing)) || (!flat.isEmpty() && !is(r, "flat_no", flat)))
            return fail("Wing and flat do not match the resident");
        if (!security.isEmpty() && guardOf(security, society) == null) return fail("Unknown guard for this society");
        JsonObject v = new JsonObject();
        v.addProperty("visitor_id", nextId("visitors", "visitor_id"));
        v.addProperty("type", "visitor");
        v.addProperty("visitor_name", name);
        v.addProperty("visitor_mobile", mobile);
        v.addProperty("purpose", p(p, "purpose"));
        v.addProperty("vehicle_num", p(p, "vehicle_num").toUpperCase());
        v.addProperty("photo", "");
        v.addProperty("visit_to_user_id", s(r, "user_id"));
        v.addProperty("visit_to_wing", s(r, "wing"));
        v.addProperty("visit_to_flat", s(r, "flat_no"));
        v.addProperty("society_id", society);
        v.addProperty("security_id", security);
        v.addProperty("acceptstatus", "pending");
        v.addProperty("visitorstatus", "pending");
        v.addProperty("in_date_time", now());
        v.addProperty("out_date_time", "");
        v.addProperty("invite_id", "");
        v.addProperty("invite_name", "");
        v.addProperty("invite_mobile", "");
        table("visitors").add(v);
        return ok("Visitor added", List.of(v.deepCopy()));
    }

    private JsonObject visitors(Map<String, String> p, Predicate<JsonObject> test) {
        String society = p(p, "society_id");
        return list(rows("visitors", v -> s(v, "society_id").equals(society) && test.test(v)), VISITOR_FIELDS);
    }

    private JsonObject searchVisitorsByDate(Map<String, String> p) {
        String[] parts = p(p, "date").split("-");
        LocalDate day;
        try {
            if (parts.length != 3) throw new IllegalArgumentException();
            for (String part : parts) if (!part.matches("\\d{1,4}")) throw new IllegalArgumentException();
            day = LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            return fail("Invalid date, expected y-M-d");
        }
        return visitors(p, v -> day.equals(dayOf(s(v, "in_date_time"))));
    }

    private static LocalDate dayOf(String time) {
        try {
            return time.length() >= 10 ? LocalDate.parse(time.substring(0, 10)) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private JsonObject updateVisitorOut(Map<String, String> p) {
        JsonObject v = find("visitors", "visitor_id", p(p, "visitor_id"), null);
        if (v == null) return fail("Visitor not found");
        if (!s(v, "out_date_time").isEmpty()) return fail("Visitor already out");
        v.addProperty("out_date_time", now());
        v.addProperty("visitorstatus", "out");
        if (is(v, "type", "invite")) {
            JsonObject inv = find("invites", "invite_id", s(v, "invite_id"), s(v, "society_id"));
            if (inv != null) inv.addProperty("status", "out");
        }
        return ok("Visitor exited");
    }

    // ---------------------------------------------------------------- vehicles and emergencies

    private JsonObject viewVehicle(Map<String, String> p) {
        String society = p(p, "society_id"), number = p(p, "vehicle_number").replaceAll("[\\s-]", "");
        List<JsonObject> hit = rows("residents", r -> s(r, "society_id").equals(society) && !number.isEmpty()
                && s(r, "vehicle_number").replaceAll("[\\s-]", "").equalsIgnoreCase(number));
        if (hit.isEmpty()) return fail("No vehicle found");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : hit) out.add(pick(r, "user_id", "first_name", "last_name", "wing", "flat_no", "mobile_no", "vehicle_number"));
        return ok("Vehicle found", out);
    }
}
