// Stand-in backend: the trip planner's endpoints (RoutePlanner/*) worked out on the small network of stops and
// lines in stubs/data/planning/transit.json (not the city's real one), the favourite places kept per user and their
// placeholder icons.
// Buses run both ways along each line from its ends every `headway` minutes from midnight at `speed` km/h;
// arrivals and bus positions follow from the clock.
package com.belvetra.maas.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Answers the route planner's requests from stops, lines and places loaded once, when the class
 * loads, from a JSON resource on the classpath; a failed load aborts class initialisation. Trip
 * search tries a walk alone, each single line and each pair of lines with a change of at most 300
 * m. For each sequence of lines it keeps only the fastest option, sorts the options by total
 * minutes and returns at most five. When the trip is turned into legs, one clock is passed from
 * leg to leg and moved forward by each leg's minutes. Favourites are lists kept per user email in
 * the call's store.
 */
final class PlanningHandlers {
    private PlanningHandlers() {}

    static final double WALK_M_PER_MIN = 80;      // 4.8 km/h
    static final double MAX_WALK_M = 1500;
    static final double TRANSFER_M = 300;

    static void register(BackendServer s) {
        s.route("POST", "/api/RoutePlanner/RetrieveLocationSearchNearby", PlanningHandlers::nearby);
        s.route("POST", "/api/RoutePlanner/RetrieveLocationByName", PlanningHandlers::byName);
        s.route("POST", "/api/RoutePlanner/RetrieveTripSearchDoor2Door", PlanningHandlers::door2door);
        s.route("POST", "/api/RoutePlanner/RetrieveGisRoute", PlanningHandlers::gisRoute);
        s.route("POST", "/api/RoutePlanner/RetrieveJourneyDetail", PlanningHandlers::journeyDetail);
        s.route("POST", "/api/RoutePlanner/RetrieveArrivalBoard", PlanningHandlers::arrivals);
        s.route("POST", "/api/RoutePlanner/RetrieveJourneyPos", PlanningHandlers::journeyPos);
        s.route("POST", "/api/RoutePlanner/RetrieveAgencyRoutesGtfs", PlanningHandlers::linesByName);
        s.route("GET", "/api/RoutePlanner/RetrieveCustomerFavoritePlace", PlanningHandlers::favourites);
        s.route("POST", "/api/RoutePlanner/CreateCustomerFavoritePlace", PlanningHandlers::createFavourite);
        s.route("POST", "/api/RoutePlanner/UpdateCustomerFavoritePlace", PlanningHandlers::updateFavourite);
        s.route("POST", "/api/RoutePlanner/DeleteCustomerFavoritePlace", PlanningHandlers::deleteFavourite);
        s.route("GET", "/images/planeador/imagenes_favoritos/*", PlanningHandlers::icon);
    }

    // ------------------------------------------------------------------ the network

    static final class Stop { String id, name; double lat, lon; boolean station; }
    static final class Line { String line, operator, name; List<String> stops = new ArrayList<>(); int headway; double speed; }
    static final class Place { String id, name; double lat, lon; }

    static final Map<String, Stop> STOPS = new LinkedHashMap<>();
    static final List<Line> LINES = new ArrayList<>();
    static final List<Place> PLACES = new ArrayList<>();

