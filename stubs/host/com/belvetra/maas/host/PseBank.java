// Stand-in: the bank's PSE page, one for both cards' PSE payments (TuLlave recharges, TransMiPass purchases). A payment
// put there stays in progress until the user answers at the bank, given with the start command's
// `server post /pse/bank/<payment id> {"approved":true}` (or false); the payment's owner keeps the answer, which its
// status query reads. Opening the page shows the payment waiting. Not a real bank.
package com.belvetra.maas.host;

import java.util.Map;
import java.util.function.Consumer;

public final class PseBank {
    private PseBank() {}

    static void register(BackendServer s) {
        s.route("*", "/pse/bank/*", PseBank::page);
    }

    /** Puts the payment at the bank until the user answers (answer gets true when approved); the link of its page. */
    static String open(BackendServer.Call c, String paymentId, Consumer<Boolean> answer) {
        c.store().pseWaiting.put(paymentId, answer);
        return link(c, paymentId);
    }

    static String link(BackendServer.Call c, String paymentId) { return c.server.url() + "/pse/bank/" + paymentId; }

    static Object page(BackendServer.Call c) {
        String id = c.path.substring(c.path.lastIndexOf('/') + 1);
        Consumer<Boolean> answer = c.store().pseWaiting.get(id);
        if (answer == null) throw new BackendServer.HttpError(404, "<html><body>Pago no encontrado o ya respondido</body></html>");
        if (!"POST".equalsIgnoreCase(c.method)) return "<html><body><h1>Pago " + id + "</h1><p>Esperando tu respuesta</p></body></html>";
        if (!c.body().has("approved")) throw new BackendServer.HttpError(400, Map.of("message", "Falta approved: true o false"));
        boolean approved = c.body().get("approved").getAsBoolean();
        c.store().pseWaiting.remove(id);
        answer.accept(approved);
        return Map.of("paymentId", id, "approved", approved);
    }
}
