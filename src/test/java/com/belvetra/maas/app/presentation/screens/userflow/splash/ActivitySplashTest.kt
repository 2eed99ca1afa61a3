/*
 * Launches the app through ActivitySplash with Driver and checks where each start ends. The
 * outcome depends on what the server store, its params files and the signed-in user hold. Params
 * such as onboarding.json, servicios.json and version.json are set in server.store.params before
 * launch(). launch() returns the screen reached, and describe() gives its visible text and
 * dialogs. driver.requests() shows which endpoints the start called, and driver.external shows the
 * intents it sent outside the app.
 */
package com.belvetra.maas.app.presentation.screens.userflow.splash

import android.content.Intent
import android.nfc.NfcAdapter
import com.belvetra.maas.app.MaasApp
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.screens.commons.somethingWrong.SomethingWrong
import com.belvetra.maas.app.presentation.screens.commons.viewPager.ViewPagerActivity
import com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.HomeActivity
import com.belvetra.maas.app.presentation.screens.userflow.login.LoginActivity
import com.belvetra.maas.app.presentation.util.Utils
import com.belvetra.maas.host.BackendServer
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

/** The start job: the real ActivitySplash against the backend stand-in, one test per way the start can end. */
@RunWith(RobolectricTestRunner::class)
class ActivitySplashTest {
    private val driver = Driver()
    /**
     * A getter: Driver.server() is read again on each use.
     */
    private val server get() = Driver.server()

    companion object {
        // Calls Driver.server() once before any test of the class runs.
        @JvmStatic @BeforeClass fun settings() { Driver.server() }
    }

    @Before fun reset() = Driver.reset()

    /**
     * Reads the description afresh on each call, so every use sees the current screen.
     */
    private fun shown() = driver.describe()

    @Test fun firstLaunchWithoutSessionShowsOnboardingCarousel() {
        val screen = driver.launch()

        assertEquals(ViewPagerActivity::class.java, screen.javaClass)
        assertTrue(shown(), shown().contains("Planea tu viaje"))
        // The splash kept the onboarding params (blocked e-mail domains) for registration.
        assertTrue(MaasApp.database.onboardingDao().getOnBoardingJson()!!.blockedDomains.contains("yopmail.com"))
        // With no session, the start calls no /api/User/ endpoint.
        assertFalse(driver.requests().any { it.contains("/api/User/") })
    }

    @Test fun carouselThatCannotLoadLeadsToLoginNotHome() {
        // A body that does not parse as the onboarding params, so the carousel cannot load.
        server.store.params["onboarding.json"] = "sin datos"

        assertEquals(SomethingWrong::class.java, driver.launch().javaClass)
        driver.tap("btn_entendido")
        // Acknowledging the error leads to login, not home, since no one is signed in.
        assertEquals(driver.describe(), LoginActivity::class.java, driver.foreground().javaClass)
    }

    @Test fun launchWithOnboardingSeenShowsLogin() {
        Utils.getEncryptedPrefs(RuntimeEnvironment.getApplication(), "usuario").edit().putString("onboarding", "si").commit()

        assertEquals(LoginActivity::class.java, driver.launch().javaClass)
    }

    @Test fun signedInCompleteUserReachesHome() {
        // The phone is set so the profile is complete; Model.celular below must carry it.
        Driver.signIn("ana@correo.example", "Clave123*").apply { celular = "3001234567" }

        assertEquals(HomeActivity::class.java, driver.launch().javaClass)
        // Each of the three endpoints must appear, in any order.
        assertTrue(driver.requests().containsAll(listOf("POST /api/User/ValidateUserAuthenticate",
            "POST /api/User/ValidateUser", "POST /api/User/GetProfileInformation")))
        assertEquals("ana@correo.example", Model.email)
        assertEquals("3001234567", Model.celular)
        // The profile JSON is also kept in the app database.
        assertTrue(MaasApp.database.profileDao().getProfileJson() != null)
    }

    @Test fun signedInUserWithTermsPendingOrSessionOpenElsewhereStaysOffHome() {
        Driver.signIn("luis@correo.example", "Clave123*").apply { termsAccepted = false }
        driver.launch()
        assertTrue(shown(), shown().contains("dialog: DialogTerminosCondiciones"))

        // Second start for the same user: the terms are now accepted, but a session is open on
        // another device.
        Driver.server().store.users["luis@correo.example"]!!.apply { termsAccepted = true; sessionOpen = true; deviceId = "otro-telefono" }
        driver.launch()
        // The start stops on the splash and never requests the profile.
        assertEquals(ActivitySplash::class.java, driver.foreground().javaClass)
        assertFalse(driver.requests().contains("POST /api/User/GetProfileInformation"))
    }

