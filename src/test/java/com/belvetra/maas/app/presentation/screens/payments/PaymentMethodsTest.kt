package com.belvetra.maas.app.presentation.screens.payments

import com.belvetra.maas.host.Driver
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentMethodsTest {
    private val driver = Driver()

    companion object {
        @JvmStatic @BeforeClass fun settings() { Driver.server() }
    }

    @Before fun reset() = Driver.reset()

    @Test fun paymentMethodsFromHome() {
        Driver.signIn("ana@correo.example", "Clave123*")
        driver.launch()
        println(driver.describe())
        driver.tap("btn_metodo_pago")
        driver.settle(5000)
        println(driver.describe())
        assertEquals(PaymentMethodsActivity::class.java, driver.foreground().javaClass)
    }
}
