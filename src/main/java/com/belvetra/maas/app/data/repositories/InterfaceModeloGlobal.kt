/*
 * Declares a suspending session check that takes an Android Context and returns a Boolean.
 */
package com.belvetra.maas.app.data.repositories

import android.content.Context

interface InterfaceModeloGlobal {

    suspend fun validarSesionUsuario(context: Context):Boolean

}