    @Test fun generalServiceOffShowsMaintenanceDialog() {
        // general.disponible false turns the general service off; boton2 and textoBoton give the
        // dialog its second button and its text.
        server.store.params["servicios.json"] = """{"general":{"disponible":false,"encabezado":"Mantenimiento","boton2":true,"textoBoton":"Ver estado"}}"""

        assertEquals(ActivitySplash::class.java, driver.launch().javaClass)
        assertTrue(shown(), shown().contains("dialog: DialogoMantenimiento"))
        assertTrue(shown(), shown().contains("Ver estado"))
        // The off state is also published in Model.servicioGeneral.
        assertFalse(Model.servicioGeneral)
    }

    @Test fun adOfTheServicesParamsShowsBeforeTheCarouselAndOpensItsLink() {
        server.store.params["servicios.json"] = """{"publicidad":{"url":"https://promo.example/x","urlImage":"{server}/Android/images/onboarding_1.png","time":3,"visibility_registro":true}}"""

        assertEquals(ActivityPublicidad::class.java, driver.launch().javaClass)
        driver.tap("img_ini")
        // Tapping the ad must send a VIEW intent for the ad's url outside the app.
        assertTrue(driver.external.any { it.action == Intent.ACTION_VIEW && it.data.toString() == "https://promo.example/x" })
        // Waits 3500 ms, past the time of 3 set in the params, so the ad has gone and the carousel
        // shows.
        driver.settle(3500, false)
        assertEquals(ViewPagerActivity::class.java, driver.foreground().javaClass)
    }

    @Test fun adWithoutLinkOpensNothingWhenTapped() {
        server.store.params["servicios.json"] = """{"publicidad":{"urlImage":"{server}/Android/images/onboarding_1.png","time":3,"visibility_registro":true}}"""

        assertEquals(ActivityPublicidad::class.java, driver.launch().javaClass)
        driver.tap("img_ini")
        // With no url in publicidad, the tap sends nothing outside the app.
        assertEquals(emptyList<Intent>(), driver.external)
    }

    @Test fun newerVersionShowsUpdateDialogThatLeadsToTheStore() {
        // A version far above the installed one must bring up the update dialog.
        server.store.params["version.json"] = """{"version":99999}"""

        assertEquals(ActivitySplash::class.java, driver.launch().javaClass)
        // The update dialog stops the start before servicios.json is fetched.
        assertFalse(driver.requests().any { it.endsWith("servicios.json") })
        driver.tap("btn_go_play_store")
        // The store intent must name this app's package.
        assertTrue(driver.external.any { it.action == Intent.ACTION_VIEW && it.data.toString().contains(RuntimeEnvironment.getApplication().packageName) })
    }

    @Test fun cardHeldToThePhoneWithTheAppClosedStartsNoScreenOfTheApp() {
        // The card screens take the card by foreground dispatch while shown: the system's NFC dispatch finds none of
        // them (nor any other screen past the splash's checks) to start.
        val app = RuntimeEnvironment.getApplication()
        for (action in listOf(NfcAdapter.ACTION_NDEF_DISCOVERED, NfcAdapter.ACTION_TECH_DISCOVERED, NfcAdapter.ACTION_TAG_DISCOVERED)) {
            // Lists the app's activities that declare a filter for the action; setPackage limits
            // the query to this package.
            val answers = app.packageManager.queryIntentActivities(Intent(action).setPackage(app.packageName), 0)
            // An empty list means no manifest filter lets the system start a screen for the card.
            // The action is the failure message.
            assertEquals(action, emptyList<String>(), answers.map { it.activityInfo.name })
        }
    }

    @Test fun serverStoppedShowsSomethingWrong() {
        // Starting a server and stopping it at once yields a URL that nothing answers on.
        val stopped = BackendServer.start(0)
        System.setProperty("maas.backend", stopped.url())
        stopped.stop()
        try {
            assertEquals(SomethingWrong::class.java, driver.launch().javaClass)
        } finally {
            // Restored even when the assertion fails, since the property is shared by every later
            // test.
            System.setProperty("maas.backend", server.url())
        }
    }
}
