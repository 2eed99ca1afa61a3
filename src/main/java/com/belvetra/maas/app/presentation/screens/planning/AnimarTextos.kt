/*
 * Cycles through the texts again and again, clearing the search box and typing each one with two
 * trailing spaces. Only cancelling the coroutine ends the loop.
 */
package com.belvetra.maas.app.presentation.screens.planning

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun HomePlanning.animarTextos(texts: List<String>) {
    while (true) {
        for (text in texts) {
            binding.acBuscar.setText("")
            val text2set = "$text  "
            // Pause grows with the length of the text being typed
            val pausa = text2set.length * 150 + 400
            withContext(Dispatchers.Main) {
                limpiarHintYAnimar(text2set)
            }
            // For "Metro" the padded text has 7 characters, so the wait is 7*150+400 = 1450 ms.
            delay(pausa.toLong())
        }
    }
}
