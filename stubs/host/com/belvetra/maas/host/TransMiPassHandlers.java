// Stand-in backend: the TransMiPass subscription card (plans, subscribers, subscriptions, the card and its link to the
// account, balance, pickup points, payments, the linking limit and the operator's block of a card). State in
// Store.transmipass; not the real service.
package com.belvetra.maas.host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TransMiPassHandlers {
    private TransMiPassHandlers() {}

    static final ZoneId BOGOTA = ZoneId.of("America/Bogota");
    static final String NO_USER = "00000000-0000-0000-0000-000000000000";
    /** Card status codes: delivered and in use, waiting at the pickup point, blocked. */
    static final String ACTIVE = "01", PENDING_PICKUP = "19", BLOCKED = "00";

    public static final class Plan {
        public final String id, code; public final int price, validDays, usageQty, maxDaily;
        Plan(String id, String code, int price, int validDays, int usageQty, int maxDaily) {
            this.id = id; this.code = code; this.price = price; this.validDays = validDays; this.usageQty = usageQty; this.maxDaily = maxDaily;
        }
    }

    public static final class Subscription {
        public String id; public Plan plan; public LocalDate start, end;
    }

    public static final class Card {
        public String number, status = PENDING_PICKUP; public long readyAt; public int qtyUsed;
    }

    public static final class Payment {
        public String id, status, method, bank, last4 = ""; public int concept, amount, cardId; public String planCode, address;
        public Map<String, Object> statusJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf("APPROVED".equals(status) ? 14 : "PENDING".equals(status) ? 13 : 16));
            m.put("display", status);
            return m;
        }
    }

    public static final class Subscriber {
        public int idPK; public String email, documento, direccion, cognitoId;
        public boolean enabled, ownerIsActive;
        public Subscription current, next, last;
        public Card card;
        public boolean linked; public int linkId;
        public final List<Payment> payments = new ArrayList<>();
    }

    /** What the stand-in keeps (Store.transmipass). */
    public static final class State {
        public final List<Plan> plans = new ArrayList<>(List.of(
                new Plan("1", "SEMANAL", 30000, 7, 20, 4),
                new Plan("2", "QUINCENAL", 55000, 15, 40, 4),
                new Plan("3", "MENSUAL", 100000, 30, 80, 4)));
        public final Map<String, Subscriber> subscribers = new LinkedHashMap<>();
        public final List<String[]> points = new ArrayList<>(List.of(
                new String[]{"P01", "Portal Norte", "4.7546", "-74.0460"},
                new String[]{"P02", "Portal Sur", "4.5946", "-74.1996"},
                new String[]{"P03", "Portal Eldorado", "4.6824", "-74.1270"}));
        /** How many cards one account may link over its life, and how long a new card takes to reach its pickup point. */
        public int linkingLimit = 3;
        public long pickupDelayMillis = 5000;
        /** Payment cards (last four digits) whose issuer declines every charge: 0002, as the gateways' test card. */
        public final Set<String> declinedCards = new HashSet<>(Set.of("0002"));
        /** Cards linked per account, counting the ones unlinked since. */
        public final Map<String, Integer> links = new LinkedHashMap<>();
        int nextId = 1;
    }

    static void register(BackendServer s) {
        s.route("GET", "/api/TransmipassPlan/PlansList", TransMiPassHandlers::plans);
        s.route("GET", "/api/TransmipassSubscriber/GetSubscriber", TransMiPassHandlers::subscriber);
        s.route("GET", "/api/TransmipassSubscriber/IsActiveCard", TransMiPassHandlers::isActiveCard);
        s.route("GET", "/api/TransmipassSubscriber/SubscriberHasUserCard", TransMiPassHandlers::hasUserCard);
        s.route("GET", "/api/TransmipassSubscriber/UserCanHave", TransMiPassHandlers::userCanHave);
        s.route("POST", "/api/TransmipassSubscriber/AddSubscriber", TransMiPassHandlers::addSubscriber);
        s.route("*", "/api/TransmipassSubscriber/UpdateSubscriber", TransMiPassHandlers::updateSubscriber);
        s.route("GET", "/api/TransmipassSubscriber/LinkingLimitReached", TransMiPassHandlers::linkingLimit);
        s.route("POST", "/api/TransmipassSubscriber/ValidateCard", TransMiPassHandlers::validateCard);
        s.route("GET", "/api/TransmipassSubscriber/IsTheCardOwner", TransMiPassHandlers::isOwner);
        s.route("POST", "/api/TransmipassSubscriber/AddUserCard", TransMiPassHandlers::addUserCard);
        s.route("POST", "/api/TransmipassSubscriber/RemoveUserCard", TransMiPassHandlers::removeUserCard);
        s.route("GET", "/api/TransmipassSubscriber/OwnerIsActive", TransMiPassHandlers::ownerIsActive);
        s.route("GET", "/api/TransmipassSubscriber/Balance", TransMiPassHandlers::balance);
        s.route("GET", "/api/TransmipassSubscriber/LastUsedMethod", TransMiPassHandlers::lastUsedMethod);
        s.route("GET", "/api/TransmipassSubscriber/PointsList", TransMiPassHandlers::points);
        s.route("POST", "/api/TransmipassSubscriber/UpdateCardStatus", TransMiPassHandlers::updateCardStatus);
        s.route("GET", "/api/TransmipassSubscription/SubscriberSubscriptionByCard", TransMiPassHandlers::subscriptionByCard);
        s.route("GET", "/api/TransmipassSubscription/SubscriberSubscription", TransMiPassHandlers::subscriptionByDocument);
        s.route("GET", "/api/TransmipassPayment/GetStatusLastPayment", TransMiPassHandlers::lastPayment);
        s.route("POST", "/api/BankCoRechargeCard/PaymentTransmipassCard*", TransMiPassHandlers::pay);
        s.route("POST", "/api/TransmipassPayment/CreatePurchase", TransMiPassHandlers::createPurchase);
        s.route("POST", "/api/AcceptTermsConditions/AcceptTermsConditionsTransmipassCreate", TransMiPassHandlers::termsCreate);
        s.route("GET", "/api/AcceptTermsConditions/RetrieveContractsTypesByUser/TRANSMI_REGISTRO", TransMiPassHandlers::terms);
        s.route("POST", "/standin/transmipass/Expire", TransMiPassHandlers::expire);
        s.route("POST", "/standin/transmipass/Block", TransMiPassHandlers::block);
    }

    // ---- helpers ----

    private static State st(BackendServer.Call c) { return c.store().transmipass; }

    private static Subscriber sub(BackendServer.Call c) { return st(c).subscribers.get(c.user().email); }

    private static Map<String, Object> reply(int code, String info) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("statusRequest", code < 300);
        m.put("httpCode", code);
        m.put("httpMessage", code < 300 ? "OK" : "Error");
        m.put("moreInformation", info);
        m.put("objJson", null);
        return m;
    }

    private static BackendServer.HttpError fail(int code, String info) { return new BackendServer.HttpError(code, reply(code, info)); }

    private static String text(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static int number(JsonObject o, String k) {
        String t = text(o, k);
        try { return t.isEmpty() ? 0 : (int) Double.parseDouble(t); } catch (NumberFormatException e) { return 0; }
    }

    private static String documentOf(BackendServer.Call c) {
        Store.User u = c.user();
        return u.documento == null ? "" : u.documento;
    }

    /** The number printed on a new card: the prefix 2011 and twelve digits from the holder's document and a sequence. */
    static String cardNumberFor(String documento, int seq) {
        String digits = (documento == null ? "" : documento.replaceAll("\\D", "")) + seq;
        String tail = ("000000000000" + digits);
        return "2011" + tail.substring(tail.length() - 12);
    }

    private static Plan plan(State s, String code) {
        for (Plan p : s.plans) if (p.code.equalsIgnoreCase(code) || p.id.equals(code)) return p;
        return null;
    }

    private static Map<String, Object> planJson(Plan p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", p.id); m.put("Code", p.code); m.put("Price", String.valueOf(p.price)); m.put("SavingPrice", p.price / 10);
        m.put("MaxDailyUsageQty", p.maxDaily); m.put("UsageQty", p.usageQty); m.put("ValidDays", p.validDays); m.put("Active", true);
        return m;
    }

    /** A card waiting at its pickup point is handed over once its delivery time has passed. */
    private static void deliver(State s, Card card) {
        if (card != null && PENDING_PICKUP.equals(card.status) && System.currentTimeMillis() >= card.readyAt) card.status = ACTIVE;
    }

    /** The current subscription moves to the last one when it has ended, and a queued one takes its place. */
    private static void roll(Subscriber x) {
        LocalDate today = LocalDate.now(BOGOTA);
        if (x.current != null && x.current.end.isBefore(today)) { x.last = x.current; x.current = null; }
        if (x.current == null && x.next != null && !x.next.start.isAfter(today)) { x.current = x.next; x.next = null; }
    }

    private static Map<String, Object> subscriptionJson(Store.User u, Subscriber x, Subscription s) {
        if (s == null) return null;
        Map<String, Object> subscriber = new LinkedHashMap<>();
        subscriber.put("Id", x.idPK);
        subscriber.put("DocumentId", x.documento);
        subscriber.put("FirstName", u == null || u.nombre == null ? "" : u.nombre);
        subscriber.put("LastName", u == null || u.apellido == null ? "" : u.apellido);
        subscriber.put("Email", x.email);
        subscriber.put("Address", x.direccion);
        subscriber.put("Phone", u == null || u.celular == null ? "" : u.celular);
        subscriber.put("DocumentType", "01");
        List<Map<String, Object>> cards = new ArrayList<>();
        if (x.card != null) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("Card", x.card.number);
            c.put("CardStatus", x.card.status);
            c.put("QtyLimit", s.plan.usageQty);
            c.put("QtyLimitDaily", s.plan.maxDaily);
            c.put("QtyUsed", x.card.qtyUsed);
            c.put("QtyRemaining", s.plan.usageQty - x.card.qtyUsed);
            cards.add(c);
        }
        subscriber.put("Card", cards);
        subscriber.put("Active", x.enabled);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", s.id);
        m.put("Plan", planJson(s.plan));
        m.put("Subscribers", subscriber);
        m.put("Status", s.end.isBefore(LocalDate.now(BOGOTA)) ? "EXPIRED" : "ACTIVE");
        long left = x.card == null ? 0 : Math.max(0, 15 - (System.currentTimeMillis() - x.card.readyAt) / 86_400_000L);
        m.put("CardDeadlineDays", x.card != null && PENDING_PICKUP.equals(x.card.status) ? String.valueOf(left) : "0");
        m.put("StartDate", s.start + "T00:00:00");
        m.put("EndDate", s.end + "T23:59:59");
        m.put("QtyLimit", s.plan.usageQty);
        m.put("QtyUsed", x.card == null ? 0 : x.card.qtyUsed);
        m.put("Active", !s.end.isBefore(LocalDate.now(BOGOTA)));
        return m;
    }

    /** The holder's subscriptions, with the holder's name and phone from the account. */
    private static Map<String, Object> subscriptionsOf(BackendServer.Call c, Subscriber x) {
        deliver(st(c), x.card);
        roll(x);
        Store.User u = c.store().users.get(x.email);
        Map<String, Object> m = reply(200, "OK");
        m.put("Subscriptions", subscriptionJson(u, x, x.current));
        m.put("LastSubscriptions", subscriptionJson(u, x, x.last));
        m.put("NextSubscription", subscriptionJson(u, x, x.next));
        return m;
    }

    // ---- plans and subscriber ----

    static Object plans(BackendServer.Call c) {
        State s = st(c);
        int page = Math.max(0, Integer.parseInt(c.query.getOrDefault("page", "0")));
        int size = Math.max(1, Integer.parseInt(c.query.getOrDefault("size", "5")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = page * size; i < Math.min(s.plans.size(), (page + 1) * size); i++) list.add(planJson(s.plans.get(i)));
        Map<String, Object> m = reply(200, "OK");
        m.put("Count", s.plans.size());
        m.put("Plan", list);
        return m;
    }

    static Object subscriber(BackendServer.Call c) {
        Subscriber x = sub(c);
        Map<String, Object> m = reply(200, "OK");
        m.put("CognitoUserId", x == null ? NO_USER : x.cognitoId);
        m.put("Direccion", x == null ? "No disponible" : x.direccion);
        m.put("Enabled", x != null && x.enabled);
        m.put("CardId", x == null || x.card == null ? null : x.card.number);
        m.put("idPK", x == null ? null : String.valueOf(x.idPK));
        return m;
    }

    static Object addSubscriber(BackendServer.Call c) {
        State s = st(c);
        Store.User u = c.user();
        String direccion = text(c.body(), "direccion");
        if (direccion.isEmpty() || "null".equals(direccion)) throw fail(400, "Address is required");
        Subscriber x = s.subscribers.computeIfAbsent(u.email, e -> {
            Subscriber n = new Subscriber();
            n.idPK = s.nextId++;
            n.email = e;
            n.cognitoId = java.util.UUID.nameUUIDFromBytes(e.getBytes()).toString();
            return n;
        });
        x.documento = documentOf(c);
        x.direccion = direccion;
        return reply(200, "Subscriber created");
    }

    static Object userCanHave(BackendServer.Call c) {
        String doc = c.query.getOrDefault("documentId", "");
        String email = c.user().email;
        boolean taken = false;
        for (Subscriber x : st(c).subscribers.values())
            if (!x.email.equals(email) && doc.equals(x.documento) && x.enabled) taken = true;
        Map<String, Object> m = reply(200, taken ? "The document already has a TransMiPass" : "OK");
        m.put("documentType", c.query.getOrDefault("documentType", "01"));
        m.put("documentId", doc);
        m.put("eligible", !doc.isEmpty() && !taken);
        return m;
    }

    static Object updateSubscriber(BackendServer.Call c) {
        Subscriber x = sub(c);
        if (x == null) throw fail(404, "NO JSON");
        JsonObject b = c.body();
        if (b.has("status")) x.enabled = b.get("status").getAsBoolean();
        if (b.has("ownerIsActive")) x.ownerIsActive = b.get("ownerIsActive").getAsBoolean();
        String card = text(b, "cardId");
        if (!card.isEmpty() && x.card != null && !card.equals(x.card.number)) throw fail(400, "The card does not belong to the subscriber");
        return reply(200, "Subscriber updated");
    }

    static Object isActiveCard(BackendServer.Call c) {
        Subscriber x = sub(c);
        String doc = c.query.getOrDefault("documentId", "");
        if (x == null || !doc.equals(x.documento))
            throw fail(404, "Invalid document Id: does not match any value in the system");
        deliver(st(c), x.card);
        // A delivered card stays the user's card when blocked (ValidateCard tells it is not valid for trips).
        if (x.card == null || PENDING_PICKUP.equals(x.card.status))
            throw fail(404, "The user does not currently have an active card in the system.");
        Map<String, Object> m = reply(200, "OK");
        m.put("cardNumber", x.card.number);
        m.put("documentType", c.query.getOrDefault("documentType", "01"));
        m.put("documentID", x.documento);
        return m;
    }

    // ---- linking the card to the account ----

    static Object hasUserCard(BackendServer.Call c) {
        Subscriber x = sub(c);
        if (x == null) throw fail(404, "NO JSON");
        String list = "[]";
        if (x.linked && x.card != null) {
            Map<String, Object> link = new LinkedHashMap<>();
            link.put("IdPK", x.idPK);
            link.put("PK_UserCardId", x.linkId);
            link.put("CardId", x.card.number);
            link.put("CreateDate", Instant.now().toString());
            link.put("IsEnable", true);
            list = BackendServer.GSON.toJson(List.of(link));
        }
        return reply(200, "Data query TpassUser - TpassUserCard - " + list);
    }

    static Object linkingLimit(BackendServer.Call c) {
        State s = st(c);
        int used = s.links.getOrDefault(c.user().email, 0);
        boolean reached = used >= s.linkingLimit;
        return Map.of("reached", reached, "message", reached ? "Linking limit reached" : "Linking allowed");
    }

    private static Subscriber holderOf(State s, String card) {
        for (Subscriber x : s.subscribers.values()) if (x.card != null && x.card.number.equals(card)) return x;
        return null;
    }

    /** A card number is valid when it has sixteen digits, starts with 2011, was issued and is not blocked. */
    static Object validateCard(BackendServer.Call c) {
        State s = st(c);
        String card = text(c.body(), "card").replace(" ", "");
        Subscriber holder = card.matches("2011\\d{12}") ? holderOf(s, card) : null;
        if (holder != null) deliver(s, holder.card);
        boolean valid = holder != null && !BLOCKED.equals(holder.card.status);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Card", card);
        m.put("IsValid", valid);
        m.put("Status", holder == null ? "NOT_FOUND" : holder.card.status);
        m.put("StatusCode", valid ? 200 : 400);
        return m;
    }

    static Object isOwner(BackendServer.Call c) {
        Subscriber holder = holderOf(st(c), c.query.getOrDefault("CardNumber", "").replace(" ", ""));
        if (holder != null && holder.email.equals(c.user().email)) return reply(200, "User is owner");
        throw fail(404, "Not owner");
    }

    static Object addUserCard(BackendServer.Call c) {
        State s = st(c);
        Subscriber x = sub(c);
        String card = text(c.body(), "idCard").replace(" ", "");
        if (x == null || x.card == null || !x.card.number.equals(card)) throw fail(400, "The card is not the subscriber's");
        int used = s.links.getOrDefault(x.email, 0);
        if (used >= s.linkingLimit) throw fail(409, "Linking limit reached");
        x.linked = true;
        x.linkId = s.nextId++;
        s.links.put(x.email, used + 1);
        Map<String, Object> ok = Map.of("httpCode", 200);
        return Map.of("result1", Map.of("Result", Map.of("Value", ok)), "result2", Map.of("Value", ok));
    }

    static Object removeUserCard(BackendServer.Call c) {
        Subscriber x = sub(c);
        String card = text(c.body(), "cardId");
        if (x == null || !x.linked || x.card == null || !x.card.number.equals(card)) throw fail(404, "The card is not linked");
        x.linked = false;
        return reply(200, "Card removed");
    }

    static Object ownerIsActive(BackendServer.Call c) {
        Subscriber x = sub(c);
        if (x != null && x.ownerIsActive) return reply(200, "The owner is active");
        throw fail(400, "The owner is NOT active");
    }

    // ---- card home ----

    static Object balance(BackendServer.Call c) {
        Subscriber x = sub(c);
        if (x == null || x.card == null || !c.query.getOrDefault("documentId", "").equals(x.documento)) throw fail(404, "No balance");
        roll(x);
        Subscription s = x.current != null ? x.current : x.last;
        int limit = s == null ? 0 : s.plan.usageQty;
        Map<String, Object> m = reply(200, "OK");
        m.put("AmountUsed", "0");
        m.put("AmountLimit", String.valueOf(s == null ? 0 : s.plan.price));
        m.put("AmountRemaining", String.valueOf(s == null ? 0 : s.plan.price));
        m.put("QtyLimit", String.valueOf(limit));
        m.put("QtyUsed", String.valueOf(x.card.qtyUsed));
        m.put("QtyRemaining", String.valueOf(Math.max(0, limit - x.card.qtyUsed)));
        m.put("Card", x.card.number);
        m.put("UpdatedDate", Instant.now().toString());
        return m;
    }

    static Object lastUsedMethod(BackendServer.Call c) {
        Subscriber x = sub(c);
        List<Map<String, Object>> data = new ArrayList<>();
        if (x != null) for (int i = x.payments.size() - 1; i >= 0 && data.isEmpty(); i--) {
            Payment p = x.payments.get(i);
            if (!"APPROVED".equals(p.status)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Number", i + 1);
            m.put("Method", p.method);
            m.put("CardNumber", p.last4);
            m.put("Description", p.method);
            m.put("PwCustomerCardId", p.cardId);
            m.put("ProductNumber", p.last4.isEmpty() ? String.valueOf(p.cardId) : p.last4);
            m.put("BankUsed", p.bank);
            data.add(m);
        }
        return Map.of("data", data, "statusRequest", true, "httpCode", 200);
    }

    static Object points(BackendServer.Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] p : st(c).points) list.add(Map.of("Id", p[0], "Name", p[1], "Lat", p[2], "Long", p[3]));
        Map<String, Object> m = reply(200, "OK");
        m.put("count", list.size());
        m.put("Points", list);
        return m;
    }

    static Object subscriptionByCard(BackendServer.Call c) {
        State s = st(c);
        Subscriber x = holderOf(s, c.query.getOrDefault("Card", "").replace(" ", ""));
        if (x == null) throw fail(404, "The card has no subscription");
        return subscriptionsOf(c, x);
    }

    static Object subscriptionByDocument(BackendServer.Call c) {
        Subscriber x = sub(c);
        if (x == null || x.card == null || !c.query.getOrDefault("documentId", "").equals(x.documento)) throw fail(404, "No subscription");
        return subscriptionsOf(c, x);
    }

    /** The passing of time for the stand-in: the user's current plan had its days and ended yesterday. */
    static Object expire(BackendServer.Call c) {
        Subscriber x = sub(c);
        if (x == null || x.current == null) throw fail(404, "No current plan");
        x.current.end = LocalDate.now(BOGOTA).minusDays(1);
        x.current.start = x.current.end.minusDays(x.current.plan.validDays - 1);
        return subscriptionsOf(c, x);
    }

    /** The operator blocks the user's card (reported lost or stolen): status 00, no longer valid for trips. */
    static Object block(BackendServer.Call c) {
        Subscriber x = sub(c);
        if (x == null || x.card == null) throw fail(404, "No card");
        x.card.status = BLOCKED;
        return reply(200, "Card " + x.card.number + " blocked");
    }

    // ---- payments ----

    /** The plastic and transaction costs the app reads from transmipass.json. */
    private static int cost(BackendServer.Call c, String key) {
        String json = c.store().params.get("transmipass.json");
        try {
            if (json == null) try (var in = TransMiPassHandlers.class.getResourceAsStream("/params/transmipass.json")) {
                json = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
            return Integer.parseInt(JsonParser.parseString(json).getAsJsonObject().get(key).getAsString());
        } catch (Exception e) {
            return 0;
        }
    }

    /** What a concept costs: 1 plan and card, 2 renewal, 3 a new card. */
    private static int expected(BackendServer.Call c, int concept, Plan plan) {
        int plastic = cost(c, "plasticCost");
        return concept == 1 ? plan.price + plastic : concept == 2 ? plan.price : plastic;
    }

    /** Applies an approved payment: a first plan makes the subscriber and its card, a renewal queues or starts a plan,
     *  a card purchase replaces the card. */
    private static void apply(State s, Subscriber x, Payment p) {
        LocalDate today = LocalDate.now(BOGOTA);
        Plan plan = plan(s, p.planCode);
        if (p.concept == 1 || p.concept == 2) {
            roll(x);
            Subscription n = new Subscription();
            n.id = "S" + s.nextId++;
            n.plan = plan;
            n.start = x.current != null ? x.current.end.plusDays(1) : today;
            n.end = n.start.plusDays(plan.validDays - 1);
            if (x.current != null) x.next = n; else x.current = n;
            x.enabled = true;
        }
        if (p.concept == 1 || p.concept == 3) {
            Card card = new Card();
            card.number = cardNumberFor(x.documento, s.nextId++);
            card.readyAt = System.currentTimeMillis() + s.pickupDelayMillis;
            if (x.card != null && p.concept == 3) x.linked = false;
            x.card = card;
        }
        if (p.address != null && !p.address.isEmpty() && !"null".equals(p.address)) x.direccion = p.address;
    }

    private static Payment newPayment(BackendServer.Call c, Subscriber x, String method) {
        Payment p = new Payment();
        p.id = "TMP" + (10000 + st(c).nextId++);
        p.method = method;
        x.payments.add(p);
        return p;
    }

    /** The user's payment card with this id (null when the wallet has none). */
    private static PaymentHandlers.Card paymentCard(BackendServer.Call c, int cardId) {
        return c.store().payments.wallet(c.user()).card(cardId);
    }

    static Object pay(BackendServer.Call c) {
        State s = st(c);
        Subscriber x = sub(c);
        if (x == null) throw fail(404, "The user is not a subscriber");
        JsonObject b = c.body();
        String path = c.path.substring(c.path.lastIndexOf('/') + 1);
        Payment p = newPayment(c, x, path.endsWith("Nequi") ? "NequiPay" : path.endsWith("Pw") ? "PaymentsWay" : "BancolombiaPay");
        p.concept = number(b, "concept");
        p.planCode = text(b, "planCode");
        p.amount = number(b, "payment_cost");
        p.cardId = number(b, "pwCustomerCardId");
        p.address = text(b, "address");
        PaymentHandlers.Card card = paymentCard(c, p.cardId);
        if (card != null) p.last4 = card.last4;
        p.bank = "PaymentsWay".equals(p.method) ? card != null ? card.brand : "VISA" : "";
        Plan plan = plan(s, p.planCode);
        String why = plan == null ? "Unknown plan"
                : p.concept < 1 || p.concept > 3 ? "Unknown concept"
                : p.amount != expected(c, p.concept, plan) ? "The amount does not match the plan"
                : p.concept != 1 && x.current == null && x.last == null ? "There is no plan to renew"
                : s.declinedCards.contains(p.last4) ? "Transacción rechazada por la entidad financiera" : null;
        if (why != null) {
            p.status = "REJECTED";
            throw fail(402, why);
        }
        p.status = "APPROVED";
        apply(s, x, p);
        Subscription shown = p.concept == 2 && x.next != null ? x.next : x.current;
        Map<String, Object> m = reply(200, "Payment approved");
        m.put("id", p.id);
        m.put("plan", planJson(plan));
        m.put("status", p.status);
        m.put("cardDeadlineDays", 15);
        m.put("startDate", shown == null ? null : shown.start + "T00:00:00");
        m.put("endDate", shown == null ? null : shown.end + "T23:59:59");
        m.put("qtyLimit", plan.usageQty);
        m.put("qtyUsed", 0);
        m.put("active", true);
        return m;
    }

    /** PSE: the purchase waits for the bank; the payment link is the bank's page (PseBank), where the user approves
     *  or refuses it. */
    static Object createPurchase(BackendServer.Call c) {
        State s = st(c);
        Subscriber x = sub(c);
        if (x == null) throw fail(404, "The user is not a subscriber");
        JsonObject b = c.body();
        for (Payment q : x.payments)
            if ("PENDING".equals(q.status)) return Map.of("Data", Map.of(), "Code", "1", "Error", "Tienes un pago pendiente");
        Payment p = newPayment(c, x, "PSE");
        p.concept = number(b, "conceptPayment");
        p.planCode = text(b, "planCode");
        int planAmount = number(b, "planAmount"), cardAmount = number(b, "cardAmount");
        p.amount = p.concept == 1 ? planAmount + cardAmount : p.concept == 2 ? planAmount : cardAmount;
        p.bank = text(b, "bankCode");
        Plan plan = plan(s, p.planCode);
        if (plan == null || p.amount != expected(c, p.concept, plan)) {
            p.status = "REJECTED";
            throw fail(402, "The amount does not match the plan");
        }
        p.status = "PENDING";
        String link = PseBank.open(c, p.id, approved -> {
            p.status = approved ? "APPROVED" : "REJECTED";
            if (approved) apply(s, x, p);
        });
        return Map.of("Data", Map.of("PaymentLink", link), "Code", "0", "Error", "");
    }

    static Object lastPayment(BackendServer.Call c) {
        Subscriber x = sub(c);
        if (x == null || x.payments.isEmpty()) throw fail(404, "No payments");
        Payment p = x.payments.get(x.payments.size() - 1);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("Status", p.statusJson());
        d.put("PaymentType", Map.of("display", p.method));
        d.put("Amount", p.amount);
        d.put("TotalAmount", p.amount);
        d.put("CreatedAt", Instant.now().toString());
        d.put("BankName", p.bank);
        d.put("ApprovalCode", "APPROVED".equals(p.status) ? p.id : null);
        return Map.of("Data", d, "Code", "0", "Error", "");
    }

    static Object updateCardStatus(BackendServer.Call c) {
        Subscriber x = sub(c);
        if (x == null || x.card == null || !text(c.body(), "documentId").equals(x.documento)) throw fail(404, "No card");
        return reply(200, "Card status " + x.card.status);
    }

    // ---- terms ----

    static Object termsCreate(BackendServer.Call c) {
        Store.User u = c.user();
        st(c).subscribers.computeIfPresent(u.email, (k, x) -> { x.cognitoId = text(c.body(), "cognitoUserId"); return x; });
        return Map.of("HttpCode", 200, "StatusRequest", true);
    }

    /** The TransMiPass contracts as the userflow stand-in keeps them, with the count still to accept. */
    @SuppressWarnings("unchecked")
    static Object terms(BackendServer.Call c) throws Exception {
        Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) UserflowHandlers.contracts(c));
        int pending = 0;
        for (Map<String, Object> ct : (List<Map<String, Object>>) m.get("Data")) if (!(Boolean) ct.get("EnabledContractUser")) pending++;
        m.put("HttpCode", 200);
        m.put("HttpRequestCode", 200);
        m.put("HttpMessage", "Contratos por aceptar: " + pending);
        m.put("StatusRequest", true);
        return m;
    }
}
