package com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu

import android.view.View
import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.screens.userflow.login.LoginActivity
import com.belvetra.maas.app.presentation.screens.userflow.register.ActivityRegistro
import com.belvetra.maas.host.Driver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home: the drawer's logout and signing in again, and the home tab launching a feature. */
@RunWith(RobolectricTestRunner::class)
class HomeJobTest {
    private val driver = Driver()
    private val server get() = Driver.server()
    private val email = "ana@correo.example"

    companion object {
        @JvmStatic @BeforeClass fun settings() { Driver.server() }
    }

    @Before fun reset() = Driver.reset()

    @Test fun logoutFromTheDrawerThenSignInAgainByEmail() {
        Driver.signIn(email, "Clave123*")
        assertEquals(HomeActivity::class.java, driver.launch().javaClass)

        driver.tap("btn_back_hamburger")
        // Robolectric draws nothing, so the drawer's slide never runs: its logout row is tapped as the user would
        // once it is open.
        driver.foreground()!!.findViewById<View>(R.id.logout).performClick()
        driver.settle(10000)
        assertEquals(driver.describe(), LoginActivity::class.java, driver.foreground().javaClass)
        assertNull(server.store.users[email]!!.deviceId)

        // The recent-login chip of this device leads back to the e-mail sign-in.
        driver.tap("layout_correo_reciente")
        assertEquals(ActivityRegistro::class.java, driver.foreground().javaClass)
        driver.type("ed_correo_2", email)
        driver.type("ed_clave_2", "Clave123*")
        driver.tap("btn_registro_2")
        assertEquals(driver.describe(), HomeActivity::class.java, driver.foreground().javaClass)
    }
}
