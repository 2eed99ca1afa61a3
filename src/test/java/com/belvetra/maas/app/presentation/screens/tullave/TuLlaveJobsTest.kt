/*
 * Drives the TuLlave card screens under Robolectric against the server from Driver.server(), with
 * IsoDep reads routed through the StandInIsoDep shadow so a StandInCard tag acts as a card held to
 * the phone. Before each test only Driver.reset runs; each test signs in its own user, and most
 * start on the card home through onCardHome, which links the card in the server store and copies
 * the card's balance there. Recharge tests walk the amount, confirmation and payment screens; for
 * PSE and Nequi they answer as the user through answer, then check the receipt, the store's
 * recharges and the card's virtual balance.
 */
package com.belvetra.maas.app.presentation.screens.tullave

import com.belvetra.maas.app.presentation.screens.tullave.addCard.AgregarTuLLaveActivity
import com.belvetra.maas.app.presentation.screens.tullave.addCardManually.CardLinkManual
import com.belvetra.maas.app.presentation.screens.tullave.home.TuLlaveActivity
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import androidx.fragment.app.FragmentActivity
import com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.RecargaTuLLave
import com.belvetra.maas.app.presentation.screens.tullave.confirmRecharge.ConfirmarRecargaTuLlave
import com.belvetra.maas.app.data.repositories.RepositoryMaas
import com.belvetra.maas.host.Driver
import com.belvetra.maas.host.PaymentHandlers
import com.belvetra.maas.host.StandInCard
import com.belvetra.maas.host.StandInIsoDep
import com.belvetra.maas.host.Store
import com.belvetra.maas.host.TuLlaveHandlers
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter
import java.time.LocalDateTime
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
import org.robolectric.annotation.Config

