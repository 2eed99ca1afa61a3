package com.belvetra.maas.app.presentation.screens.favorites

import android.Manifest
import com.belvetra.maas.host.Driver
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

/** The shared favourite addresses: listed from the server and removed from their options sheet. */
@RunWith(RobolectricTestRunner::class)
class FavoritesJobsTest {
    private val driver = Driver()
    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = Driver.server()

    companion object {
        @JvmStatic @BeforeClass fun settings() { Driver.server() }
    }

    /** Closes what the test left open, so no screen of this test outlives it into the next. */
    @After fun closeScreens() {
        repeat(10) { driver.foreground()?.finish(); driver.settle(300) }
        System.clearProperty("maas.location")
    }

    @Before fun setUp() {
        Driver.reset()
        server.store.favouritePlaces.clear()
        server.store.acceptedContracts.clear()
        // The user is at Parque 93 and allowed the location.
        System.setProperty("maas.location", "4.6768,-74.0483")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Driver.signIn("ana@correo.example", "Clave123*")
        server.store.favouritePlaces["ana@correo.example"] = mutableListOf(
            favourite("1", "Casa", "Calle 72 # 10-34", 4.6570, -74.0590),
            favourite("2", "Trabajo", "Torre Colpatria, Carrera 7 # 24-89", 4.6108, -74.0703))
    }

    private fun favourite(id: String, name: String, address: String, lat: Double, lng: Double) = mutableMapOf<String, Any?>(
        "RPCustomerFavoritePlaceId" to id, "PlaceName" to name, "PlaceAddress" to address,
        "PlaceImagePath" to "casa", "Latitude" to lat, "Longitude" to lng)

    /** From the launcher to the favourites screen, as a user gets there: the ride's destination screen's star (its
     *  terms accepted on the way). */
    private fun openFavourites() {
        driver.launch()
        driver.tap("Pide un viaje")
        driver.tap("Pedir un viaje")
        driver.tap("checked_privacy_policy#1")
        driver.tap("checked_privacy_policy#2")
        driver.tap("Estoy de acuerdo")
        driver.tap("ver_favoritos")
        assertEquals(driver.describe(), MainActivityFavoritos::class.java, driver.foreground().javaClass)
    }

    @Test fun favouritesAreListedAndOneIsDeleted() {
        // A new image loader: icons loaded by earlier tests are forgotten, so this list fetches its own.
        com.bumptech.glide.Glide.tearDown()
        openFavourites()
        val shown = driver.describe()
        assertTrue(shown, shown.contains("Casa") && shown.contains("Trabajo"))
        // The icons come from the stand-in (the app's image host under the network setting), fetched on the image
        // loader's own threads.
        val icono = "GET /images/planeador/imagenes_favoritos/casa.png"
        for (i in 1..40) if (icono !in driver.requests()) { Thread.sleep(250); driver.settle(100, false) }
        assertTrue(driver.requests().toString(), driver.requests().contains(icono))
        assertTrue(driver.find("img_favorito").let { it as android.widget.ImageView }.drawable != null)

        driver.tap("img_menu")
        driver.tap("tv_eliminar_direccion")
        driver.tap("btn_eliminar")

        assertEquals(listOf("Trabajo"), server.store.favouritePlaces["ana@correo.example"]!!.map { it["PlaceName"] })
        assertTrue(driver.requests().contains("POST /api/RoutePlanner/DeleteCustomerFavoritePlace"))
    }

    @Test fun aFavouriteStoredWithoutItsAddressLeavesTheOthersListed() {
        server.store.favouritePlaces["ana@correo.example"]!!.add(
            favourite("3", "Parque", "", 4.6660, -74.0530).apply { remove("PlaceAddress") })

        // The destination screen's star still finds favourites and opens their screen, which lists the other two.
        openFavourites()
        val shown = driver.describe()
        assertTrue(shown, shown.contains("Casa") && shown.contains("Trabajo"))
    }

