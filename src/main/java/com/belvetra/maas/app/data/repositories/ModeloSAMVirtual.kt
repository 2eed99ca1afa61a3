/*
 * Delegates key fetching and key validation to a TuLlaveToolKit, and rethrows any exception
 * wrapped in a plain Exception.
 */
package com.belvetra.maas.app.data.repositories

import co.zaldenia.library.vsam.TuLlaveToolKit

class ModeloSAMVirtual : InterfaceModelSAM {
    override fun tomarLlave(tuLlaveToolKit: TuLlaveToolKit, llaveNueva: Boolean): String {

        return try {
            tuLlaveToolKit.getPublicKey(llaveNueva)
        } catch (e:Exception){
            throw Exception(e)
        }

    }
    /**
     * Yields true whenever authValidate returns without throwing; failures propagate, so false is
     * never returned.
     */
    override suspend fun validarLlave(tuLlaveToolKit: TuLlaveToolKit, llave: String): Boolean {
        try {
            tuLlaveToolKit.authValidate(llave)
        } catch (e:Exception) {
            println("error validando appsign "+e)
            throw Exception(e)
        }

        return true
    }
}
