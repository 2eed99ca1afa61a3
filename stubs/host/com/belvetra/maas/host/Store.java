// Stand-in backend's in-memory state (see BackendServer). Each part adds the fields its endpoints keep.
package com.belvetra.maas.host;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Store {
    /** The app-side profile of one account, keyed by lower-case e-mail. */
    public static final class User {
        public String email, nombre, apellido, celular, documento, tipoDocumento;
        public boolean registeredVsam, confrontado, infoActualizada, termsAccepted, complete = true;
        public String deviceId;
        // start: the session is open on deviceId (ValidateUser opens it, logout closes it), the device the account
        // last signed in on, how it signs in, profile extras
        public boolean sessionOpen, bloqueado;
        public String lastDevice, provider = "EMAIL", direccion, fechaNacimiento, fechaExpedicion;
        /** When the account last signed in (System.nanoTime), so the device's last sign-in is told apart. */
        public long lastSignIn;
        public final Map<String, Object> extra = new LinkedHashMap<>();
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    /** The params files served under Android/params/ (name -> JSON text); tests may replace any of them. */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** TuLlave cards, recharges, PSE payments, banks and virtual-SAM devices (TuLlaveHandlers). */
    public final TuLlaveHandlers.State tullave = new TuLlaveHandlers.State();
    /** PSE payments waiting at the bank for the user's answer, by payment id (PseBank). */
    public final Map<String, java.util.function.Consumer<Boolean>> pseWaiting = new LinkedHashMap<>();
    /** start: the terms and conditions in force (ValidateUser code 6 asks for them). */
    public int termsConditionsId = 1;
    public String termsText = "Acepta los nuevos términos y condiciones para continuar";

    /** userflow: contract types per terms route (GET RetrieveContractsTypesByUser/{route}) and who accepted which. */
    public final Map<String, java.util.List<Contract>> contractsByRoute = new LinkedHashMap<>();
    public final Map<String, java.util.Set<Integer>> acceptedContracts = new LinkedHashMap<>();
    /** userflow: identity-verification tasks by identifier, and failed attempts per e-mail. */
    public final Map<String, IdentityTask> identityTasks = new LinkedHashMap<>();
    public final Map<String, Integer> identityFailures = new LinkedHashMap<>();
    /** userflow: the RSA key pairs handed out by GET /api/Auth (by kid) and each user's agreed AES key (Base64). */
    public final Map<Integer, java.security.KeyPair> rsaKeys = new LinkedHashMap<>();
    public final Map<String, String> aesKeys = new LinkedHashMap<>();

    public static final class Contract {
        public int id; public String route, description, file, version = "1.0";
    }

    public static final class IdentityTask {
        public String id, email, ally; public boolean valid, checked;
    }

    /** transmipass: plans, subscribers, their cards and payments (see TransMiPassHandlers). */
    public final TransMiPassHandlers.State transmipass = new TransMiPassHandlers.State();

    /** Trip planner: each user's favourite places (e-mail -> places as the app reads them) and the next place id. */
    public final Map<String, java.util.List<Map<String, Object>>> favouritePlaces = new LinkedHashMap<>();
    public int nextFavouriteId = 1;

    /** Ride hailing: every ride by its reference, and the number of the next one. */
    public final Map<String, CabifyHandlers.Ride> rides = new LinkedHashMap<>();
    public int nextRide = 1;

    /** Payments: the key exchange's RSA keys and each user's wallet (payment person, cards, Nequi, pending debts). */
    public final PaymentHandlers.State payments = new PaymentHandlers.State();
    /** Parking: plates, parking lots, services and tickets. */
    public final ParkingHandlers.Parking parking = new ParkingHandlers.Parking();

    /** Deletes the account and what every part keeps for it: a deleted e-mail signs up afresh. */
    public void removeUser(String email) {
        users.remove(email);
        aesKeys.remove(email);
        acceptedContracts.remove(email);
        identityFailures.remove(email);
        identityTasks.values().removeIf(t -> t.email.equals(email));
        favouritePlaces.remove(email);
        rides.values().removeIf(r -> email.equals(r.email));
        payments.wallets.remove(email);
        parking.customers.removeIf(p -> email.equals(p.email));
        parking.sessions.removeIf(p -> email.equals(p.email));
        tullave.linked.remove(email);
        tullave.links.remove(email);
        tullave.recharges.values().removeIf(r -> email.equals(r.email));
        transmipass.subscribers.remove(email);
        transmipass.links.remove(email);
    }

    public User addUser(String email) {
        User u = new User();
        u.email = email.toLowerCase();
        users.put(u.email, u);
        return u;
    }
}
