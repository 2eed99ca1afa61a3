package com.belvetra.maas.app.presentation.screens.planning

import android.Manifest
import android.content.Intent
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.host.Driver
import com.belvetra.maas.host.MapShadows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The trip planner's jobs from their screens, against the backend, map and location stand-ins. */
@RunWith(RobolectricTestRunner::class)
class PlanningJobsTest {
    private val driver = Driver()
    private val app get() = RuntimeEnvironment.getApplication()

    companion object {
        @JvmStatic @BeforeClass fun settings() { Driver.server() }
    }

    @Before fun setUp() {
        Driver.reset()
        Driver.signIn("ana@correo.example", "Clave123*")
        Model.accesToken = "Bearer " + com.belvetra.maas.host.BackendServer.tokenFor(mapOf("email" to "ana@correo.example"))
        // The device is near Calle 72; the home screen has already read that fix when it opens the planner.
        System.setProperty("maas.location", "4.6585,-74.0620")
        Model.lat = 4.6585
        Model.long = -74.0620
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    private fun open(screen: Class<*>, extras: Intent.() -> Unit = {}) {
        app.startActivity(Intent(app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).apply(extras))
        driver.settle(8000)
    }

    @Test fun plannerHomeShowsTheStopsNearTheUser() {
        open(HomePlanning::class.java)

        assertEquals(HomePlanning::class.java, driver.foreground().javaClass)
        assertTrue(driver.requests().toString(), driver.requests().contains("POST /api/RoutePlanner/RetrieveLocationSearchNearby"))
        val markers = MapShadows.of(MapShadows.lastMap()).visibleMarkers().map { it.position }
        // Calle 72 (TransMilenio) and the zonal stops around it are within a kilometre.
        assertTrue(markers.toString(), markers.any { Math.abs(it.latitude - 4.6580) < 1e-6 })
    }

    private fun place(name: String, lat: Double, lng: Double) =
        com.belvetra.maas.app.presentation.screens.planning.adapters.Place("00", "00", name, name, lat, lng, "map", null, "")

    @Test fun doorToDoorSearchFromPickedPlacesShowsRoutes() {
        ActivityBuscarLugares.origen = place("Parque 93", 4.6768, -74.0483)
        ActivityBuscarLugares.enBogota = true
        open(ActivityBuscarLugares::class.java)
        // Without a destination the search stays off.
        assertTrue(!driver.find("btn_buscar").isEnabled)

        driver.tap("ly_destino")
        assertEquals(BuscarLugares::class.java, driver.foreground().javaClass)
        driver.type("ed_place", "museo")
        driver.tap("Museo del Oro")
        assertEquals(ActivityBuscarLugares::class.java, driver.foreground().javaClass)
        assertEquals("Museo del Oro", ActivityBuscarLugares.destino?.nombre)

        driver.tap("btn_buscar")
        val rutas = driver.foreground()
        assertEquals(ActivityVerRutas::class.java, rutas.javaClass)
        val lista = rutas.findViewById<androidx.recyclerview.widget.RecyclerView>(com.belvetra.maas.app.R.id.rv_rutas)
        assertTrue(lista.adapter!!.itemCount >= 1)
        assertTrue(driver.requests().contains("POST /api/RoutePlanner/RetrieveTripSearchDoor2Door"))
    }

    @Test fun searchWithNoRouteShowsErrorRutas() {
        ActivityBuscarLugares.origen = place("Usaquén", 4.6946, -74.0309)
        ActivityBuscarLugares.destino = place("Villavicencio", 4.1420, -73.6266)
        ActivityBuscarLugares.enBogota = true
        open(ActivityBuscarLugares::class.java)

        driver.tap("btn_buscar")
        assertEquals(ErrorRutas::class.java, driver.foreground().javaClass)
    }

    @Test fun aLineIsFoundByNameWithItsBusesOnTheMap() {
        open(BuscarRuta::class.java)

        driver.type("ed_place", "B74")
        driver.settle(4000, false)

        assertTrue(driver.requests().contains("POST /api/RoutePlanner/RetrieveAgencyRoutesGtfs"))
        assertTrue(driver.requests().contains("POST /api/RoutePlanner/RetrieveJourneyPos"))
        assertTrue(driver.describe(), driver.describe().contains("B74"))
        assertTrue(MapShadows.of(MapShadows.lastMap()).visibleMarkers().isNotEmpty())
    }
}
