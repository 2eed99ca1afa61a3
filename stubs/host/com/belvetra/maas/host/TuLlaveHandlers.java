// Stand-in backend: the TuLlave card endpoints (linked cards per user with balance, pending balance, blocked flag
// and movements; recharges paid by card, Nequi (waiting for the user's approval in Nequi) or PSE (waiting at the bank's
// page, PseBank); the bank list;
// the virtual-SAM device registration and authorisation) and the card library's token service (/api/auth/validate).
// Answers are shaped as the app's callers read them. Not the real services.
package com.belvetra.maas.host;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;

import com.google.gson.JsonObject;

public final class TuLlaveHandlers {
    private TuLlaveHandlers() {}

    /** A card the backend knows: its last read balance, its paid-but-not-yet-written balance and movements. */
    public static final class Card {
        public final String number;
        public double balance, virtualBalance;
        public boolean blocked;
        public String balanceDate = now(ENDPOINT_DATE), virtualBalanceDate = "", profile = "Adulto";
        public final List<Map<String, Object>> movements = new ArrayList<>();
        Card(String number) { this.number = number; }
    }

    /** One recharge: who paid, how, how much, and where it stands (EXITOSA paid, ACTIVADA written on the chip). */
    public static final class Recharge {
        public String id, card, email, method, status, date, paymentId, bank;
        public int amount, cost;
    }

    /** A phone enrolled for the virtual SAM: its registered public key, and its session once authorised. */
    public static final class Device {
        public String hardwareId, os, userId, email, publicKey, appSign, sessionToken;
        public int userIdType;
        public byte[] symmetricKey;
        public boolean recoveryPending;
        public String recoveryCard;
    }

    /** State of this part, one field of Store. */
    public static final class State {
        public final Map<String, Card> cards = new LinkedHashMap<>();
        public final Map<String, List<String>> linked = new LinkedHashMap<>();
        /** Cards linked per account, counting the ones unlinked since (at most linkLimit), as TransMiPass's links. */
        public final Map<String, Integer> links = new LinkedHashMap<>();
        public final Map<String, Recharge> recharges = new LinkedHashMap<>();
        public final Map<String, Device> devices = new LinkedHashMap<>();
        public final List<Map<String, Object>> banks = new ArrayList<>();
        public int linkLimit = 3, amountMin = 2000, amountMax = 200000, amountLimit = 200000;
        public final List<String> events = new ArrayList<>();
        public final List<Map<String, Object>> paymentMethodsUsed = new ArrayList<>();
        /** Payment cards (last four digits) whose issuer declines every charge, as TransMiPass's payments: 0002. */
        public final Set<String> declinedCards = new HashSet<>(Set.of("0002"));

