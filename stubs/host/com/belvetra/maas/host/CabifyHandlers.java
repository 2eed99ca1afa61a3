// Stand-in backend: ride hailing (PrivateTransportation*) and the two map services its screens call
// (geocoding `findAddressCandidates` and routing `Route_World/solve`), answered from the addresses held in
// stubs/data/planning/transit.json. Not the ride company's service: fares come from the distance, drivers
// from a small roster, and a ride moves through its states by the clock, one stage every
// `maas.ride.stageSeconds` seconds (default 20): searching, driver on the way, arrived, on board, finished.
package com.belvetra.maas.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.belvetra.maas.host.PlanningHandlers.map;
import static com.belvetra.maas.host.PlanningHandlers.metres;
import static com.belvetra.maas.host.PlanningHandlers.norm;

/**
 * Answers the ride screens and the ArcGIS geocoding and routing calls from memory, with no
 * network. Places come only from PlanningHandlers.PLACES, and routes are straight lines scaled by
 * ROAD_FACTOR, so the map answers differ from the ones ArcGIS gives.
 */
public final class CabifyHandlers {
    private CabifyHandlers() {}

    static void register(BackendServer s) {
        s.route("POST", "/api/PrivateTransportationEstimate/CreateEstimateJourney", CabifyHandlers::estimate);
        s.route("POST", "/api/PrivateTransportationJourney/CreateJourney", CabifyHandlers::create);
        s.route("GET", "/api/PrivateTransportationJourney/GetJourneyDetail/*", CabifyHandlers::detail);
        s.route("GET", "/api/PrivateTransportationJourney/GetJourneys/*", CabifyHandlers::journeys);
        s.route("GET", "/api/PrivateTransportationJourneyState/GetJourneyState/*", CabifyHandlers::state);
        s.route("GET", "/api/PrivateTransportationJourneyLocation/GetJourneyLocation/*", CabifyHandlers::location);
        s.route("POST", "/api/PrivateTransportationJourney/CancelJourney", CabifyHandlers::cancel);
        s.route("POST", "/api/PrivateTransportationJourney/KeepSearchingJourney", CabifyHandlers::keepSearching);
        s.route("POST", "/api/PrivateTransportationJourneyRating", CabifyHandlers::rate);
        s.route("GET", "/arcgis/rest/services/World/GeocodeServer/findAddressCandidates", CabifyHandlers::geocode);
        // Answered without the token that ArcGIS requires for its routing service.
        s.route("GET", "/arcgis/rest/services/World/Route/NAServer/Route_World/solve", CabifyHandlers::route);
    }

    /** The covered area (south, north, west, east). */
    static final double[] COVERAGE = {3.7498, 4.8324, -74.4450, -73.9978};
    static final double ROAD_FACTOR = 1.3, KMH = 22;
    /** Vehicle classes: id, name, fare multiplier. */
    static final String[][] PRODUCTS = {{"lite", "Cabify Lite", "1.0"}, {"cabify", "Cabify", "1.25"}, {"xl", "Cabify XL", "1.6"}};
    static final String[][] DRIVERS = {
            {"Carlos Pérez", "+573001112233", "Renault Logan", "gris", "JKL123"},
            {"Diana Rojas", "+573004445566", "Kia Picanto", "blanco", "MNO456"},
            {"Andrés Gómez", "+573007778899", "Chevrolet Onix", "rojo", "PQR789"}};
    static final String[] STAGES = {"hire", "hired", "arrived", "picked_up", "finished"};
    static final int CANCEL_FEE = 3000;

    /** One ride and all that the stand-in knows of it. */
    public static final class Ride {
        public String ref, email, product, productName, serviceType, canceledReason, cardId;
        public int type, distance, duration, amount, cancellationAmount, driver;
        public double oLat, oLon, dLat, dLon;
        public String oAddress, dAddress, instructions;
        /** When the current search began (moved by "keep searching"); the stages count from here. */
        public long startedAt;
        public long canceledAt;
        public final List<Map<String, Object>> ratings = new ArrayList<>();

