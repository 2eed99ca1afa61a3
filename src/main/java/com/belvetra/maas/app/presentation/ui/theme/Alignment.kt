/*
 * Maps alignment choices to Gravity values; LEFT and RIGHT follow layout direction.
 */
package com.belvetra.maas.app.presentation.ui.theme

import android.view.Gravity

enum class Alignment(val gravity: Int) {
    LEFT(Gravity.START),
    CENTER(Gravity.CENTER),
    RIGHT(Gravity.END)
}
