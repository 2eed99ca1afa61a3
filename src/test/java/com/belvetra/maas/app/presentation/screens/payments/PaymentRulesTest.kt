/*
 * Tests the rules under the payment screens without driving them from home. It covers the add-card
 * screen's number and expiry checks, and how ModelUtils turns a card list answer into cards with a
 * default flag, a masked number and a franchise. It also covers how a pending debt formats its
 * date. Only Driver.reset() runs before each test, and the card screen is built and set up
 * directly with Robolectric.
 */
package com.belvetra.maas.app.presentation.screens.payments

import com.belvetra.maas.app.data.models.classResponseObject.PagoPendienteItem
import com.belvetra.maas.app.data.models.classResponseObject.TipoPagoPendiente
import com.belvetra.maas.app.data.repositories.ModelUtils
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.FRANQUICIA
import org.json.JSONObject
import com.belvetra.maas.host.Driver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** The rules the payment jobs rest on: the card checks, the default card and the debt dates. */
@RunWith(RobolectricTestRunner::class)
class PaymentRulesTest {
    @Before fun reset() = Driver.reset()

    /**
     * Spaced and unspaced 16-digit numbers pass; a short number and one starting with 9 fail.
     */
    @Test fun addCardChecksNumberAndExpiry() {
        val screen = Robolectric.buildActivity(AddCardActivity::class.java).setup().get()
        assertTrue(screen.validaTarjetaExpresionRegular("4111 1111 1111 1111"))
        assertTrue(screen.validaTarjetaExpresionRegular("5500000000000004"))
        assertFalse(screen.validaTarjetaExpresionRegular("4111 1111"))
        assertFalse(screen.validaTarjetaExpresionRegular("9111111111111111"))

        // The cases are built from today: this month and next January pass; last month fails,
        // which is December of the year before when it is January; month 13 and a one-digit month
        // and year also fail.
        val now = Calendar.getInstance()
        val month = now.get(Calendar.MONTH) + 1
        val year = now.get(Calendar.YEAR) % 100
        assertTrue(screen.validarFechaVencimiento("%02d/%02d".format(month, year)))
        assertTrue(screen.validarFechaVencimiento("01/%02d".format(year + 1)))
        val last = if (month == 1) "12/%02d".format(year - 1) else "%02d/%02d".format(month - 1, year)
        assertFalse(screen.validarFechaVencimiento(last))
        assertFalse(screen.validarFechaVencimiento("13/%02d".format(year + 1)))
        assertFalse(screen.validarFechaVencimiento("1/2"))
    }

    @Test fun defaultCardIsTheOneHoldingTheModuleAndNumbersAreMasked() {
        val answer = JSONObject("""{"data":[
            {"PwCustomerCardId":1,"CardLastFourNumber":"1111","PwResponseBrand":"VISA","CardExpiration":"12/30",
             "Modules":[{"ModuleName":"Cabify","ModulePaymentMethodCardId":"2"}]},
            {"PwCustomerCardId":2,"CardLastFourNumber":"0005","PwResponseBrand":"AMERICAN EXPRESS","CardExpiration":"01/31",
             "Modules":[{"ModuleName":"Parking","ModulePaymentMethodCardId":"1"}]},
            {"PwCustomerCardId":3,"CardLastFourNumber":"0004","PwResponseBrand":"Mastercard","CardExpiration":"01/31","Modules":[]}]}""")

        // The default flag follows the module name given, matched without case: "parking" picks
        // card 2, which lists Parking, and the other module name in capitals picks card 1.
        val parking = ModelUtils.procesarTarjetasMetodosPago(answer, "parking")

        assertEquals(listOf(false, true, false), parking.map { it.default })
        assertEquals(listOf(true, false, false), ModelUtils.procesarTarjetasMetodosPago(answer, "CABIFY").map { it.default })
        assertEquals("**** **** **** 1111", parking[0].numeroCompleto)
        // The AMERICAN EXPRESS card is masked in groups of 4, 6 and 5, the others in four groups
        // of four.
        assertEquals("**** ****** *0005", parking[1].numeroCompleto)
        // The brand must be spelt as the gateway does; another spelling is an unknown franchise.
        assertEquals(listOf(FRANQUICIA.VISA, FRANQUICIA.AMERICAN, FRANQUICIA.OTRA), parking.map { it.franquiciaEnum })
    }

    @Test fun debtDatesReadWithOrWithoutMicrosAndZone() {
        // Builds a parking debt in which only the date varies; results are lowercased so the month
        // name's case does not matter.
        fun fecha(f: String?) = PagoPendienteItem(TipoPagoPendiente.PARKING, 1, "P", "ABC123", f, null, null, null, 1.0, "COP", null).fechaFormateada
        assertEquals("07 mar,2026", fecha("2026-03-07T10:15:30.123456-05:00").lowercase())
        assertEquals("07 mar,2026", fecha("2026-03-07T10:15:30").lowercase())
        assertEquals("07 mar,2026", fecha("2026-03-07T10:15:30.123456").lowercase())
        // A null date gives an empty string, and text that is not a date comes back unchanged.
        assertEquals("", fecha(null))
        assertEquals("ayer", fecha("ayer"))
    }
}
