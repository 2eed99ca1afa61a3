/*
 * Tests the profile screen opened from the drawer, and account deletion with and without a parking
 * service in progress. openProfile() signs in a user with names and phone set, goes to home and
 * taps "Mi perfil", so each test starts on ProfileInfo. Deletion is judged by the server store,
 * the plugin's accounts and the screen reached.
 */
package com.belvetra.maas.app.presentation.screens.userflow.profileInfo

import com.belvetra.maas.app.presentation.screens.commons.viewPager.ViewPagerActivity
import com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.HomeActivity
import com.belvetra.maas.host.AuthStandInPlugin
import com.belvetra.maas.host.Driver
import com.belvetra.maas.host.ParkingHandlers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The drawer's profile shows the account's data; the account is deleted, or refused while something is pending. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobTest {
    private val driver = Driver()
    private val server get() = Driver.server()
    private val email = "ana@correo.example"

    companion object {
        @JvmStatic @BeforeClass fun settings() { Driver.server() }
    }

    @Before fun openProfile() {
        Driver.reset()
        Driver.signIn(email, "Clave123*").apply { nombre = "Ana"; apellido = "Gil"; celular = "3001234567" }
        assertEquals(HomeActivity::class.java, driver.launch().javaClass)
        driver.tap("btn_back_hamburger")
        driver.tap("Mi perfil")
        assertEquals(ProfileInfo::class.java, driver.foreground().javaClass)
    }

    @Test fun profileShowsTheDataAndTheAccountIsDeleted() {
        val shown = driver.describe()
        // The phone 3001234567 is expected grouped as 300 123 4567, so the raw digits are not what
        // is searched for.
        assertTrue(shown, shown.contains("tv_nombre: Ana Gil") && shown.contains("tv_correo: $email") && shown.contains("300 123 4567"))

        driver.tap("delete_cuenta")
        assertTrue(driver.describe(), driver.describe().contains("dialog: DialogBorrarCuenta"))
        // Confirms the deletion in the dialog.
        driver.tap("btn_borrar")

        // The user must be gone from the server store and from the plugin's accounts, and the app
        // must show the ViewPagerActivity carousel.
        assertNull(server.store.users[email])
        assertFalse(AuthStandInPlugin.accounts.containsKey(email))
        assertEquals(driver.describe(), ViewPagerActivity::class.java, driver.foreground().javaClass)
    }

    @Test fun deletionIsRefusedWhileAParkingServiceIsInProgress() {
        // A car still inside a partner lot: its parking service is in progress.
        server.store.parking.sessions.add(ParkingHandlers.Session().apply { id = "S-1"; email = this@ProfileJobTest.email; plate = "ABC123" })

        driver.tap("delete_cuenta")

        assertTrue(driver.describe(), driver.describe().contains("No puedes eliminar tu cuenta"))
        // The refusal leaves the user in the server store.
        assertNotNull(server.store.users[email])
    }
}
