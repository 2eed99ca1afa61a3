/*
 * Follows one new e-mail account from sign-up on LoginActivity to home, asserting plugin and
 * server-store state at each step. reset() marks onboarding as seen so that launch() opens
 * LoginActivity. typeCode() enters a code one character per OTP field and taps validate. The test
 * calls it first with a wrong code, which must leave the account unconfirmed, then with the code
 * the plugin issued.
 */
package com.belvetra.maas.app.presentation.screens.userflow.register

import com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.HomeActivity
import com.belvetra.maas.app.presentation.screens.userflow.login.LoginActivity
import com.belvetra.maas.app.presentation.screens.userflow.otpValidate.ValidarCodigoActivity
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

/** A new user signs up, enters a wrong then the right e-mailed code, completes the names, accepts the terms, reaches home. */
@RunWith(RobolectricTestRunner::class)
class RegistrationJobTest {
    private val driver = Driver()
    private val server get() = Driver.server()
    private val email = "nuevo@correo.example"

    companion object {
        @JvmStatic @BeforeClass fun settings() { Driver.server() }
    }

    @Before fun reset() {
        Driver.reset()
        // Without this flag launch() would show the carousel, as ActivitySplashTest's first test
        // expects.
        Utils.getEncryptedPrefs(RuntimeEnvironment.getApplication(), "usuario").edit().putString("onboarding", "si").commit()
    }

    private fun typeCode(code: String) {
        // otp_1, otp_2 and so on take the code's characters in order.
        code.forEachIndexed { i, c -> driver.type("otp_${i + 1}", c.toString()) }
        driver.tap("btn_validar_codigo")
    }

    @Test fun signUpVerifyCodeCompleteDataAcceptTermsReachHome() {
        assertEquals(LoginActivity::class.java, driver.launch().javaClass)
        driver.tap("txt_registarme")
        driver.tap("button_continue")
        assertEquals(ActivityRegistro::class.java, driver.foreground().javaClass)
        driver.type("ed_correo", email)
        driver.type("ed_clave", "Clave123*")
        driver.tap("btn_registro")
        assertEquals(driver.describe(), ValidarCodigoActivity::class.java, driver.foreground().javaClass)
        // Sign-up leaves the plugin account unconfirmed until the e-mailed code is entered.
        assertFalse(AuthStandInPlugin.accounts[email]!!.confirmed)

        // A wrong code: the screen stays, and the account must still be unconfirmed.
        typeCode("000000")
        assertEquals(ValidarCodigoActivity::class.java, driver.foreground().javaClass)
        assertFalse(AuthStandInPlugin.accounts[email]!!.confirmed)

        // codeFor gives the code the plugin issued for this e-mail; the !! fails the test if none
        // was issued.
        typeCode(AuthStandInPlugin.codeFor(email)!!)
        assertTrue(AuthStandInPlugin.accounts[email]!!.confirmed)
        // The server has the account but not its names yet (ValidateUser code 5): registration tipo 2.
        assertEquals(driver.describe(), ActivityRegistro::class.java, driver.foreground().javaClass)
        driver.type("ed_nombre", "Nora")
        driver.type("ed_apellido", "Rojas")
        driver.tap("btn_registro_3")
        // btn_registro_3 sends the names, and the server store now holds them.
        assertEquals("Nora", server.store.users[email]!!.nombre)
        assertTrue(driver.describe(), driver.describe().contains("dialog: DialogTerminosCondiciones"))

        // #1 and #2 tick the first and second checkbox carrying that tag in the dialog.
        driver.tap("checked_privacy_policy#1")
        driver.tap("checked_privacy_policy#2")
        // A new account's terms are pending on the server until the dialog's acceptance records them.
        assertFalse(server.store.users[email]!!.termsAccepted)
        driver.tap("custom_button_continue")

        assertEquals(driver.describe(), HomeActivity::class.java, driver.foreground().javaClass)
        assertTrue(server.store.users[email]!!.termsAccepted)
        // The acceptance must appear in the server's request log as this endpoint.
        assertTrue(server.requests().contains("POST /api/AcceptTermsConditions/AcceptContractsTypesByUser"))
    }
}
