/*
 * Pairs a LineaBus with an integer tiempo value, both mutable.
 */
package com.belvetra.maas.app.presentation.screens.planning.adapters

import com.belvetra.maas.app.presentation.screens.planning.LineaBus

data class BusTiempo(var bus: LineaBus, var tiempo:Int)