        static long stageMs() { return (long) (Double.parseDouble(System.getProperty("maas.ride.stageSeconds", "20")) * 1000); }

        /** The state's name at a moment, as the ride company reports it. */
        public String state(long now) {
            if (canceledAt > 0) return "canceled";
            int stage = (int) Math.min(STAGES.length - 1, Math.max(0, (now - startedAt) / stageMs()));
            return STAGES[stage];
        }

        public boolean active(long now) { String s = state(now); return !s.equals("finished") && !s.equals("canceled"); }

        /** Where the driver is: coming from 1.2 km north while on the way, then with the rider. */
        double[] driverAt(long now) {
            String s = state(now);
            double f = ((now - startedAt) % stageMs()) / (double) stageMs();
            switch (s) {
                case "hired": return new double[]{oLat + 0.011 * (1 - f), oLon};
                case "arrived": return new double[]{oLat, oLon};
                case "picked_up": return new double[]{oLat + (dLat - oLat) * f, oLon + (dLon - oLon) * f};
                case "finished": return new double[]{dLat, dLon};
                default: return null;
            }
        }
    }

    static boolean covered(double lat, double lon) {
        return lat >= COVERAGE[0] && lat <= COVERAGE[1] && lon >= COVERAGE[2] && lon <= COVERAGE[3];
    }

    static double d(JsonObject o, String key) {
        try { return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0; }
        catch (RuntimeException e) { return 0; }
    }

