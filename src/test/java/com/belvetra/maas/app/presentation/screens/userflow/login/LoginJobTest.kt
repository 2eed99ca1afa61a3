/*
 * Covers e-mail and Google sign-in from LoginActivity, checking the screen reached, the server's
 * request log and the accounts AuthStandInPlugin holds. reset() marks onboarding as seen in the
 * encrypted "usuario" prefs so launch() lands on LoginActivity. It also adds a complete,
 * terms-accepted user to the store and registers matching credentials with the plugin.
 * signInByEmail() is the shared path, and tests change store or plugin state before calling it to
 * choose the outcome. Request checks look only at log entries after a count taken when the test
 * begins.
 */
package com.belvetra.maas.app.presentation.screens.userflow.login

import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.screens.appPolicy.menuWebView.WebViewMenu
import com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.HomeActivity
import com.belvetra.maas.app.presentation.screens.userflow.otpValidate.ValidarCodigoActivity
import com.belvetra.maas.app.presentation.screens.userflow.register.ActivityRegistro
import com.belvetra.maas.app.presentation.util.Utils
import com.belvetra.maas.host.AuthStandInPlugin
import com.belvetra.maas.host.Driver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** E-mail sign-in from the login screen (registration screen, tipo 3) to home, through the app's own screens. */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {
    private val driver = Driver()
    private val server get() = Driver.server()

    companion object {
        @JvmStatic @BeforeClass fun settings() { Driver.server() }
    }

    @Before fun reset() {
        Driver.reset()
        // commit() writes synchronously, so the flag is in place before the test's launch reads
        // it.
        Utils.getEncryptedPrefs(RuntimeEnvironment.getApplication(), "usuario").edit().putString("onboarding", "si").commit()
        server.store.addUser("ana@correo.example").apply {
            // Names, document, phone, document type and accepted terms are all set, so the plain
            // sign-in path can reach home.
            nombre = "Ana"; apellido = "Gil"; documento = "1020304050"; celular = "3001234567"; tipoDocumento = "CC"; termsAccepted = true
        }
        // The credentials the app's sign-in will accept. The wrong-password test passes a
        // different password against this account.
        AuthStandInPlugin.addAccount("ana@correo.example", "Clave123*")
    }

    private fun signInByEmail(password: String) {
        assertEquals(LoginActivity::class.java, driver.launch().javaClass)
        // A device that signed in before shows the recent-login chip instead of the e-mail button.
        driver.tap(if (runCatching { driver.find("button_continue") }.isSuccess) "button_continue" else "layout_correo_reciente")
        assertEquals(ActivityRegistro::class.java, driver.foreground().javaClass)
        driver.type("ed_correo_2", "ana@correo.example")
        driver.type("ed_clave_2", password)
        driver.tap("btn_registro_2")
    }

    @Test fun emailSignInReachesHomeAndAgreesTheCardKey() {
        // Entries before this count come from setup; drop(before) keeps only those this sign-in
        // made.
        val before = server.requests().size
        signInByEmail("Clave123*")

        assertEquals(driver.describe(), HomeActivity::class.java, driver.foreground().javaClass)
        // containsAll ignores order and extra entries, so this only proves that each of the four
        // calls happened.
        assertTrue(server.requests().drop(before).containsAll(listOf("POST /api/User/ValidateUser", "POST /api/User/GetProfileInformation",
            "GET /api/Auth", "POST /api/SecurityPolicies/SetSymetricKeyUser")))
        // The home tab's key exchange: the app keeps the same AES key the server decrypted.
        assertTrue(Model.AESKey.isNotEmpty())
        // The key the server kept for this e-mail equals Model.AESKey, so both sides hold one key.
        assertEquals(server.store.aesKeys["ana@correo.example"], Model.AESKey)
    }

    @Test fun wrongPasswordIsRefusedWithTheScreensMessage() {
        val before = server.requests().size
        signInByEmail("Otra123*")

        assertEquals(ActivityRegistro::class.java, driver.foreground().javaClass)
        assertTrue(driver.describe(), driver.describe().contains("El correo o la contraseña no son correctos"))
        // A refused password stops before ValidateUser is ever sent to the server.
        assertFalse(server.requests().drop(before).contains("POST /api/User/ValidateUser"))
    }

    @Test fun unconfirmedAccountGetsANewCodeAndSignsInWithIt() {
        // An existing but unconfirmed account: signing in must lead to the code screen instead of
        // home.
        AuthStandInPlugin.accounts["ana@correo.example"]!!.confirmed = false
        signInByEmail("Clave123*")

        assertEquals(driver.describe(), ValidarCodigoActivity::class.java, driver.foreground().javaClass)
        val code = AuthStandInPlugin.codeFor("ana@correo.example")!!
        // otp_1, otp_2 and so on each take one character of the code, in order.
        code.forEachIndexed { i, c -> driver.type("otp_${i + 1}", c.toString()) }
        driver.tap("btn_validar_codigo")
        assertTrue(AuthStandInPlugin.accounts["ana@correo.example"]!!.confirmed)
        assertEquals(driver.describe(), HomeActivity::class.java, driver.foreground().javaClass)
    }

    @Test fun socialSignInIsTheNextLoginsRecentChip() {
        // socialEmail is the address the plugin answers with for a Google sign-in, and the store
        // needs a user for it first.
        val social = AuthStandInPlugin.socialEmail
        server.store.addUser(social).apply { nombre = "Sol"; apellido = "Mar"; termsAccepted = true }
        assertEquals(LoginActivity::class.java, driver.launch().javaClass)
        driver.tap("layout_google")
        assertEquals(driver.describe(), HomeActivity::class.java, driver.foreground().javaClass)
        // The server records the provider the account signed in with.
        assertEquals("Google", server.store.users[social]!!.provider)

        // Clears the plugin's signed-in account before relaunching. The login screen must then
        // offer the Google recent chip.
        AuthStandInPlugin.signedIn = null
        driver.launch()
        // Looks the chip up by its R id rather than a Driver tag; isShown is true only if the view
        // and all its ancestors are visible.
        assertTrue(driver.describe(), driver.foreground().findViewById<android.view.View>(com.belvetra.maas.app.R.id.layout_google_reciente).isShown)
    }

    @Test fun validateUserCodesRouteTheSignIn() {
        // 6: terms not accepted: the terms dialog, not home.
        server.store.users["ana@correo.example"]!!.termsAccepted = false
        signInByEmail("Clave123*")
        assertEquals(ActivityRegistro::class.java, driver.foreground().javaClass)
        assertTrue(driver.describe(), driver.describe().contains("dialog: DialogTerminosCondiciones"))

        // 39: the session is open on another device: the modal, not home.
        server.store.users["ana@correo.example"]!!.apply { termsAccepted = true; deviceId = "otro-telefono" }
        // Cleared between the two attempts so the second sign-in starts again from the login
        // screen.
        AuthStandInPlugin.signedIn = null
        signInByEmail("Clave123*")
        assertEquals(ActivityRegistro::class.java, driver.foreground().javaClass)
        assertTrue(driver.describe(), driver.describe().contains("Sesión iniciada en otro dispositivo"))
    }

    @Test fun termsDialogOpensTheDocumentItLists() {
        server.store.users["ana@correo.example"]!!.termsAccepted = false
        signInByEmail("Clave123*")

        driver.tap("Acepto los Términos y condiciones")

        val reader = driver.foreground()!!
        assertEquals(WebViewMenu::class.java, reader.javaClass)
        // The extra holds the configured document URL, on a fixed host, not the test server's
        // address that HomeJobTest checks for the loaded page.
        assertEquals("https://app-config.example/Android/terminos_condiciones.html", reader.intent.getStringExtra("url"))
    }
}
