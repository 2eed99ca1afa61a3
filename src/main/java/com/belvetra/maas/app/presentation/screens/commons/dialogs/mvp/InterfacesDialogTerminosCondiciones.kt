package com.belvetra.maas.app.presentation.screens.commons.dialogs.mvp

import android.content.Context
import com.android.volley.VolleyError
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.models.classObject.ContractsTypeByUserParcelable
import java.util.ArrayList

/**
 * Esta interface contiene las interfaces
 * ViewDialogTerminosCondiciones, PresenterDialogTerminosCondiciones y ModelDialogTerminosCondiciones
 */
interface InterfacesDialogTerminosCondiciones {

    /**
     * Esta es la interface que contine las firmas de los metodos que debe
     * implementar el presentador DialogTerminosCondiciones.
     */
    interface PresenterDialogTerminosCondiciones{

        /**
         * Loads the contracts that are pending acceptance.
         */
        fun cargarTerminosCondiciones()
        /**
         * Sends acceptance of the contracts that were shown.
         */
        fun aceptarTerminosConditions()

    }

    interface ModelDialogTerminosCondiciones{
        /**
         * ruta is appended as the last path segment of the contracts lookup URL.
         */
        fun cargarTerminosCondiciones(context: Context, volleyCallback:VolleyCallBackMaas, ruta: String)

        /**
         * url is the full request URL, used as given. No Authorization header is sent.
         */
        fun traerJsonProfile(context: Context, volleyCallback:VolleyCallBackMaas, url: String)

        /**
         * Metodo para generar la peticion de aceptar terminos y condiciones
         *
         * @param context Application context
         * @param volleyCallback Parametro que especifica la lógica de la clase que sera llamada cuando la peticion obtenga exito o error.
         *
         * @param idContratos Ids de los contratos aceptados.
         */
        fun aceptarTerminosCondiciones(context: Context, volleyCallback: VolleyCallBackMaas, idContratos: List<Int>)
    }

    interface ViewDialogTerminosCondiciones{
        /**
         * Receives the contracts to display for acceptance.
         */
        fun mostrarTerminos(contratos: ArrayList<ContractsTypeByUserParcelable>)
        /**
         * error can be null, so implementations must handle a missing cause.
         */
        fun mostrarErrorAceptacionTerminos(error: VolleyError?)
        fun mostrarExitoAceptacionTerminos()
        fun mostrarCargando()
        fun ocultarCargando()
    }

}