    static String s(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static JsonObject obj(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    /** Metres by road (straight line times a road factor) and seconds at town speed. */
    static int roadMetres(double aLat, double aLon, double bLat, double bLon) {
        return (int) Math.round(metres(aLat, aLon, bLat, bLon) * ROAD_FACTOR);
    }

    static int seconds(int roadMetres) { return (int) Math.round(roadMetres / (KMH * 1000 / 3600)); }

    /** The fare in pesos: base plus distance and time, at least the minimum, rounded to 100, times the class. */
    static int fare(int roadMetres, int seconds, double multiplier) {
        double base = 4500 + 1100 * roadMetres / 1000.0 + 250 * seconds / 60.0;
        double total = Math.max(7000, base) * multiplier;
        return (int) (Math.round(total / 100.0) * 100);
    }

    static Map<String, Object> envelope(Object data) { return map("Data", data, "Code", "200", "Error", null); }

    static Map<String, Object> status(Map<String, Object> data, int code, String info) {
        data.put("statusRequest", code == 200);
        data.put("httpCode", code);
        data.put("moreInformation", info);
        data.put("dateResponse", iso(System.currentTimeMillis()));
        return data;
    }

    static BackendServer.HttpError refuse(int code, String info) {
        return new BackendServer.HttpError(code, map("Data", status(map(), code, info), "Code", String.valueOf(code), "Error", info));
    }

    static String route(double aLat, double aLon, double bLat, double bLon) {
        return "[[" + aLat + ", " + aLon + "], [" + bLat + ", " + bLon + "]]";
    }

    // ------------------------------------------------------------------ quotes and rides

    static Object estimate(BackendServer.Call c) {
        JsonObject b = c.body(), o = obj(b, "origin"), t = obj(b, "destination");
        double oLat = d(o, "latitude"), oLon = d(o, "longitude"), dLat = d(t, "latitude"), dLon = d(t, "longitude");
        if (!covered(oLat, oLon) || !covered(dLat, dLon)) throw refuse(400, "Fuera del área de cobertura");
        int m = roadMetres(oLat, oLon, dLat, dLon), sec = seconds(m);
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < PRODUCTS.length; i++) {
            String[] p = PRODUCTS[i];
            int pickup = 3 + i * 2;
            out.add(map("Distance", m, "Duration", sec, "Route", route(oLat, oLon, dLat, dLon),
                    "Information", map("LowAvailability", i == 2, "Estimated", pickup * 60, "Formatted", pickup + " min", "Min", pickup, "Max", pickup + 3),
                    "Product", map("ServiceType", "standard", "Slug", p[0], "Description", p[1] + " para tu viaje", "Name", p[1], "Id", p[0]),
                    "Total", map("Amount", fare(m, sec, Double.parseDouble(p[2])), "Currency", "COP"),
                    "MoreEconomical", i == 0, "Recommended", i == 1));
        }
        return envelope(status(map("EstimatesJourney", out), 200, "Consulta exitosa"));
    }

    static Map<String, Object> place(String address, double lat, double lon, String instructions) {
        return map("Address", address, "NumberAddress", null, "City", "Bogota", "Country", "Colombia",
                "InstructionsDriver", instructions, "Name", address, "Latitude", lat, "Longitude", lon);
    }

    static Object create(BackendServer.Call c) {
        Store.User u = c.user();
        long now = System.currentTimeMillis();
        for (Ride r : c.store().rides.values()) if (r.email.equals(u.email) && r.active(now)) throw refuse(400, "Ya tienes un viaje activo");
        JsonObject b = c.body(), o = obj(b, "origin"), t = obj(b, "destination");
        PaymentHandlers.Card card = c.store().payments.wallet(u).card((int) d(b, "customerCardId"));
        if (card == null) throw refuse(400, "Tarjeta no encontrada");
        // A card its issuer declines (as in the TuLlave recharges): the app shows 500 as insufficient funds.
        if (c.store().tullave.declinedCards.contains(card.last4)) throw refuse(500, "Fondos insuficientes");
        Ride r = new Ride();
        r.email = u.email;
        r.ref = "RIDE-" + (c.store().nextRide++);
        r.type = (int) d(b, "typePrivateTransportService");
        r.product = s(b, "productJourney");
        r.serviceType = s(b, "serviceType");
        r.productName = r.product;
        for (String[] p : PRODUCTS) if (p[0].equals(r.product)) r.productName = p[1];
        r.oLat = d(o, "latitude"); r.oLon = d(o, "longitude"); r.oAddress = s(o, "address"); r.instructions = s(o, "instructionsDriver");
        r.dLat = d(t, "latitude"); r.dLon = d(t, "longitude"); r.dAddress = s(t, "address");
        if (!covered(r.oLat, r.oLon) || !covered(r.dLat, r.dLon)) throw refuse(400, "Fuera del área de cobertura");
        r.distance = roadMetres(r.oLat, r.oLon, r.dLat, r.dLon);
        r.duration = seconds(r.distance);
        double mult = 1;
        for (String[] p : PRODUCTS) if (p[0].equals(r.product)) mult = Double.parseDouble(p[2]);
        r.amount = fare(r.distance, r.duration, mult);
        r.cardId = s(b, "customerCardId");
        r.driver = (c.store().nextRide) % DRIVERS.length;
        r.startedAt = now;
        c.store().rides.put(r.ref, r);
        Map<String, Object> created = map("TypePrivateTransportService", r.type, "JourneyReference", r.ref, "ProductJourney", r.product,
                "ServiceType", r.serviceType, "ApproximateDistance", r.distance, "ApproximateDuration", r.duration, "Reason", s(b, "reason"),
                "StartAt", null, "Origin", place(r.oAddress, r.oLat, r.oLon, r.instructions), "Destination", place(r.dAddress, r.dLat, r.dLon, ""),
                "Amount", r.amount, "Commission", 0, "CurrencyCode", "COP", "Route", route(r.oLat, r.oLon, r.dLat, r.dLon));
        return envelope(status(map("CreateJourneyResponse", created), 200, "Viaje creado exitosamente"));
    }

    /** The user's ride: by reference, or the active one. */
    static Ride ride(BackendServer.Call c, String ref) {
        Store.User u = c.user();
        Ride r = c.store().rides.get(ref);
        if (r == null || !r.email.equals(u.email)) throw refuse(404, "Viaje no encontrado");
        return r;
    }

    static String lastSegment(String path) { return path.substring(path.lastIndexOf('/') + 1); }

    static Map<String, Object> detailOf(Store store, Ride r, long now) {
        String st = r.state(now);
        PaymentHandlers.Card card = null;
        for (PaymentHandlers.Card k : store.payments.wallets.getOrDefault(r.email, new PaymentHandlers.Wallet()).cards)
            if (String.valueOf(k.id).equals(r.cardId)) card = k;
        double[] at = r.driverAt(now);
        String[] dr = DRIVERS[r.driver];
        boolean assigned = !st.equals("hire") && !(st.equals("canceled") && r.cancellationAmount == 0);
        Map<String, Object> d = map("CreateDate", iso(r.startedAt), "IsExternal", false, "Email", r.email, "Locality", "Bogota",
                "ReservedDate", null, "Origin", place(r.oAddress, r.oLat, r.oLon, r.instructions), "Destination", place(r.dAddress, r.dLat, r.dLon, ""),
                "ProductReference", r.productName, "ServiceType", r.serviceType, "ApproximateDuration", r.duration, "ApproximateDistance", r.distance,
                "EstimatedAmount", r.amount, "TotalAmount", st.equals("canceled") ? r.cancellationAmount : r.amount, "Commission", 0,
                "IvaTax", 0, "TotalPayPlatform", 0, "CurrencyCode", "COP", "Status", st, "StartAt", iso(r.startedAt),
                "TerminatedAt", r.active(now) ? null : iso(r.canceledAt > 0 ? r.canceledAt : r.startedAt + 4 * Ride.stageMs()),
                "FinishReason", st.equals("canceled") ? "canceled" : st.equals("finished") ? "drop_off" : null,
                "TypePrivateTransport", r.type, "ReferenceJourneyPlatform", r.ref,
                "ActiveLatitude", at == null ? null : at[0], "ActiveLongitude", at == null ? null : at[1],
                "Route", route(r.oLat, r.oLon, r.dLat, r.dLon),
                "CanceledStatusDate", r.canceledAt > 0 ? iso(r.canceledAt) : null, "CanceledStatusReason", r.canceledReason,
                "PaymentMethod", card == null ? null : map("CardType", card.credit ? "credit" : "debit", "CardLastNumber", card.last4, "CardBrand", card.brand),
                "DriverDetail", assigned ? map("ReferenceDriverPlatform", "D" + r.driver, "DriverName", dr[0], "DriverPhoneNumber", dr[1], "DriverAvatar", "") : null,
                "VehicleDetail", assigned ? map("VehicleMakeModel", dr[2], "VehicleColor", dr[3], "VehiclePlateNumber", dr[4]) : null,
                "Ratings", r.ratings, "Penalized", r.cancellationAmount > 0);
        return status(d, 200, "Consulta exitosa");
    }

    /** A ride's dates are Bogotá's, as parking's are (ParkingHandlers.BOGOTA), whatever the machine's zone. */
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.US).withZone(ParkingHandlers.BOGOTA);

