/*
 * Clears the search box hint, then types the given text.
 */
package com.belvetra.maas.app.presentation.screens.planning

fun HomePlanning.limpiarHintYAnimar(text2set: String) {
    binding.acBuscar.hint = ""
    animateTyping(text2set)
}
