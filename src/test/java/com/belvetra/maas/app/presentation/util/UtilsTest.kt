/*
 * Unit tests of Utils helpers under a plain Application, so no app-specific Application class is
 * created. The AES test chains the steps in the order the app uses them: generate a key, wrap it
 * with an RSA public key in PEM form, store it, then encrypt and decrypt JSON bodies. The other
 * tests pin the password and e-mail rules, device-data change detection and duration formatting
 * with concrete inputs.
 */
package com.belvetra.maas.app.presentation.util

import android.util.Base64
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.host.StandInAndroidKeyStore
import org.json.JSONObject
import com.belvetra.maas.host.Driver
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.security.KeyPairGenerator
import javax.crypto.Cipher

/** The Utils rules the card, sign-up and start jobs rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UtilsTest {

    /**
     * aesWithoutAgreedKeyFails needs no AES key left over from an earlier test.
     */
    @Before fun reset() = Driver.reset()

    /** The key exchange of the home tab: the server's RSA private key recovers the AES key, and bodies round-trip with it. */
    @Test fun aesKeyExchangeAndRoundTrip() {
        val rsa = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        // The public key's encoded bytes are wrapped as PEM. Base64.DEFAULT output ends in a
        // newline, so the END line follows directly.
        val pem = "-----BEGIN PUBLIC KEY-----\n" + Base64.encodeToString(rsa.public.encoded, Base64.DEFAULT) + "-----END PUBLIC KEY-----"
        val llave = Utils.generarLlaveAES()

        val cifrada = Utils.encriptarClave(llave, pem)
        // Decrypts with the private key under PKCS#1 v1.5 padding; getting llave back shows
        // encriptarClave wrapped it with that scheme.
        val rsaDec = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, rsa.private) }
        assertEquals(llave, String(rsaDec.doFinal(Base64.decode(cifrada, Base64.DEFAULT))))

        Utils.guardarLlaveAES(llave)
        val cuerpo = JSONObject().put("cardLastFourNumber", "4242").put("modulePaymentMethodCardId", 3)
        val enviado = Utils.encriptarAESFormato(cuerpo)
        // The card digits must not appear in plain text in the sent body.
        assertFalse(enviado.toString().contains("4242"))
        // Two encryptions of the same body differ, so the output is not deterministic.
        assertNotEquals(enviado.getString("data"), Utils.encriptarAESFormato(cuerpo).getString("data"))
        // Comparing the toString of both objects checks that the decrypted JSON matches field for
        // field.
        assertEquals(cuerpo.toString(), Utils.desEncriptarAES(enviado).toString())
    }

    @Test(expected = IllegalStateException::class)
    fun aesWithoutAgreedKeyFails() {
        // With no key stored through guardarLlaveAES, encryption throws IllegalStateException.
        Utils.encriptarAESFormato(JSONObject().put("a", 1))
    }

    @Test fun passwordRule() {
        assertTrue(Utils.isValidPassword("Clave#2024"))
        assertFalse(Utils.isValidPassword("Cl#4abc"))        // 7 characters
        assertFalse(Utils.isValidPassword("clave#2024"))     // no upper case
        assertFalse(Utils.isValidPassword("CLAVE#2024"))     // no lower case
        assertFalse(Utils.isValidPassword("Clave#clave"))    // no digit
        assertFalse(Utils.isValidPassword("Clave2024"))      // no symbol
        assertFalse(Utils.isValidPassword("Clave #2024"))    // space
    }

    @Test fun emailAndBlockedDomains() {
        assertTrue(Utils.isValidEmail("ana@correo.co"))
        assertFalse(Utils.isValidEmail("ana@"))
        assertTrue(Utils.esDominioBloqueado(listOf("@Yopmail.com"), "ana@yopmail.com"))
        assertFalse(Utils.esDominioBloqueado(listOf("yopmail.com"), "ana@correo.co"))
    }

    /** Device data goes to ValidateUserAuthenticate only until the server has taken it. */
    @Test fun deviceDataSentOnlyWhenChanged() {
        StandInAndroidKeyStore.register() // the encrypted preferences' keystore, as the app's host has it
        val ctx = RuntimeEnvironment.getApplication()
        val datos = Utils.validarCambioTomarDatos(ctx)
        assertTrue(datos.length() > 0)
        Utils.guardarDatosEnviadosDatosDispositivo(ctx, datos)
        // Once the data is saved as sent, the same device yields an empty object, so there is
        // nothing to send.
        assertEquals(0, Utils.validarCambioTomarDatos(ctx).length())
        // Changing one device field, the advertising id held in Model, makes the data due again.
        Model.idPublicidad = "otro-id"
        assertTrue(Utils.validarCambioTomarDatos(ctx).length() > 0)
    }

    @Test fun plannerDurations() {
        // ISO-8601 durations become minutes or hours, and an hh:mm:ss string becomes h:mm h, so
        // 01:05:00 gives 1:05 h.
        assertEquals("45 min", Utils.obtenerTiempo("PT45M"))
        assertEquals("2 h", Utils.obtenerTiempo("PT2H"))
        assertEquals("1:05 h", Utils.obtenerTiempo("01:05:00"))
    }
}