    static {
        try (InputStream in = PlanningHandlers.class.getResourceAsStream("/planning/transit.json")) {
            JsonObject net = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : net.getAsJsonArray("stops")) {
                Stop s = BackendServer.GSON.fromJson(e, Stop.class);
                STOPS.put(s.id, s);
            }
            for (JsonElement e : net.getAsJsonArray("lines")) LINES.add(BackendServer.GSON.fromJson(e, Line.class));
            for (JsonElement e : net.getAsJsonArray("places")) PLACES.add(BackendServer.GSON.fromJson(e, Place.class));
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Metres between two points (haversine). */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static int walkMinutes(double m) { return (int) Math.ceil(m / WALK_M_PER_MIN); }

    static Stop stop(String id) { return STOPS.get(id); }

    /** Minutes a bus of the line takes from its stop index a to index b (either way along the line). */
    static int rideMinutes(Line l, int a, int b) {
        double m = 0;
        for (int i = Math.min(a, b); i < Math.max(a, b); i++) {
            Stop x = stop(l.stops.get(i)), y = stop(l.stops.get(i + 1));
            m += metres(x.lat, x.lon, y.lat, y.lon);
        }
        return (int) Math.max(1, Math.round(m / (l.speed * 1000 / 60)));
    }

    static String norm(String s) {
        return s == null ? "" : Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    static String duration(int minutes) { return "PT" + (minutes / 60 > 0 ? minutes / 60 + "H" : "") + minutes % 60 + "M"; }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return map("statusRequest", true, "httpCode", "200", "moreInformation", "Consulta exitosa",
                "dateResponse", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date()), "data", data);
    }

    static double num(JsonObject b, String key, double def) {
        try { return b.has(key) && !b.get(key).isJsonNull() ? Double.parseDouble(b.get(key).getAsString()) : def; }
        catch (NumberFormatException e) { return def; }
    }

    static String str(JsonObject b, String key) {
        return b.has(key) && !b.get(key).isJsonNull() ? b.get(key).getAsString() : "";
    }

    static Map<String, Object> operatorInfo(Line l) {
        return map("name", l.operator, "nameS", l.operator, "nameN", l.operator, "nameL", l.operator, "id", l.operator);
    }

