/*
 * Declares the MVP contract for logging out of the home navigation screen: the presenter
 * unregisters the device, the model makes the enrolment query and the unregister call, and the
 * view finishes the logout.
 */
package com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.mvp

import android.content.Context
import org.json.JSONException

interface InterfacesHomeMain {

    interface ViewHomeMain {

        fun continuarLogout()

    }

    interface PresenterHomeMain {
        fun terminarJob()
        fun eliminarRegistroVSAM(numeroDocumento: String)

    }

    interface ModelHomeMain {
        @Throws(JSONException::class)
        suspend fun hacerDesRegisterVSAM(context: Context, key: String, os: String, userIdType: Int, userId: String) : Int
        suspend fun consultarEnrolamientoVSAM(context: Context): Pair<Boolean, Boolean>
    }
}
