/*
 * Sizes views relative to the current window and formats money amounts for display. Window
 * measurements come from WindowMetricsCalculator on Android 11 (API 30) and up, and from display
 * metrics on older versions. getWidthResponsive builds on the pixel width from
 * getWidthResponsivePixels and scales it by a percentage.
 */
package com.belvetra.maas.app.core

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.window.layout.WindowMetricsCalculator
import java.util.Locale

class UtilsMaass {
    companion object GetHeightResponsive {
        private val LOCAL_COLOMBIA = Locale("es", "CO")

        /**
        retorna en pixeles el ancho de la ventana activa
         */

        fun getWidthResponsivePixels(context: Context): Int {
            var width = 0
            // Both branches yield the width in pixels, and the older one fills a DisplayMetrics
            // through the WindowManager's default display.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics =
                    WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(context)
                val bounds: Rect = windowMetrics.bounds
                width = bounds.width()
            } else {
                val displayMetrics = DisplayMetrics()
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                    .getMetrics(displayMetrics)
                width = displayMetrics.widthPixels
            }
            return width
        }

        /** [porcentaje] % of the window width, in pixels. */
        fun getWidthResponsive(context: Context, porcentaje: Int): Int = getWidthResponsivePixels(context) * porcentaje / 100

        /** The default top margin of a component: 2 % of the window height, in pixels. */
        fun getHeigtResponsive(context: Context): Int {
            // Integer math truncates: a 2400-pixel window gives 2400 * 2 / 100 = 48, and 1030
            // gives 2060 / 100 = 20.
            val alto = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(context).bounds.height()
            else context.resources.displayMetrics.heightPixels
            return alto * 2 / 100
        }

        //FORMAT NUMBER MONEY

        fun formatNumberMoney(number: Int): String {
            try {
                // Formats the absolute value with grouping, then adds "$" or "$-" and turns any
                // comma into a dot, so -1234567 becomes "$-1.234.567" whichever separator the
                // locale data supplied.
                val numberValue = Math.abs(number)
                var numberFormated = String.format(LOCAL_COLOMBIA, "%,d", numberValue)
                numberFormated = if (number < 0) "\$-${numberFormated}" else "\$${numberFormated}"
                numberFormated = numberFormated.replace(",", ".")
                return numberFormated
            } catch (ex: Exception) {
                return ""
            }
        }


    }
}
