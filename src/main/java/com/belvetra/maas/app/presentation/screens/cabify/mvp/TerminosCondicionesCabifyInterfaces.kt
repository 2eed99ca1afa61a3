/*
 * MVP contract for the Cabify terms screen, defining how presenter, model and view talk to each
 * other.
 */
package com.belvetra.maas.app.presentation.screens.cabify.mvp

import android.content.Context

import com.belvetra.maas.app.data.models.classObject.ContractsTypeByUser
import com.belvetra.maas.app.data.models.classObject.ContractsTypeByUserParcelable

interface TerminosCondicionesCabifyInterfaces {
    interface PresenterTerminosCondicionesCabify {
        fun cargarTerminosCondiciones()
        fun aceptarTerminosYCondiciones()

    }

    interface ModelTerminosCondicionesCabify {
        /**
         * These suspend calls run inside the presenter's launched coroutines.
         */
        suspend fun cargarTerminosCondiciones(valorKeyCabify: String, context: Context): List<ContractsTypeByUser>
        /**
         * The Boolean decides whether the presenter continues or shows an error.
         */
        suspend fun aceptarTerminosConditions(idContratos: List<Int>, context: Context): Boolean

    }
    interface ViewTerminosCondicionesCabify{
        fun mostrarTerminosCondiciones(contratos: ArrayList<ContractsTypeByUserParcelable>)
        fun continuarDespuesContratosAceptados()
        /**
         * This single error callback covers a missing key, an empty contract list and a refused
         * acceptance.
         */
        fun mostrarAlgoSalioMal()
    }
}
