/*
 * Pairs a BusE with an integer tiempo value, both mutable.
 */
package com.belvetra.maas.app.presentation.screens.planning.adapters

import com.belvetra.maas.app.data.models.classResponseObject.BusE

data class BusT(var bus: BusE, var tiempo:Int)
