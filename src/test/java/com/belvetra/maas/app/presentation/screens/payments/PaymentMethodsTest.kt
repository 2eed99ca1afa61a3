/*
 * Drives the payment screens from home through Driver, which taps and types by view id or by shown
 * text, and checks the outcome in three places. It reads the screen through describe(), the
 * server's wallet through the store, and the network steps through the request lines Driver
 * recorded. Each test signs a user in, seeds the wallet where it needs to, then opens the payment
 * methods from the home button. Driver.server() runs once per class and Driver.reset() runs before
 * every test, so each test starts from the reset state.
 */
package com.belvetra.maas.app.presentation.screens.payments

import com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.HomeActivity
import com.belvetra.maas.host.Driver
import com.belvetra.maas.host.PaymentHandlers
import com.belvetra.maas.host.Store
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

/** The payment jobs from the home screen against the backend stand-in: cards, Nequi and pending debts. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodsTest {
    private val driver = Driver()
    /**
     * A getter, so every use reads the server's store as it is after reset() has run.
     */
    private val store get() = Driver.server().store
    /**
     * The visible screen as text, with lines such as "id: text"; tests search it and also pass it
     * as the failure message.
     */
    private fun shown() = driver.describe()

    companion object {
        @JvmStatic @BeforeClass fun settings() { Driver.server() }
    }

    @Before fun reset() {
        Driver.reset()
    }

    /**
     * Fills the address and both dates on the signed-in user before any payment screen reads that
     * user.
     */
    private fun signedIn(): Store.User = Driver.signIn("ana@correo.example", "Clave123*").apply {
        direccion = "Cl 10 # 5-20"; fechaNacimiento = "1990-03-07T00:00:00"; fechaExpedicion = "2008-03-10T00:00:00"
    }

    /**
     * Asserts each hop, so a wrong launch or a wrong button fails here and not inside a later
     * payment check.
     */
    private fun openPaymentMethods() {
        assertEquals(HomeActivity::class.java, driver.launch().javaClass)
        driver.tap("btn_metodo_pago")
        assertEquals(PaymentMethodsActivity::class.java, driver.foreground().javaClass)
    }

    /**
     * The number and holder are set whole; the CVV is set as 1, 12, then 123, each prefix in turn
     * like keystrokes.
     */
    private fun typeCard(number: String, expiry: String) {
        driver.type("ed_numero_tarjeta", number)
        driver.type("ed_nombre_titular", "Ana Prueba")
        // The expiry field reformats itself as it is typed, so it gets one digit at a time.
        for (d in expiry) driver.type("ed_fecha_expiracion", (driver.find("ed_fecha_expiracion") as android.widget.TextView).text.toString() + d)
        for (n in 1..3) driver.type("ed_cvv_tarjeta", "123".take(n))
    }

    /**
     * The wallet gets a personId and two cards, 1111 then 0004; the delete button tapped removes
     * 1111, so only 0004 is left in the store and on screen.
     */
    @Test fun listsCardsAndRemovesOne() {
        val u = signedIn()
        val wallet = store.payments.wallet(u).apply { personId = "77" }
        store.payments.addVisa(u, "1111"); store.payments.addVisa(u, "0004")
        openPaymentMethods()
        val list = shown()
        assertTrue(list, list.contains("**** **** **** 1111") && list.contains("**** **** **** 0004"))

        driver.tap("entrada_tarjeta_boton_borrar")
        driver.tap("btn_eliminar_tarjeta")

        assertEquals(listOf("0004"), wallet.cards.map { it.last4 })
        // The card left takes over the modules the removed default card had.
        assertTrue(wallet.cards[0].modules.containsAll(PaymentHandlers.MODULES.keys))
        assertFalse(shown(), shown().contains("**** **** **** 1111"))
    }

    /**
     * A good card with expiry 12/40 must return to the list with one stored card, 1111 and VISA,
     * after the create-person, create-transaction and tokenize calls; containsAll does not check
     * their order.
     */
    @Test fun addsACardThroughTheEncryptedEndpoints() {
        val u = signedIn()
        openPaymentMethods()
        driver.tap("tv_agregar_tarjeta")
        assertEquals(AddCardActivity::class.java, driver.foreground().javaClass)

        typeCard("4111111111111111", "1240")
        driver.tap("btn_agregar_tarjeta")

        assertEquals(shown(), PaymentMethodsActivity::class.java, driver.foreground().javaClass)
        val saved = store.payments.wallet(u).cards.single()
        assertEquals("1111" to "VISA", saved.last4 to saved.brand)
        assertTrue(shown(), shown().contains("**** **** **** 1111"))
        assertTrue(driver.requests().containsAll(listOf("POST /api/PWPaymentCard/CreatePerson",
            "POST /api/PWPaymentCard/CreateTransaction", "POST /api/PWPaymentCard/TokenizeCustomerCard")))
    }

    /**
     * A past-year expiry typed as keystrokes must stop the add before any card reaches the wallet
     * or the tokenize endpoint.
     */
    @Test fun expiredCardIsRefusedWithTheScreensMessage() {
        val u = signedIn()
        openPaymentMethods()
        driver.tap("tv_agregar_tarjeta")

        typeCard("4111111111111111", "0124")
        assertThrows(Driver.Refused::class.java) { driver.tap("btn_agregar_tarjeta") }

        assertEquals(AddCardActivity::class.java, driver.foreground().javaClass)
        // The past year's last digit is dropped and the field shows its message once left.
        assertTrue(shown(), shown().contains("tv_error_vencimiento: Fecha no válida"))
        assertTrue(store.payments.wallet(u).cards.isEmpty())
        assertFalse(driver.requests().contains("POST /api/PWPaymentCard/TokenizeCustomerCard"))
    }

    /**
     * The same refusal when the whole expiry is set at once: the field must show 03/2, the
     * formatted month with the year's last digit dropped, beside the error message.
     */
    @Test fun pastedPastExpiryIsRefusedWithoutCrash() {
        val u = signedIn()
        openPaymentMethods()
        driver.tap("tv_agregar_tarjeta")
        driver.type("ed_numero_tarjeta", "4111111111111111")
        driver.type("ed_nombre_titular", "Ana Prueba")
        // Pasted (or filled by autofill) in one go.
        driver.type("ed_fecha_expiracion", "0325")
        for (n in 1..3) driver.type("ed_cvv_tarjeta", "123".take(n))
        assertThrows(Driver.Refused::class.java) { driver.tap("btn_agregar_tarjeta") }

        assertEquals(AddCardActivity::class.java, driver.foreground().javaClass)
        assertTrue(shown(), shown().contains("ed_fecha_expiracion: 03/2") && shown().contains("tv_error_vencimiento: Fecha no válida"))
        assertTrue(store.payments.wallet(u).cards.isEmpty())
    }

    /**
     * Unlike typeCard, all three CVV digits are set at once, and the card must still be saved.
     */
    @Test fun cvvPastedInOneGoIsSentWhole() {
        val u = signedIn()
        openPaymentMethods()
        driver.tap("tv_agregar_tarjeta")
        driver.type("ed_numero_tarjeta", "4111111111111111")
        driver.type("ed_nombre_titular", "Ana Prueba")
        for (d in "1240") driver.type("ed_fecha_expiracion", (driver.find("ed_fecha_expiracion") as android.widget.TextView).text.toString() + d)
        // Pasted (or filled by autofill) in one go.
        driver.type("ed_cvv_tarjeta", "123")
        driver.tap("btn_agregar_tarjeta")

        assertEquals(shown(), PaymentMethodsActivity::class.java, driver.foreground().javaClass)
        assertEquals(listOf("1111"), store.payments.wallet(u).cards.map { it.last4 })
    }

    /**
     * An approval delay of 60 000 keeps the link pending while the list is first read after
     * linking.
     */
    @Test fun linksNequiSeesItPendingThenActiveAndRemovesIt() {
        val u = signedIn()
        store.payments.nequiApprovalMs = 60_000
        openPaymentMethods()
        driver.tap("tv_vincular_nequi")
        assertEquals(AddPersonNequiActivity::class.java, driver.foreground().javaClass)
        driver.tap("btn_continuar_registro_nequi")
        driver.tap("btn_entendido")

        assertEquals(PaymentMethodsActivity::class.java, driver.foreground().javaClass)
        assertTrue(shown(), shown().contains("proceso de vinculación"))

        // With the delay at zero, leaving and reopening the list shows the linked account as the
        // phone's last four digits behind masks.
        store.payments.nequiApprovalMs = 0
        driver.back()
        driver.tap("btn_metodo_pago")
        assertTrue(shown(), shown().contains("*** *** " + u.celular.takeLast(4)))

        // The user lets the linked notice go before removing it.
        driver.settle(3_500, false)
        driver.tap("nequi_boton_borrar")
        driver.tap("btn_eliminar_tarjeta")
        assertNull(store.payments.wallet(u).nequi)
        assertTrue(shown(), shown().contains("Vincula tu Nequi"))
    }

    @Test fun homeShowsTwoPendingDebtsAndPayingOneLeavesOne() {
        val u = signedIn()
        val wallet = store.payments.wallet(u).apply { personId = "77" }
        store.payments.addVisa(u, "1111"); store.payments.addVisa(u, "0004")
        // withIndex gives n = 0 and 1, so ids 900 and 901, plates ABC120 and ABC121, amounts
        // 5000.0 and 5001.0.
        for ((n, place) in listOf("Parqueadero Centro", "Parqueadero Norte").withIndex()) wallet.deferred.add(PaymentHandlers.Deferred().apply {
            id = 900 + n; placeName = place; plate = "ABC12$n"; createDate = "2026-03-0${n + 1}T10:00:00"; amount = 5000.0 + n
        })

        driver.launch()
        assertTrue(shown(), shown().contains("Parqueadero Centro") && shown().contains("Parqueadero Norte"))
        driver.tap("Parqueadero Centro")
        driver.tap("btn_pagar")
        // The sheet shows the first debt's 5000 with a dot for thousands and starts on card 1111.
        assertTrue(shown(), shown().contains("Pagar $5.000") && shown().contains("tv_numero_tarjeta: **** **** **** 1111"))
        // Another card is chosen in the payment sheet.
        driver.tap("btn_cambiar_metodo_pago")
        driver.tap("**** **** **** 0004")
        driver.tap("btn_continuar_metodos_pago")
        assertTrue(shown(), shown().contains("tv_numero_tarjeta: **** **** **** 0004"))
        // Changing the card in the sheet also updates the default card on the server before
        // anything is paid.
        assertTrue(driver.requests().contains("POST /api/PWPaymentCard/UpdateDefaultCard"))
        driver.tap("btn_pagar")

        // Paying removes debt 900 and records one payment of 5000.0 on the card chosen in the
        // sheet, 0004.
        assertEquals(listOf(901), wallet.deferred.map { it.id })
        assertEquals(listOf("0004" to 5000.0), wallet.payments.map { it.last4 to it.amount })
    }
}
