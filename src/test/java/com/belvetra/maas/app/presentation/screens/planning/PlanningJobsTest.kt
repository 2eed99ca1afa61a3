package com.belvetra.maas.app.presentation.screens.planning

import android.Manifest
import com.belvetra.maas.host.Driver
import com.belvetra.maas.host.MapShadows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The trip planner's jobs from home, against the backend, map and location stand-ins. */
@RunWith(RobolectricTestRunner::class)
class PlanningJobsTest {
    private val driver = Driver()
    private val app get() = RuntimeEnvironment.getApplication()

    companion object {
        @JvmStatic @BeforeClass fun settings() { Driver.server() }
    }

    /** Closes what the test left open, so no screen of this test outlives it into the next. */
    @After fun closeScreens() {
        repeat(10) { driver.foreground()?.finish(); driver.settle(300) }
    }

    @Before fun setUp() {
        Driver.reset()
        Driver.signIn("ana@correo.example", "Clave123*")
        // The device is near Calle 72.
        System.setProperty("maas.location", "4.6585,-74.0620")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /** From the launcher to the planner home, as a user gets there: home's "Planea tu viaje". */
    private fun planner() {
        driver.launch()
        driver.tap("Planea tu viaje")
        driver.settle(3000, false) // the planner home closes its loading once the stops are on the map
        assertEquals(driver.describe(), HomePlanning::class.java, driver.foreground().javaClass)
    }

    /** The planner's favourite places: the place search's "Ver favoritos". */
    private fun favourites() {
        planner()
        driver.tap("ac_buscar")
        driver.tap("ver_favoritos")
        assertEquals(driver.describe(), ActivityFavoritos::class.java, driver.foreground().javaClass)
    }

    @Test fun plannerHomeShowsTheStopsNearTheUser() {
        planner()

        assertTrue(driver.requests().toString(), driver.requests().contains("POST /api/RoutePlanner/RetrieveLocationSearchNearby"))
        val markers = MapShadows.of(MapShadows.lastMap()).visibleMarkers().map { it.position }
        // Calle 72 (TransMilenio) and the zonal stops around it are within a kilometre.
        assertTrue(markers.toString(), markers.any { Math.abs(it.latitude - 4.6580) < 1e-6 })
    }

    /** Picks a place by name in the place search that [field] opens. */
    private fun pick(field: String, typed: String, name: String) {
        driver.tap(field)
        assertEquals(BuscarLugares::class.java, driver.foreground().javaClass)
        driver.type("ed_place", typed)
        driver.tap(name)
    }

    // Inside the city the search screen takes its origin from the user's place that the planner home found
    // (HomePlanning.place) once its map is ready; so the trip is planned from the planner home, and an origin
    // picked afterwards replaces it.
    @Test fun doorToDoorSearchShowsRoutesAndADetailWithBuses() {
        planner()
        pick("ac_buscar", "museo", "Museo del Oro")
        assertEquals(ActivityBuscarLugares::class.java, driver.foreground().javaClass)
        assertEquals("Mi Ubicación", ActivityBuscarLugares.origen?.nombre)
        pick("ly_origen", "parque", "Parque 93")
        assertEquals("Parque 93", ActivityBuscarLugares.origen?.nombre)

        driver.tap("btn_buscar")
        val rutas = driver.foreground()
        assertEquals(ActivityVerRutas::class.java, rutas.javaClass)
        assertTrue(rutas.findViewById<androidx.recyclerview.widget.RecyclerView>(com.belvetra.maas.app.R.id.rv_rutas).adapter!!.itemCount >= 1)
        assertTrue(driver.requests().contains("POST /api/RoutePlanner/RetrieveTripSearchDoor2Door"))

        driver.tap("card_ruta")
        driver.settle(4000, false)
        assertEquals(DetallesRuta::class.java, driver.foreground().javaClass)
        // The walking legs' paths and the buses of the ridden line.
        assertTrue(driver.requests().containsAll(listOf(
            "POST /api/RoutePlanner/RetrieveGisRoute", "POST /api/RoutePlanner/RetrieveJourneyPos")))
        assertTrue(MapShadows.of(MapShadows.lastMap()).visiblePolylines().isNotEmpty())
    }

    @Test fun anEmptyDestinationKeepsTheSearchOffAndNoRouteShowsErrorRutasWhoseCalendarAndSearchWork() {
        // The planner is back in service after the start: its maintenance dialog's button opens the search with
        // nothing chosen; the user's place is picked as the origin.
        val params = Driver.server().store.params
        params["servicios.json"] = """{"general":{"disponible":true},"planeador":{"disponible":false}}"""
        driver.launch()
        driver.tap("Planea tu viaje")
        params["servicios.json"] = """{"general":{"disponible":true},"planeador":{"disponible":true}}"""
        driver.tap("btn_entendido")
        driver.tap("Mi Ubicación")
        assertEquals(driver.describe(), ActivityBuscarLugares::class.java, driver.foreground().javaClass)
        assertEquals("Mi Ubicación", ActivityBuscarLugares.origen?.nombre)
        assertTrue(!driver.find("btn_buscar").isEnabled)
        assertTrue(driver.describe(), driver.describe().contains("No hemos encontrado rutas disponibles"))

        pick("ly_destino", "villa", "Villavicencio")
        driver.tap("btn_buscar")
        assertEquals(ErrorRutas::class.java, driver.foreground().javaClass)

        // The no-routes screen's calendar sets the departure time; another destination leads back to the search.
        driver.tap("card_calendario")
        driver.tap("btn_llevame_ahora")
        assertTrue(driver.describe(), driver.describe().contains("tv_calendario: Salida:"))
        pick("ly_destino", "parque", "Parque 93")
        assertEquals(ActivityBuscarLugares::class.java, driver.foreground().javaClass)
        driver.tap("btn_buscar")
        assertEquals(ActivityVerRutas::class.java, driver.foreground().javaClass)
    }

    @Test fun thePlaceSearchsCalendarClosesWhenTheSystemRebuildsTheScreen() {
        planner()
        pick("ac_buscar", "museo", "Museo del Oro")
        driver.tap("ly_destino")
        driver.tap("btn_salir_ahora")
        val busqueda = driver.foreground() as androidx.appcompat.app.AppCompatActivity
        assertEquals(BuscarLugares::class.java, busqueda.javaClass)
        assertTrue(busqueda.supportFragmentManager.findFragmentByTag("dialog_calendario_planeador") != null)

        // The system rebuilds the screen from its saved state (a rotation, say): the sheet made again from its
        // class has no callbacks, so it closes and the place search is shown.
        val estado = android.os.Bundle()
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(busqueda, estado)
        val rehecha = org.robolectric.Robolectric.buildActivity(BuscarLugares::class.java, busqueda.intent).setup(estado)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, rehecha.get().supportFragmentManager.findFragmentByTag("dialog_calendario_planeador"))
        rehecha.pause().stop().destroy()
    }

