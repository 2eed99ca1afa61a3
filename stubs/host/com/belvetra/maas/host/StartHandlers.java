// Stand-in backend: the endpoints of the app's start chain (Splash, login screen): device check, user validation,
// profile and the last sign-in method of this device. Answers are shaped as the app's callers read them.
package com.belvetra.maas.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

final class StartHandlers {
    private StartHandlers() {}

    static void register(BackendServer s) {
        s.route("POST", "/api/User/ValidateUserAuthenticate", StartHandlers::validateUserAuthenticate);
        s.route("POST", "/api/User/ValidateUser", StartHandlers::validateUser);
        s.route("POST", "/api/User/GetProfileInformation", StartHandlers::profile);
        s.route("GET", "/api/LoginMethod/RetrieveLoginMethod", StartHandlers::loginMethod);
    }

    private static Map<String, Object> answer(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Code", code);
        m.put("Message", message);
        m.put("Data", data);
        return m;
    }

    /** Code 1: the account exists and the device data (sent only when they changed) are kept; 3: no such account. */
    static Object validateUserAuthenticate(BackendServer.Call c) {
        String email = c.userEmail();
        Store.User u = email == null ? null : c.store().users.get(email);
        if (u == null) return answer(3, "Usuario no registrado", null);
        JsonObject device = c.body();
        if (device.size() > 0) u.extra.put("device", device.toString());
        return answer(1, "Usuario autenticado", null);
    }

    /** 39 session open on another device, 5 record incomplete, 6 terms not accepted, 8 fine. */
    static Object validateUser(BackendServer.Call c) {
        String email = c.userEmail();
        if (email == null) throw new BackendServer.HttpError(401, Map.of("Code", 401, "Message", "Unauthorized"));
        Store.User u = c.store().users.get(email);
        if (u == null) { u = c.store().addUser(email); u.complete = false; }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("TermsConditionsId", c.store().termsConditionsId);
        data.put("TimeExpire", 0);
        data.put("TypeOtp", 0);
        data.put("CodeOtp", 0);
        String device = c.header("Firmware");
        if (openElsewhere(u, device)) {
            data.put("Message", "Tienes una sesión abierta en otro dispositivo");
            return answer(39, "Sesión activa en otro dispositivo", data);
        }
        u.deviceId = device;
        u.sessionOpen = true;
        u.lastDevice = device;
        u.lastSignIn = System.nanoTime();
        String provider = providerOf(c.body().has("tokenId") ? c.body().get("tokenId").getAsString() : null);
        if (provider != null) u.provider = provider;
        int code;
        if (!complete(u)) { code = 5; data.put("Message", "Completa tus datos de registro"); }
        else if (!u.termsAccepted) { code = 6; data.put("Message", c.store().termsText); }
        else { code = 8; data.put("Message", "Usuario válido"); }
        return answer(code, "OK", data);
    }

    /** How the id token's account signed in: the provider of its "identities" claim (Google, Facebook), else EMAIL;
     *  null when there is no readable token. */
    static String providerOf(String idToken) {
        try {
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(idToken.split("\\.")[1]),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray ids = claims.getAsJsonArray("identities");
            return ids == null || ids.isEmpty() ? "EMAIL" : ids.get(0).getAsJsonObject().get("providerName").getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The account's session is open on a device other than the calling one. */
    static boolean openElsewhere(Store.User u, String device) {
        return u.sessionOpen && u.deviceId != null && !u.deviceId.equals(device);
    }

    /** Registration's step 2 (InsertBasicData, tipo 2) asks for the names only, so they make the record complete. */
    static boolean complete(Store.User u) {
        return u.complete && notBlank(u.nombre) && notBlank(u.apellido);
    }

    private static boolean notBlank(String s) { return s != null && !s.isBlank(); }

    /** The signed-in user's profile (Data with the keys the app reads); 39 when the session is open elsewhere. */
    static Object profile(BackendServer.Call c) {
        Store.User u = c.user();
        if (openElsewhere(u, c.header("Firmware")))
            return answer(39, "Sesión activa en otro dispositivo", new LinkedHashMap<>());
        Map<String, Object> d = new LinkedHashMap<>();
        String nombre = u.nombre == null ? "" : u.nombre, apellido = u.apellido == null ? "" : u.apellido;
        d.put("FirstName", nombre);
        d.put("FirstLastName", apellido);
        d.put("FullName", (nombre + " " + apellido).trim());
        d.put("Email", u.email);
        d.put("PhoneNumber", u.celular == null ? "" : u.celular);
        d.put("Identification", u.documento == null ? "" : u.documento);
        d.put("DocumentType", u.tipoDocumento == null ? "" : u.tipoDocumento);
        d.put("Address", u.direccion == null ? "" : u.direccion);
        d.put("BirthDate", u.fechaNacimiento == null ? "" : u.fechaNacimiento);
        d.put("DateExpedition", u.fechaExpedicion == null ? "" : u.fechaExpedicion);
        d.put("RequestVsamEnrolled", u.registeredVsam);
        d.put("ValidateIdentity", u.confrontado);
        d.put("IsUpdateInfo", u.infoActualizada);
        d.put("AllBlocked", u.bloqueado || !c.store().payments.wallet(u).deferred.isEmpty());
        d.put("RequestEmailNoPrivate", false);
        d.put("zone", Map.of("Id", 1, "Name", c.header("Localization") == null ? "Bogota" : c.header("Localization")));
        return answer(1, "OK", d);
    }

    /** The account last signed in on the calling device (header Firmware) and how it signed in; empty names when
     *  none did (the login screen then shows its usual buttons). */
    static Object loginMethod(BackendServer.Call c) {
        String device = c.header("Firmware");
        Store.User last = null;
        for (Store.User u : c.store().users.values())
            if (device != null && device.equals(u.lastDevice) && (last == null || u.lastSignIn > last.lastSignIn)) last = u;
        Map<String, Object> m = last == null ? answer(3, "Sin inicio de sesión reciente en este dispositivo", null) : answer(1, "OK", null);
        m.put("FirstName", last == null || last.nombre == null ? "" : last.nombre);
        m.put("Provider", last == null ? "" : last.provider);
        return m;
    }
}
