/*
 * Drives the TransMiPass screens end to end under Robolectric against the in-process server from
 * Driver.server(), then checks what each screen shows and what the server's transmipass store
 * holds. The server starts once per class; before each test it is reset, the pickup delay is
 * zeroed, a user signs in and the static Model fields the screens read are filled. Helpers either
 * walk screens with the driver's taps or skip steps by calling the server's HTTP endpoints
 * directly, so a test can begin with a card already bought or linked. Activities opened through
 * start are awaited until the app settles, and start returns whichever screen is then in front.
 */
package com.belvetra.maas.app.presentation.screens.transmipass

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.screens.tickets.TicketsActivity
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.PlanResponse
import com.belvetra.maas.app.presentation.screens.transmipass.add.AddCardTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.dataconfirmation.DataConfirmationTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.home.TransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.manual.AddCardManuallyTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.onboarding.OnboardingTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.startplan.StartPlanTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation.TransactionConfirmationTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation.TransactionType
import com.belvetra.maas.app.presentation.screens.transmipass.waiting.WaitingTransMiPassActivity
import com.belvetra.maas.host.BackendServer
import com.belvetra.maas.host.Driver
import com.belvetra.maas.host.PaymentHandlers
import com.belvetra.maas.host.StandInCard
import com.belvetra.maas.host.Store
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter

/** The TransMiPass jobs: the app's screens and view models against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TransMiPassJobsTest {
    /**
     * One driver per test instance: it taps, types, describes the screen and lists the requests
     * the app made.
     */
    private val driver = Driver()
    /**
     * A getter, not a stored value, so each use reads the store of the server as it is after
     * Driver.reset.
     */
    private val tm get() = Driver.server().store.transmipass
    /**
     * Filled in signIn before every test; lateinit because the user exists only once the server
     * has been reset.
     */
    private lateinit var user: Store.User

    companion object {
        /**
         * Calling Driver.server() here starts the server before the first reset in signIn.
         */
        @JvmStatic @BeforeClass fun settings() { Driver.server() }
    }

    @Before fun signIn() {
        // Reset runs first so the store and the signed-in user begin fresh in each test.
        Driver.reset()
        // A zero delay makes a bought card ready at once; tests that need the waiting screen raise
        // it before buying.
        tm.pickupDelayMillis = 0
        user = Driver.signIn("ana@correo.example", "Clave123*").apply { direccion = "Calle 10 # 20-30" }
        // The token is built from the email alone; call sends it as the Authorization header, and
        // switching it switches which user the server sees.
        Model.accesToken = BackendServer.tokenFor(mapOf("email" to user.email))
        Model.documento = user.documento
        // Both service flags start on; the maintenance test turns the stock flag off to reach the
        // other branch.
        Model.servicioTrasmipass = true
        Model.servicioStockTransmipass = true
    }

    /**
     * Starts cls from the application context, which needs FLAG_ACTIVITY_NEW_TASK, with the pairs
     * packed into a Bundle as extras. It then lets the app settle within 15000 and returns the
     * activity in front, which may not be cls if the screen moved on.
     */
    private fun start(cls: Class<out Activity>, vararg extras: Pair<String, Any?>): Activity {
        RuntimeEnvironment.getApplication().startActivity(
            Intent(RuntimeEnvironment.getApplication(), cls).putExtras(bundleOf(*extras)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        driver.settle(15000)
        return driver.foreground()
    }

    /**
     * Sends the body with every method, GET included, and returns the response body whatever the
     * status, so a failing step only shows in a later assertion.
     */
    private fun call(method: String, path: String, body: String = "{}"): String =
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(Driver.server().url() + path))
            .header("Authorization", Model.accesToken).method(method, HttpRequest.BodyPublishers.ofString(body)).build(),
            HttpResponse.BodyHandlers.ofString()).body()

    /** A plan (weekly unless told) bought by card as the payment screen does it, its terms accepted; the card number
     *  the server issued. */
    private fun buyWeeklyPlan(email: String = user.email, plan: String = "SEMANAL", cost: Int = 38000): String {
        // Pulls each IdContractType number out of the listing's JSON text; the accept call sends
        // them back as contractTypeId entries, or an empty array when there are none.
        val terms = Regex("\"IdContractType\":(\\d+)").findAll(call("GET", "/api/AcceptTermsConditions/RetrieveContractsTypesByUser/TRANSMI_REGISTRO"))
        call("POST", "/api/AcceptTermsConditions/AcceptContractsTypesByUser",
            """{"contractsTypesUserAccepts":[${terms.joinToString(",") { "{\"contractTypeId\":${it.groupValues[1]}}" }}]}""")
        call("POST", "/api/TransmipassSubscriber/AddSubscriber", """{"direccion":"Calle 10 # 20-30"}""")
        call("POST", "/api/BankCoRechargeCard/PaymentTransmipassCardPw",
            """{"payment_cost":$cost,"concept":1,"planCode":"$plan","pwCustomerCardId":7,"documentId":"${user.documento}"}""")
        // Throws NullPointerException when nothing is stored under email, stopping the test inside
        // the helper rather than later.
        return tm.subscribers[email]!!.card.number
    }

    /**
     * Marks the subscriber active with this card, then adds the card to the user, so the card home
     * can be opened directly.
     */
    private fun linkCard(card: String) {
        call("PUT", "/api/TransmipassSubscriber/UpdateSubscriber", """{"status":true,"cardId":"$card","ownerIsActive":true}""")
        call("POST", "/api/TransmipassSubscriber/AddUserCard", """{"userId":1,"idCard":"$card"}""")
    }

    /**
     * Sent as JSON in the plan extra to screens a test opens mid-flow, where an earlier screen
     * would otherwise have supplied it.
     */
    private val weekly = PlanResponse.Plan("1", "SEMANAL", "30000", 3000, 4, 20, 7, true)

    /**
     * The hub is visited three times in order: before any purchase, with the card still on its
     * way, and with the card ready.
     */
    @Test fun hubSendsEachStateToItsCardScreen() {
        driver.launch()
        driver.tap("btn_pasajes")
        assertEquals(driver.describe(), TicketsActivity::class.java, driver.foreground().javaClass)
        driver.tap("TransMiPass")
        assertEquals(OnboardingTransMiPassActivity::class.java, driver.foreground().javaClass)

        // 3,600,000 ms is one hour, so the card bought next is still waiting when the hub checks
        // it.
        tm.pickupDelayMillis = 3_600_000
        buyWeeklyPlan()
        start(TicketsActivity::class.java)
        driver.tap("TransMiPass")
        assertEquals(WaitingTransMiPassActivity::class.java, driver.foreground().javaClass)

        // Once the card reached its pickup point the hub links it by itself and shows the card home.
        tm.subscribers[user.email]!!.card.readyAt = 0
        start(TicketsActivity::class.java)
        driver.tap("TransMiPass")
        assertEquals(TransMiPassActivity::class.java, driver.foreground().javaClass)
        // Linked without any tap on a link screen, only by opening the hub.
        assertTrue(tm.subscribers[user.email]!!.linked)
    }

    /** A payment card in the user's wallet (the first one is the default of every module). */
    private fun paymentCard(last4: String) = PaymentHandlers.Card().apply {
        id = Driver.server().store.payments.newId(); this.last4 = last4; brand = "VISA"; expiry = "12/40"
        PaymentHandlers.addCard(Driver.server().store.payments.wallet(user), this, 0)
    }

    @Test fun newUserChoosesAPlanConfirmsTheDataAcceptsTheTermsAndPaysByCardAfterADeclinedOne() {
        user.confrontado = true
        // 0002 goes in first and so is the default the first payment uses; 1111 is picked by hand
        // for the retry.
        paymentCard("0002"); paymentCard("1111")
        driver.launch()
        driver.tap("btn_pasajes")
        driver.tap("TransMiPass")
        // Every plan the server lists is a row of its own.
        assertTrue(driver.describe(), listOf("Paquete semanal", "Paquete quincenal", "Paquete mensual").all { driver.describe().contains(it) })

        driver.tap("Paquete semanal")
        driver.tap("btn_closed_session")
        assertEquals(DataConfirmationTransMiPassActivity::class.java, driver.foreground().javaClass)
        driver.tap("checked_privacy_policy#1")
        driver.tap("checked_privacy_policy#2")
        driver.tap("btn_closed_session")
        driver.tap("btn_closed_session")
        // The confirmation must show the total $39.200 before the payment.
        assertTrue(driver.describe(), driver.describe().contains("$39.200"))

        // The default card's issuer declines it: the rejected screen; retrying goes back to the plan.
        driver.tap("btn_closed_session")
        assertTrue(driver.describe(), driver.describe().contains("Suscripción rechazada"))
        // A declined payment leaves the subscription disabled.
        assertFalse(tm.subscribers[user.email]!!.enabled)
        driver.tap("next")
        driver.tap("btn_closed_session")
        driver.tap("tv_change_payment_method")
        // The wallet row is tapped by its last four digits.
        driver.tap("1111")
        driver.tap("btn_continuar_metodos_pago")
        driver.tap("btn_closed_session")

        val subscriber = tm.subscribers[user.email]!!
        assertTrue(driver.describe(), driver.describe().contains("Suscripción completada"))
        // The receipt carries the id of the approved payment, the last the subscriber holds.
        assertTrue(driver.describe(), driver.describe().contains(subscriber.payments.last().id))
        // Both attempts stay on record, in the order they were made.
        assertEquals(listOf("REJECTED", "APPROVED"), subscriber.payments.map { it.status })
        // Taking today in the Bogota zone keeps the expected end, six days on, independent of the
        // JVM's default zone.
        assertEquals(LocalDate.now(java.time.ZoneId.of("America/Bogota")).plusDays(6), subscriber.current.end)
        // requests() lists calls as "METHOD path", so this shows the screens themselves sent the
        // acceptance.
        assertTrue(driver.requests().contains("POST /api/AcceptTermsConditions/AcceptContractsTypesByUser"))
    }

    @Test fun payingByPseWaitsForTheBankAndGetsTheReceiptAfterARefusal() {
        driver.launch()
        driver.tap("btn_pasajes") // the tab keeps the params file whose PSE domain the bank page reads
        // Opened straight at the payment step with the weekly plan, the address and the purchase
        // transaction type as extras.
        start(TransactionConfirmationTransMiPassActivity::class.java, "plan" to weekly.toJson(),
            "direction" to "Calle 10 # 20-30", "transaction" to TransactionType.PLAN_PURCHASE.displayName)
        // Paying by PSE needs a bank: the pay button stays disabled until one is chosen.
        driver.tap("cv_selecciona_banco")
        driver.tap("Bancolombia")
        driver.tap("btn_continuar_banco_recarga_pse")
        driver.tap("btn_closed_session")
        // single() fails if the taps made no payment or more than one.
        val purchase = tm.subscribers[user.email]!!.payments.single()
        // The purchase waits as PENDING at the full 38000 until the bank answers.
        assertEquals("PENDING" to 38000, purchase.status to purchase.amount)
        assertTrue(driver.requests().contains("POST /api/TransmipassPayment/CreatePurchase"))

        // Closing the bank's page the app waits for the bank; the user refuses the purchase on that page.
        driver.tap("img_close")
        assertTrue(driver.describe(), driver.describe().contains("Estamos esperando la respuesta de tu banco"))
        // Answers as the bank for this purchase id; the settle that follows lets the app pick up
        // the result.
        call("POST", "/pse/bank/${purchase.id}", """{"approved":false}""")
        driver.settle(5000, false)
        assertTrue(driver.describe(), driver.describe().contains("Suscripción rechazada"))

        // Tried again, and approved at the bank.
        driver.tap("next")
        driver.tap("btn_closed_session")
        driver.tap("cv_selecciona_banco")
        driver.tap("Bancolombia")
        driver.tap("btn_continuar_banco_recarga_pse")
        driver.tap("btn_closed_session")
        driver.tap("img_close")
        // The retry is a new payment, so the bank answers for the last one recorded.
        call("POST", "/pse/bank/${tm.subscribers[user.email]!!.payments.last().id}", """{"approved":true}""")
        driver.settle(5000, false)
        assertTrue(driver.describe(), driver.describe().contains("Suscripción completada"))
        assertTrue(tm.subscribers[user.email]!!.enabled)
    }

    @Test fun documentThatAlreadyHoldsAPassIsDenied() {
        // A second user with the same document buys a pass first, under its own token.
        val other = Driver.server().store.addUser("otra@correo.example").apply { documento = user.documento }
        Model.accesToken = BackendServer.tokenFor(mapOf("email" to other.email))
        buyWeeklyPlan(other.email)
        // Back on the first user's token, so the screens ask for a document that already holds a
        // pass.
        Model.accesToken = BackendServer.tokenFor(mapOf("email" to user.email))

        start(DataConfirmationTransMiPassActivity::class.java, "plan" to weekly.toJson())
        driver.tap("checked_privacy_policy")
        driver.tap("checked_privacy_policy#2")
        driver.tap("btn_closed_session")

        // describe() names the dialogs shown, so the denial is found by its dialog's class name.
        assertTrue(driver.describe(), driver.describe().contains("DeniedTransMiPassCardDialog"))
    }

    @Test fun dataConfirmationRefusesContinuarUntilBothTermsAreTicked() {
        start(DataConfirmationTransMiPassActivity::class.java, "plan" to weekly.toJson())
        // tap throws Driver.Refused when the button may not be used, leaving the screen unchanged.
        assertThrows(Driver.Refused::class.java) { driver.tap("btn_closed_session") }
        driver.tap("checked_privacy_policy")
        assertThrows(Driver.Refused::class.java) { driver.tap("btn_closed_session") }

        driver.tap("checked_privacy_policy#2")
        driver.tap("btn_closed_session")
        assertEquals(driver.describe(), StartPlanTransMiPassActivity::class.java, driver.foreground().javaClass)
    }

    @Test fun waitingCardShowsItsDaysAndThePickupPoints() {
        tm.pickupDelayMillis = 3_600_000
        buyWeeklyPlan()

        start(WaitingTransMiPassActivity::class.java)
        assertTrue(driver.describe(), driver.describe().contains("para recogerla"))

        // The link text that opens the list of pickup points.
        driver.tap("aquí")
        assertTrue(driver.describe(), listOf("Portal Norte", "Portal Sur", "Portal Eldorado").all { driver.describe().contains(it) })
    }

    @Test fun waitingScreenWithNoSubscriptionShowsTheMaintenanceDialogWithoutTheLoader() {
        // No subscription is bought here, and the stock flag is off.
        Model.servicioStockTransmipass = false

        start(WaitingTransMiPassActivity::class.java)

        assertTrue(driver.describe(), driver.describe().contains("DialogoMantenimiento"))
        assertFalse(driver.describe(), driver.describe().contains("DialogLoading"))
    }

    @Test fun typedCardNumberLinksTheCardAfterAWrongLengthAndAWrongNumberAreRefused() {
        val card = buyWeeklyPlan()
        val screen = start(AddCardManuallyTransMiPassActivity::class.java)

        // One digit short: the screen shows its own error without asking the server.
        driver.type("ed_number_card", card.dropLast(1))
        assertEquals(View.VISIBLE, screen.findViewById<View>(com.belvetra.maas.app.R.id.tv_error).visibility)
        // Sixteen digits of no card: the server refuses it and the screen says why.
        driver.type("ed_number_card", card.dropLast(1) + "9")
        driver.tap("btn_closed_session")
        assertTrue(driver.describe(), driver.describe().contains("no corresponde a una tarjeta TransMiPass"))
        assertFalse(tm.subscribers[user.email]!!.linked)

        driver.type("ed_number_card", card)
        driver.tap("btn_closed_session")

        // The message lists the app's requests, so a failure shows how far the link got.
        assertEquals("${driver.requests()}", TransMiPassActivity::class.java, driver.foreground().javaClass)
        assertTrue(tm.subscribers[user.email]!!.linked)
        assertTrue(driver.requests().contains("POST /api/TransmipassSubscriber/AddUserCard"))
    }

    @Test fun linkingPastTheLimitShowsItsDialogWithoutTheLoader() {
        val card = buyWeeklyPlan()
        // The user's link count is set to the limit, so the next link goes past it.
        tm.links[user.email] = tm.linkingLimit
        start(AddCardManuallyTransMiPassActivity::class.java)

        driver.type("ed_number_card", card)
        driver.tap("btn_closed_session")

        assertTrue(driver.describe(), driver.describe().contains("Alcanzaste el límite de vinculaciones"))
        assertFalse(driver.describe(), driver.describe().contains("DialogLoading"))
        // The dialog is found by its fragment tag; its window must span the full width.
        val dialog = (driver.foreground() as AppCompatActivity).supportFragmentManager.findFragmentByTag("add_card_limit_trans_mi_pass_dialog")
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, (dialog as DialogFragment).dialog!!.window!!.attributes.width)
        assertFalse(tm.subscribers[user.email]!!.linked)
    }

    @Test fun cardHeldToThePhoneIsLinked() {
        val app = RuntimeEnvironment.getApplication()
        // NFC is made present and enabled before the screen starts, so the screen finds it
        // available.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        val card = buyWeeklyPlan()
        start(AddCardTransMiPassActivity::class.java)
        driver.tap("link_nfc_card")
        assertTrue(driver.describe(), driver.describe().contains("AddTransMiPassCardNFCDialog"))

        // A tag carrying the number the server issued, handed over as if held to the phone.
        driver.nfc(StandInCard(card, 0).tag())

        assertEquals(driver.describe(), TransMiPassActivity::class.java, driver.foreground().javaClass)
        assertTrue(tm.subscribers[user.email]!!.linked)
    }

    @Test fun cardHomeShowsThePlanAndUnlinksTheCard() {
        val card = buyWeeklyPlan()
        linkCard(card)

        start(TransMiPassActivity::class.java)
        // Shown in groups of four: 1010000012345678 appears as 1010 0000 1234 5678.
        assertTrue(driver.describe(), driver.describe().contains(card.chunked(4).joinToString(" ")))
        assertTrue(driver.describe(), driver.describe().contains("${user.nombre} ${user.apellido}"))
        assertTrue(driver.describe(), driver.describe().contains("Semanal"))

        driver.tap("delete")
        driver.tap("btn_delete_card")
        assertFalse(tm.subscribers[user.email]!!.linked)
    }

    @Test fun expiredPlanShowsItsDialogAndIsRenewed() {
        linkCard(buyWeeklyPlan())
        paymentCard("1111")
        // With the accepted contracts removed, the renewal must ask for the terms again.
        Driver.server().store.acceptedContracts.remove(user.email) // the terms come first
        // Asks the server to expire the subscriber's current plan.
        call("POST", "/standin/transmipass/Expire")
        driver.launch() // the signed-in home: the payment sheet reads the user's wallet

        start(TransMiPassActivity::class.java)
        assertTrue(driver.describe(), driver.describe().contains("ExpiredTransMiPassPlanDialog"))

        driver.tap("btn_entendido")
        // Terms the user has not accepted yet come first.
        driver.tap("renew_plan")
        driver.tap("checked_privacy_policy")
        driver.tap("checked_privacy_policy#2")
        driver.tap("btn_accepted")
        driver.tap("tv_change_payment_method")
        driver.tap("1111")
        driver.tap("btn_continuar_metodos_pago")
        driver.tap("btn_closed_session")
        assertTrue(driver.describe(), driver.describe().contains("Suscripción completada"))
        // After the renewal the current plan ends today or later.
        assertFalse(tm.subscribers[user.email]!!.current.end.isBefore(LocalDate.now()))
    }

    @Test fun earlyRenewalTheCardHomeOffersIsPaid() {
        // The service warns 40 days before a plan ends: a monthly plan can be renewed from its first day.
        Driver.server().store.params["transmipass.json"] = String(javaClass.getResourceAsStream("/params/transmipass.json")!!.readBytes())
            .replace(Regex("\"minimumDays\": *\\d+"), "\"minimumDays\": 40")
        // A monthly plan at 108000; with the 40-day warning set above it is renewable at once.
        linkCard(buyWeeklyPlan(plan = "MENSUAL", cost = 108000))
        paymentCard("1111")
        Driver.server().store.acceptedContracts.remove(user.email) // the terms come first
        driver.launch()

        start(TransMiPassActivity::class.java)
        driver.tap("renew_plan")
        driver.tap("checked_privacy_policy")
        driver.tap("checked_privacy_policy#2")
        driver.tap("btn_accepted")
        driver.tap("btn_closed_session")
        assertTrue(driver.describe(), driver.describe().contains("Suscripción completada"))
        // The renewal is held as the next plan, leaving the current one running.
        assertEquals("MENSUAL", tm.subscribers[user.email]!!.next.plan.code)
    }
}
