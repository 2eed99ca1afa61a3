package com.belvetra.maas.app.presentation.screens.cabify

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.screens.cabify.booking.RideBookingActivity
import com.belvetra.maas.app.presentation.screens.cabify.confirmpickup.ConfirmPickupLocationActivity
import com.belvetra.maas.app.presentation.screens.cabify.onboarding.OnBoardingCabify
import com.belvetra.maas.app.presentation.screens.cabify.qualification.QualificationActivity
import com.belvetra.maas.app.presentation.screens.cabify.servicequote.ServiceQuoteActivity
import com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.HomeActivity
import com.belvetra.maas.host.BackendServer
import com.belvetra.maas.host.Driver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/** Ride hailing from its screens, against the backend stand-in, whose rides move on when the test says so. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class CabifyJobsTest {
    private val driver = Driver()
    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = Driver.server()
    private lateinit var token: String
    private val email = "ana@correo.example"

    companion object {
        @JvmStatic @BeforeClass fun settings() { Driver.server() }
    }

    /** Closes what the test left open, so no screen of this test outlives it into the next. */
    fun closeScreens() {
        repeat(10) { driver.foreground()?.finish(); driver.settle(300) }
    }

    @Before fun setUp() {
        Driver.reset()
        // The rider is at Parque 93.
        System.setProperty("maas.location", "4.6768,-74.0483")
        Driver.signIn("ana@correo.example", "Clave123*")
        token = BackendServer.tokenFor(mapOf("email" to "ana@correo.example"))
        Model.accesToken = token
        // A ride stage lasts long enough that only the test moves the ride on.
        System.setProperty("maas.ride.stageSeconds", "1000")
    }

    @After fun tearDown() {
        closeScreens()
        System.clearProperty("maas.ride.stageSeconds")
        System.clearProperty("maas.location")
    }

    private fun call(method: String, path: String, body: String = ""): HttpResponse<String> =
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.url() + path)).header("Authorization", token)
            .method(method, if (method == "GET") HttpRequest.BodyPublishers.noBody() else HttpRequest.BodyPublishers.ofString(body))
            .build(), HttpResponse.BodyHandlers.ofString())

    private fun shown() = driver.describe()

    /** A rider who accepted the ride terms earlier, with cards (the first is every module's default), who allowed
     *  the location: from the home tab to the destination screen. */
    private fun openRide(vararg cards: String) {
        val ids = Regex("\"IdContractType\":(\\d+)").findAll(call("GET", "/api/AcceptTermsConditions/RetrieveContractsTypesByUser/2").body())
            .joinToString(",") { "{\"contractTypeId\":${it.groupValues[1]}}" }
        call("POST", "/api/AcceptTermsConditions/AcceptContractsTypesByUser", """{"contractsTypesUserAccepts":[$ids]}""")
        for (last4 in cards) server.store.payments.addVisa(server.store.users[email]!!, last4)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        driver.launch()
        driver.tap("Pide un viaje")
        assertEquals(shown(), DondeQuieresIr::class.java, driver.foreground().javaClass)
    }

    /** From the destination screen to the quotes by searching the destination. */
    private fun quoteTo(search: String, pick: String) {
        driver.type("ed_destino", search)
        driver.tap(pick)
        assertEquals(shown(), ServiceQuoteActivity::class.java, driver.foreground().javaClass)
    }


    /** A ride requested as the pickup screen does it (Parque 93 to Museo del Oro), paid with the rider's card. */
    private fun requestRide(): String {
        val card = server.store.payments.addVisa(server.store.users[email]!!, "4242").id
        val body = """{"typePrivateTransportService":1,"productJourney":"lite","serviceType":"standard","customerCardId":$card,
            "origin":{"address":"Parque 93","latitude":4.6768,"longitude":-74.0483},
            "destination":{"address":"Museo del Oro","latitude":4.6017,"longitude":-74.0720}}"""
        assertEquals(200, call("POST", "/api/PrivateTransportationJourney/CreateJourney", body).statusCode())
        return server.store.rides.keys.last()
    }

    private fun follow(ref: String) {
        app.startActivity(Intent(app, RideBookingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("journeyReference", ref).putExtra("typePrivateTransportService", 1))
        driver.settle(8000)
        // The first ride screen of a run may still be loading its settings file on another thread.
        repeat(4) { if (shown().contains("DialogLoading")) driver.settle(4000) }
    }

    /** Moves the ride on by whole stages and lets the screen poll again. */
    private fun advance(ref: String, stages: Int) {
        server.store.rides[ref]!!.startedAt -= stages * 1_000_000L
        driver.settle(4500, false)
    }

    private fun panelShown(id: Int) = driver.foreground().findViewById<View>(id).isShown

    private fun sheet(tag: String) = (driver.foreground() as AppCompatActivity).supportFragmentManager.findFragmentByTag(tag)

    /** The system recreates the screen (a rotation, say) while the sheet of that tag is open: the rebuilt sheet closes
     *  itself and the screen stays. */
    private fun recreateWithSheet(tag: String) {
        val screen = driver.foreground().javaClass
        assertTrue(shown(), sheet(tag) != null)
        driver.recreate()
        assertEquals(shown(), screen, driver.foreground().javaClass)
        assertNull(shown(), sheet(tag))
    }

    /** A new rider refuses the system's location prompt on the home screen and accepts the ride terms. */
    private fun refuseTheLocationAndAcceptTheTerms() {
        driver.launch()
        driver.tap("Pide un viaje")
        // The system's location prompt: the rider refuses it there.
        val home = driver.foreground()
        val asked = shadowOf(home).lastRequestedPermission
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { -1 })
        driver.settle(15000)
        assertEquals(shown(), OnBoardingCabify::class.java, driver.foreground().javaClass)

        driver.tap("Pedir un viaje")
        assertEquals(shown(), TerminosCondicionesCabify::class.java, driver.foreground().javaClass)
        driver.tap("checked_privacy_policy#1")
        driver.tap("checked_privacy_policy#2")
        driver.tap("Estoy de acuerdo")
    }

    /** The rider then denies the location again on the app's own prompt: the sheet asking to enable it. */
    private fun openEnableLocationSheet() {
        refuseTheLocationAndAcceptTheTerms()
        driver.tap("btnDeny")
        assertTrue(shown(), shown().contains("dialog: EnableLocationBottomSheetFragment"))
    }

    @Test fun rideIsFollowedFromSearchToDriverToArrival() {
        val ref = requestRide()
        follow(ref)
        assertEquals(RideBookingActivity::class.java, driver.foreground().javaClass)
        assertTrue(driver.describe(), panelShown(com.belvetra.maas.app.R.id.stateSearching))

        advance(ref, 1)
        assertTrue(driver.describe(), panelShown(com.belvetra.maas.app.R.id.stateHired))
        val hired = driver.describe()
        assertTrue(hired, hired.contains("tvDriverName:") && hired.contains("tvPlate:"))

        advance(ref, 3)
        assertTrue(driver.describe(), panelShown(com.belvetra.maas.app.R.id.stateFinished))
        driver.tap("btnEntendido")
        assertEquals(QualificationActivity::class.java, driver.foreground().javaClass)
    }

    @Test fun arrivalTimeWhileOnTheWayComesFromTheRouteService() {
        val ref = requestRide()
        follow(ref)
        advance(ref, 1)
        val eta = Regex("tvTimeToArrival: Llegará en (\\d+) min").find(shown())
        assertTrue(shown(), eta != null)
        assertTrue(driver.requests().any { it.contains("Route_World/solve") })

        driver.tap("btnCancel")
        assertTrue(shown(), shown().contains("llega en ${eta!!.groupValues[1]} min"))
    }

    @Test fun theCancelSheetOfADriverOnTheWayOutlivesARecreatedRideScreen() {
        val ref = requestRide()
        follow(ref)
        advance(ref, 1)
        driver.tap("btnCancel")
        assertTrue(shown(), shown().contains("dialog: RideCancelConfirmOnTheWayBottomSheetFragment"))
        // The system recreates the screen (a rotation, say): the open sheet is made again from its class.
        driver.foreground().recreate()
        driver.settle(4000)
        assertEquals(shown(), RideBookingActivity::class.java, driver.foreground().javaClass)
    }

    @Test fun rideIsCancelledWhileSearchingWithAReason() {
        val ref = requestRide()
        follow(ref)

        driver.tap("btnCancel")
        driver.tap("btnCancel")
        driver.tap("Cambié de planes")

        val ride = server.store.rides[ref]!!
        assertEquals("canceled", ride.state(System.currentTimeMillis()))
        assertEquals("Cambié de planes", ride.canceledReason)
        assertEquals(0, ride.cancellationAmount)
    }

    @Test fun newRiderAcceptsTheTermsAndAllowsTheLocationOnTheRideScreen() {
        refuseTheLocationAndAcceptTheTerms()
        // Terms are only accepted once the location is allowed: the ride part asks for it itself.
        assertTrue(shown(), shown().contains("dialog: LocationPermissionDialogFragment"))
        assertTrue(server.store.acceptedContracts[email].isNullOrEmpty())

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        driver.tap("btnAllow")
        assertEquals(shown(), DondeQuieresIr::class.java, driver.foreground().javaClass)
        assertFalse(server.store.acceptedContracts[email].isNullOrEmpty())
    }

    @Test fun termsAreRefusedUntilBothBoxesAreTicked() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        driver.launch()
        driver.tap("Pide un viaje")
        driver.tap("Pedir un viaje")
        assertThrows(Driver.Refused::class.java) { driver.tap("Estoy de acuerdo") }
        driver.tap("checked_privacy_policy#1")
        assertThrows(Driver.Refused::class.java) { driver.tap("Estoy de acuerdo") }
        assertEquals(shown(), TerminosCondicionesCabify::class.java, driver.foreground().javaClass)
        assertTrue(server.store.acceptedContracts[email].isNullOrEmpty())

        driver.tap("checked_privacy_policy#2")
        driver.tap("Estoy de acuerdo")
        assertEquals(shown(), DondeQuieresIr::class.java, driver.foreground().javaClass)
        assertFalse(server.store.acceptedContracts[email].isNullOrEmpty())
    }

    @Test fun mapPickWithoutAPointIsNotTaken() {
        openRide("4242")
        driver.type("ed_destino", "Zona")
        driver.tap("ly_senala_ubicacion_destino")
        assertEquals(shown(), ElegirMapa::class.java, driver.foreground().javaClass)
        // The choose button sits in the place's card, hidden until a point is picked: a finger cannot reach it.
        assertFalse(driver.foreground().findViewById<View>(com.belvetra.maas.app.R.id.btn_elegir_ubicacion).isShown)
        assertThrows(Driver.Refused::class.java) { driver.tap("btn_elegir_ubicacion") }
        assertEquals(shown(), ElegirMapa::class.java, driver.foreground().javaClass)
        assertTrue(driver.requests().none { it.contains("CreateEstimateJourney") })
    }

    @Test fun destinationOutsideTheAreaIsNotQuotedAndOnePickedOnTheMapIs() {
        openRide("4242")
        driver.type("ed_destino", "Villavicencio")
        driver.tap("Parque Los Fundadores")
        assertEquals(shown(), OutOfCoverageActivity::class.java, driver.foreground().javaClass)
        assertTrue(driver.requests().none { it.contains("CreateEstimateJourney") })

        driver.tap("btn_back_bottom")
        driver.type("ed_destino", "Zona")
        driver.tap("ly_senala_ubicacion_destino")
        assertEquals(shown(), ElegirMapa::class.java, driver.foreground().javaClass)
        driver.mapTap(4.6667, -74.0532)
        driver.tap("btn_elegir_ubicacion")
        assertEquals(shown(), ServiceQuoteActivity::class.java, driver.foreground().javaClass)
        assertTrue(shown(), driver.describe().contains("tvTo: Zona T"))
    }

    @Test fun quotesAreFaresByVehicleAndTheChosenCardBecomesTheRideDefault() {
        openRide("1111", "4242")
        quoteTo("Museo del Oro", "Carrera 6 # 15-88")
        val quotes = shown()
        // Parque 93 to Museo del Oro: the lightest class is the cheapest, the XL the dearest.
        assertTrue(quotes, quotes.contains("Cabify Lite") && quotes.contains("$24.800") && quotes.contains("$39.600"))
        assertTrue(quotes, quotes.contains("tvAddPayment: Tarjeta terminada en 1111"))

        driver.tap("Cambiar")
        driver.tap("**** **** **** 4242")
        driver.tap("Usar este método de pago")
        assertTrue(shown(), shown().contains("tvAddPayment: Tarjeta terminada en 4242"))
        assertEquals("4242", server.store.payments.wallet(server.store.users[email]).defaultCard("Cabify").last4)

        // The second row's price tip, a popup window lying over the third row: a tap there lands on it; one outside
        // it, on the second row, closes it.
        driver.tap("ivInfo#2")
        assertTrue(shown(), shown().contains("popup: TipView\n  Precio base\n  No incluye suplementos"))
        assertThrows(Driver.Refused::class.java) { driver.tap("Cabify XL") }
        driver.tap("Cabify")
        assertFalse(shown(), shown().contains("popup:"))
        driver.tap("Cabify XL")
        driver.tap("btnRequest")
        assertEquals(shown(), ConfirmPickupLocationActivity::class.java, driver.foreground().javaClass)
    }

    @Test fun confirmingThePickupRequestsTheRideChosenAfterADeclinedCardIsChanged() {
        openRide("0002", "4242")
        quoteTo("Museo del Oro", "Carrera 6 # 15-88")
        driver.tap("Cabify XL")
        driver.tap("btnRequest")
        assertTrue(shown(), shown().contains("tvOrigin: Parque 93"))
        driver.tap("Confirmar recogida")
        // The card ending in 0002 is declined: the insufficient-funds sheet, no ride; another card is chosen.
        assertTrue(shown(), shown().contains("dialog: PaymentMethodsInsufficientBottomSheetFragment"))
        assertTrue(server.store.rides.isEmpty())
        driver.tap("Cambiar método de pago")
        driver.tap("**** **** **** 4242")
        driver.tap("Usar este método de pago")
        driver.tap("btnRequest")
        driver.tap("Confirmar recogida")

        assertEquals(shown(), RideBookingActivity::class.java, driver.foreground().javaClass)
        val ride = server.store.rides.values.single()
        assertEquals("xl", ride.product)
        assertEquals(4.6768, ride.oLat, 1e-4)
        assertEquals(4.6017, ride.dLat, 1e-4)
        assertTrue(panelShown(com.belvetra.maas.app.R.id.stateSearching))
    }

    @Test fun receiptShowsTheCardTheRideWasPaidWith() {
        openRide("1111", "4242")
        // The second card is the default, as choosing it on the quotes makes it.
        val cards = server.store.payments.wallet(server.store.users[email]).cards
        cards[1].modules.addAll(cards[0].modules)
        cards[0].modules.clear()
        quoteTo("Museo del Oro", "Carrera 6 # 15-88")
        driver.tap("Cabify Lite")
        driver.tap("btnRequest")
        driver.tap("Confirmar recogida")
        val ride = server.store.rides.values.single()
        advance(ride.ref, 4)
        assertTrue(shown(), shown().contains("tvCardNumber: Tarjeta terminada en 4242"))

        driver.tap("Ver comprobante")
        assertEquals(shown(), ComprobanteCabify::class.java, driver.foreground().javaClass)
        assertTrue(shown(), shown().contains("tv_cuenta_pago: 4242"))
    }

    @Test fun finishedRideIsRatedAndShownInTheHistoryWithItsReceipt() {
        val ref = requestRide()
        server.store.rides[ref]!!.startedAt -= 4 * 1_000_000L
        driver.launch()
        follow(ref)
        driver.tap("btnEntendido")
        driver.tap("ivRatingGood")
        driver.tap("Amable")
        driver.tap("Enviar calificación")
        assertEquals(shown(), HomeActivity::class.java, driver.foreground().javaClass)
        assertTrue(server.store.rides[ref]!!.ratings.any { it["Reason"] == "Amable" })

        driver.tap("btn_back_hamburger")
        driver.tap("Mis viajes")
        assertEquals(shown(), MisViajes::class.java, driver.foreground().javaClass)
        assertTrue(shown(), shown().contains("tv_precio_viaje: $24.800 COP"))
        driver.tap("Ver detalle")
        assertEquals(shown(), DetallesViaje::class.java, driver.foreground().javaClass)
        assertTrue(shown(), shown().contains("tv_punto_origen: Parque 93"))
        driver.tap("Ver comprobante")
        assertEquals(shown(), ComprobanteCabify::class.java, driver.foreground().javaClass)
        val receipt = shown()
        assertTrue(receipt, receipt.contains("tv_valor: $24.800") && receipt.contains("tv_tranx: $ref"))
    }

    @Test fun previousLocationAfterAPickupOutsideTheAreaBooksOnlyWhenTheRiderAsks() {
        openRide("4242")
        quoteTo("Museo del Oro", "Carrera 6 # 15-88")
        driver.tap("Cabify Lite")
        driver.tap("btnRequest")
        // A pickup picked on the map outside the city: no address there, the pickup goes back to the rider's origin.
        driver.mapTap(4.1420, -73.6266)
        assertTrue(shown(), shown().contains("dialog: AddressNotFoundBottomSheetFragment"))
        driver.tap("Usar la ubicación anterior")
        assertEquals(shown(), ConfirmPickupLocationActivity::class.java, driver.foreground().javaClass)
        assertFalse(shown(), shown().contains("dialog:"))
        assertTrue(shown(), shown().contains("tvOrigin: Parque 93"))
        assertTrue(server.store.rides.isEmpty())

        driver.tap("Confirmar recogida")
        assertEquals(shown(), RideBookingActivity::class.java, driver.foreground().javaClass)
        assertEquals(4.6768, server.store.rides.values.single().oLat, 1e-4)
    }

    @Test fun sheetsOfThePickupScreenCloseWhenTheSystemRebuildsThem() {
        openRide("0002")
        quoteTo("Museo del Oro", "Carrera 6 # 15-88")
        driver.tap("Cabify Lite")
        driver.tap("btnRequest")
        // A pickup moved within the city: the fare changed.
        driver.mapTap(4.6667, -74.0532)
        driver.tap("Confirmar recogida")
        recreateWithSheet("ConfirmNewFareBottomSheetFragment")
        // A pickup outside the city: no address there.
        driver.mapTap(4.1420, -73.6266)
        recreateWithSheet("AddressNotFoundBottomSheetFragment")
        // The card ending in 0002 is declined.
        driver.tap("Confirmar recogida")
        recreateWithSheet("PaymentMethodsInsufficientBottomSheetFragment")
    }

    @Test fun cancelReasonSheetsCloseWhenTheSystemRebuildsThem() {
        val ref = requestRide()
        follow(ref)
        // While searching: cancel the search, then its reasons.
        driver.tap("btnCancel")
        driver.tap("btnCancel")
        recreateWithSheet("RideSearchCancelReasonBottomSheetFragment")
        // A driver on the way: cancel the ride, then its reasons.
        advance(ref, 1)
        driver.tap("btnCancel")
        driver.tap("Sí, cancelar")
        recreateWithSheet("RideCancelReasonBottomSheetFragment")
    }

    @Test fun backOnTheEnableLocationSheetTakesTheRiderHome() {
        openEnableLocationSheet()
        driver.back()
        assertEquals(shown(), HomeActivity::class.java, driver.foreground().javaClass)
    }

    @Test fun enableLocationSheetClosesWhenTheSystemRebuildsIt() {
        openEnableLocationSheet()
        recreateWithSheet("EnableLocationBottomSheet")
    }

    @Test fun enableLocationSheetClosesWhenTheRiderLeavesTheAppDuringItsFade() {
        openEnableLocationSheet()
        val terms = driver.foreground() as AppCompatActivity
        // The rider taps "enable": the phone's settings open over the app (Robolectric opens no other app's screen, so
        // the screen is stopped here as the system does) while the sheet is still fading out.
        driver.find("btnEnableLocation").performClick()
        @Suppress("UNCHECKED_CAST")
        val stack = Driver::class.java.getDeclaredField("stack").apply { isAccessible = true }.get(driver) as List<ActivityController<*>>
        stack.last().pause().stop().saveInstanceState(Bundle())
        driver.settle(2000)
        assertNull(terms.supportFragmentManager.findFragmentByTag("EnableLocationBottomSheet"))
        assertTrue(driver.external.any { it.action == android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS })
    }
}