    static List<Map<String, Object>> products(Stop s) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Line l : LINES) if (l.stops.contains(s.id)) out.add(map("line", l.line, "operator", l.operator, "operatorInfo", operatorInfo(l)));
        return out;
    }

    static Map<String, Object> stopLocation(Stop s) {
        return map("name", s.name, "id", s.id, "extId", s.id, "lat", s.lat, "lon", s.lon, "alt", 0,
                "icon", map("res", s.station ? "estacion" : "parada"), "type", "ST", "productAtStop", products(s),
                "altId", List.of(s.id), "isMainMast", s.station, "minimumChangeDuration", "PT2M");
    }

    // ------------------------------------------------------------------ places and stops

    /** The stations/stops switch: sattributes "l1" asks for stations, "l0" for zonal stops, none for both. */
    static boolean ofType(JsonObject b, Stop s) {
        String t = str(b, "sattributes");
        return t.isEmpty() || s.station == t.equals("l1");
    }

    /** Stops within r metres (default 1000) of the point, nearest first, at most maxNo. */
    static Object nearby(BackendServer.Call c) {
        JsonObject b = c.body();
        double lat = num(b, "originCoordLat", 0), lon = num(b, "originCoordLong", 0);
        double r = num(b, "r", 1000);
        int max = (int) num(b, "maxNo", 20);
        List<Stop> near = new ArrayList<>();
        for (Stop s : STOPS.values()) if (metres(lat, lon, s.lat, s.lon) <= r && ofType(b, s)) near.add(s);
        near.sort(Comparator.comparingDouble(s -> metres(lat, lon, s.lat, s.lon)));
        List<Object> out = new ArrayList<>();
        for (Stop s : near.subList(0, Math.min(max, near.size()))) out.add(map("StopLocation", stopLocation(s)));
        return ok(map("stopLocationOrCoordLocation", out));
    }

    /** Addresses and stops whose name holds every word of the input (accents and case aside). */
    static Object byName(BackendServer.Call c) {
        JsonObject b = c.body();
        String[] words = norm(str(b, "input")).split("\\s+");
        int max = (int) num(b, "maxNo", 10);
        List<Object> out = new ArrayList<>();
        for (Place p : PLACES) {
            if (matches(p.name, words) && out.size() < max) {
                boolean poi = p.name.contains(",") && !Character.isDigit(p.name.charAt(p.name.indexOf(',') + 2));
                out.add(map("CoordLocation", map("name", p.name, "id", p.id, "extId", p.id, "lat", p.lat, "lon", p.lon, "alt", 0,
                        "type", poi ? "POI" : "ADR", "icon", map("res", poi ? "poi" : "direccion"))));
            }
        }
        for (Stop s : STOPS.values()) if (matches(s.name, words) && ofType(b, s) && out.size() < max) out.add(map("StopLocation", stopLocation(s)));
        if (out.isEmpty()) throw new BackendServer.HttpError(400, map("statusRequest", false, "httpCode", "400", "moreInformation", "Sin resultados"));
        return ok(map("stopLocationOrCoordLocation", out));
    }

    static boolean matches(String name, String[] words) {
        String n = norm(name);
        for (String w : words) if (w.isEmpty() || !n.contains(w)) return false;
        return true;
    }

    // ------------------------------------------------------------------ door to door

    /** One way of making the trip: legs in order, and its total minutes. */
    static final class Option {
        final List<Object[]> legs = new ArrayList<>(); // {"WALK", fromLat, fromLon, toLat, toLon, fromName, toName} or {"JNY", line, a, b}
        int minutes;
        String key() {
            StringBuilder k = new StringBuilder();
            for (Object[] l : legs) if (l[0].equals("JNY")) k.append(((Line) l[1]).line).append('>');
            return k.toString();
        }
    }

    static int legMinutes(Object[] leg) {
        if (leg[0].equals("WALK")) return walkMinutes(metres((double) leg[1], (double) leg[2], (double) leg[3], (double) leg[4]));
        Line l = (Line) leg[1];
        return l.headway / 2 + rideMinutes(l, (int) leg[2], (int) leg[3]);
    }

    static Object[] walk(double aLat, double aLon, String aName, double bLat, double bLon, String bName) {
        return new Object[]{"WALK", aLat, aLon, bLat, bLon, aName, bName};
    }

    /** The options between two points, fastest first: on foot, on one line, or on two lines with one change. */
    static List<Option> plan(double oLat, double oLon, double dLat, double dLon) {
        Map<String, Option> best = new LinkedHashMap<>();
        double direct = metres(oLat, oLon, dLat, dLon);
        if (direct <= MAX_WALK_M) {
            Option o = new Option();
            o.legs.add(walk(oLat, oLon, "Origen", dLat, dLon, "Destino"));
            keep(best, o);
        }
        for (Line l : LINES) {
            for (int i = 0; i < l.stops.size(); i++) {
                Stop a = stop(l.stops.get(i));
                if (metres(oLat, oLon, a.lat, a.lon) > MAX_WALK_M) continue;
                for (int j = 0; j < l.stops.size(); j++) {
                    if (j == i) continue;
                    Stop z = stop(l.stops.get(j));
                    if (metres(z.lat, z.lon, dLat, dLon) <= MAX_WALK_M) {
                        Option o = new Option();
                        o.legs.add(walk(oLat, oLon, "Origen", a.lat, a.lon, a.name));
                        o.legs.add(new Object[]{"JNY", l, i, j});
                        o.legs.add(walk(z.lat, z.lon, z.name, dLat, dLon, "Destino"));
                        keep(best, o);
                    }
                    for (Line m : LINES) {
                        if (m == l) continue;
                        for (int t = 0; t < m.stops.size(); t++) {
                            Stop x = stop(m.stops.get(t));
                            if (metres(z.lat, z.lon, x.lat, x.lon) > TRANSFER_M) continue;
                            for (int k = 0; k < m.stops.size(); k++) {
                                if (k == t) continue;
                                Stop y = stop(m.stops.get(k));
                                if (metres(y.lat, y.lon, dLat, dLon) > MAX_WALK_M) continue;
                                Option o = new Option();
                                o.legs.add(walk(oLat, oLon, "Origen", a.lat, a.lon, a.name));
                                o.legs.add(new Object[]{"JNY", l, i, j});
                                if (!x.id.equals(z.id)) o.legs.add(walk(z.lat, z.lon, z.name, x.lat, x.lon, x.name));
                                o.legs.add(new Object[]{"JNY", m, t, k});
                                o.legs.add(walk(y.lat, y.lon, y.name, dLat, dLon, "Destino"));
                                keep(best, o);
                            }
                        }
                    }
                }
            }
        }
        List<Option> out = new ArrayList<>(best.values());
        out.sort(Comparator.comparingInt(o -> o.minutes));
        // A trip on foot only is offered when it beats every ride.
        Option onFoot = best.get("");
        if (onFoot != null && out.get(0) != onFoot) out.remove(onFoot);
        return out.subList(0, Math.min(5, out.size()));
    }

    /** Keeps the fastest option for each sequence of lines. */
    static void keep(Map<String, Option> best, Option o) {
        o.minutes = 0;
        for (Object[] l : o.legs) o.minutes += legMinutes(l);
        Option old = best.get(o.key());
        if (old == null || o.minutes < old.minutes) best.put(o.key(), o);
    }

    static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    static final SimpleDateFormat HOUR = new SimpleDateFormat("HH:mm:ss", Locale.US);

    static Object door2door(BackendServer.Call c) throws Exception {
        JsonObject b = c.body();
        double oLat = num(b, "originCoordLat", 0), oLon = num(b, "originCoordLong", 0);
        double dLat = num(b, "destCoordLat", 0), dLon = num(b, "destCoordLong", 0);
        Calendar at = Calendar.getInstance();
        if (!str(b, "date").isEmpty() && !str(b, "time").isEmpty())
            at.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(str(b, "date") + " " + str(b, "time")));
        boolean arrival = "1".equals(str(b, "searchForArrival"));
        String destName = str(b, "tripName").isEmpty() ? "Destino" : str(b, "tripName");
        List<Object> trips = new ArrayList<>();
        int n = 0;
        for (Option o : plan(oLat, oLon, dLat, dLon)) {
            Calendar t = (Calendar) at.clone();
            if (arrival) t.add(Calendar.MINUTE, -o.minutes);
            List<Object> legs = new ArrayList<>();
            for (Object[] leg : o.legs) legs.add(legJson(leg, t, destName));
            Calendar start = (Calendar) at.clone();
            if (arrival) start.add(Calendar.MINUTE, -o.minutes);
            trips.add(map("duration", duration(o.minutes), "checksum", "trip-" + (++n) + "-" + o.key(),
                    "Origin", map("name", "Origen", "type", "ADR", "date", DAY.format(start.getTime()), "time", HOUR.format(start.getTime())),
                    "Freq", map("waitMinimum", 0, "waitMaximum", 0, "alternativeCount", 0),
                    "LegList", map("Leg", legs), "nex", ""));
        }
        return map("httpCode", "200", "moreInformation", trips.isEmpty() ? "Sin rutas" : "Consulta exitosa", "data", map("Trip", trips));
    }

    /** One leg as the app reads it; advances the clock by the leg's minutes. */
    static Map<String, Object> legJson(Object[] leg, Calendar t, String destName) {
        int minutes = legMinutes(leg);
        Map<String, Object> from = map("type", "ADR", "date", DAY.format(t.getTime()), "time", HOUR.format(t.getTime()));
        if (leg[0].equals("WALK")) {
            from.put("name", leg[5]);
            t.add(Calendar.MINUTE, minutes);
            String to = "Destino".equals(leg[6]) ? destName : (String) leg[6];
            return map("name", "Caminar", "type", "WALK", "duration", duration(minutes), "category", "", "number", "",
                    "GisRef", map("ref", "walk|" + leg[1] + "," + leg[2] + "|" + leg[3] + "," + leg[4]),
                    "Origin", from, "Destination", map("name", to, "type", "ADR"));
        }
        Line l = (Line) leg[1];
        int a = (int) leg[2], z = (int) leg[3];
        t.add(Calendar.MINUTE, l.headway / 2);
        List<Object> stops = new ArrayList<>();
        List<Double> crd = new ArrayList<>();
        int step = a < z ? 1 : -1;
        for (int i = a; ; i += step) {
            Stop s = stop(l.stops.get(i));
            Calendar when = (Calendar) t.clone();
            when.add(Calendar.MINUTE, rideMinutes(l, a, i));
            stops.add(map("name", s.name, "extId", s.id, "lat", s.lat, "lon", s.lon, "hour", HOUR.format(when.getTime()),
                    "date", DAY.format(when.getTime()), "depTime", HOUR.format(when.getTime()), "depDate", DAY.format(when.getTime()),
                    "altId", List.of(s.id), "t", s.station, "minimumChangeDuration", "PT1M", "tipo", l.operator));
            crd.add(s.lon);
            crd.add(s.lat);
            if (i == z) break;
        }
        from.put("name", stop(l.stops.get(a)).name);
        t.add(Calendar.MINUTE, rideMinutes(l, a, z));
        return map("name", l.line, "type", "JNY", "duration", duration(minutes), "category", l.operator, "number", l.line,
                "Product", List.of(map("line", l.line, "operatorInfo", operatorInfo(l))),
                "PolylineGroup", map("polylineDesc", List.of(map("crd", crd, "dim", 2))),
                "Stops", map("Stop", stops), "minimumChangeDuration", duration(l.headway),
                "Freq", map("waitMinimum", l.headway, "waitMaximum", l.headway, "alternativeCount", 0),
                "GisRef", map("ref", "jny|" + l.line + "|" + a + "|" + z),
                "JourneyDetailRef", map("ref", "jny|" + l.line + "|" + a + "|" + z),
                "Origin", from, "Destination", map("name", stop(l.stops.get(z)).name, "type", "ST"));
    }

    /** The path of a walking leg ("walk|lat,lon|lat,lon"): straight, with one instruction. */
    static Object gisRoute(BackendServer.Call c) {
        String[] p = str(c.body(), "ctx").split("\\|");
        if (p.length != 3 || !p[0].equals("walk")) throw new BackendServer.HttpError(400, map("httpCode", "400", "moreInformation", "ctx desconocido"));
        String[] a = p[1].split(","), b = p[2].split(",");
        double m = metres(Double.parseDouble(a[0]), Double.parseDouble(a[1]), Double.parseDouble(b[0]), Double.parseDouble(b[1]));
        Map<String, Object> route = map(
                "polylineGroup", map("polylineDesc", List.of(map("crd", List.of(Double.parseDouble(a[1]), Double.parseDouble(a[0]),
                        Double.parseDouble(b[1]), Double.parseDouble(b[0]))))),
                "seg", List.of(map("manTx", "Camina " + Math.round(m) + " m", "durS", String.valueOf(walkMinutes(m) * 60),
                        "rType", "WALK", "dist", String.valueOf(Math.round(m)), "man", "STRAIGHT")));
        return map("httpCode", "200", "moreInformation", "Consulta exitosa",
                "data", map("Trip", List.of(map("LegList", map("Leg", List.of(map("GisRef", map("ref", p[1]), "GisRoute", route)))))));
    }

    static Line line(String name) {
        for (Line l : LINES) if (l.line.equalsIgnoreCase(name.trim())) return l;
        return null;
    }

    /** A line's stops and path with the position of its next bus ("jny|line|from|to" or "bus|line|dir|n"). */
    static Object journeyDetail(BackendServer.Call c) {
        String[] p = str(c.body(), "id").split("\\|");
        Line l = p.length > 1 ? line(p[1]) : null;
        if (l == null) throw new BackendServer.HttpError(400, map("httpCode", "400", "moreInformation", "Viaje desconocido"));
        List<Object> stops = new ArrayList<>();
        List<Double> crd = new ArrayList<>();
        for (String id : l.stops) {
            Stop s = stop(id);
            stops.add(map("Name", s.name, "Id", s.id, "ExtId", s.id, "Lat", s.lat, "Lon", s.lon, "MinimumChangeDuration", "PT1M", "AltId", List.of(s.id)));
            crd.add(s.lon);
            crd.add(s.lat);
        }
        List<double[]> buses = positions(l, minuteOfDay());
        double[] last = buses.isEmpty() ? new double[]{stop(l.stops.get(0)).lat, stop(l.stops.get(0)).lon} : buses.get(0);
        Map<String, Object> data = map("ServiceDays", List.of(map("sDaysR", "lunes a domingo", "sDaysI", "")),
                "Stops", map("Stop", stops), "LastPos", map("lat", last[0], "lon", last[1]),
                "PolylineGroup", map("polylineDesc", List.of(map("crd", crd, "dim", 2))));
        return map("statusRequest", true, "httpCode", "200", "moreInformation", "Consulta exitosa", "data", data);
    }

    static double minuteOfDay() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) + now.get(Calendar.SECOND) / 60.0;
    }

    /** Where the buses of a line are at a minute of the day: {lat, lon, direction (1 on, -1 back), stop index ahead}. */
    static List<double[]> positions(Line l, double minute) {
        List<double[]> out = new ArrayList<>();
        int last = l.stops.size() - 1;
        int trip = rideMinutes(l, 0, last);
        for (int dir : new int[]{1, -1}) {
            for (double left = minute % l.headway; left <= trip; left += l.headway) {
                // A bus that left its end `left` minutes ago.
                int from = dir == 1 ? 0 : last;
                for (int i = 0; i < last; i++) {
                    int a = dir == 1 ? i : last - i, b = a + dir;
                    int t0 = rideMinutes(l, from, a), t1 = rideMinutes(l, from, b);
                    if (left >= t0 && left <= t1) {
                        double f = t1 == t0 ? 0 : (left - t0) / (t1 - t0);
                        Stop x = stop(l.stops.get(a)), y = stop(l.stops.get(b));
                        out.add(new double[]{x.lat + (y.lat - x.lat) * f, x.lon + (y.lon - x.lon) * f, dir, b});
                        break;
                    }
                }
            }
        }
        return out;
    }

    static Set<String> lineNames(String lines) {
        Set<String> out = new LinkedHashSet<>();
        for (String s : lines.split("[,;]")) if (!s.isBlank()) out.add(s.trim().toUpperCase(Locale.ROOT));
        return out;
    }

    /** The next buses at a stop: each line both ways, soonest first. */
    static Object arrivals(BackendServer.Call c) {
        JsonObject b = c.body();
        String id = str(b, "id");
        Stop s = STOPS.get(id);
        if (s == null) for (Stop x : STOPS.values()) if (id.contains(x.id)) s = x;
        if (s == null) throw new BackendServer.HttpError(400, map("httpCode", "400", "moreInformation", "Parada desconocida"));
        Set<String> only = lineNames(str(b, "lines"));
        int max = (int) num(b, "maxJourneys", 20);
        double now = minuteOfDay();
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0); today.set(Calendar.MINUTE, 0); today.set(Calendar.SECOND, 0); today.set(Calendar.MILLISECOND, 0);
        List<Object[]> next = new ArrayList<>();
        for (Line l : LINES) {
            int k = l.stops.indexOf(s.id);
            if (k < 0 || (!only.isEmpty() && !only.contains(l.line.toUpperCase(Locale.ROOT)))) continue;
            int last = l.stops.size() - 1;
            for (int dir : new int[]{1, -1}) {
                if ((dir == 1 && k == last) || (dir == -1 && k == 0)) continue;
                int offset = rideMinutes(l, dir == 1 ? 0 : last, k);
                // Departures from the end are at multiples of the headway.
                double first = Math.ceil((now - offset) / l.headway) * l.headway + offset;
                for (int n = 0; n < 3; n++) next.add(new Object[]{first + n * l.headway, l, dir});
            }
        }
        next.sort(Comparator.comparingDouble(o -> (double) o[0]));
        List<Object> out = new ArrayList<>();
        for (Object[] o : next.subList(0, Math.min(max, next.size()))) {
            Line l = (Line) o[1];
            int dir = (int) o[2];
            Calendar when = (Calendar) today.clone();
            when.add(Calendar.SECOND, (int) Math.round((double) o[0] * 60));
            Stop end = stop(l.stops.get(dir == 1 ? l.stops.size() - 1 : 0)), start = stop(l.stops.get(dir == 1 ? 0 : l.stops.size() - 1));
            out.add(map("journeyDetailRef", map("ref", "bus|" + l.line + "|" + dir), "altId", List.of(s.id),
                    "productAtStop", map("line", l.line, "operator", l.operator), "time", HOUR.format(when.getTime()),
                    "date", DAY.format(when.getTime()), "reachable", true, "origin", start.name, "stopid", s.id, "id", s.id,
                    "destino", end.name, "tz", 0, "lat", s.lat, "lon", s.lon,
                    "originStop", map("name", start.name), "destinationStop", map("name", end.name)));
        }
        return map("statusRequest", true, "httpCode", "200", "moreInformation", "Consulta exitosa", "data", map("arrival", out));
    }

    /** Buses of the asked lines inside the box (the whole network when no box is given). */
    static Object journeyPos(BackendServer.Call c) {
        JsonObject b = c.body();
        double llLat = num(b, "llLat", -90), llLon = num(b, "llLon", -180), urLat = num(b, "urLat", 90), urLon = num(b, "urLon", 180);
        Set<String> only = lineNames(str(b, "lines"));
        int max = (int) num(b, "maxJny", 50);
        List<Object> out = new ArrayList<>();
        int n = 0;
        for (Line l : LINES) {
            if (!only.isEmpty() && !only.contains(l.line.toUpperCase(Locale.ROOT))) continue;
            for (double[] p : positions(l, minuteOfDay())) {
                if (p[0] < llLat || p[0] > urLat || p[1] < llLon || p[1] > urLon || out.size() >= max) continue;
                Stop ahead = stop(l.stops.get((int) p[3]));
                Stop end = stop(l.stops.get(p[2] > 0 ? l.stops.size() - 1 : 0));
                int eta = (int) Math.max(1, Math.round(metres(p[0], p[1], ahead.lat, ahead.lon) / (l.speed * 1000 / 60)));
                // The stops the bus still has to make, from the one ahead to the line's end, with its times there.
                List<Object> left = new ArrayList<>();
                int from = (int) p[3], step = p[2] > 0 ? 1 : -1;
                for (int i = from; ; i += step) {
                    Stop s = stop(l.stops.get(i));
                    Calendar when = Calendar.getInstance();
                    when.add(Calendar.MINUTE, eta + (i == from ? 0 : rideMinutes(l, from, i)));
                    left.add(map("name", s.name, "extId", s.id, "lat", s.lat, "lon", s.lon, "minimumChangeDuration", eta + " min",
                            "altId", List.of(s.id), "t", s.station, "depDate", DAY.format(when.getTime()), "depTime", HOUR.format(when.getTime())));
                    if (s == end) break;
                }
                out.add(map("JourneyDetailRef", map("ref", "bus|" + l.line + "|" + (int) p[2] + "|" + (++n)), "direction", end.name,
                        "lat", p[0], "lon", p[1], "name", l.line, "Product", map("operator", l.operator, "lineId", l.line, "line", l.line),
                        "Stops", map("Stop", left)));
            }
        }
        return map("httpCode", "200", "moreInformation", "Consulta exitosa", "dateResponse", "", "data", map("Journey", out));
    }

    /** Lines whose number or name holds the text. */
    static Object linesByName(BackendServer.Call c) {
        JsonObject b = c.body();
        String q = norm(str(b, "route_description"));
        int max = (int) num(b, "maxNum", 50);
        List<Object> out = new ArrayList<>();
        for (Line l : LINES) {
            if (out.size() < max && (norm(l.line).contains(q) || norm(l.name).contains(q)))
                out.add(map("agencyName", l.operator, "route", map("route_long_name", l.name, "route_short_name", l.line, "route_id", l.line)));
        }
        return map("statusRequest", true, "httpCode", "200", "moreInformation", "Consulta exitosa", "data", out);
    }

    // ------------------------------------------------------------------ favourite places

    static List<Map<String, Object>> favouritesOf(BackendServer.Call c) {
        return c.store().favouritePlaces.computeIfAbsent(c.user().email, k -> new ArrayList<>());
    }

    static Object favourites(BackendServer.Call c) {
        return map("statusRequest", true, "httpCode", "200", "moreInformation", "Consulta exitosa", "data", favouritesOf(c));
    }

    static Map<String, Object> find(List<Map<String, Object>> list, String id) {
        for (Map<String, Object> f : list) if (String.valueOf(f.get("RPCustomerFavoritePlaceId")).equals(id)) return f;
        throw new BackendServer.HttpError(400, map("statusRequest", false, "httpCode", "400", "moreInformation", "El favorito no existe"));
    }

    static void fill(Map<String, Object> f, JsonObject b) {
        f.put("PlaceName", str(b, "placeName"));
        f.put("PlaceAddress", str(b, "placeAddress"));
        f.put("PlaceImagePath", str(b, "placeImagePath"));
        f.put("Latitude", num(b, "latitude", 0));
        f.put("Longitude", num(b, "longitude", 0));
    }

    /** A second favourite with the same name or address is refused with 400. */
    static void refuseRepeat(List<Map<String, Object>> list, JsonObject b, Map<String, Object> self) {
        for (Map<String, Object> f : list) {
            if (f == self) continue;
            if (norm((String) f.get("PlaceName")).equals(norm(str(b, "placeName")))
                    || norm((String) f.get("PlaceAddress")).equals(norm(str(b, "placeAddress"))))
                throw new BackendServer.HttpError(400, map("statusRequest", false, "httpCode", "400", "moreInformation", "El favorito ya existe"));
        }
    }

    static Object createFavourite(BackendServer.Call c) {
        List<Map<String, Object>> list = favouritesOf(c);
        JsonObject b = c.body();
        refuseRepeat(list, b, null);
        Map<String, Object> f = map("RPCustomerFavoritePlaceId", String.valueOf(c.store().nextFavouriteId++));
        fill(f, b);
        list.add(f);
        return map("statusRequest", true, "httpCode", "200", "moreInformation", "Favorito creado exitosamente", "data", f);
    }

    static Object updateFavourite(BackendServer.Call c) {
        List<Map<String, Object>> list = favouritesOf(c);
        JsonObject b = c.body();
        Map<String, Object> f = find(list, str(b, "rpCustomerFavoritePlaceId"));
        refuseRepeat(list, b, f);
        fill(f, b);
        return map("statusRequest", true, "httpCode", "200", "moreInformation", "Favorito actualizado exitosamente", "data", f);
    }

    /** A favourite's icon (one per name of params/planeador.json): plain placeholder art in stubs/data/images/planeador. */
    static Object icon(BackendServer.Call c) throws Exception {
        try (InputStream in = PlanningHandlers.class.getResourceAsStream(c.path)) {
            if (in == null) throw new BackendServer.HttpError(404, map("Message", "NoSuchKey " + c.path));
            return in.readAllBytes();
        }
    }

    static Object deleteFavourite(BackendServer.Call c) {
        List<Map<String, Object>> list = favouritesOf(c);
        list.remove(find(list, str(c.body(), "rpCustomerFavoritePlaceId")));
        return map("statusRequest", true, "httpCode", "200", "moreInformation", "Favorito eliminado exitosamente", "data", null);
    }
}
