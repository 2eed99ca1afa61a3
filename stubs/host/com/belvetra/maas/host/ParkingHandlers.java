// Stand-in backend: the parking endpoints (customers = licence plates per user, partner parking lots from
// stubs/data/parking/places.json, services that start and end, ended tickets with their amounts, failed charges and
// their payment with the user's card). Not the parking operator: its gate events come in through the two /standin/
// routes (a car enters / leaves a lot), which the start command and the tests call.
package com.belvetra.maas.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps parking state in the Store's Parking object and answers each route with the map built by
 * answer, a refusal being an HttpError with status 400 whose body carries the code. Plates are
 * registered per email, at most MAX_PLATES each, and a plate belongs to one customer only. A
 * /standin/ entry opens a Session for a registered plate at a known place; exit closes the first
 * open session matching the id or plate, prices it at whole minutes (at least one) times the
 * place's ratePerMinute, and charge marks it paid from the default Parking card or records the
 * amount as a Deferred in the wallet. tickets lists ended sessions newest first, with IsBlocked
 * set when any is unpaid, and retryPayment charges the listed unpaid ones again.
 */
public final class ParkingHandlers {
    private ParkingHandlers() {}

    public static final ZoneId BOGOTA = ZoneId.of("America/Bogota");
    public static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** How many plates one user may keep. */
    public static final int MAX_PLATES = 2;

    /** The parking part of Store. */
    public static final class Parking {
        public final List<Customer> customers = new ArrayList<>();
        public final List<Session> sessions = new ArrayList<>();
        JsonArray places;
        int nextId = 5000;

        public JsonArray places() {
            if (places == null) {
                try (InputStream in = ParkingHandlers.class.getResourceAsStream("/parking/places.json")) {
                    places = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
                } catch (IOException | NullPointerException e) {
                    places = new JsonArray();
                }
            }
            return places;
        }

        JsonObject place(String id) {
            for (JsonElement p : places()) if (p.getAsJsonObject().get("placeId").getAsString().equals(id)) return p.getAsJsonObject();
            return null;
        }

        public Customer customerOfPlate(String plate) {
            return customers.stream().filter(c -> c.plate.equals(plate)).findFirst().orElse(null);
        }

        List<Customer> of(String email) {
            List<Customer> l = new ArrayList<>();
            for (Customer c : customers) if (c.email.equals(email)) l.add(c);
            return l;
        }
    }

    /** One plate of one user. */
    public static final class Customer {
        public String id, email, plate, name;
    }

    /** A stay of a car in a lot: open until the car leaves, then a ticket charged to the user's card. */
    public static final class Session {
        public String id, email, plate, placeId, placeName, cardLast4, cardBrand;
        public LocalDateTime start, end;
        public double amount;
        public boolean paid;
        public int deferredId;
    }

    static void register(BackendServer s) {
        s.route("GET", "/api/MTParking/RetrieveMTParkingCustomerRecord", ParkingHandlers::customers);
        s.route("POST", "/api/MTParking/CreateCustomer", ParkingHandlers::createCustomer);
        s.route("POST", "/api/MTParking/UpdateCustomer", ParkingHandlers::updateCustomer);
        s.route("POST", "/api/MTParking/DeleteCustomer", ParkingHandlers::deleteCustomer);
        s.route("GET", "/api/MTParking/GetPlace", ParkingHandlers::places);
        s.route("GET", "/api/MTParking/RetrieveParkingCustomerActiveService", ParkingHandlers::activeServices);
        s.route("GET", "/api/MTParking/RetrieveParkingCustomerServiceEndedLast", ParkingHandlers::tickets);
        s.route("POST", "/api/MTParking/ExecuteOnDemandQuotePayment", ParkingHandlers::retryPayment);
        s.route("POST", "/standin/parking/Entry", ParkingHandlers::entry);
        s.route("POST", "/standin/parking/Exit", ParkingHandlers::exit);
    }

    static Map<String, Object> answer(int httpCode, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("httpCode", String.valueOf(httpCode));
        m.put("moreInformation", message);
        if (data != null) m.put("data", data);
        return m;
    }

    static BackendServer.HttpError refused(int httpCode, String message) {
        return new BackendServer.HttpError(400, answer(httpCode, message, null));
    }

    /** A Colombian car plate: three capital letters then three digits. */
    public static boolean validPlate(String plate) {
        return plate != null && plate.matches("[A-Z]{3}[0-9]{3}");
    }

    static String plateOf(JsonObject body, String key) {
        JsonArray creds = body.has("credentials") ? body.getAsJsonArray("credentials") : new JsonArray();
        return creds.size() == 0 ? "" : PaymentHandlers.str(creds.get(0).getAsJsonObject(), key).trim();
    }