    static String iso(long ms) { return ISO.format(Instant.ofEpochMilli(ms)); }

    static Object detail(BackendServer.Call c) {
        long now = System.currentTimeMillis();
        String ref = c.query.getOrDefault("journeyReference", "");
        if (ref.isEmpty() && "true".equalsIgnoreCase(c.query.get("activeJourney"))) {
            Store.User u = c.user();
            for (Ride r : c.store().rides.values()) if (r.email.equals(u.email) && r.active(now)) return envelope(detailOf(c.store(), r, now));
            return envelope(status(map(), 404, "Sin viaje activo"));
        }
        return envelope(detailOf(c.store(), ride(c, ref), now));
    }

    static Object journeys(BackendServer.Call c) {
        Store.User u = c.user();
        long now = System.currentTimeMillis();
        List<Object> out = new ArrayList<>();
        long id = 0;
        for (Ride r : c.store().rides.values()) {
            id++;
            if (!r.email.equals(u.email)) continue;
            out.add(0, map("JourneyInformationUserId", id, "CreateDate", iso(r.startedAt), "IsExternal", false, "Email", r.email,
                    "Locality", "Bogota", "Name", u.nombre, "ReservedDate", null,
                    "OriginLocalization", map("Address", r.oAddress, "City", "Bogota", "Country", "Colombia", "Latitude", r.oLat, "Longitude", r.oLon),
                    "DestinationLocalization", map("Address", r.dAddress, "City", "Bogota", "Country", "Colombia", "Latitude", r.dLat, "Longitude", r.dLon),
                    "ProductReference", r.productName, "ServiceType", r.serviceType, "ApproximateDuration", r.duration,
                    "ApproximateDistance", r.distance, "Amount", r.state(now).equals("canceled") ? r.cancellationAmount : r.amount,
                    "CurrencyCode", "COP", "Status", r.state(now), "TypePrivateTransport", r.type, "ReferenceJourneyPlatform", r.ref,
                    "Penalized", r.cancellationAmount > 0));
        }
        return envelope(status(map("JourneysInformationUser", out), 200, "Consulta exitosa"));
    }

