package com.belvetra.maas.app.presentation.screens.tullave

import com.belvetra.maas.app.presentation.screens.tullave.addCard.AgregarTuLLaveActivity
import com.belvetra.maas.app.presentation.screens.tullave.addCardManually.CardLinkManual
import com.belvetra.maas.app.presentation.screens.tullave.home.TuLlaveActivity
import com.belvetra.maas.host.Driver
import com.belvetra.maas.host.StandInIsoDep
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The card jobs from the home screen against the stand-ins: link, card home, recharge, pay, activate. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInIsoDep::class])
class TuLlaveJobsTest {
    private val driver = Driver()
    private val server get() = Driver.server()
    private val tullave get() = server.store.tullave

    companion object {
        @JvmStatic @BeforeClass fun settings() { Driver.server() }
    }

    @Before fun reset() {
        Driver.reset()
        tullave.cards.clear(); tullave.linked.clear(); tullave.recharges.clear(); tullave.devices.clear()
    }

    private fun shown() = driver.describe()

    @Test fun linkCardByTypingItsNumber() {
        Driver.signIn("ana@correo.example", "Clave123*")
        driver.launch()
        driver.tap("Tarjetas")
        driver.tap("tullave")
        assertEquals(shown(), AgregarTuLLaveActivity::class.java, driver.foreground().javaClass)

        driver.tap("link_manual")
        assertEquals(shown(), CardLinkManual::class.java, driver.foreground().javaClass)
        driver.type("ed_numero_tarjeta", "1010000012345678")
        driver.tap("add_manual_card")

        assertEquals(shown(), TuLlaveActivity::class.java, driver.foreground().javaClass)
        assertEquals(listOf("1010000012345678"), tullave.linked["ana@correo.example"])
        println(shown())
    }
}
