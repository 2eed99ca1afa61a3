// Stand-in backend's in-memory state (see BackendServer). Each part adds the fields its endpoints keep.
package com.belvetra.maas.host;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Store {
    /** The app-side profile of one account, keyed by lower-case e-mail. */
    public static final class User {
        public String email, nombre, apellido, celular, documento, tipoDocumento;
        public boolean registeredVsam, confrontado, infoActualizada, termsAccepted = true, complete = true;
        public String deviceId;
        public final Map<String, Object> extra = new LinkedHashMap<>();
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    /** The params files served under Android/params/ (name -> JSON text); tests may replace any of them. */
    public final Map<String, String> params = new LinkedHashMap<>();

    /** Payments: the key exchange's RSA keys and each user's wallet (payment person, cards, Nequi, pending debts). */
    public final PaymentHandlers.State payments = new PaymentHandlers.State();
    /** Parking: plates, parking lots, services and tickets. */
    public final ParkingHandlers.Parking parking = new ParkingHandlers.Parking();

    public User addUser(String email) {
        User u = new User();
        u.email = email.toLowerCase();
        users.put(u.email, u);
        return u;
    }
}
