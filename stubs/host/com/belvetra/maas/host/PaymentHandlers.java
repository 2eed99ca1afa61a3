// Stand-in backend: the payment endpoints (card payment person, tokenised cards, Nequi wallet subscription,
// deferred pending payments) and the key exchange that protects the card bodies. Not the real payment gateway:
// cards are only checked (length, expiry) and stored masked; the AES key that the app sends after /api/Auth is
// used for real on every encrypted body and answer.
package com.belvetra.maas.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class PaymentHandlers {
    private PaymentHandlers() {}

    /** The payment modules a card can be the default of: id -> name. */
    public static final Map<Integer, String> MODULES = new LinkedHashMap<>(Map.of(1, "Parking", 2, "Cabify", 3, "Transmipass"));

    /** The payments part of Store. */
    public static final class State {
        public final Map<String, Wallet> wallets = new LinkedHashMap<>();
        int nextId = 1000;
        /** How long after the request a Nequi subscription counts as approved by the user in Nequi. */
        public long nequiApprovalMs = 3000;

        public Wallet wallet(Store.User u) { return wallets.computeIfAbsent(u.email, k -> new Wallet()); }
        public int newId() { return nextId++; }

        /** A VISA card ending in last4, valid to 12/30, added to the user's wallet (with its payment person, made
         *  when missing) as a tokenized card is. */
        public Card addVisa(Store.User u, String last4) {
            Card c = new Card();
            c.id = newId(); c.last4 = last4; c.brand = "VISA"; c.expiry = "12/30";
            if (wallet(u).personId == null) wallet(u).personId = String.valueOf(newId());
            addCard(wallet(u), c, 0);
            return c;
        }
    }

    public static final class Wallet {
        public String personId;
        final Map<Integer, String> transactions = new LinkedHashMap<>();
        public final List<Card> cards = new ArrayList<>();
        public Nequi nequi;
        public final List<Deferred> deferred = new ArrayList<>();
        /** The pending debts paid, in order. */
        public final List<Payment> payments = new ArrayList<>();

        /** The card the user chose for the module (the card holding it), null when none. */
        public Card cardFor(String module) {
            for (Card c : cards) for (int m : c.modules) if (MODULES.get(m).equalsIgnoreCase(module)) return c;
            return null;
        }

        public Card defaultCard(String module) {
            Card c = cardFor(module);
            return c != null || cards.isEmpty() ? c : cards.get(0);
        }

        /** The card with this id, null when the wallet has none. */
        public Card card(int id) {
            for (Card c : cards) if (c.id == id) return c;
            return null;
        }
    }

    public static final class Card {
        public int id;
        public String last4, brand, expiry;
        public boolean credit = true;
        public final Set<Integer> modules = new LinkedHashSet<>();
    }

    public static final class Nequi {
        public String phone, status = "0";
        public long requestedAt;
        /** Charges to the wallet waiting for the user's approval in Nequi (what each does once approved). */
        public final List<Runnable> charges = new ArrayList<>();
    }

    /** A charge the user still owes: a parking session or a ride whose automatic payment failed. */
    public static final class Deferred {
        public int id;
        public String module = "Parking", placeName, plate, createDate, origin, destination, sessionId;
        public double amount;
        public String currency = "COP";
    }

    /** A pending debt paid: the card it was charged to and the amount. */
    public static final class Payment {
        public int deferredId;
        public String module, last4;
        public double amount;
    }

    static void register(BackendServer s) {
        s.route("GET", "/api/PWPaymentCard/RetrievePersonByCognitoUserId", PaymentHandlers::retrievePerson);
        s.route("POST", "/api/PWPaymentCard/CreatePerson", PaymentHandlers::createPerson);
        s.route("POST", "/api/PWPaymentCard/CreateTransaction", PaymentHandlers::createTransaction);
        s.route("POST", "/api/PWPaymentCard/TokenizeCustomerCard", PaymentHandlers::tokenize);
        s.route("POST", "/api/PWPaymentCard/RetrieveCardClient*", PaymentHandlers::retrieveCards);
        s.route("POST", "/api/PWPaymentCard/RemoveCardClient", PaymentHandlers::removeCard);
        s.route("POST", "/api/PWPaymentCard/UpdateDefaultCard", PaymentHandlers::updateDefault);
        s.route("GET", "/api/ModulePaymentMethodCard/RetrieveModulePaymentMethodCard", PaymentHandlers::modules);
        s.route("POST", "/api/NequiWalletUserSubscription/NequiSubscriptionUser", PaymentHandlers::nequiSubscribe);
        s.route("POST", "/api/NequiWalletUserSubscription/NequiGetSubscription", PaymentHandlers::nequiGet);
        s.route("POST", "/api/NequiWalletUserSubscription/NequiCancelSubscriptionUser", PaymentHandlers::nequiCancel);
        s.route("POST", "/standin/nequi/Approve", PaymentHandlers::nequiApprove);
        s.route("GET", "/api/Payment/GetDeferredTransactionPending", PaymentHandlers::deferredPending);
        s.route("POST", "/api/Payment/ApplyPendingPayment", PaymentHandlers::applyPending);
    }

    // ---- AES envelope of the card bodies: the key is the one agreed through /api/Auth (UserflowHandlers) -------------------------------------------------------------

    private static SecretKeySpec keyOf(Store store, Store.User u) {
        String k = store.aesKeys.get(u.email);
        if (k == null) throw new BackendServer.HttpError(400, Map.of("statusRequest", false, "httpCode", 400, "moreInformation", "No symmetric key"));
        return new SecretKeySpec(Base64.getDecoder().decode(k), "AES");
    }

    /** AES/CBC/PKCS5Padding with a random IV put before the cipher text, all in Base64. */
    public static String encrypt(byte[] key, String plain) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] ct = aes.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[16 + ct.length];
        System.arraycopy(iv, 0, out, 0, 16);
        System.arraycopy(ct, 0, out, 16, ct.length);
        return Base64.getEncoder().encodeToString(out);
    }

    public static String decrypt(byte[] key, String b64) throws GeneralSecurityException {
        byte[] in = Base64.getDecoder().decode(b64.trim());
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(in, 0, 16));
        return new String(aes.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }

    /** The decrypted body: the envelope's one text field holds the encrypted JSON. */
    static JsonObject open(BackendServer.Call c, Store.User u) throws GeneralSecurityException {
        for (Map.Entry<String, JsonElement> e : c.body().entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isString()) {
                return JsonParser.parseString(decrypt(keyOf(c.store(), u).getEncoded(), e.getValue().getAsString())).getAsJsonObject();
            }
        }
        throw new BackendServer.HttpError(400, Map.of("statusRequest", false, "httpCode", 400, "moreInformation", "Body not encrypted"));
    }

    static Map<String, Object> seal(BackendServer.Call c, Object answer) throws GeneralSecurityException {
        return Map.of("data", encrypt(keyOf(c.store(), c.user()).getEncoded(), BackendServer.GSON.toJson(answer)));
    }

    static BackendServer.HttpError sealedError(BackendServer.Call c, int status, String message) throws GeneralSecurityException {
        return new BackendServer.HttpError(status, seal(c, answer(false, status, message, null)));
    }

    static Map<String, Object> answer(boolean ok, int httpCode, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("statusRequest", ok);
        m.put("httpCode", httpCode);
        m.put("moreInformation", message);
        m.put("dateResponse", OffsetDateTime.now().toString());
        if (data != null) m.put("data", data);
        return m;
    }

    // ---- payment person and cards ------------------------------------------------------------------

    static Object retrievePerson(BackendServer.Call c) throws GeneralSecurityException {
        Store.User u = c.user();
        Wallet w = c.store().payments.wallet(u);
        if (w.personId == null) throw new BackendServer.HttpError(404, answer(false, 404, "Persona no encontrada", null));
        return seal(c, answer(true, 200, "OK", Map.of("PwResponsePersonId", w.personId)));
    }

    static Object createPerson(BackendServer.Call c) throws GeneralSecurityException {
        Store.User u = c.user();
        JsonObject b = open(c, u);
        if (str(b, "identification").isEmpty() || str(b, "email").isEmpty()) throw sealedError(c, 400, "Datos incompletos");
        Wallet w = c.store().payments.wallet(u);
        if (w.personId == null) w.personId = String.valueOf(c.store().payments.newId());
        return seal(c, answer(true, 200, "OK", Map.of("id", w.personId)));
    }

    static Object createTransaction(BackendServer.Call c) throws GeneralSecurityException {
        Store.User u = c.user();
        JsonObject b = open(c, u);
        Wallet w = c.store().payments.wallet(u);
        if (w.personId == null || !w.personId.equals(str(b, "idperson"))) throw sealedError(c, 400, "Persona no valida");
        int id = c.store().payments.newId();
        w.transactions.put(id, w.personId);
        return seal(c, answer(true, 200, "OK", Map.of("id", String.valueOf(id))));
    }

    /** Why a card is refused, or null: 13 to 19 digits, a real month, not expired. */
    public static String cardProblem(String pan, String month, String year, YearMonth now) {
        if (pan == null || !pan.matches("[0-9]{13,19}")) return "Numero de tarjeta no valido";
        int m, y;
        try {
            m = Integer.parseInt(month.trim());
            y = Integer.parseInt(year.trim());
        } catch (RuntimeException e) {
            return "Fecha de vencimiento no valida";
        }
        if (m < 1 || m > 12) return "Fecha de vencimiento no valida";
        if (y < 100) y += 2000;
        if (YearMonth.of(y, m).isBefore(now)) return "La tarjeta esta vencida";
        return null;
    }

    public static String brandOf(String pan) {
        if (pan.startsWith("34") || pan.startsWith("37")) return "AMERICAN EXPRESS";
        if (pan.startsWith("4")) return "VISA";
        int two = Integer.parseInt(pan.substring(0, 2)), four = Integer.parseInt(pan.substring(0, 4));
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) return "MASTERCARD";
        return "DINERS";
    }

    static Object tokenize(BackendServer.Call c) throws GeneralSecurityException {
        Store.User u = c.user();
        JsonObject b = open(c, u);
        State st = c.store().payments;
        Wallet w = st.wallet(u);
        if (w.transactions.remove(b.get("idtransaction").getAsInt()) == null) throw sealedError(c, 400, "Transaccion no valida");
        String pan = str(b, "card_pan").replace(" ", "");
        String problem = cardProblem(pan, str(b, "card_expiry_month"), str(b, "card_expiry_year"), YearMonth.now());
        if (problem == null && str(b, "card_cvv").matches("[0-9]{3,4}") == false) problem = "CVV no valido";
        if (problem != null) throw sealedError(c, 400, problem);
        Card card = new Card();
        card.id = st.newId();
        card.last4 = pan.substring(pan.length() - 4);
        card.brand = brandOf(pan);
        String year = str(b, "card_expiry_year").trim();
        card.expiry = String.format("%02d/%s", Integer.parseInt(str(b, "card_expiry_month").trim()), year.substring(year.length() - 2));
        int module = b.has("modulePaymentMethodCardId") ? b.get("modulePaymentMethodCardId").getAsInt() : 0;
        addCard(w, card, module);
        return seal(c, answer(true, 200, "Tarjeta tokenizada", Map.of("PwCustomerCardId", card.id)));
    }

    /** Default-card rules: the first card is the default of every module; a card added for a module takes it over. */
    public static void addCard(Wallet w, Card card, int module) {
        if (w.cards.isEmpty()) card.modules.addAll(MODULES.keySet());
        else if (MODULES.containsKey(module)) makeDefault(w, card, module);
        w.cards.add(card);
    }

    public static void makeDefault(Wallet w, Card card, int module) {
        for (Card other : w.cards) other.modules.remove(module);
        card.modules.add(module);
    }

    /** Removing a card hands the modules it was the default of to the newest card left. */
    public static boolean removeCard(Wallet w, String last4) {
        Card gone = null;
        for (Card c : w.cards) if (c.last4.equals(last4)) gone = c;
        if (gone == null) return false;
        w.cards.remove(gone);
        if (!w.cards.isEmpty()) w.cards.get(w.cards.size() - 1).modules.addAll(gone.modules);
        return true;
    }

    static Object retrieveCards(BackendServer.Call c) throws GeneralSecurityException {
        Store.User u = c.user();
        Wallet w = c.store().payments.wallet(u);
        boolean onlyCredit = c.path.toLowerCase().endsWith("/c");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Card card : w.cards) {
            if (onlyCredit && !card.credit) continue;
            List<Map<String, Object>> mods = new ArrayList<>();
            // camelCase keys: the pending-debt screen reads them by these names (the app's Gson classes take either case)
            for (int m : card.modules) mods.add(Map.of("modulePaymentMethodCardId", String.valueOf(m), "moduleName", MODULES.get(m),
                    "modulePaymentMethodUserCardId", card.id + "-" + m));
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("pwCustomerCardId", card.id);
            e.put("cardExpiration", card.expiry);
            e.put("cardLastFourNumber", card.last4);
            e.put("pwResponseBrand", card.brand);
            e.put("defaultCard", !card.modules.isEmpty());
            e.put("modules", mods);
            list.add(e);
        }
        if (list.isEmpty()) throw new BackendServer.HttpError(404, answer(false, 404, "No hay tarjetas", null));
        return seal(c, answer(true, 200, "OK", list));
    }

    static Object removeCard(BackendServer.Call c) throws GeneralSecurityException {
        Store.User u = c.user();
        JsonObject b = open(c, u);
        boolean ok = removeCard(c.store().payments.wallet(u), str(b, "cardLastFourNumber"));
        return seal(c, answer(ok, ok ? 200 : 404, ok ? "Tarjeta eliminada" : "Tarjeta no encontrada", null));
    }

    static Object updateDefault(BackendServer.Call c) throws GeneralSecurityException {
        Store.User u = c.user();
        JsonObject b = open(c, u);
        Wallet w = c.store().payments.wallet(u);
        int cardId = b.get("pwCustomerCardId").getAsInt(), module = b.get("modulePaymentMethodCardId").getAsInt();
        Card card = w.card(cardId);
        if (card == null || !MODULES.containsKey(module)) throw sealedError(c, 400, "Tarjeta o modulo no valido");
        makeDefault(w, card, module);
        return seal(c, answer(true, 200, "Tarjeta por defecto actualizada", null));
    }

    static Object modules(BackendServer.Call c) {
        c.user();
        List<Map<String, Object>> list = new ArrayList<>();
        MODULES.forEach((id, name) -> list.add(Map.of("modulePaymentMethodCardId", id, "moduleName", name, "enabled", true, "onlyCredit", false)));
        return answer(true, 200, "OK", list);
    }

    // ---- Nequi wallet ------------------------------------------------------------------------------

    private static Map<String, Object> nequiStatus(String code, String desc) {
        return Map.of("ResponseMessage", Map.of("ResponseHeader", Map.of("Status", Map.of("StatusCode", code, "StatusDesc", desc))));
    }

    static Object nequiSubscribe(BackendServer.Call c) throws GeneralSecurityException {
        Store.User u = c.user();
        JsonObject b = open(c, u);
        String phone = str(b, "phoneNumber").replace(" ", "");
        if (!phone.matches("3[0-9]{9}") || str(b, "documentNumber").isEmpty()) {
            return seal(c, answer(false, 400, "Datos no validos", nequiStatus("11-9L", "Datos no validos")));
        }
        Nequi n = new Nequi();
        n.phone = phone;
        n.requestedAt = System.currentTimeMillis();
        c.store().payments.wallet(u).nequi = n;
        return seal(c, answer(true, 200, "OK", nequiStatus("0", "SUCCESS")));
    }

    static Object nequiGet(BackendServer.Call c) {
        Store.User u = c.user();
        State st = c.store().payments;
        Nequi n = st.wallet(u).nequi;
        if (n == null) return answer(false, 404, "NO_REGISTRADO", null);
        // The user approves the request in the Nequi app; the stand-in counts it approved after a while.
        if ("0".equals(n.status) && System.currentTimeMillis() - n.requestedAt >= st.nequiApprovalMs) n.status = "1";
        Map<String, Object> m = answer(true, 200, "OK", Map.of("ResponseMessage", Map.of("ResponseBody", Map.of("any",
                Map.of("getSubscriptionRS", Map.of("subscription", Map.of("status", n.status, "phoneNumber", n.phone)))))));
        m.put("PhoneNumber", n.phone.substring(n.phone.length() - 4));
        return m;
    }

    /** The user approves the pending subscription and the charges waiting in the Nequi app (the start command's way
     *  to do it). */
    static Object nequiApprove(BackendServer.Call c) {
        Nequi n = c.store().payments.wallet(c.user()).nequi;
        if (n == null) throw new BackendServer.HttpError(404, answer(false, 404, "NO_REGISTRADO", null));
        n.status = "1";
        n.charges.forEach(Runnable::run);
        n.charges.clear();
        return answer(true, 200, "OK", null);
    }

    static Object nequiCancel(BackendServer.Call c) {
        Wallet w = c.store().payments.wallet(c.user());
        boolean had = w.nequi != null;
        w.nequi = null;
        return answer(had, had ? 200 : 404, had ? "OK" : "NO_REGISTRADO", had ? nequiStatus("0", "SUCCESS") : null);
    }

    // ---- deferred pending payments -----------------------------------------------------------------

    static Object deferredPending(BackendServer.Call c) {
        Wallet w = c.store().payments.wallet(c.user());
        List<Map<String, Object>> parkings = new ArrayList<>(), rides = new ArrayList<>();
        for (Deferred d : w.deferred) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("PwDeferredTransactionId", d.id);
            e.put("TotalToPay", d.amount);
            if ("Parking".equalsIgnoreCase(d.module)) {
                e.put("SessionId", d.sessionId);
                e.put("PlaceName", d.placeName);
                e.put("CreateDate", d.createDate);
                e.put("LocalIdentifier", d.plate);
                e.put("PaymentStatus", "PENDING");
                parkings.add(e);
            } else {
                e.put("CreateDateJourney", d.createDate);
                e.put("OriginAddress", d.origin);
                e.put("DestinationAddress", d.destination);
                e.put("VehiclePlateNumber", d.plate);
                e.put("CurrencyCode", d.currency);
                e.put("Status", "PENDING");
                rides.add(e);
            }
        }
        Map<String, Object> data = answer(true, 200, "OK", null);
        data.put("Parkings", parkings);
        data.put("TransportServicesResponse", rides);
        return Map.of("Code", 200, "Data", data);
    }

    /** Charges one pending debt to the card the user chose for its module (the card holding it) and records the
     *  payment; null when no card of the wallet holds the module. */
    public static Card pay(Wallet w, Deferred d) {
        Card card = w.cardFor(d.module);
        if (card == null) return null;
        w.deferred.remove(d);
        Payment p = new Payment();
        p.deferredId = d.id; p.module = d.module; p.last4 = card.last4; p.amount = d.amount;
        w.payments.add(p);
        return card;
    }

    static Object applyPending(BackendServer.Call c) {
        Wallet w = c.store().payments.wallet(c.user());
        JsonElement body = JsonParser.parseString(c.rawBody == null || c.rawBody.isBlank() ? "[]" : c.rawBody);
        JsonArray items = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
        if (body.isJsonObject()) items.add(body);
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : items) {
            int id = e.getAsJsonObject().get("pwDeferredTransactionId").getAsInt();
            Deferred d = w.deferred.stream().filter(x -> x.id == id).findFirst().orElse(null);
            if (d == null) continue;
            Card card = pay(w, d);
            String status = card != null ? "CONFIRMED" : "REJECTED";
            if (card != null) c.store().parking.sessions.stream().filter(s -> s.id.equals(d.sessionId)).forEach(s -> {
                s.paid = true; s.cardLast4 = card.last4; s.cardBrand = card.brand;
            });
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("ModuleName", d.module);
            p.put("pwDeferredTransactionId", id);
            p.put("maasAppIdRequest", "MAAS-" + id);
            p.put("maasAppIdParentRequest", d.sessionId == null ? "" : d.sessionId);
            p.put("amountDebit", d.amount);
            p.put("status", status);
            p.put("message", "CONFIRMED".equals(status) ? "Pago aplicado" : "Sin tarjeta para cobrar");
            out.add(p);
        }
        Map<String, Object> data = answer(!out.isEmpty(), out.isEmpty() ? 404 : 200, out.isEmpty() ? "Sin pagos pendientes" : "OK", null);
        data.put("PaymentsInformationResponse", out);
        return Map.of("Code", 200, "Data", data);
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }
}