    static Object state(BackendServer.Call c) {
        long now = System.currentTimeMillis();
        Ride r = ride(c, lastSegment(c.path));
        String st = r.state(now);
        String[] dr = DRIVERS[r.driver];
        boolean assigned = !st.equals("hire") && !st.equals("canceled");
        List<Object> rows = List.of(map("Loc", List.of(r.oLat, r.oLon), "StateName", "pickup"),
                map("Loc", List.of(r.dLat, r.dLon), "StateName", "drop_off"));
        Map<String, Object> data = map("Name", st,
                "Driver", assigned ? map("Name", dr[0], "PhoneNumber", dr[1], "AvatarUrl", "") : null,
                "Vehicle", assigned ? map("Color", dr[3], "Name", dr[2], "Plate", dr[4]) : null,
                "Waypoints", map("Rows", rows, "Total", rows.size()));
        return map("Data", status(data, 200, "Consulta exitosa"), "Code", "200", "Error", null);
    }

    static Object location(BackendServer.Call c) {
        long now = System.currentTimeMillis();
        double[] at = ride(c, lastSegment(c.path)).driverAt(now);
        return envelope(status(map("ActiveLatitude", at == null ? null : at[0], "ActiveLongitude", at == null ? null : at[1]), 200, "Consulta exitosa"));
    }

    /** Cancelling is free while searching, costs a fee once a driver is coming, and is refused once on board. */
    static Object cancel(BackendServer.Call c) {
        long now = System.currentTimeMillis();
        JsonObject b = c.body();
        Ride r = ride(c, s(b, "journeyReference"));
        String st = r.state(now);
        if (!st.equals("hire") && !st.equals("hired") && !st.equals("arrived")) throw refuse(400, "El viaje ya no se puede cancelar");
        r.cancellationAmount = st.equals("hire") ? 0 : CANCEL_FEE;
        r.canceledReason = s(b, "canceledStatusReason");
        r.canceledAt = now;
        return envelope(status(map("CancellationAmount", r.cancellationAmount, "CurrencyCode", "COP"), 200, "Viaje cancelado exitosamente"));
    }

    /** Starts the search over; only while still searching. */
    static Object keepSearching(BackendServer.Call c) {
        long now = System.currentTimeMillis();
        Ride r = ride(c, s(c.body(), "journeyReference"));
        if (!r.state(now).equals("hire")) throw refuse(400, "El viaje ya tiene conductor");
        r.startedAt = now;
        return envelope(status(map(), 200, "Búsqueda reanudada exitosamente"));
    }

