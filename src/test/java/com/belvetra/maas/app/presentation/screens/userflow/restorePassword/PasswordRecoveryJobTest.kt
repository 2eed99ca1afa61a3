/*
 * Tests the forgot-password path from the e-mail sign-in. CorreoPassword asks for the address,
 * CambioPassword takes the e-mailed code and a new password, and then the app signs the user in.
 * reset() marks onboarding as seen and creates a matching server user and a confirmed plugin
 * account with the old password. The other two tests reach CorreoPassword the same way: one with
 * the onboarding params unusable, one typing the address through an InputConnection.
 */
package com.belvetra.maas.app.presentation.screens.userflow.restorePassword

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.HomeActivity
import com.belvetra.maas.app.presentation.screens.userflow.login.LoginActivity
import com.belvetra.maas.app.presentation.screens.userflow.restorePassword.cambioPassword.CambioPassword
import com.belvetra.maas.app.presentation.screens.userflow.restorePassword.requestEmail.CorreoPassword
import com.belvetra.maas.app.presentation.util.Utils
import com.belvetra.maas.host.AuthStandInPlugin
import com.belvetra.maas.host.Driver
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** "Forgot password" from the e-mail sign-in: the e-mailed code and a new password sign the user in. */
@RunWith(RobolectricTestRunner::class)
class PasswordRecoveryJobTest {
    private val driver = Driver()
    private val server get() = Driver.server()
    private val email = "ana@correo.example"

    companion object {
        @JvmStatic @BeforeClass fun settings() { Driver.server() }
    }

    @Before fun reset() {
        Driver.reset()
        Utils.getEncryptedPrefs(RuntimeEnvironment.getApplication(), "usuario").edit().putString("onboarding", "si").commit()
        server.store.addUser(email).apply { nombre = "Ana"; apellido = "Gil"; documento = "1020304050"; celular = "3001234567"; termsAccepted = true }
        // The account is confirmed, so the recovery path is the one that runs, not the code screen
        // for unconfirmed accounts.
        AuthStandInPlugin.addAccount(email, "Vieja123*").confirmed = true
    }

    @Test fun recoverWithTheEmailedCodeAndSignIn() {
        assertEquals(LoginActivity::class.java, driver.launch().javaClass)
        driver.tap("button_continue")
        driver.tap("txt_reset_password")
        assertEquals(CorreoPassword::class.java, driver.foreground().javaClass)
        driver.type("ed_correo", email)
        driver.tap("btn_registro")
        assertEquals(driver.describe(), CambioPassword::class.java, driver.foreground().javaClass)

        // Types the code the plugin issued when btn_registro asked for recovery, one character per
        // OTP field.
        AuthStandInPlugin.codeFor(email)!!.forEachIndexed { i, c -> driver.type("otp_${i + 1}", c.toString()) }
        driver.type("ed_password", "Nueva123*")
        driver.tap("custom_button_follow")

        // The plugin's account now holds the new password in place of Vieja123*.
        assertEquals("Nueva123*", AuthStandInPlugin.accounts[email]!!.password)
        assertEquals(driver.describe(), HomeActivity::class.java, driver.foreground().javaClass)
    }

    @Test fun recoveryOpensWhenTheStartKeptNoOnboardingParams() {
        // An onboarding.json body that does not parse as the params, so the start keeps none.
        server.store.params["onboarding.json"] = "sin datos"
        driver.launch()
        driver.tap("button_continue")
        driver.tap("txt_reset_password")
        assertEquals(driver.describe(), CorreoPassword::class.java, driver.foreground().javaClass)
    }

    @Test fun aWordThatTheKeyboardComposesThenCommitsGoesIntoTheField() {
        driver.launch()
        driver.tap("button_continue")
        driver.tap("txt_reset_password")
        val field = driver.find("ed_correo") as EditText
        field.requestFocus()
        // Needs the focus taken above. The returned InputConnection plays the part of the soft
        // keyboard.
        val keyboard = field.onCreateInputConnection(EditorInfo())!!
        keyboard.setComposingText("ana@correo", 1)
        // Committing replaces the composing text, so the field ends with the full address and not
        // both strings.
        keyboard.commitText(email, 1)

        assertEquals(email, field.text.toString())
        driver.tap("btn_registro")
        assertEquals(driver.describe(), CambioPassword::class.java, driver.foreground().javaClass)
    }
}
