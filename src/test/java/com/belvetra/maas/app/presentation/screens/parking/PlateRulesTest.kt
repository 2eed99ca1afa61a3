/*
 * Checks the plate rule two ways: the validator alone against one good plate and a set of near
 * misses, and the add-plate screen's field, which rewrites its text as it is set. Driver.server()
 * runs once per class and Driver.reset() runs before each test.
 */
package com.belvetra.maas.app.presentation.screens.parking

import android.widget.EditText
import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.util.Validations
import com.belvetra.maas.host.Driver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A plate is three capital letters and three digits; the plate field keeps only what can make one. */
@RunWith(RobolectricTestRunner::class)
class PlateRulesTest {
    companion object {
        @JvmStatic @BeforeClass fun settings() { Driver.server() }
    }

    @Before fun reset() = Driver.reset()

    @Test fun onlyCarPlatesAreValid() {
        assertTrue(Validations.isValidCarPlate("ABC123"))
        for (bad in listOf("", "abc123", "AB1234", "ABC12", "ABC1234", "ABC12D", "ABC 123")) assertFalse(bad, Validations.isValidCarPlate(bad))
    }

    @Test fun plateFieldUppercasesAndDropsWhatCannotBeInAPlate() {
        val screen = Robolectric.buildActivity(AddPlateActivity::class.java).setup().get()
        val field = screen.findViewById<EditText>(R.id.ed_numero_placa)

        field.setText("ab-c 1234")

        // From "ab-c 1234" the letters are raised, the dash and space are dropped and the fourth
        // digit is cut, leaving ABC123.
        assertEquals("ABC123", field.text.toString())
    }
}
