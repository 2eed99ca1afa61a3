/*
 * Exercises the card toolkit under Robolectric against a local backend and a recharge server that
 * each test starts afresh. Setup resets the shared driver and installs a keystore before the
 * servers start. It then points the toolkit, through system properties, at the backend's token
 * check and the recharge server's target. Teardown stops both servers and clears those properties,
 * so no test sees another's servers. The tests read a card's last transactions, refuse a staff
 * card and an activation with nothing pending, and refuse the toolkit itself while developer
 * options are on.
 */
package co.zaldenia.library.vsam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.nfc.tech.IsoDep;
import android.provider.Settings;

import app.card.errors.InvalidCardTypeException;
import app.error.RechargeException;
import app.security.DeveloperOptionsException;

import co.zaldenia.library.vsam.model.dtos.Card;
import co.zaldenia.library.vsam.model.dtos.Transaction;

import com.belvetra.maas.host.BackendServer;
import com.belvetra.maas.host.Driver;
import com.belvetra.maas.host.StandInAndroidKeyStore;
import com.belvetra.maas.host.StandInCard;
import com.belvetra.maas.host.StandInIsoDep;
import com.belvetra.maas.host.Store;
import com.belvetra.maas.host.TuLlaveHandlers;
import com.belvetra.maas.host.VsamServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The card library against the stand-in card, token service and recharge server: reading a card, writing a
 *  pending recharge onto it, and the rules that refuse an activation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInIsoDep.class)
public class TuLlaveToolKitTest {
    /**
     * The card number that setup links to the user; the refused activation uses this same number.
     */
    private static final String NUMBER = "1010000012345678";
    private BackendServer backend;
    private VsamServer vsam;
    private Store.User user;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before public void start() throws Exception {
        Driver.reset();
        StandInAndroidKeyStore.install();
        backend = BackendServer.start(0);
        vsam = VsamServer.start(backend);
        // These two properties tell the toolkit where to validate its session and where to reach
        // the recharge service; stop() clears them.
        System.setProperty("maas.vsam.token", backend.url() + "/api/auth/validate");
        System.setProperty("maas.vsam.grpc", vsam.target());
        user = backend.store.addUser("ana@correo.example");
        user.documento = "1020304050";
        backend.store.tullave.linkedTo(user.email).add(NUMBER);
    }

    @After public void stop() {
        vsam.stop();
        backend.stop();
        System.clearProperty("maas.vsam.token");
        System.clearProperty("maas.vsam.grpc");
    }

    /**
     * Each call carries an Authorization token built for the test user's email, and the reply body
     * is parsed as a JSON object, so a reply that is not an object throws here.
     */
    private JsonObject post(String path, String body) throws Exception {
        HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(backend.url() + path))
                .header("Authorization", BackendServer.tokenFor(Map.of("email", user.email)))
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
        return JsonParser.parseString(r.body()).getAsJsonObject();
    }

    /** What the card home does before the tap: register the device key, get the app signature, open the session. */
    private TuLlaveToolKit authorised() throws Exception {
        TuLlaveToolKit kit = TuLlaveToolKit.getInstance(app);
        String device = "{\"hardwareId\":\"telefono-1\",\"os\":\"Android\",\"userIdentificationType\":1,\"userIdentification\":\"1020304050\"";
        // Registration goes first and carries the toolkit's public key; authorization then sends
        // the same device fields, closed straight after, and answers with the app signature.
        post("/api/LsamVirtual/DeviceRegistration", device + ",\"email\":\"ana@correo.example\",\"names\":\"Ana\",\"surnames\":\"Prueba\",\"phone\":\"3001234567\",\"cellphone\":\"+573001234567\",\"publicKey\":\"" + kit.getPublicKey(false) + "\"}");
        String appSign = post("/api/LsamVirtual/DeviceAuthorization", device + "}").get("XAppSign").getAsString();
        // Validating with that signature opens the session the recharge call needs, so a test
        // calls this before activateRecharge.
        kit.authValidate(appSign);
        return kit;
    }

    @Test public void lastTransactionsKeepEachRecordsDate() throws Exception {
        StandInCard card = new StandInCard(NUMBER, 33000);
        card.movements.add(new StandInCard.Movement((byte) 0x02, 20000, 33000, LocalDateTime.of(2026, 3, 15, 9, 30, 5)));
        card.movements.add(new StandInCard.Movement((byte) 0x02, 10000, 13000, LocalDateTime.of(2026, 3, 14, 18, 0, 0)));

        // Each record fills three slots (date, amount, description), so two movements fill slots 0
        // to 5; the date parts are not zero-padded, as "9:30:5" shows.
        String[] read = new nfc_api().responceLastTransaction(IsoDep.get(card.tag()));

        assertEquals(List.of("2026/3/15  9:30:5", "20000", "Recarga de tarjeta", "2026/3/14  18:0:0", "10000", "Recarga de tarjeta"),
                Arrays.asList(read).subList(0, 6));
        // An empty slot after the second record shows that no third record was read.
        assertNull(read[6]);

        // The card read with its last transactions is Java-serializable, transactions included.
        Card withTransactions = TuLlaveToolKit.getInstance(app).getCardInfo(IsoDep.get(card.tag()), true);
        assertEquals(2, withTransactions.getLastTransactions().size());
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(withTransactions);
    }

    @Test public void staffCardsAndMissingRechargesAreRefused() throws Exception {
        StandInCard staff = new StandInCard("1010000099990000", 0);
        staff.family = 0x05;
        staff.profile = 0x00;
        // This family and profile make getCardInfo throw InvalidCardTypeException, without any
        // session being opened first.
        assertThrows(InvalidCardTypeException.class, () -> TuLlaveToolKit.getInstance(app).getCardInfo(IsoDep.get(staff.tag()), false));

        StandInCard card = new StandInCard(NUMBER, 3000);
        TuLlaveToolKit kit = authorised();
        // The backend holds no pending recharge for this card, so activation fails with that
        // message.
        RechargeException e = assertThrows(RechargeException.class, () -> kit.activateRecharge(List.of(NUMBER), IsoDep.get(card.tag())));
        assertTrue(e.getMessage(), e.getMessage().contains("No tienes recargas pendientes por activar"));
        // The balance is still 3000, so nothing was written to the card.
        assertEquals(3000, card.balance);
    }

    @Test public void developerOptionsOnRefuseTheToolKit() {
        // With the setting at 1, getInstance throws before any toolkit exists; the finally block
        // puts it back to 0 so later tests are not refused too.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        try {
            DeveloperOptionsException e = assertThrows(DeveloperOptionsException.class, () -> TuLlaveToolKit.getInstance(app));
            assertEquals("Por favor deshabilite opciones de desarrollador.", e.getMessage());
        } finally {
            Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
        }
    }
}
