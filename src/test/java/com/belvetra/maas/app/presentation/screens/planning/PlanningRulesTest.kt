/*
 * Tests rules under the planner and ride screens without opening them. It covers
 * ActivityVerRutas.ordenarRutas ranking trips by a numbered order, the next-bus adapter sorting
 * and dropping arrivals, and the route adapter's fare sums. It also covers
 * DireccionesPrimeroComparator on search results and the coverage box check. Each case builds its
 * inputs directly, and the adapters get the Robolectric application as context. Driver.server()
 * runs once per class and Driver.reset() runs before every test.
 */
package com.belvetra.maas.app.presentation.screens.planning

import com.belvetra.maas.app.data.models.classResponseObject.OpcionesViaje
import com.belvetra.maas.app.data.models.classResponseObject.Viaje
import com.belvetra.maas.app.presentation.screens.cabify.DireccionesPrimeroComparator
import com.belvetra.maas.app.presentation.screens.cabify.utils.CabifyUtils
import com.belvetra.maas.app.presentation.screens.planning.adapters.AdapterMostrarBuses
import com.belvetra.maas.app.presentation.screens.planning.adapters.AdapterMostrarRuta
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import com.belvetra.maas.app.presentation.screens.planning.adapters.SiguienteBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.belvetra.maas.host.Driver
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Rules the planner and the ride screens rest on: route ranking, arrival times, address order, coverage. */
@RunWith(RobolectricTestRunner::class)
class PlanningRulesTest {
    companion object {
        // The application starts with the host's sign-in and storage stand-ins.
        @JvmStatic @BeforeClass fun settings() { Driver.server() }
    }

    @Before fun reset() = Driver.reset()

    /**
     * Builds a trip from the four values the ranking tests vary, with the duration text
     * PT<minutes>M, or PT0M when tiempo is null.
     */
    private fun viaje(id: String, tiempo: Int?, transbordos: Int?, caminando: Int?, costo: Int?) =
        Viaje("PT${tiempo ?: 0}M", id, OpcionesViaje(), "", null, null, caminando, tiempo, transbordos, costo)

    @Test fun routesAreRankedByTheChosenOrderWithMissingValuesLast() {
        val a = viaje("a", 40, 2, 5, 2950)
        val b = viaje("b", 30, 1, 12, 5900)
        val c = viaje("c", 55, 0, 3, null)
        val todas = listOf(a, b, c)

        // With a at 40 min, 2 changes, 5 walking and cost 2950, b at 30, 1, 12 and 5900, and c at
        // 55, 0, 3 and no cost, the orders work out as follows: order 1 sorts by time (b, a, c);
        // order 2 by fewest changes (c, b, a); order 3 by least walking (c, a, b); order 4 by cost
        // (a, b, c), with c's missing cost last.
        assertEquals(listOf("b", "a", "c"), ActivityVerRutas.ordenarRutas(todas, 1).map { it.id })
        assertEquals(listOf("c", "b", "a"), ActivityVerRutas.ordenarRutas(todas, 2).map { it.id })
        assertEquals(listOf("c", "a", "b"), ActivityVerRutas.ordenarRutas(todas, 3).map { it.id })
        assertEquals(listOf("a", "b", "c"), ActivityVerRutas.ordenarRutas(todas, 4).map { it.id })
        // No ordering keeps the server's order.
        assertEquals(listOf("a", "b", "c"), ActivityVerRutas.ordenarRutas(todas, 0).map { it.id })
    }

    @Test fun nextBusesAreSortedByMinutesAndUnreadableTimesDropped() {
        val formato = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        // Each arrival is m minutes and 30 seconds from now, split at the space into the date and
        // the time SiguienteBus takes.
        fun enMinutos(m: Int) = formato.format(Date(System.currentTimeMillis() + m * 60_000L + 30_000L)).split(" ")
        val (f9, h9) = enMinutos(9)
        val (f2, h2) = enMinutos(2)
        val lista = arrayListOf(
            SiguienteBus("TransMilenio", "B74", f9, h9, "Calle 72", 0),
            SiguienteBus("TransMilenio", "B74", "mañana", "pronto", "Calle 72", 0),
            SiguienteBus("TransMilenio", "B74", f2, h2, "Calle 72", 0),
        )

        val ordenada = AdapterMostrarBuses(lista, RuntimeEnvironment.getApplication()).ordenarLista(lista)

        // The "mañana"/"pronto" entry is dropped, and the 2-minute bus comes before the 9-minute
        // one, whatever their order in the input.
        assertEquals(listOf(h2, h9), ordenada.map { it.hora })
    }

    @Test fun aTripStartingOnAFeederPaysTheFareAndItsTransfers() {
        val ruta = AdapterMostrarRuta(arrayListOf(), RuntimeEnvironment.getApplication())
        val lineas = arrayListOf("Alimentador", "TransMilenio", "SITP Zonal")

        // The feeder is free; the trunk line's fare (3.200), then one change from TransMilenio to a zonal bus
        // (3.200 at the standard rate, none at the personalised one).
        assertEquals("\$6.400", ruta.calcularPasajeStandar(lineas))
        assertEquals("\$3.200", ruta.calcularPasajePerso(lineas))
    }

    @Test fun plainAddressesComeBeforeStopsAndPlaces() {
        fun lugar(nombre: String, tipo: String?) = Place(nombre, "", nombre, nombre, 4.6, -74.07, "poi", tipo, "")
        val lista = arrayListOf(lugar("Parada", "SZ01"), lugar("Calle 72 # 10-34", "direccion"), lugar("Museo", null))

        // Only the address moves; the stop and the place keep their order behind it.
        lista.sortWith(DireccionesPrimeroComparator())

        assertEquals(listOf("Calle 72 # 10-34", "Parada", "Museo"), lista.map { it.nombre })
    }

    /**
     * A central point is inside; a point at 4.14, -73.63 is outside, and so is one at latitude 4.9
     * whose longitude alone would be inside.
     */
    @Test fun rideCoverageIsTheCityBox() {
        fun en(lat: Double, lng: Double) = Place("00", "", "p", "p", lat, lng, "map", null, "")
        assertTrue(CabifyUtils.isInCabifyCoverage(en(4.6017, -74.0720)))
        assertFalse(CabifyUtils.isInCabifyCoverage(en(4.1420, -73.6266)))
        assertFalse(CabifyUtils.isInCabifyCoverage(en(4.9, -74.07)))
    }
}