    /** Ratings of a finished ride. */
    static Object rate(BackendServer.Call c) {
        long now = System.currentTimeMillis();
        JsonObject b = c.body();
        Ride r = ride(c, s(b, "referenceJourney"));
        if (!r.state(now).equals("finished")) throw refuse(400, "El viaje no ha terminado");
        JsonArray ratings = b.has("ratings") && b.get("ratings").isJsonArray() ? b.getAsJsonArray("ratings") : new JsonArray();
        for (JsonElement e : ratings) {
            JsonObject x = e.getAsJsonObject();
            r.ratings.add(map("CreateDate", iso(now), "TypeRating", (int) d(x, "typeRating"), "Reason", s(x, "reason")));
        }
        return envelope(status(map(), 200, "Calificación registrada exitosamente"));
    }

    // ------------------------------------------------------------------ map services

    /** Addresses of the held set that hold every word asked for, inside the search box when one is given. */
    static Object geocode(BackendServer.Call c) {
        // Only the words of the query are matched against the held place names, so an address that
        // is not in PLACES finds nothing, where ArcGIS geocodes any address.
        String q = c.query.getOrDefault("address", c.query.getOrDefault("SingleLine", ""));
        String[] words = norm(q).replace(",", " ").replace("#", " ").split("\\s+");
        double[] box = {-180, -90, 180, 90};
        // Only the comma form xmin,ymin,xmax,ymax of searchExtent is read here, while ArcGIS also
        // accepts a JSON envelope.
        String[] ext = c.query.getOrDefault("searchExtent", "").split(",");
        if (ext.length == 4) for (int i = 0; i < 4; i++) box[i] = Double.parseDouble(ext[i]);
        int max = Integer.parseInt(c.query.getOrDefault("maxLocations", "5"));
        List<Object> out = new ArrayList<>();
        for (PlanningHandlers.Place p : PlanningHandlers.PLACES) {
            // Keeps the first maxLocations matches in PLACES order and then sorts only those,
            // whereas ArcGIS returns its best-scoring candidates.
            if (out.size() >= max || p.lon < box[0] || p.lat < box[1] || p.lon > box[2] || p.lat > box[3]) continue;
            String n = norm(p.name).replace(",", " ").replace("#", " ");
            int hits = 0;
            for (String w : words) if (!w.isEmpty() && n.contains(w)) hits++;
            if (hits == 0) continue;
            // The score is the share of query words found in the name, not the match score that
            // ArcGIS computes.
            out.add(map("address", p.name, "location", map("x", p.lon, "y", p.lat), "score", 100.0 * hits / words.length,
                    "attributes", map("Match_addr", p.name, "Addr_type", p.name.contains("#") ? "PointAddress" : "POI", "District", "Bogotá")));
        }
        out.sort((x, y) -> Double.compare((double) ((Map<?, ?>) y).get("score"), (double) ((Map<?, ?>) x).get("score")));
        return map("spatialReference", map("wkid", 4326), "candidates", out);
    }

    /** Travel time (minutes) and distance (km) along the stops ("lon,lat;lon,lat"), by road at town speed. */
    static Object route(BackendServer.Call c) {
        // Only the "x,y;x,y" form of stops is read here, while ArcGIS also accepts stops as a JSON
        // feature set.
        String[] stops = c.query.getOrDefault("stops", "").split(";");
        if (stops.length < 2) throw new BackendServer.HttpError(400, map("error", map("code", 400, "message", "stops")));
        List<Object> path = new ArrayList<>();
        double m = 0, lastLat = 0, lastLon = 0;
        for (int i = 0; i < stops.length; i++) {
            String[] p = stops[i].split(",");
            double lon = Double.parseDouble(p[0]), lat = Double.parseDouble(p[1]);
            // Each leg is a straight line times ROAD_FACTOR at KMH, with no road network or
            // traffic behind it.
            if (i > 0) m += roadMetres(lastLat, lastLon, lat, lon);
            path.add(List.of(lon, lat));
            lastLat = lat; lastLon = lon;
        }
        // The geometry holds only the stops themselves, not the road-following line that ArcGIS
        // returns, and no directions are given.
        return map("routes", map("features", List.of(map(
                "attributes", map("Total_TravelTime", seconds((int) m) / 60.0, "Total_Distance", m / 1000.0),
                "geometry", map("paths", List.of(path))))));
    }
}