        public State() {
            bank(1, "1007", "Bancolombia", true);
            bank(2, "1051", "Davivienda", true);
            bank(3, "1001", "Banco de Bogotá", true);
            bank(4, "1052", "Banco AV Villas", false);
        }
        private void bank(int id, String ach, String name, boolean active) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("Id", id); b.put("codigo", ach); b.put("CodigoAch", ach); b.put("Nombre", name);
            b.put("urlImagen", ""); b.put("check", false); b.put("Estado", active);
            banks.add(b);
        }
        public Card card(String number) { return cards.computeIfAbsent(number, Card::new); }
        public List<String> linkedTo(String email) { return linked.computeIfAbsent(email, e -> new ArrayList<>()); }
    }

    static final DateTimeFormatter ENDPOINT_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm a", Locale.US);
    /** "diciembre-16-2026 - 10:30 AM": the receipt turns it into "16 de diciembre de 2026 - Hora: 10:30 am". */
    static final DateTimeFormatter RECEIPT_DATE = new java.time.format.DateTimeFormatterBuilder()
            .appendPattern("MMMM-dd-yyyy - hh:mm ").appendText(java.time.temporal.ChronoField.AMPM_OF_DAY, Map.of(0L, "AM", 1L, "PM"))
            .toFormatter(new Locale("es", "CO"));

    static void register(BackendServer s) {
        s.route("POST", "/api/Card/HasCardDirect", TuLlaveHandlers::hasCard);
        s.route("POST", "/api/Card/LinkCardDirect", TuLlaveHandlers::linkCard);
        s.route("POST", "/api/Card/DeleteCard", TuLlaveHandlers::deleteCard);
        s.route("POST", "/api/Card/GetMasterCard", TuLlaveHandlers::masterCard);
        s.route("GET", "/api/Card/RetrieveStatusRecharge/*", TuLlaveHandlers::rechargeStatus);
        s.route("POST", "/api/BankCoRechargeCard/RechargeCardPw", c -> recharge(c, "PW"));
        s.route("POST", "/api/BankCoRechargeCard/RechargeCardNequi", c -> recharge(c, "NEQUI"));
        s.route("GET", "/api/PSEPayments/GetBankListPSE", c -> Map.of("Bancos", c.store().tullave.banks));
        s.route("POST", "/api/PSEPayments/CreatePurchasePse", TuLlaveHandlers::psePurchase);
        s.route("POST", "/api/PSEPayments/CreatePaymentPse", TuLlaveHandlers::psePayment);
        s.route("GET", "/api/PSEPayments/GetPaymenStatus", TuLlaveHandlers::pseStatus);
        s.route("POST", "/api/EventCounter/CreateEventCounter", TuLlaveHandlers::eventCounter);
        s.route("GET", "/api/PaymentMethodUsedClient/RetrievePaymentMethodUsedClient", TuLlaveHandlers::methodsUsed);
        s.route("POST", "/api/PaymentMethodUsedClient/CreatePaymentMethodUsedClient", TuLlaveHandlers::methodUsed);
        s.route("POST", "/api/LsamVirtual/DeviceRegistration", TuLlaveHandlers::deviceRegistration);
        s.route("POST", "/api/LsamVirtual/DeviceAuthorization", TuLlaveHandlers::deviceAuthorization);
        s.route("GET", "/api/LsamVirtual/GetStatusRecharge/*", TuLlaveHandlers::blockedRecharge);
        s.route("POST", "/api/auth/validate", TuLlaveHandlers::tokenValidate);
    }

    static String now(DateTimeFormatter f) { return LocalDateTime.now().format(f); }

    private static Map<String, Object> answer(String code, Object data, String error) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Data", data);
        m.put("Code", code);
        m.put("Error", error);
        m.put("Token", "");
        return m;
    }

    private static Map<String, Object> cardBalance(Card k, String userName) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("Card", k.number);
        b.put("Balance", k.balance);
        b.put("VirtualBalance", k.virtualBalance);
        b.put("BalanceDate", k.balanceDate);
        b.put("VirtualBalanceDate", k.virtualBalanceDate);
        b.put("Profile_es", k.profile);
        b.put("UserName", userName);
        b.put("BalanceGlobal", k.balance + k.virtualBalance);
        return b;
    }

    private static String userName(Store.User u) {
        return ((u.nombre == null ? "" : u.nombre) + " " + (u.apellido == null ? "" : u.apellido)).trim();
    }

    /** The user's card (the last one linked): 31 none, 54 blocked, 1 with its balances. */
    static Object hasCard(BackendServer.Call c) {
        Store.User u = c.user();
        State st = c.store().tullave;
        List<String> mine = st.linkedTo(u.email);
        if (mine.isEmpty()) return answer("31", null, "El usuario no tiene tarjeta asociada");
        Card k = st.card(mine.get(mine.size() - 1));
        if (k.blocked) return answer("54", null, "Tarjeta bloqueada");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("CardBalance", cardBalance(k, userName(u)));
        d.put("WalletBalance", null);
        Recharge last = null;
        for (Recharge r : st.recharges.values()) if (r.card.equals(k.number) && !"ACTIVADA".equals(r.status)) last = r;
        d.put("PendingTransaction", last == null ? null : Map.of("Fecha", last.date, "Estado", last.status, "Monto", last.amount));
        return answer("1", d, null);
    }

    /** Links a card to the user: 24 not a 16-digit number, 54 blocked, 422 when the account has made linkLimit links
     *  already (unlinked ones count), 25 linked. */
    static Object linkCard(BackendServer.Call c) {
        Store.User u = c.user();
        State st = c.store().tullave;
        String number = c.body().has("Card") ? c.body().get("Card").getAsString().replace("-", "").trim() : "";
        if (!number.matches("\\d{16}")) return answer("24", null, "Número de tarjeta inválido");
        Card k = st.card(number);
        if (k.blocked) return answer("54", null, "Tarjeta bloqueada");
        List<String> mine = st.linkedTo(u.email);
        if (!mine.contains(number)) {
            int used = st.links.getOrDefault(u.email, 0);
            if (used >= st.linkLimit) return answer("422", null, "Límite de vinculaciones alcanzado");
            st.links.put(u.email, used + 1);
        }
        mine.remove(number);
        mine.add(number);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("CardBalance", cardBalance(k, userName(u)));
        d.put("WalletBalance", null);
        return answer("25", d, null);
    }

    static Object deleteCard(BackendServer.Call c) {
        Store.User u = c.user();
        String number = c.body().has("Card") ? c.body().get("Card").getAsString().replace("-", "").trim() : "";
        boolean removed = c.store().tullave.linkedTo(u.email).remove(number);
        if (!removed) throw new BackendServer.HttpError(404, answer("404", false, "La tarjeta no está vinculada"));
        return answer("1", true, null);
    }

    static Object masterCard(BackendServer.Call c) {
        c.user();
        State st = c.store().tullave;
        return answer("1", Map.of("Limits", Map.of("AmountMin", (double) st.amountMin, "AmountMax", (double) st.amountMax,
                "AmountLimit", (double) st.amountLimit)), null);
    }

    /** A recharge's status, by the key the app keeps for it: the card number followed by the recharge id. */
    static Object rechargeStatus(BackendServer.Call c) {
        String key = c.path.substring(c.path.lastIndexOf('/') + 1);
        Recharge r = null;
        for (Recharge x : c.store().tullave.recharges.values()) if (key.equals(x.card + x.id)) r = x;
        if (r == null) throw new BackendServer.HttpError(404, Map.of("statusRequest", false, "httpCode", 404));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("transactionId", r.id);
        d.put("status", r.status);
        d.put("createDate", r.date);
        d.put("newStatus", r.status);
        d.put("checkIn", false);
        return Map.of("statusRequest", true, "httpCode", 200, "data", d);
    }

    /** A recharge: the amount must be within the limits, the card linked to the user and the payment method
     *  the user's (a payment card of the wallet that its issuer does not decline, or an active Nequi subscription);
     *  a card pays at once, Nequi waits for the user's approval in Nequi (PaymentHandlers' /standin/nequi/Approve);
     *  the paid amount becomes the card's pending (virtual) balance until it is written on the chip. 400 when refused. */
    static Object recharge(BackendServer.Call c, String method) {
        Store.User u = c.user();
        State st = c.store().tullave;
        JsonObject b = c.body();
        String number = b.has("tarjeta") ? b.get("tarjeta").getAsString().replace("-", "") : "";
        int amount = b.has("valor_recarga") ? b.get("valor_recarga").getAsInt() : 0;
        PaymentHandlers.Wallet w = c.store().payments.wallet(u);
        int cardId = b.has("pwCustomerCardId") ? b.get("pwCustomerCardId").getAsInt() : 0;
        PaymentHandlers.Card card = w.card(cardId);
        boolean payable = method.equals("PW")
                ? card != null && !st.declinedCards.contains(card.last4)
                : w.nequi != null && "1".equals(w.nequi.status);
        if (!payable || !st.linkedTo(u.email).contains(number) || amount < st.amountMin || amount > st.amountMax)
            throw new BackendServer.HttpError(400, Map.of("statusTransaction", false, "codeResponseHttp", "400"));
        Recharge r = record(st, u.email, number, amount, method, null);
        if (method.equals("PW")) settle(st, r, true);
        else w.nequi.charges.add(() -> settle(st, r, true));
        used(st, u.email, method.equals("PW") ? "PaymentsWay" : "NequiPay", cardId, null);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("statusTransaction", "EXITOSA".equals(r.status));
        m.put("codeResponseHttp", "200");
        m.put("idTransaction", r.id);
        m.put("amountTransaction", r.amount);
        m.put("idCard", r.card);
        m.put("transactionDate", r.date);
        m.put("requestQualification", false);
        return m;
    }

    public static Recharge paid(State st, String email, String number, int amount, String method, String bank) {
        Recharge r = record(st, email, number, amount, method, bank);
        settle(st, r, true);
        return r;
    }

    /** A recharge waiting for its payment (PENDIENTE). */
    static Recharge record(State st, String email, String number, int amount, String method, String bank) {
        Recharge r = new Recharge();
        r.id = String.valueOf(100000 + st.recharges.size() + 1);
        r.card = number; r.email = email; r.amount = amount; r.method = method; r.bank = bank;
        r.status = "PENDIENTE";
        r.date = now(RECEIPT_DATE);
        st.recharges.put(r.id, r);
        return r;
    }

    /** The payer's answer (the bank's, Nequi's): approved, the amount becomes the card's pending balance. */
    static void settle(State st, Recharge r, boolean approved) {
        r.status = approved ? "EXITOSA" : "RECHAZADA";
        if (!approved) return;
        Card k = st.card(r.card);
        k.virtualBalance += r.amount;
        k.virtualBalanceDate = now(ENDPOINT_DATE);
    }

    /** PSE purchase: a pending recharge waiting for the bank (Payment_id). */
    static Object psePurchase(BackendServer.Call c) {
        Store.User u = c.user();
        State st = c.store().tullave;
        JsonObject b = c.body();
        String number = b.has("CardNumber") ? b.get("CardNumber").getAsString().replace("-", "") : "";
        int amount = b.has("RechargeAmount") ? b.get("RechargeAmount").getAsInt() : 0;
        if (!st.linkedTo(u.email).contains(number) || amount < st.amountMin || amount > st.amountMax)
            return Map.of("statusRequest", false, "moreInformation", "Compra rechazada");
        Recharge r = new Recharge();
        r.id = "PSE" + (st.recharges.size() + 1);
        r.paymentId = r.id;
        r.card = number; r.email = u.email; r.amount = amount; r.method = "PSE";
        r.cost = b.has("IvaAmount") ? b.get("IvaAmount").getAsInt() : 0;
        r.status = "PENDIENTE";
        r.date = LocalDateTime.now().withNano(0).toString();
        st.recharges.put(r.id, r);
        return Map.of("statusRequest", true, "Payment_id", r.id, "CreateDate", r.date);
    }

    /** The payment goes to the bank's page (PseBank) of an active bank, where it waits for the user's answer; an
     *  inactive bank rejects it. Answers the bank page URL the app opens. */
    static Object psePayment(BackendServer.Call c) {
        c.user();
        State st = c.store().tullave;
        JsonObject b = c.body();
        Recharge r = st.recharges.get(b.has("Payment_id") ? b.get("Payment_id").getAsString() : "");
        String ach = b.has("AchBankCode") ? b.get("AchBankCode").getAsString() : "";
        Map<String, Object> bank = st.banks.stream().filter(x -> ach.equals(x.get("CodigoAch"))).findFirst().orElse(null);
        if (r == null || bank == null) return Map.of("statusRequest", false);
        r.bank = (String) bank.get("Nombre");
        boolean active = Boolean.TRUE.equals(bank.get("Estado"));
        if (!active) r.status = "RECHAZADA";
        String url = active ? PseBank.open(c, r.id, approved -> settle(st, r, approved)) : PseBank.link(c, r.id);
        return Map.of("statusRequest", true, "data", Map.of("DATA", Map.of("pseURL", url)));
    }

    /** Status Id as the app reads it: 2 approved, 3 in progress, 4 rejected. */
    static Object pseStatus(BackendServer.Call c) {
        c.user();
        Recharge r = c.store().tullave.recharges.get(c.query.getOrDefault("paymentId", ""));
        if (r == null) return Map.of("statusRequest", false);
        int id = "PENDIENTE".equals(r.status) ? 3 : "RECHAZADA".equals(r.status) ? 4 : 2;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("statusRequest", true);
        m.put("Status", Map.of("Id", id));
        m.put("CardNumber", r.card);
        m.put("RechargedAmount", r.amount);
        m.put("CostAmount", r.cost);
        m.put("BankName", r.bank == null ? "" : r.bank);
        return m;
    }

    static Object eventCounter(BackendServer.Call c) {
        c.user();
        JsonObject b = c.body();
        c.store().tullave.events.add(b.has("eventName") ? b.get("eventName").getAsString() : "");
        return Map.of("statusRequest", true);
    }

    /** The user's payment methods, the last used first. */
    static Object methodsUsed(BackendServer.Call c) {
        Store.User u = c.user();
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> m : c.store().tullave.paymentMethodsUsed) if (u.email.equals(m.get("email"))) mine.add(0, m);
        return Map.of("statusRequest", true, "data", mine);
    }

    static Object methodUsed(BackendServer.Call c) {
        Store.User u = c.user();
        JsonObject b = c.body();
        used(c.store().tullave, u.email, b.has("method") ? b.get("method").getAsString() : "",
                b.has("pwCustomerCardId") ? b.get("pwCustomerCardId").getAsInt() : 0, b.has("bankUsed") ? b.get("bankUsed").getAsString() : null);
        return Map.of("statusRequest", true);
    }

    static void used(State st, String email, String method, int cardId, String bank) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("email", email); m.put("Method", method); m.put("PwCustomerCardId", cardId); m.put("BankUsed", bank);
        st.paymentMethodsUsed.add(m);
    }

    /** Registers the phone (hardwareId) with its public key; 409 when it is registered to another user. */
    static Object deviceRegistration(BackendServer.Call c) {
        Store.User u = c.user();
        JsonObject b = c.body();
        String hw = b.get("hardwareId").getAsString();
        State st = c.store().tullave;
        Device d = st.devices.get(hw);
        if (d != null && !u.email.equals(d.email))
            return Map.of("httpCode", 409, "statusRequest", false, "moreInformation", "El dispositivo está registrado a otro usuario");
        if (d == null) d = new Device();
        d.hardwareId = hw; d.email = u.email;
        d.os = b.get("os").getAsString();
        d.userIdType = b.get("userIdentificationType").getAsInt();
        d.userId = b.get("userIdentification").getAsString();
        d.publicKey = b.get("publicKey").getAsString();
        st.devices.put(hw, d);
        u.registeredVsam = true;
        return Map.of("httpCode", 200, "statusRequest", true, "moreInformation", "Dispositivo registrado");
    }

    /** Authorises a registered phone: hands out the app signature (XAppSign) the library signs for the token
     *  service; 401 when the phone is not registered to this user. */
    static Object deviceAuthorization(BackendServer.Call c) {
        Store.User u = c.user();
        JsonObject b = c.body();
        Device d = c.store().tullave.devices.get(b.get("hardwareId").getAsString());
        if (d == null || !u.email.equals(d.email)) throw new BackendServer.HttpError(401, Map.of("moreInformation", "Dispositivo no registrado"));
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("hardwareId", d.hardwareId);
        claims.put("os", d.os);
        claims.put("userIdentificationType", d.userIdType);
        claims.put("userIdentification", d.userId);
        d.appSign = BackendServer.tokenFor(claims);
        return Map.of("XAppSign", d.appSign, "moreInformation", "Dispositivo autorizado");
    }

    /** Code 2 when an activation of this recharge failed on the card and it is held for review. */
    static Object blockedRecharge(BackendServer.Call c) {
        c.user();
        String id = c.path.substring(c.path.lastIndexOf('/') + 1);
        Recharge r = c.store().tullave.recharges.get(id);
        return Map.of("Code", r != null && "BLOQUEADA".equals(r.status) ? 2 : 1);
    }

    /** Token service: checks the app signature it issued and the device's RS256 signature with the registered
     *  public key, then opens a session: a token for the recharge service and a fresh AES key encrypted with the
     *  device's public key (RSA PKCS#1). 401 {"errorMessage"} otherwise. */
    static Object tokenValidate(BackendServer.Call c) throws Exception {
        JsonObject b = c.body();
        String appSign = b.has("xAppSign") ? b.get("xAppSign").getAsString() : "";
        String deviceSign = b.has("xDeviceSign") ? b.get("xDeviceSign").getAsString() : "";
        Device d = null;
        for (Device x : c.store().tullave.devices.values()) if (appSign.equals(x.appSign)) d = x;
        if (d == null) throw new BackendServer.HttpError(401, Map.of("errorMessage", "Firma de aplicación inválida"));
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(d.publicKey)));
        if (!verifiesRs256(deviceSign, key)) throw new BackendServer.HttpError(401, Map.of("errorMessage", "Firma de dispositivo inválida"));
        d.symmetricKey = new byte[32];
        new SecureRandom().nextBytes(d.symmetricKey);
        d.sessionToken = UUID.randomUUID().toString();
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, key);
        return Map.of("sessionToken", d.sessionToken,
                "symmetricKeyEncrypted", Base64.getEncoder().encodeToString(rsa.doFinal(d.symmetricKey)));
    }

    /** True when the JWT's RS256 signature is the key's. */
    static boolean verifiesRs256(String jwt, PublicKey key) {
        try {
            String[] p = jwt.split("\\.");
            if (p.length != 3) return false;
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initVerify(key);
            sig.update((p[0] + "." + p[1]).getBytes(StandardCharsets.US_ASCII));
            return sig.verify(Base64.getUrlDecoder().decode(p[2]));
        } catch (Exception e) {
            return false;
        }
    }
}