    static Object customers(BackendServer.Call c) {
        Store.User u = c.user();
        List<Map<String, Object>> list = new ArrayList<>();
        List<Customer> mine = c.store().parking.of(u.email);
        for (Customer cu : mine) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("MTParkingCustomerId", cu.id);
            p.put("CustomerName", cu.name);
            p.put("CustomerId", cu.id);
            p.put("ExternalId", u.email);
            p.put("LocalIdentifier", cu.plate);
            p.put("ChannelId", "MAAS");
            p.put("Enabled", true);
            p.put("Name", cu.name);
            list.add(p);
        }
        Map<String, Object> m = answer(200, "OK", list);
        m.put("isMaxCarsLimitReached", mine.size() >= MAX_PLATES);
        m.put("numAddPlateCars", mine.size());
        m.put("numRestrictionAddPlateCar", MAX_PLATES);
        return m;
    }

    /** Refuses a plate that is malformed, already linked to another account or already the user's. */
    static void checkPlate(Parking p, String email, String plate, Customer except) {
        if (!validPlate(plate)) throw refused(400, "Placa no valida");
        Customer owner = p.customerOfPlate(plate);
        if (owner != null && owner != except) throw refused(owner.email.equals(email) ? 409 : 422, "Placa ya vinculada");
    }

    static Object createCustomer(BackendServer.Call c) {
        Store.User u = c.user();
        JsonObject b = c.body();
        Parking p = c.store().parking;
        String plate = plateOf(b, "localIdentifier"), name = PaymentHandlers.str(b, "customerName").trim();
        checkPlate(p, u.email, plate, null);
        if (name.length() < 2) throw refused(400, "Nombre no valido");
        if (p.of(u.email).size() >= MAX_PLATES) throw refused(423, "Limite de placas alcanzado");
        Customer cu = new Customer();
        cu.id = String.valueOf(p.nextId++);
        cu.email = u.email;
        cu.plate = plate;
        cu.name = name;
        p.customers.add(cu);
        return answer(200, "Cliente creado", Map.of("CustomerId", cu.id));
    }

    static Customer own(BackendServer.Call c, Store.User u, String id) {
        for (Customer cu : c.store().parking.of(u.email)) if (cu.id.equals(id)) return cu;
        throw refused(404, "Placa no encontrada");
    }

    static Object updateCustomer(BackendServer.Call c) {
        Store.User u = c.user();
        JsonObject b = c.body();
        Customer cu = own(c, u, PaymentHandlers.str(b, "customerId"));
        String plate = plateOf(b, "localIdentifier"), name = PaymentHandlers.str(b, "customerName").trim();
        if (!plate.isEmpty()) checkPlate(c.store().parking, u.email, plate, cu);
        if (name.length() < 2) throw refused(400, "Nombre no valido");
        if (!plate.isEmpty()) cu.plate = plate;
        cu.name = name;
        return answer(200, "Cliente actualizado", Map.of("CustomerId", cu.id));
    }

    static Object deleteCustomer(BackendServer.Call c) {
        Store.User u = c.user();
        Customer cu = own(c, u, PaymentHandlers.str(c.body(), "customerId"));
        c.store().parking.customers.remove(cu);
        return answer(200, "Cliente eliminado", null);
    }

    static Object places(BackendServer.Call c) {
        c.user();
        return answer(200, "OK", Map.of("data", c.store().parking.places()));
    }

    /** Elapsed time as "HH:mm". */
    public static String elapsed(LocalDateTime from, LocalDateTime to) {
        long minutes = Math.max(0, Duration.between(from, to).toMinutes());
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    static Object activeServices(BackendServer.Call c) {
        Store.User u = c.user();
        LocalDateTime now = LocalDateTime.now(BOGOTA);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Session s : c.store().parking.sessions) {
            if (!s.email.equals(u.email) || s.end != null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("MTParkingCreateSessionId", s.id);
            m.put("SessionId", s.id);
            m.put("PlaceId", s.placeId);
            m.put("CredentialType", "LICENSE_PLATE");
            m.put("ActualStart", ISO.format(s.start));
            m.put("CreateDate", ISO.format(s.start));
            m.put("LocalIdentifier", s.plate);
            m.put("EndedSession", false);
            m.put("EnlapsedTime", elapsed(s.start, now));
            m.put("PlaceName", s.placeName);
            list.add(m);
        }
        return answer(200, "OK", list);
    }

    static Map<String, Object> ticket(Session s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("SessionId", s.id);
        m.put("PlaceId", s.placeId);
        m.put("CredentialType", "LICENSE_PLATE");
        m.put("ActualStart", ISO.format(s.start));
        m.put("CreateDate", ISO.format(s.start));
        m.put("EndedSession", true);
        m.put("LocalIdentifier", s.plate);
        m.put("ActualEnd", ISO.format(s.end));
        m.put("AmountPaid", s.paid ? s.amount : 0.0);
        m.put("AmountDue", s.amount);
        m.put("AssumedExit", false);
        m.put("PaymentStatus", s.paid ? "PAID" : "DECLINED");
        m.put("TotalAmount", String.valueOf((long) s.amount));
        m.put("EnlapsedTime", elapsed(s.start, s.end));
        m.put("CardLastFourNumber", s.cardLast4);
        m.put("CardBrand", s.cardBrand);
        m.put("MaasAppId", "MAAS-" + s.id);
        m.put("SurchargeAmount", "0");
        m.put("AmountMinute", String.valueOf((long) (s.amount / Math.max(1, Duration.between(s.start, s.end).toMinutes()))));
        m.put("AmountPending", s.paid ? 0.0 : s.amount);
        m.put("PlaceName", s.placeName);
        return m;
    }

    static Object tickets(BackendServer.Call c) {
        Store.User u = c.user();
        List<Map<String, Object>> list = new ArrayList<>();
        boolean blocked = false;
        List<Session> all = c.store().parking.sessions;
        for (int i = all.size() - 1; i >= 0; i--) {
            Session s = all.get(i);
            if (!s.email.equals(u.email) || s.end == null) continue;
            list.add(ticket(s));
            blocked |= !s.paid;
        }
        Map<String, Object> m = answer(200, "OK", list);
        m.put("IsBlocked", blocked);
        return m;
    }

    /** Charges an ended session to the user's default parking card; a failed charge stays owed as a pending debt. */
    public static boolean charge(Store store, Session s, boolean declined) {
        PaymentHandlers.Wallet w = store.payments.wallets.computeIfAbsent(s.email, k -> new PaymentHandlers.Wallet());
        PaymentHandlers.Card card = w.defaultCard("Parking");
        s.paid = card != null && !declined;
        if (card != null) {
            s.cardLast4 = card.last4;
            s.cardBrand = card.brand;
        }
        w.deferred.removeIf(d -> d.id == s.deferredId);
        if (!s.paid) {
            PaymentHandlers.Deferred d = new PaymentHandlers.Deferred();
            d.id = s.deferredId = store.payments.newId();
            d.sessionId = s.id;
            d.placeName = s.placeName;
            d.plate = s.plate;
            d.createDate = ISO.format(s.end);
            d.amount = s.amount;
            w.deferred.add(d);
        }
        return s.paid;
    }

    static Object retryPayment(BackendServer.Call c) {
        Store.User u = c.user();
        JsonArray ids = c.body().has("pendingSessions") ? c.body().getAsJsonArray("pendingSessions") : new JsonArray();
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement id : ids) {
            for (Session s : c.store().parking.sessions) {
                if (!s.id.equals(id.getAsString()) || !s.email.equals(u.email) || s.end == null) continue;
                if (!s.paid) charge(c.store(), s, false);
                Map<String, Object> m = ticket(s);
                m.put("PaymentDate", ISO.format(LocalDateTime.now(BOGOTA)));
                list.add(m);
            }
        }
        return answer(200, "OK", list);
    }

    /** The lot's gate saw a registered plate come in: {plate, placeId}; refused while the plate has an open stay. */
    static Object entry(BackendServer.Call c) {
        JsonObject b = c.body();
        Parking p = c.store().parking;
        Customer cu = p.customerOfPlate(PaymentHandlers.str(b, "plate"));
        JsonObject place = p.place(PaymentHandlers.str(b, "placeId"));
        if (cu == null || place == null) throw refused(404, "Placa o parqueadero desconocido");
        if (p.sessions.stream().anyMatch(x -> x.plate.equals(cu.plate) && x.end == null)) throw refused(409, "La placa ya está en un parqueadero");
        Session s = new Session();
        s.id = "S-" + p.nextId++;
        s.email = cu.email;
        s.plate = cu.plate;
        s.placeId = place.get("placeId").getAsString();
        s.placeName = place.get("name").getAsString();
        s.start = b.has("minutesAgo") ? LocalDateTime.now(BOGOTA).minusMinutes(b.get("minutesAgo").getAsLong()) : LocalDateTime.now(BOGOTA);
        p.sessions.add(s);
        return answer(200, "Ingreso registrado", Map.of("SessionId", s.id));
    }

    /** The car left: {sessionId or plate, declined?}; the stay is priced by the lot's rate per minute and charged. */
    static Object exit(BackendServer.Call c) {
        JsonObject b = c.body();
        Parking p = c.store().parking;
        Session s = p.sessions.stream().filter(x -> (x.id.equals(PaymentHandlers.str(b, "sessionId")) || x.plate.equals(PaymentHandlers.str(b, "plate"))) && x.end == null).findFirst()
                .orElseThrow(() -> refused(404, "Servicio no encontrado"));
        s.end = LocalDateTime.now(BOGOTA);
        long minutes = Math.max(1, Duration.between(s.start, s.end).toMinutes());
        s.amount = minutes * p.place(s.placeId).get("ratePerMinute").getAsDouble();
        boolean paid = charge(c.store(), s, b.has("declined") && b.get("declined").getAsBoolean());
        return answer(200, paid ? "Pagado" : "Cobro fallido", ticket(s));
    }
}