    @Test fun withNoStopWithinReachThePlannerHomeClosesItsLoading() {
        // The airport: in the city, more than a kilometre from any stop.
        System.setProperty("maas.location", "4.7016,-74.1469")
        planner()

        assertTrue(driver.requests().contains("POST /api/RoutePlanner/RetrieveLocationSearchNearby"))
        assertTrue(MapShadows.of(MapShadows.lastMap()).visibleMarkers().isEmpty())
        assertTrue(driver.describe(), driver.dialogs().isEmpty())
    }

    @Test fun stationsAndStopsAreListedApart() {
        planner()
        driver.tap("card_buscar_estacion")
        val estaciones = driver.describe()
        driver.tap("btn_paradero")
        driver.settle(3000, false)
        val paraderos = driver.describe()

        assertTrue(estaciones, estaciones.contains("nombre_estacion: Calle 72\n") && !estaciones.contains("nombre_estacion: Parada"))
        assertTrue(paraderos, paraderos.contains("nombre_estacion: Parada Calle 72 con Carrera 7") && !paraderos.contains("nombre_estacion: Calle 72\n"))
    }

    @Test fun thePlaceSearchShowsAFavouriteAddedWhileItWasHidden() {
        val store = Driver.server().store
        planner()
        driver.tap("ac_buscar")
        assertTrue(driver.describe().contains("Aún no tienes lugares favoritos"))

        driver.tap("ver_favoritos")
        store.favouritePlaces["ana@correo.example"] = mutableListOf(mutableMapOf<String, Any?>("RPCustomerFavoritePlaceId" to "1",
            "PlaceName" to "Gimnasio", "PlaceAddress" to "Calle 72 # 10-34", "PlaceImagePath" to "estudio", "Latitude" to 4.657, "Longitude" to -74.059))
        driver.back()

        assertEquals(BuscarLugares::class.java, driver.foreground().javaClass)
        assertTrue(driver.describe(), driver.describe().contains("tv_nombre_favorito: Gimnasio"))
    }

    @Test fun aStationShowsItsArrivals() {
        planner()
        driver.tap("card_buscar_estacion")
        driver.type("ed_place", "calle")
        driver.settle(3000, false)
        driver.tap("Calle 72")

        assertEquals(ListarBuses::class.java, driver.foreground().javaClass)
        assertTrue(driver.requests().contains("POST /api/RoutePlanner/RetrieveArrivalBoard"))
        val shown = driver.describe()
        assertTrue(shown, shown.contains("tv_nombre_estacion: Calle 72") && Regex("tv_hora_llegada: \\d+ min").containsMatchIn(shown))
    }

