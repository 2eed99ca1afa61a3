/*
 * Declares taking a key string from a TuLlaveToolKit, a new key by default, and validating a key
 * in a suspending call.
 */
package com.belvetra.maas.app.data.repositories

import co.zaldenia.library.vsam.TuLlaveToolKit

interface InterfaceModelSAM {

    fun tomarLlave(tuLlaveToolKit: TuLlaveToolKit,llaveNueva:Boolean=true):String

    suspend fun validarLlave(tuLlaveToolKit: TuLlaveToolKit,llave:String): Boolean

}