/** The card jobs from the home screen against the stand-ins: link, card home, recharge, pay, activate. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInIsoDep::class])
class TuLlaveJobsTest {
    private val driver = Driver()
    /**
     * Getters, so each use reads the server and store as they are after the reset.
     */
    private val server get() = Driver.server()
    private val tullave get() = server.store.tullave

    companion object {
        @JvmStatic @BeforeClass fun settings() { Driver.server() }
    }

    /**
     * No user is signed in here; each test does that itself, some before any screen opens.
     */
    @Before fun reset() {
        Driver.reset()
    }

    /**
     * The described screen, used both in assertions and as their failure message.
     */
    private fun shown() = driver.describe()

    @Test fun linkCardByTypingItsNumber() {
        Driver.signIn("ana@correo.example", "Clave123*")
        driver.launch()
        driver.tap("Tarjetas")
        driver.tap("tullave")
        assertEquals(shown(), AgregarTuLLaveActivity::class.java, driver.foreground().javaClass)

        driver.tap("link_manual")
        assertEquals(shown(), CardLinkManual::class.java, driver.foreground().javaClass)
        // Fifteen digits: the add button refuses and no LinkCardDirect request is made.
        driver.type("ed_numero_tarjeta", "101000001234567")
        assertThrows(Driver.Refused::class.java) { driver.tap("add_manual_card") }
        assertEquals(shown(), CardLinkManual::class.java, driver.foreground().javaClass)
        assertFalse(driver.requests().any { it.contains("LinkCardDirect") })

        // Sixteen digits are accepted and linked.
        driver.type("ed_numero_tarjeta", "1010000012345678")
        driver.tap("add_manual_card")

        assertEquals(shown(), TuLlaveActivity::class.java, driver.foreground().javaClass)
        // The store keeps the linked numbers per email.
        assertEquals(listOf("1010000012345678"), tullave.linked["ana@correo.example"])
    }

    @Test fun linkCardByTappingIt() {
        val app = RuntimeEnvironment.getApplication()
        // NFC made present and enabled before launch, so the link screen offers the tap.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        Driver.signIn("ana@correo.example", "Clave123*")
        driver.launch()
        driver.tap("Tarjetas")
        driver.tap("tullave")
        driver.tap("link_nfc_card")

        driver.nfc(StandInCard("2010000012345678", 7000).tag())

        assertEquals(shown(), TuLlaveActivity::class.java, driver.foreground().javaClass)
        assertEquals(listOf("2010000012345678"), tullave.linked["ana@correo.example"])
    }

    /**
     * Shared by the tests; onCardHome always links this number, whatever number the passed card
     * carries.
     */
    private val number = "1010000012345678"

    /** A signed-in user with a linked card (server balance 3000), on the card home reached from the Tarjetas tab. */
    private fun onCardHome(card: StandInCard): Store.User {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        // Signs in even when the test already did; both flags are set true on the returned user.
        val u = Driver.signIn("luis@correo.example", "Clave123*").apply { confrontado = true; infoActualizada = true }
        tullave.linkedTo(u.email).add(number)
        tullave.card(number).balance = card.balance.toDouble()
        driver.launch()
        driver.tap("Tarjetas")
        driver.tap("tullave")
        assertEquals(shown(), TuLlaveActivity::class.java, driver.foreground().javaClass)
        return u
    }

    @Test fun activatePendingRechargeByTappingTheCard() {
        Driver.vsam()
        val card = StandInCard(number, 3000)
        val u = Driver.signIn("luis@correo.example", "Clave123*")
        // A paid 20000 recharge by PW sits on the card as virtual balance until a tap writes it.
        TuLlaveHandlers.paid(tullave, u.email, number, 20000, "PW", null)
        onCardHome(card)
        assertTrue(shown(), shown().contains("20.000"))

        driver.tap("menu_activa_recarga")
        driver.tap("btn_entendido")
        // The tap writes the pending amount: 3000 + 20000 gives 23000 on the card and 0 left
        // virtual.
        driver.nfc(card.tag())

        assertEquals(23000, card.balance)
        assertEquals(0.0, tullave.cards[number]!!.virtualBalance, 0.0)
        assertTrue(shown(), shown().contains("23.000"))
    }

    /** The system recreates the screen (a rotation, say) under an open sheet: the sheet made again from its class closes. */
    private fun recreatedWithout(tag: String) {
        val screen = driver.foreground()!!.javaClass
        driver.recreate()
        assertEquals(shown(), screen, driver.foreground()!!.javaClass)
        assertNull(shown(), (driver.foreground() as FragmentActivity).supportFragmentManager.findFragmentByTag(tag))
    }

    @Test fun theProtectorSheetClosesWhenTheCardHomeIsRecreated() {
        Driver.vsam()
        val u = Driver.signIn("luis@correo.example", "Clave123*")
        TuLlaveHandlers.paid(tullave, u.email, number, 20000, "PW", null)
        onCardHome(StandInCard(number, 3000))
        driver.tap("menu_activa_recarga")
        assertTrue(shown(), shown().contains("BottomDialogRetirarProtector"))
        recreatedWithout("dialog_remover_protector")
    }

    @Test fun cardHomeReadsMovementsAndUnlinks() {
        val card = StandInCard(number, 5000)
        // One movement on the card, read back when the card is tapped.
        card.movements.add(StandInCard.Movement(0x02, 5000, 5000, LocalDateTime.of(2026, 3, 15, 9, 30, 5)))
        val u = onCardHome(card)
        assertTrue(shown(), shown().contains("5.000"))

        driver.tap("menu_movimientos_tu_llave")
        driver.nfc(card.tag())
        assertTrue(shown(), shown().contains("DialogMovimientos"))
        driver.back()

        driver.tap("Eliminar tarjeta")
        driver.tap("btn_delete_card")
        assertEquals(shown(), AgregarTuLLaveActivity::class.java, driver.foreground().javaClass)
        // Unlinking empties the user's list in the store.
        assertTrue(tullave.linkedTo(u.email).isEmpty())
    }

    @Test fun newCardSaysItHasNoMovements() {
        val card = StandInCard(number, 3000)
        onCardHome(card)

        driver.tap("menu_movimientos_tu_llave")
        driver.nfc(card.tag())
        // A card without movements gets a message and no movements dialog.
        assertTrue(shown(), shown().contains("No se encontraron movimientos para esta tarjeta"))
        assertFalse(shown(), shown().contains("DialogMovimientos"))
    }

    @Test fun rechargeBelowTheMinimumIsRefused() {
        onCardHome(StandInCard(number, 3000))
        driver.tap("Recargar")
        assertEquals(shown(), RecargaTuLLave::class.java, driver.foreground().javaClass)

        // The limits come from GetMasterCard: from 2.000 up to 200.000.
        assertTrue(shown(), shown().contains("desde \$2.000 hasta \$200.000"))

        // 1000 is under the 2000 minimum shown above.
        driver.type("ed_recarga", "1000")
        assertThrows(Driver.Refused::class.java) { driver.tap("btn_recargar") }
        assertEquals(shown(), RecargaTuLLave::class.java, driver.foreground().javaClass)
        // Refused on the screen, so no recharge request reaches the server.
        assertFalse(driver.requests().any { it.contains("RechargeCard") })
    }

    /** From the card home: 20.000 typed, confirmed and paid with the method the screen chose; the receipt is shown. */
    private fun rechargeThroughTheScreens(title: String = "¡Recarga exitosa!"): String {
        driver.tap("Recargar")
        driver.type("ed_recarga", "20000")
        driver.tap("btn_recargar")
        assertEquals(shown(), ConfirmarRecargaTuLlave::class.java, driver.foreground().javaClass)
        assertTrue(shown(), shown().contains("\$21.000"))
        driver.tap("btn_recargar")
        val receipt = shown()
        assertTrue(receipt, receipt.contains("DialogComprobanteRecarga") && receipt.contains(title))
        return receipt
    }

    /** The user's answer where the payment waits: at the bank (PSE) or in Nequi. */
    private fun answer(path: String, body: String, email: String) {
        val c = java.net.URL(server.url() + path).openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Authorization", com.belvetra.maas.host.BackendServer.tokenFor(mapOf("email" to email)))
        c.outputStream.write(body.toByteArray())
        // Reading responseCode completes the request and makes any server error fail the test
        // here.
        assertEquals(200, c.responseCode)
    }

    @Test fun rechargePaidByCardGivesTheReceipt() {
        val u = onCardHome(StandInCard(number, 3000))
        // The wallet gets personId 77 and card 41 ending 1111, the method the recharge screen then
        // uses.
        PaymentHandlers.addCard(server.store.payments.wallet(u).apply { personId = "77" },
            PaymentHandlers.Card().apply { id = 41; last4 = "1111"; brand = "VISA"; expiry = "12/30" }, 0)

        // The receipt masks all but the last four digits.
        assertTrue(rechargeThroughTheScreens().contains("**** **** **** 1111"))
        // single() fails unless exactly one recharge was stored.
        assertEquals("PW" to 20000, tullave.recharges.values.single().let { it.method to it.amount })
        assertEquals(20000.0, tullave.card(number).virtualBalance, 0.0)
    }

    @Test fun rechargeWithADeclinedCardEndsOnTheFailedReceipt() {
        val u = onCardHome(StandInCard(number, 3000))
        server.store.payments.wallet(u).personId = "77"
        server.store.payments.addVisa(u, "0002")

        driver.tap("Recargar")
        // A preset amount is tapped instead of typed.
        driver.tap("\$20.000")
        driver.tap("btn_recargar")
        driver.tap("btn_recargar")
        assertTrue(shown(), shown().contains("DialogComprobanteRecarga") && shown().contains("Recarga fallida"))
        // A declined card stores no recharge and credits nothing.
        assertTrue(tullave.recharges.isEmpty())
        assertEquals(0.0, tullave.card(number).virtualBalance, 0.0)
    }

    /** From the card home: 20.000 by PSE through Bancolombia, up to the bank's page; the recharge waiting there. */
    private fun payByPse(): TuLlaveHandlers.Recharge {
        driver.tap("Recargar")
        driver.type("ed_recarga", "20000")
        driver.tap("btn_cambiar_metodo_pago")
        driver.tap("Desde cualquier banco")
        driver.tap("btn_continuar_metodos_pago")
        driver.tap("cv_selecciona_banco")
        driver.tap("Bancolombia")
        driver.tap("btn_continuar_banco_recarga_pse")
        driver.tap("btn_recargar")
        driver.tap("btn_recargar")
        return tullave.recharges.values.last()
    }

    @Test fun pseRechargeStaysInProgressUntilTheBankApprovesIt() {
        val u = onCardHome(StandInCard(number, 3000))
        val r = payByPse()
        // The page closed before the user answers at the bank: in progress on the receipt and on the card home.
        driver.tap("img_close")
        assertTrue(shown(), shown().contains("DialogComprobanteRecarga") && shown().contains("Recarga en curso"))
        driver.tap("btn_continuar_recarga")
        assertTrue(shown(), shown().contains("Tu recarga está en proceso."))
        // Nothing is credited while the bank has not answered.
        assertEquals(0.0, tullave.card(number).virtualBalance, 0.0)

        answer("/pse/bank/${r.id}", "{\"approved\":true}", u.email)
        driver.back()
        // Reopening the card home shows the approved result.
        driver.tap("tullave")
        assertTrue(shown(), shown().contains("Tu recarga fue exitosa"))
        assertEquals(20000.0, tullave.card(number).virtualBalance, 0.0)
    }

    @Test fun pseBankSearchGivesEveryBankBackOnceCleared() {
        onCardHome(StandInCard(number, 3000))
        driver.tap("Recargar")
        driver.type("ed_recarga", "20000")
        driver.tap("btn_cambiar_metodo_pago")
        driver.tap("Desde cualquier banco")
        driver.tap("btn_continuar_metodos_pago")
        driver.tap("cv_selecciona_banco")
        // The search narrows the bank list to matches for the typed text.
        driver.type("ed_buscar", "davi")
        driver.tap("Davivienda")
        // Clearing the search brings back the full list.
        driver.type("ed_buscar", "")
        assertTrue(shown(), shown().contains("Bancolombia"))
        driver.tap("Bancolombia")
        driver.tap("btn_continuar_banco_recarga_pse")
        // Continuing returns to the amount screen with the chosen bank shown.
        assertEquals(shown(), RecargaTuLLave::class.java, driver.foreground().javaClass)
        assertTrue(shown(), shown().contains("Bancolombia"))
    }

    @Test fun theRechargeSheetsCloseWhenTheRechargeScreenIsRecreated() {
        onCardHome(StandInCard(number, 3000))
        driver.tap("Recargar")
        driver.type("ed_recarga", "20000")
        driver.tap("btn_cambiar_metodo_pago")
        assertTrue(shown(), shown().contains("BottomSheetDialogPaymentMethod"))
        // After recreation the sheet is gone, so it is opened again to reach the bank sheet.
        recreatedWithout("dialog_metodos_pago")

        driver.tap("btn_cambiar_metodo_pago")
        driver.tap("Desde cualquier banco")
        driver.tap("btn_continuar_metodos_pago")
        driver.tap("cv_selecciona_banco")
        assertTrue(shown(), shown().contains("BottomDialogBancosPSE"))
        recreatedWithout("dialogo_bancos_recarga_pse")
    }

    @Test fun pseRechargeRefusedAtTheBankGivesNoReceiptNorCredit() {
        val u = onCardHome(StandInCard(number, 3000))
        val r = payByPse()
        // The bank refuses before the page closes.
        answer("/pse/bank/${r.id}", "{\"approved\":false}", u.email)
        driver.tap("img_close")
        assertEquals(shown(), ConfirmarRecargaTuLlave::class.java, driver.foreground().javaClass)
        assertFalse(shown(), shown().contains("DialogComprobanteRecarga"))
        // The refused payment is forgotten: no PSE recharge is left in progress for the card home to ask about.
        assertEquals("", RepositoryMaas().leerMemoria(RuntimeEnvironment.getApplication(), "idTransaccionPSE"))
        // The recharge is marked RECHAZADA and the card gets no credit.
        assertEquals("RECHAZADA" to 0.0, r.status to tullave.card(number).virtualBalance)
    }

    @Test fun rechargePaidByNequiWaitsForTheUsersApprovalInNequi() {
        val u = onCardHome(StandInCard(number, 3000))
        // Nequi on the wallet makes it the method the recharge screen picks.
        server.store.payments.wallet(u).nequi = PaymentHandlers.Nequi().apply { phone = "3001234567"; status = "1" }

        rechargeThroughTheScreens("Recarga en curso")
        // Nothing is credited before the user approves in Nequi.
        assertEquals(0.0, tullave.card(number).virtualBalance, 0.0)
        // Approves as the user through the server's Nequi endpoint.
        answer("/standin/nequi/Approve", "{}", u.email)
        driver.tap("btn_continuar_recarga")
        // After approval the card home shows the 20000 as a pending recharge.
        assertTrue(shown(), shown().contains("Recarga pendiente: \$20.000"))
    }
}
