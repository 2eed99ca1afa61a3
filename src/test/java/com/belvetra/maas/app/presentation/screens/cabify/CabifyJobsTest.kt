package com.belvetra.maas.app.presentation.screens.cabify

import android.content.Intent
import android.view.View
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.screens.cabify.booking.RideBookingActivity
import com.belvetra.maas.app.presentation.screens.cabify.qualification.QualificationActivity
import com.belvetra.maas.host.BackendServer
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
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/** Ride hailing from its screens, against the backend stand-in, whose rides move on when the test says so. */
@RunWith(RobolectricTestRunner::class)
class CabifyJobsTest {
    private val driver = Driver()
    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = Driver.server()
    private lateinit var token: String

    companion object {
        @JvmStatic @BeforeClass fun settings() { Driver.server() }
    }

    @Before fun setUp() {
        Driver.reset()
        server.store.rides.clear()
        Driver.signIn("ana@correo.example", "Clave123*")
        token = BackendServer.tokenFor(mapOf("email" to "ana@correo.example"))
        Model.accesToken = token
        // A ride stage lasts long enough that only the test moves the ride on.
        System.setProperty("maas.ride.stageSeconds", "1000")
    }

    @After fun tearDown() { System.clearProperty("maas.ride.stageSeconds") }

    /** A ride requested as the pickup screen does it (Parque 93 to Museo del Oro). */
    private fun requestRide(): String {
        val body = """{"typePrivateTransportService":1,"productJourney":"lite","serviceType":"standard",
            "origin":{"address":"Parque 93","latitude":4.6768,"longitude":-74.0483},
            "destination":{"address":"Museo del Oro","latitude":4.6017,"longitude":-74.0720}}"""
        val r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.url() + "/api/PrivateTransportationJourney/CreateJourney"))
            .header("Authorization", token).POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString())
        assertEquals(200, r.statusCode())
        return server.store.rides.keys.last()
    }

    private fun follow(ref: String) {
        app.startActivity(Intent(app, RideBookingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("journeyReference", ref).putExtra("typePrivateTransportService", 1))
        driver.settle(8000)
    }

    /** Moves the ride on by whole stages and lets the screen poll again. */
    private fun advance(ref: String, stages: Int) {
        server.store.rides[ref]!!.startedAt -= stages * 1_000_000L
        driver.settle(4500, false)
    }

    private fun panelShown(id: Int) = driver.foreground().findViewById<View>(id).isShown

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
}
