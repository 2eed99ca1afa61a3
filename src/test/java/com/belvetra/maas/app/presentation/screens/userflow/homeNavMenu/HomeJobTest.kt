/*
 * Tests the home drawer's logout entry and its privacy entry against the server store that Driver
 * shares. Each test starts from Driver.reset() and a signIn. The logout test then walks back into
 * home through the recent-login chip. The privacy test opens each legal document and returns with
 * back() before the next one.
 */
package com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu

import com.belvetra.maas.app.presentation.screens.appPolicy.dataPolicy.WebViewPoliticaDeDatos
import com.belvetra.maas.app.presentation.screens.appPolicy.menuWebView.WebViewMenu
import com.belvetra.maas.app.presentation.screens.appPolicy.terminosCondiciones.PrivacyLegal
import com.belvetra.maas.app.presentation.screens.userflow.login.LoginActivity
import com.belvetra.maas.app.presentation.screens.userflow.register.ActivityRegistro
import com.belvetra.maas.host.Driver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home: the drawer's logout and signing in again, and its privacy documents. */
@RunWith(RobolectricTestRunner::class)
class HomeJobTest {
    private val driver = Driver()
    /**
     * A getter: Driver.server() is read again on each use.
     */
    private val server get() = Driver.server()
    private val email = "ana@correo.example"

    companion object {
        /**
         * Calls Driver.server() once before any test of the class runs.
         */
        @JvmStatic @BeforeClass fun settings() { Driver.server() }
    }

    @Before fun reset() = Driver.reset()

    @Test fun logoutFromTheDrawerThenSignInAgainByEmail() {
        Driver.signIn(email, "Clave123*")
        assertEquals(HomeActivity::class.java, driver.launch().javaClass)

        driver.tap("btn_back_hamburger")
        driver.tap("logout")
        assertEquals(driver.describe(), LoginActivity::class.java, driver.foreground().javaClass)
        // Logout clears the device id the server holds for the account.
        assertNull(server.store.users[email]!!.deviceId)

        // The recent-login chip of this device leads back to the e-mail sign-in.
        driver.tap("layout_correo_reciente")
        assertEquals(ActivityRegistro::class.java, driver.foreground().javaClass)
        driver.type("ed_correo_2", email)
        driver.type("ed_clave_2", "Clave123*")
        driver.tap("btn_registro_2")
        // Same credentials as signIn above, so this second sign-in must land on home.
        assertEquals(driver.describe(), HomeActivity::class.java, driver.foreground().javaClass)
    }

    @Test fun privacyOpensTheTermsAndTheDataPolicy() {
        Driver.signIn(email, "Clave123*")
        driver.launch()
        driver.tap("btn_back_hamburger")
        driver.tap("Privacidad")
        assertEquals(driver.describe(), PrivacyLegal::class.java, driver.foreground().javaClass)

        // Each row opens its document from the config bucket in a web view.
        for ((row, reader, file) in listOf(Triple("link_terms_maas", WebViewMenu::class.java, "terminos_condiciones.html"),
                Triple("link_politicas_tratamiento", WebViewPoliticaDeDatos::class.java, "politica_datos.html"))) {
            // Each Triple gives a row's tag, the screen class it must open and the file name
            // expected under the server's /Android/ path.
            driver.tap(row)
            val shown = driver.describe()
            assertEquals(shown, reader, driver.foreground().javaClass)
            // The page must be that file under server.url(), the address of the test's own server.
            assertTrue(shown, shown.contains("web page ${server.url()}/Android/$file"))
            // back() returns to PrivacyLegal so the next row's tag can be found and tapped.
            driver.back()
        }
    }
}