    @Test fun backOnAStationsEnlargedMapShrinksItAgain() {
        planner()
        driver.tap("card_buscar_estacion")
        driver.type("ed_place", "calle")
        driver.settle(3000, false)
        driver.tap("Calle 72")
        driver.settle(3000, false) // the arrivals' loading closes
        driver.tap("btn_ampliar_mapa")
        driver.back()

        assertEquals(ListarBuses::class.java, driver.foreground().javaClass)
        assertEquals(android.view.View.VISIBLE, driver.find("card_datos").visibility)
    }

    @Test fun aLineIsFoundByNameAndItsDetailShowsItsBuses() {
        planner()
        driver.tap("card_sigue_tu_bus")
        driver.settle(3000, false) // the search's loading closes

        driver.type("ed_place", "B74")
        driver.settle(4000, false)

        assertTrue(driver.requests().contains("POST /api/RoutePlanner/RetrieveAgencyRoutesGtfs"))
        assertTrue(driver.describe(), driver.describe().contains("numero_bus: B74"))
        driver.tap("ly_informacion")
        driver.settle(3000, false)
        assertEquals(DetallesRutaBus::class.java, driver.foreground().javaClass)
        assertTrue(driver.requests().containsAll(listOf(
            "POST /api/RoutePlanner/RetrieveJourneyDetail", "POST /api/RoutePlanner/RetrieveJourneyPos")))
        assertTrue(MapShadows.of(MapShadows.lastMap()).visibleMarkers().isNotEmpty())
    }

    @Test fun aPlannerFavouriteIsAddedByAPinOnTheMap() {
        val store = Driver.server().store
        favourites()

        driver.tap("btn_agregar")
        driver.tap("lyDireccion")
        driver.tap("ly_mapa")
        driver.settle(3000, false) // the map shows once its loading closes
        // No pin yet: nothing to confirm.
        assertTrue(runCatching { driver.find("btn_elegir_ubicacion") }.isFailure)
        driver.mapTap(4.6480, -74.0620)
        driver.tap("btn_elegir_ubicacion")
        driver.type("ed_nombre", "Parque")
        driver.tap("btn_confirmar")

        val added = store.favouritePlaces["ana@correo.example"].orEmpty().single()
        assertEquals("Parque", added["PlaceName"])
        assertEquals(4.6480, (added["Latitude"] as Number).toDouble(), 1e-6)
    }

    @Test fun aFavouriteNameTypedThenClearedLeavesNothingToSave() {
        Driver.server().store.favouritePlaces["ana@correo.example"] = mutableListOf(mutableMapOf<String, Any?>("RPCustomerFavoritePlaceId" to "1",
            "PlaceName" to "Gimnasio", "PlaceAddress" to "Calle 72 # 10-34", "PlaceImagePath" to "estudio", "Latitude" to 4.657, "Longitude" to -74.059))
        favourites()

        driver.tap("btn_agregar")
        pick("lyDireccion", "zona", "Zona T")
        driver.type("ed_nombre", "Rumba")
        driver.type("ed_nombre", "")
        assertTrue(!driver.find("btn_confirmar").isEnabled)

        driver.back()
        driver.tap("Gimnasio")
        driver.tap("btn_editar")
        driver.type("ed_nombre", "")
        assertTrue(!driver.find("btn_confirmar").isEnabled)
    }

    @Test fun aPlannerFavouriteIsAddedRenamedReIconedAndDeleted() {
        val store = Driver.server().store
        favourites()
        fun mine() = store.favouritePlaces["ana@correo.example"].orEmpty()

        driver.tap("btn_agregar")
        pick("lyDireccion", "zona", "Zona T")
        driver.type("ed_nombre", "Rumba")
        driver.tap("btn_confirmar")
        assertEquals(listOf("Rumba" to "Calle 82 # 12-18"), mine().map { it["PlaceName"] to it["PlaceAddress"] })

        driver.tap("Rumba")
        driver.tap("btn_editar")
        driver.type("ed_nombre", "Rumba nocturna")
        driver.tap("icono_agregar_favorito")
        driver.tap("ly_fondo_cambio_favorito")
        driver.tap("btn_continuar_cambio_icono")
        driver.tap("btn_confirmar")
        assertEquals(listOf("Rumba nocturna" to "casa"), mine().map { it["PlaceName"] to it["PlaceImagePath"] })

        store.favouritePlaces["ana@correo.example"]!!.add(HashMap(mine().single()).apply { put("RPCustomerFavoritePlaceId", "x"); put("PlaceName", "Otro") })
        driver.tap("Rumba nocturna")
        driver.tap("btn_borrar")
        driver.tap("btn_eliminar")
        // With no row chosen after the delete, "Borrar" asks for one.
        driver.tap("btn_borrar")
        assertTrue(driver.describe(), driver.describe().contains("Debes seleccionar un favorito"))
        driver.settle(4000, false) // the message, over the screen's top and its buttons, goes
        driver.tap("Otro")
        driver.tap("btn_borrar")
        driver.tap("btn_eliminar")
        assertTrue(mine().isEmpty())
        assertTrue(driver.describe().contains("Aún no tienes lugares favoritos"))
    }
}
