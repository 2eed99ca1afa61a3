/*
 * Runs the parking flows from the home tab under Robolectric against the server's in-memory store.
 * Each test seeds parking customers (plates), sessions and cards directly in store.parking and
 * store.payments, then drives the UI. It checks both the foreground screen and what the store or
 * the request log holds afterwards. user() signs in, adds a card ending in 1111 and one customer
 * per plate. carParkedSince() adds an open session that tests later close by setting its end and
 * calling ParkingHandlers.charge. Timed screens are advanced with driver.settle.
 */
package com.belvetra.maas.app.presentation.screens.parking

import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.screens.payments.AddCardActivity
import com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.HomeActivity
import com.belvetra.maas.host.Driver
import com.belvetra.maas.host.ParkingHandlers
import com.belvetra.maas.host.PaymentHandlers
import com.belvetra.maas.host.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The parking jobs from the home tab against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ParkingTest {
    private val driver = Driver()
    /**
     * A getter, so each use reads the store of the server as Driver.server() returns it at that
     * moment.
     */
    private val store get() = Driver.server().store
    /**
     * Re-reads the dump on each call, so an assertion sees the screen as it is at that moment, not
     * as it was earlier.
     */
    private fun shown() = driver.describe()

    companion object {
        @JvmStatic @BeforeClass fun settings() { Driver.server() }
    }

    @Before fun reset() {
        Driver.reset()
    }

    /** A signed-in, verified user with one card (the default of every module) and the given plates. */
    private fun user(email: String, vararg plates: String): Store.User {
        // confrontado is set before any screen opens, so the flows start with it already true.
        val u = Driver.signIn(email, "Clave123*").apply { confrontado = true }
        // The card ending in 1111 is the default of every module; the test at the end of the card
        // flow checks that the Cabify default stays on it.
        store.payments.addVisa(u, "1111")
        // One customer per plate; for plate ABC123 the id is "C-ABC123" and the name is "Carro
        // ABC123".
        for (p in plates) store.parking.customers.add(ParkingHandlers.Customer().apply {
            id = "C-$p"; this.email = u.email; plate = p; name = "Carro $p"
        })
        return u
    }

    private fun openParking() {
        driver.launch()
        driver.tap("Parqueaderos")
    }

    private fun typePlate(plate: String) {
        driver.type("ed_numero_placa", plate)
        driver.type("ed_nombre_personalizado", "Mi carro")
    }

    private fun addPlate(plate: String) {
        typePlate(plate)
        driver.tap("btn_continuar_registro_placa")
    }

    /** Ana's car ABC123 in Centro Andino since that many minutes ago, known to the server. */
    private fun carParkedSince(minutes: Long) = ParkingHandlers.Session().apply {
        id = "S-1"; email = "ana@correo.example"; plate = "ABC123"; placeId = "P-001"; placeName = "Parqueadero Centro Andino"
        // Measured in ParkingHandlers.BOGOTA's zone: carParkedSince(30) starts 30 minutes before
        // the current time there.
        start = java.time.LocalDateTime.now(ParkingHandlers.BOGOTA).minusMinutes(minutes)
        // The store holds this same object, so a test that later sets end or amount on the
        // returned session changes what the server reports.
        store.parking.sessions.add(this)
    }

    @Test fun newUserSeesOnboardingAndAddsAFirstPlate() {
        user("ana@correo.example")
        // This plate belongs to another user, so adding XYZ789 below must show the already-linked
        // dialog.
        store.parking.customers.add(ParkingHandlers.Customer().apply { id = "C-0"; email = "otro@correo.example"; plate = "XYZ789"; name = "Otro" })
        openParking()
        assertEquals(shown(), OnboardingParking::class.java, driver.foreground().javaClass)
        assertTrue(shown(), shown().contains("Parquea fácil"))
        // The slide plays for its whole duration and then opens parking home by itself.
        driver.settle(11_000, false)
        assertEquals(shown(), HomeParkingActivity::class.java, driver.foreground().javaClass)
        driver.tap("btn_ingresar_mi_carro")
        assertEquals(shown(), AddPlateActivity::class.java, driver.foreground().javaClass)

        // "AB12" is too short to be accepted: the error shows and continuing is refused.
        typePlate("AB12")
        assertTrue(shown(), shown().contains("tv_error_numero_placa"))
        // Driver raises Refused instead of performing the tap while the plate is invalid.
        assertThrows(Driver.Refused::class.java) { driver.tap("btn_continuar_registro_placa") }
        addPlate("XYZ789")
        assertTrue(shown(), shown().contains("DialogoPlacaYaVinculada"))
        driver.tap("btn_entendido_placa_vinculada")
        addPlate("ABC123")

        assertEquals(shown(), HomeParkingActivity::class.java, driver.foreground().javaClass)
        // The plate is now linked to the signed-in user rather than to the other customer.
        assertEquals("ana@correo.example", store.parking.customerOfPlate("ABC123").email)
        assertTrue(shown(), shown().contains("ABC123"))
    }

    @Test fun onboardingLeftWithItsButtonOpensParkingHomeOnlyOnce() {
        user("ana@correo.example")
        openParking()
        // Leaves the onboarding by its button instead of waiting for its progress to finish.
        driver.tap("Empezar")
        driver.tap("btn_ingresar_mi_carro")
        // The onboarding's progress ends while the user is on the plate form: nothing opens over it.
        driver.settle(11_000, false)
        assertEquals(shown(), AddPlateActivity::class.java, driver.foreground().javaClass)
    }

    @Test fun sessionExpiredOnTheOnboardingIsRenewedAndParkingHomeKeepsTheCard() {
        user("ana@correo.example")
        openParking()
        // The session's token expires while the user reads the onboarding.
        Model.accesToken = "vencido"
        driver.tap("Empezar")

        assertEquals(shown(), HomeParkingActivity::class.java, driver.foreground().javaClass)
        // No link-card dialog: after the renewal, the card added by user() is still found.
        assertFalse(shown(), shown().contains("DialogVincularMetodoPago"))
        driver.tap("btn_ingresar_mi_carro")
        assertEquals(shown(), AddPlateActivity::class.java, driver.foreground().javaClass)
    }

    @Test fun linkCardDialogRebuiltByTheSystemClosesAndParkingHomeOffersAWorkingOne() {
        // Unlike user(), no card is added, so parking home asks for a payment method to be linked.
        Driver.signIn("ana@correo.example", "Clave123*").apply { confrontado = true }
        openParking()
        driver.tap("Empezar")
        assertTrue(shown(), shown().contains("dialog: DialogVincularMetodoPago"))

        // The system rebuilds parking home (a process restore, say): the dialog, whose action is not saved, closes;
        // the reloaded home offers its own, which opens the card form.
        driver.recreate()
        val home = driver.foreground() as HomeParkingActivity
        // Exactly one dialog with this tag: the rebuilt dialog has closed and the reloaded home
        // has added its own.
        assertEquals(shown(), 1, home.supportFragmentManager.fragments.count { it.tag == "dialog_vincular_metodo_pago" })
        driver.tap("btn_vincular_ahora")
        assertEquals(shown(), AddCardActivity::class.java, driver.foreground().javaClass)
    }

    @Test fun backFromParkingHomeLeavesParking() {
        user("ana@correo.example")
        openParking()
        driver.tap("Empezar")
        assertEquals(shown(), HomeParkingActivity::class.java, driver.foreground().javaClass)
        driver.back()
        assertEquals(shown(), HomeActivity::class.java, driver.foreground().javaClass)
    }

    @Test fun editsOnePlateAndDeletesAnother() {
        user("ana@correo.example", "ABC123", "DEF456")
        openParking()
        assertEquals(shown(), HomeParkingActivity::class.java, driver.foreground().javaClass)
        driver.tap("ver_maas")
        assertEquals(shown(), ListarPlacas::class.java, driver.foreground().javaClass)

        // At the limit (two plates) a plate is read-only: its field takes no typing.
        driver.tap("img_ver_mas")
        driver.tap("ly_editar")
        // The field refuses typing while two plates are registered.
        assertThrows(Driver.Refused::class.java) { driver.type("ed_placa", "GHI789") }
        driver.tap("btn_cancelar") // back to the plate's options, where it is deleted
        driver.tap("ly_eliminar")
        driver.tap("btn_eliminar_placa")
        // Two plates minus the deleted one leaves one, which is below the limit, so the next edit
        // is accepted.
        assertEquals(1, store.parking.customers.size)

        driver.tap("img_ver_mas")
        driver.tap("ly_editar")
        driver.type("ed_placa", "GHI789")
        driver.tap("btn_confirmar")
        assertEquals("GHI789", store.parking.customers.single().plate)
    }

    @Test fun editDialogKeepsConfirmOffForAnInvalidPlateAndShowsWhy() {
        user("ana@correo.example", "ABC123")
        openParking()
        driver.tap("ver_maas")
        driver.tap("img_ver_mas")
        driver.tap("ly_editar")
        driver.type("ed_placa", "GH12")
        assertThrows(Driver.Refused::class.java) { driver.tap("btn_confirmar") }
        // Leaving the plate field shows why it is refused; the dialog stays and nothing is sent.
        driver.type("ed_nombre", "Carro ABC123")

        assertTrue(shown(), shown().contains("DialogEditarPlaca") && shown().contains("tv_error_placa: El número de placa no es válido"))
        assertFalse(driver.requests().contains("POST /api/MTParking/UpdateCustomer"))
        assertEquals("ABC123", store.parking.customers.single().plate)
    }

    @Test fun homeShowsPlatesAndMakesTheChosenCardTheParkingDefault() {
        val u = user("ana@correo.example", "ABC123")
        val wallet = store.payments.wallet(u)
        // A second card, a Mastercard ending in 0004, is added to the same wallet to be chosen
        // below as the parking default.
        PaymentHandlers.addCard(wallet, PaymentHandlers.Card().apply { id = store.payments.newId(); last4 = "0004"; brand = "MASTERCARD"; expiry = "01/31" }, 0)
        openParking()
        assertTrue(shown(), shown().contains("ABC123"))

        driver.tap("ly_metodos_de_pagos")
        driver.tap("**** **** **** 0004")
        driver.tap("btn_continuar_metodos_pago")

        assertTrue(driver.requests().contains("POST /api/PWPaymentCard/UpdateDefaultCard"))
        // Only the Parking default moves to 0004; the Cabify default stays on the 1111 card.
        assertEquals("0004", wallet.defaultCard("Parking").last4)
        assertEquals("1111", wallet.defaultCard("Cabify").last4)
    }

    @Test fun listsThePartnerParkingLots() {
        user("ana@correo.example", "ABC123")
        openParking()
        driver.tap("ly_busca_parqueadero")

        assertEquals(shown(), ListarParqueaderos::class.java, driver.foreground().javaClass)
        assertTrue(shown(), shown().contains("Parqueadero Centro Andino") && shown().contains("Parqueadero Unicentro"))
    }

    @Test fun ticketsWithoutStaysOpenEmptyAndLeaveParkingHomeFree() {
        user("ana@correo.example", "ABC123")
        openParking()
        driver.tap("ly_mis_tickets")
        assertEquals(shown(), ListarTicketsParking::class.java, driver.foreground().javaClass)

        driver.back()

        assertEquals(shown(), HomeParkingActivity::class.java, driver.foreground().javaClass)
        // Leaving the empty ticket list must not leave a loading dialog over parking home.
        assertFalse(shown(), shown().contains("DialogLoading"))
    }

    @Test fun homeDropsTheServiceInProgressOnceTheCarLeaves() {
        user("ana@correo.example", "ABC123")
        val session = carParkedSince(30)
        openParking()
        assertTrue(shown(), shown().contains("tv_servicio_curso: Servicio en curso"))

        session.end = java.time.LocalDateTime.now(ParkingHandlers.BOGOTA)
        // The session is closed on the server while home is open; the settle that follows gives
        // home time to notice the change.
        ParkingHandlers.charge(store, session, false)
        driver.settle(11_000, false)

        assertEquals(shown(), HomeParkingActivity::class.java, driver.foreground().javaClass)
        assertFalse(shown(), shown().contains("Servicio en curso"))
    }

    @Test fun paidReceiptClosesWithItsButton() {
        user("ana@correo.example", "ABC123")
        // Sixty minutes with an amount of 7200, charged before the app opens.
        val session = carParkedSince(60).apply { end = java.time.LocalDateTime.now(ParkingHandlers.BOGOTA); amount = 7200.0 }
        ParkingHandlers.charge(store, session, false)
        openParking()
        driver.tap("ly_mis_tickets")
        driver.tap("ly_ticket")
        // 7200 is shown as "$7.200", with a dot separating thousands.
        assertTrue(shown(), shown().contains("tv_placa: ABC123") && shown().contains("tv_total: $7.200"))

        driver.tap("btn_continuar_recarga")

        assertFalse(shown(), shown().contains("ComprobanteParking"))
        // Closing a receipt that is already paid must not query pending deferred transactions.
        assertFalse(driver.requests().contains("GET /api/Payment/GetDeferredTransactionPending"))
    }

    @Test fun serviceInProgressThenTicketWithReceiptAndFailedChargePaidAgain() {
        user("ana@correo.example", "ABC123")
        val session = carParkedSince(90)
        openParking()
        driver.tap("ly_servicio_curso")
        assertEquals(shown(), ActivityServiciosCurso::class.java, driver.foreground().javaClass)
        assertTrue(shown(), shown().contains("ABC123") && shown().contains("Parqueadero Centro Andino"))
        driver.back()

        session.end = java.time.LocalDateTime.now(ParkingHandlers.BOGOTA)
        session.amount = 10800.0
        // Charged with the flag set to true. Afterwards the receipt's button must leave the
        // session paid with no deferred entry left for S-1, so the charge is paid again.
        ParkingHandlers.charge(store, session, true)
        driver.tap("ly_mis_tickets")
        assertEquals(shown(), ListarTicketsParking::class.java, driver.foreground().javaClass)
        driver.tap("ly_ticket")
        assertTrue(shown(), shown().contains("ComprobanteParking"))
        driver.tap("btn_continuar_recarga")

        assertTrue(session.paid)
        assertFalse(store.payments.wallets["ana@correo.example"]!!.deferred.any { it.sessionId == "S-1" })
        // The receipt opened again from the reloaded list shows the plate.
        driver.tap("ly_ticket")
        assertTrue(shown(), shown().contains("tv_placa: ABC123"))
    }
}
