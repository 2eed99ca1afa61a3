/*
 * Drives the app under Robolectric from the home screen through a lost connection and through
 * services switched off in the server's servicios.json parameter, and checks which dialog or
 * screen ends up in front. Each test signs in through Driver, launches to HomeActivity, taps views
 * by id or visible text, and asserts on driver.describe(), a text dump of the foreground screen
 * and its dialog. The connection is cut in one of two ways: by clearing the shadow
 * ConnectivityManager's active network, or by pointing the maas.backend system property at a port
 * with no listener. Each test restores the original value before its later steps.
 */
package com.belvetra.maas.app.presentation.screens.commons

import android.content.Context
import android.net.ConnectivityManager
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.screens.cabify.onboarding.OnBoardingCabify
import com.belvetra.maas.app.presentation.screens.payments.AddCardActivity
import com.belvetra.maas.app.presentation.screens.planning.ActivityBuscarLugares
import com.belvetra.maas.app.presentation.screens.planning.BuscarLugares
import com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.HomeActivity
import com.belvetra.maas.host.Driver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** From the home tab: the offline dialog and its retry, and a service switched off in servicios.json. */
@RunWith(RobolectricTestRunner::class)
class OfflineAndMaintenanceTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own Driver.
     */
    private val driver = Driver()
    /**
     * A getter, so every access goes back to Driver.server() instead of holding a reference made
     * at construction.
     */
    private val server get() = Driver.server()

    companion object {
        // Touches the server once before any test of the class runs, ahead of the per-test reset.
        @JvmStatic @BeforeClass fun settings() { Driver.server() }
    }

    @Before fun reset() = Driver.reset()

    /**
     * A getter, so every call reads the current application's service; shadowOf(cm) then changes
     * what the app sees as its active network.
     */
    private val cm get() = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Test fun offlineDialogStaysUntilTheConnectionIsBack() {
        Driver.signIn("ana@correo.example", "Clave123*")
        assertEquals(HomeActivity::class.java, driver.launch().javaClass)

        // Kept so the test can put the same network back afterwards; the shadow works on the
        // deprecated NetworkInfo API.
        @Suppress("DEPRECATION") val network = cm.activeNetworkInfo
        // With no active network, the profile tap below must show the no-internet dialog instead
        // of opening the profile.
        shadowOf(cm).setActiveNetworkInfo(null)
        driver.tap("btn_back_hamburger")
        driver.tap("Mi perfil")
        assertTrue(driver.describe(), driver.describe().contains("dialog: DialogoNoInternet"))
        // A retry while still offline must leave the dialog open.
        driver.tap("button_no_connection")
        assertTrue(driver.describe().contains("dialog: DialogoNoInternet"))

        shadowOf(cm).setActiveNetworkInfo(network)
        // After the network is restored, the same retry closes the dialog and the user stays on
        // home.
        driver.tap("button_no_connection")
        assertFalse(driver.describe(), driver.describe().contains("dialog: DialogoNoInternet"))
        assertEquals(HomeActivity::class.java, driver.foreground().javaClass)
    }

    @Test fun cardFormsNoConnectionDialogRebuiltByTheSystemClosesAndLeavesTheForm() {
        Driver.signIn("ana@correo.example", "Clave123*").apply {
            direccion = "Cl 10 # 5-20"; fechaNacimiento = "1990-03-07T00:00:00"; fechaExpedicion = "2008-03-10T00:00:00"
        }
        assertEquals(HomeActivity::class.java, driver.launch().javaClass)
        driver.tap("btn_metodo_pago")
        driver.tap("tv_agregar_tarjeta")
        driver.type("ed_numero_tarjeta", "4111111111111111")
        driver.type("ed_nombre_titular", "Ana Prueba")
        // Each digit of "1240" is appended to whatever the field holds at that moment, one at a
        // time. If the field rewrites its own text as it changes, the next digit goes after that
        // text instead of overwriting it.
        for (d in "1240") driver.type("ed_fecha_expiracion", (driver.find("ed_fecha_expiracion") as android.widget.TextView).text.toString() + d)
        // Types "1", "12" and then "123", as successive keystrokes would.
        for (n in 1..3) driver.type("ed_cvv_tarjeta", "123".take(n))
        // The connection drops as the card is sent: nothing answers at the server's address.
        val backend = System.getProperty("maas.backend")
        // ServerSocket(0) binds a free port and use closes it at once, so connections to that port
        // are refused.
        System.setProperty("maas.backend", "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort })
        // The finally block restores the backend address even if the tap throws, so later steps
        // reach the server again.
        try { driver.tap("btn_agregar_tarjeta") } finally { System.setProperty("maas.backend", backend) }
        assertTrue(driver.describe(), driver.describe().contains("dialog: DialogoNoInternetMVP"))

        // The system rebuilds the form (a rotation, say): the dialog, whose retry is not saved, closes.
        driver.recreate()
        val form = driver.foreground()
        assertEquals(driver.describe(), AddCardActivity::class.java, form.javaClass)
        // A null lookup means no fragment with that tag survived the recreation.
        assertNull((form as AddCardActivity).supportFragmentManager.findFragmentByTag("dialog_no_internet"))
    }

    @Test fun plannerSwitchedOffShowsItsMaintenanceDialog() {
        ActivityBuscarLugares.enBogota = false
        // Written before sign-in and launch, so the value read at start already has the planner
        // off, as the assertion on Model.servicioPlaneador then checks.
        server.store.params["servicios.json"] =
            """{"general":{"disponible":true},"planeador":{"disponible":false,"encabezado":"Planeador en mantenimiento","texto":"Vuelve pronto"}}"""
        Driver.signIn("ana@correo.example", "Clave123*")
        assertEquals(HomeActivity::class.java, driver.launch().javaClass)
        assertFalse(Model.servicioPlaneador)

        driver.tap("menu_planea_tu_viaje_2")

        val shown = driver.describe()
        assertTrue(shown, shown.contains("dialog: DialogoMantenimiento"))
        // The texts of servicios.json, kept by the splash, on the first show.
        assertTrue(shown, shown.contains("tv_titulo: Planeador en mantenimiento"))
        assertEquals(HomeActivity::class.java, driver.foreground().javaClass)

        // Back in service: "Entendido" opens the search and the dialog goes with it.
        server.store.params["servicios.json"] = """{"planeador":{"disponible":true}}"""
        driver.tap("btn_entendido")
        // The planner's search, its origin picker first (no origin known).
        assertEquals(driver.describe(), BuscarLugares::class.java, driver.foreground().javaClass)
        // Two backs: the first closes the origin picker and the second closes the search.
        driver.back()
        driver.back()
        assertEquals(HomeActivity::class.java, driver.foreground().javaClass)
        assertFalse(driver.describe(), driver.describe().contains("dialog: DialogoMantenimiento"))
    }

    @Test fun rideSwitchedOffShowsItsMaintenanceScreenUntilItIsBackOn() {
        // Only the cabify entry is present in this payload.
        server.store.params["servicios.json"] =
            """{"cabify":{"disponible":false,"encabezado":"Viajes en mantenimiento","texto":"Vuelve pronto"}}"""
        Driver.signIn("ana@correo.example", "Clave123*")
        assertEquals(HomeActivity::class.java, driver.launch().javaClass)
        assertFalse(Model.servicioCabify)

        driver.tap("Pide un viaje")
        assertEquals(driver.describe(), MantenimientoActivity::class.java, driver.foreground().javaClass)
        assertTrue(driver.describe(), driver.describe().contains("tv_titulo_mant: Viajes en mantenimiento"))

        // "Entendido" checks again: still off, the screen closes; back on, the ride starts once the user allows the
        // location from its prompt (its onboarding first).
        driver.tap("btn_entendido_mant")
        // While the service is still off, the button only closes the maintenance screen.
        assertEquals(driver.describe(), HomeActivity::class.java, driver.foreground().javaClass)
        server.store.params["servicios.json"] = """{"cabify":{"disponible":true}}"""
        driver.tap("Pide un viaje")
        // The service is now on, so the same button moves on to the ride instead of closing.
        driver.tap("btn_entendido_mant")
        driver.tap("Permitir")
        val screen = driver.foreground()
        val asked = shadowOf(screen).lastRequestedPermission
        // Grants every permission the screen last asked for, then delivers the result by hand. An
        // IntArray of zeros reads as all granted, because PackageManager.PERMISSION_GRANTED is 0.
        shadowOf(screen.application).grantPermissions(*asked.requestedPermissions)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        // Leaves time for the location and the onboarding to load before the foreground screen is
        // checked.
        driver.settle(15000)
        assertTrue(Model.servicioCabify)
        assertEquals(driver.describe(), OnBoardingCabify::class.java, driver.foreground().javaClass)
    }
}