    @Test fun aFavouriteIsAddedByAddress() {
        openFavourites()

        driver.tap("btn_agregar_favorito")
        driver.tap("ly_direccion")
        assertEquals(SaveAddressFavoritesActivity::class.java, driver.foreground().javaClass)
        driver.type("ed_origen", "unicentro")
        driver.settle(3000, false)
        driver.tap("Centro Comercial Unicentro")
        assertEquals(MainActivityFavoritos::class.java, driver.foreground().javaClass)
        driver.type("ed_nombre", "Compras")
        driver.tap("btn_confirmar")

        val added = server.store.favouritePlaces["ana@correo.example"]!!.last()
        assertEquals("Compras", added["PlaceName"])
        assertTrue(added.toString(), Math.abs((added["Latitude"] as Number).toDouble() - 4.7) < 0.05)
        assertTrue(driver.describe().contains("Compras"))
    }

    @Test fun aFavouriteIsAddedByAPinOnTheMap() {
        BottomDialogAddEditNameIconFavorite.lugarFavoritoEdit = null
        openFavourites()

        driver.tap("btn_agregar_favorito")
        driver.tap("ly_direccion")
        driver.tap("tv_senalar_ubicacion")
        driver.settle(3000, false) // the map shows once its loading closes
        // No pin yet: nothing to confirm.
        assertTrue(runCatching { driver.find("btn_elegir_ubicacion") }.isFailure)
        driver.mapTap(4.6300, -74.0650)
        driver.tap("btn_elegir_ubicacion")
        driver.type("ed_nombre", "Oficina")
        driver.tap("btn_confirmar")

        val added = server.store.favouritePlaces["ana@correo.example"]!!.last()
        assertEquals("Oficina", added["PlaceName"])
        assertEquals(4.6300, (added["Latitude"] as Number).toDouble(), 1e-6)
    }

    @Test fun aFavouriteIsRenamedAndReIconedFromItsOptions() {
        openFavourites()
        val casa = { server.store.favouritePlaces["ana@correo.example"]!!.first() }

        driver.tap("img_menu")
        driver.tap("tv_editar_nombre_direccion")
        driver.type("ed_nombre", "Hogar")
        driver.tap("btn_confirmar")
        assertEquals("Hogar", casa()["PlaceName"])

        // The options sheet stays open for the next change.
        driver.tap("tv_cambiar_icono")
        driver.tap("Trabajo")
        driver.tap("btn_continuar_cambio_icono")
        assertEquals("Hogar" to "trabajo", casa()["PlaceName"] to casa()["PlaceImagePath"])
        // Renamed again after the new icon: both changes are kept.
        driver.tap("tv_editar_nombre_direccion")
        driver.type("ed_nombre", "Mi casa")
        driver.tap("btn_confirmar")
        assertEquals("Mi casa" to "trabajo", casa()["PlaceName"] to casa()["PlaceImagePath"])
    }

    @Test fun sheetsRebuiltByTheSystemCloseAndLeaveTheFavouritesScreen() {
        openFavourites()
        // The system recreates the screen (a process restore, say) while a sheet is shown: each rebuilt sheet closes.
        fun recreated(vararg tags: String) {
            driver.recreate()
            val screen = driver.foreground() as MainActivityFavoritos
            for (tag in tags) assertTrue(driver.describe(), screen.supportFragmentManager.findFragmentByTag(tag) == null)
        }
        driver.tap("btn_agregar_favorito")
        recreated("dialog_add_favorito_nombre_direccion")
        driver.tap("img_menu")
        // Its icons loaded first: the frames of their shimmer would keep the rebuilt screen's window from being attached.
        driver.tap("tv_cambiar_icono")
        driver.settle(3000, false)
        recreated("dialog_add_favorito_nombre_direccion", "dialog_cambio_icono_favorito")
        driver.tap("img_menu")
        driver.tap("tv_editar_nombre_direccion")
        recreated("dialog_add_favorito_nombre_direccion")
        // The screen is still there, its list shown, and opens a sheet again.
        driver.tap("img_menu")
        assertTrue(driver.describe(), driver.describe().contains("dialog: BottomDialogEditFavorite"))
    }
}
