/*
 * Drives the identity-check form, ConfrontadorDatos, through Driver under Robolectric, and asserts
 * both the screens shown and the user record in the server's store. Each test starts from open().
 * It resets Driver, signs a user in with confrontado and infoActualizada cleared, launches to
 * HomeActivity and taps the parking tile, so the form is in the foreground. fill() and pickDate()
 * always type the same person's data and vary only the document number, so the tests differ by
 * what the store holds before continue is tapped. The unreachable-server test points the
 * maas.backend property at a stopped server and restores it in finally.
 */
package com.belvetra.maas.app.presentation.screens.userflow.confrontador

import com.belvetra.maas.app.presentation.screens.commons.somethingWrong.SomethingWrong
import com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.HomeActivity
import com.belvetra.maas.host.BackendServer
import com.belvetra.maas.host.Driver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Identity verification from the home tab's parking tile: good data pass, data the registry rejects show the sheet. */
@RunWith(RobolectricTestRunner::class)
class IdentityJobTest {
    private val driver = Driver()
    /**
     * A getter, so each access calls Driver.server() again instead of keeping a reference taken
     * when the test instance was built.
     */
    private val server get() = Driver.server()
    private val email = "ana@correo.example"

    companion object {
        /**
         * Calls Driver.server() once before any test of the class runs.
         */
        @JvmStatic @BeforeClass fun settings() { Driver.server() }
    }

    @Before fun open() {
        Driver.reset()
        // Both flags start cleared so the account is unverified. The good-data test expects
        // confrontado to turn true, and the refusal tests expect it to stay false.
        Driver.signIn(email, "Clave123*").apply { confrontado = false; infoActualizada = false }
        assertEquals(HomeActivity::class.java, driver.launch().javaClass)
        driver.tap("menu_parqueadero_2")
        assertEquals(ConfrontadorDatos::class.java, driver.foreground().javaClass)
    }

    /** A date given as a user gives it: the field's picker, its day, month and year typed in, then OK. */
    private fun pickDate(field: String, day: String, month: String, year: String) {
        driver.tap(field)
        // The #1, #2 and #3 suffixes pick the picker's first, second and third number inputs, in
        // order day, month, year; the month is typed as text such as "ene".
        driver.type("numberpicker_input#1", day)
        driver.type("numberpicker_input#2", month)
        driver.type("numberpicker_input#3", year)
        driver.tap("OK")
    }

    private fun fill(documento: String) {
        driver.type("ed_nombre", "Ana")
        driver.type("ed_apellido", "Gil")
        driver.type("ed_numero_documento", documento)
        pickDate("ed_fecha_nacimiento", "15", "ene", "1990")
        pickDate("ed_fecha_expedicion", "20", "feb", "2008")
        driver.type("ed_numero_celular", "3001234567")
        driver.type("ed_direccion", "Calle 10 # 20-30 Sur")
    }

    @Test fun goodDataVerifyTheIdentity() {
        // The document type is the cédula the app sends (CC): shown, and no typing changes it.
        assertThrows(Driver.Refused::class.java) { driver.type("ed_tipo_documento", "Pasaporte") }
        fill("1020304050")
        driver.tap("btn_continuar_confrontador_datos")

        // The !! fails the test with a NullPointerException if the signed-in user is missing from
        // the store.
        val u = server.store.users[email]!!
        assertTrue(u.confrontado)
        assertEquals("1020304050", u.documento)
        // The picker entries 15, ene and 1990 from fill() arrive stored as day/month/year with a
        // two-digit month: 15/01/1990.
        assertEquals("15/01/1990", u.fechaNacimiento)
        // Passes once the form has left the foreground, and also when foreground() gives null.
        // Driver's description is only the failure message.
        assertNotEquals(driver.describe(), ConfrontadorDatos::class.java, driver.foreground()?.javaClass)
    }

    @Test fun documentVerifiedOnAnotherAccountIsRefused() {
        // Another account already holds the same document number, verified, so this user's
        // submission with that number must be refused.
        server.store.addUser("otra@correo.example").apply { documento = "1020304050"; confrontado = true }
        fill("1020304050")
        driver.tap("btn_continuar_confrontador_datos")

        assertEquals(ConfrontadorDatos::class.java, driver.foreground().javaClass)
        assertTrue(driver.describe(), driver.describe().contains("ya fue validada en otra cuenta"))
        assertFalse(server.store.users[email]!!.confrontado)
    }

    @Test fun dailyLimitOfFailedChecksShowsTheErrorSheet() {
        // Three failures already recorded for this e-mail put the user at the limit before the
        // first submission.
        server.store.identityFailures[email] = 3
        fill("1020304050")
        driver.tap("btn_continuar_confrontador_datos")

        assertTrue(driver.describe(), driver.describe().contains("dialog: BottomDialogErrorVerificacionDatosOLimiteAlcanzado"))
        assertTrue(driver.describe(), driver.describe().contains("Límite de validaciones alcanzado"))
        assertFalse(server.store.users[email]!!.confrontado)
        driver.tap("btn_entendido_error_confrontador")
        // Dismissing the sheet leaves the form and goes to home, not back to the form.
        assertEquals(HomeActivity::class.java, driver.foreground().javaClass)
    }

    @Test fun serverUnreachableWhenTheFormOpensShowsSomethingWrong() {
        // Back to home first, so the tap below opens the form anew and its data request goes to
        // the dead URL.
        driver.back()
        assertEquals(HomeActivity::class.java, driver.foreground().javaClass)
        // Starting a server and stopping it at once yields a URL that nothing answers on.
        val stopped = BackendServer.start(0)
        System.setProperty("maas.backend", stopped.url())
        stopped.stop()
        try {
            // The form's own data request fails: the error screen, not a crash.
            driver.tap("menu_parqueadero_2")
            assertEquals(driver.describe(), SomethingWrong::class.java, driver.foreground().javaClass)
        } finally {
            // Restored even when the assertion fails, since the system property is shared by every
            // later test in the JVM.
            System.setProperty("maas.backend", server.url())
        }
    }

    @Test fun blankDocumentKeepsContinueDisabled() {
        // Every other field is filled and only the document is empty, so the document alone must
        // keep the button disabled.
        fill("")

        // Checks the button's enabled state rather than tapping it.
        assertFalse(driver.find("btn_continuar_confrontador_datos").isEnabled)
        assertFalse(server.store.users[email]!!.confrontado)
    }
}
