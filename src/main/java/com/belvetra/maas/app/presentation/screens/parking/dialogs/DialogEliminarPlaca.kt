/*
 * Bottom sheet that asks the user to confirm deleting a plate, identified by an id stored in its
 * arguments. newInstance stores the id and a callback. On confirm, eliminarPlaca shows a loading
 * dialog, posts the id as customerId through DeleteCustomerRequest on the shared Volley queue, and
 * runs the callback when the reply's httpCode is between 200 and 300. Failures either show an
 * error snackbar inside the sheet or open the something-went-wrong screen. Both buttons first
 * report which one was pressed to the event helpers.
 */
package com.belvetra.maas.app.presentation.screens.parking.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.android.volley.Response
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.databinding.DialogEliminarPlacaBinding
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils
import org.json.JSONObject

class DialogEliminarPlaca: BottomSheetDialogFragment() {
    lateinit var binding: DialogEliminarPlacaBinding
    /**
     * Held only in memory, not in the arguments Bundle; when it is null, a successful delete runs
     * no callback.
     */
    private var myFunction: (() -> Unit) ? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogEliminarPlacaBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        habilitarEdgeToEdge(view)


        // Falls back to a single space when no id was stored, and that space would then be sent as
        // customerId.
        val id:String = requireArguments().getString("id", " ")

        // Unlike the error dialog, this sheet can be closed by a back press or an outside tap.
        dialog!!.setCancelable(true)

        binding.btnEliminarPlaca.setOnClickListener {
            // Button number 1 means delete and 2 means cancel. The event is sent before the action
            // runs.
            enviarEventoSeleccionEliminacionPlaca(1)
            eliminarPlaca(id)
        }
        binding.btnCancelarEliminarPlaca.setOnClickListener{
            enviarEventoSeleccionEliminacionPlaca(2)
            dismiss()
        }
    }

    /**
     * Builds a new sheet rather than setting up the receiver, and stores the id under the "id" key
     * that onViewCreated reads.
     */
    fun newInstance(id:String, funcion: () -> Unit): DialogEliminarPlaca {
        val dialog = DialogEliminarPlaca()
        dialog.myFunction = funcion
        dialog.arguments = Bundle().apply {
            putString("id", id)
        }
        return dialog
    }

    private fun eliminarPlaca(id: String) {
        val startingActivity: AppCompatActivity = requireActivity() as AppCompatActivity
        // The loading dialog is hidden in both listeners.
        Utils.mostrarDialogCargando(startingActivity, "", 1)


        val body = JSONObject()
        try {
            body.put("customerId", id)

        } catch (e:Exception){
            startActivity(Utils.somethingWrong(startingActivity, "login", true))
        }

        val responseListener = Response.Listener<JSONObject> { response ->
            Utils.ocultarDialogoCargando(startingActivity)
            if (response != null) {
                try {
                    // Success depends on the httpCode field in the body, not on the transport
                    // status. A missing field makes getInt throw and is handled as a failure. For
                    // example, 204 runs the callback, 300 is still inside the range, and 404 shows
                    // the snackbar.
                    val httpCode = response.getInt("httpCode")
                    if (httpCode in 200..300){
                        myFunction?.invoke()
                    } else {
                        mostrarErrorEliminarPlaca()
                    }
                }catch (e:Exception){
                    mostrarErrorEliminarPlaca()
                }

            } else {
                mostrarErrorEliminarPlaca()
            }
        }

        // Manejamos la respuesta de error
        val errorListener = Response.ErrorListener { volleyError ->
            Utils.ocultarDialogoCargando(startingActivity)

            // A 400 status is the only error handled inside the sheet. Any other status, or no
            // response at all such as a timeout, goes to the something-went-wrong screen. Before
            // that, the error is saved in Model, or the saved error is cleared so a value from an
            // earlier failure is not kept.
            if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 400) {
                mostrarErrorEliminarPlaca()
            } else {
                // Mostramos Something went wrong
                if (volleyError.networkResponse != null) {
                    Utils.guardarErrorHttp(volleyError)
                } else {
                    Model.errorHttp = ""
                }
                startActivity(Utils.somethingWrong(startingActivity, "login", true))
            }
        }

        val deleteCustomer = DeleteCustomerRequest(body,responseListener, errorListener)

        // Queued on the queue from MySingleton with the activity as context; Volley delivers both
        // listeners on the main thread by default.
        MySingleton.getInstance(startingActivity).addToRequestQueue(deleteCustomer)
    }

    // Mostrar error al eliminar placa al usuario
    private fun mostrarErrorEliminarPlaca() {
        // Shows the snackbar inside the sheet's own window rather than in the activity behind it.
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(
            v = dialog!!.window!!.decorView,
            context = requireActivity(),
            texto = getString(R.string.no_ha_sido_posible_eliminar_tu_placa_por_favor_intentalo_nuevamente),
            exitoso = false,
            duracion = 3
        )
    }

    /**
     * Opens the sheet fully expanded so both buttons show at once. Insets are handled as in the
     * error dialog: the bottom padding becomes the larger of the navigation-bar and keyboard
     * insets.
     */
    fun habilitarEdgeToEdge(view: View) {

        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        dialog?.window?.let { window ->
            // Permitir que el contenido se extienda detrás de las barras del sistema
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val controller = WindowCompat.getInsetsController(window, view)
            controller.isAppearanceLightStatusBars = true // Ícono claro u oscuro según el fondo
        }
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left,0, systemBars.right, systemBars.bottom)

            val imeInsetsContainer = insets.getInsets(WindowInsetsCompat.Type.ime())

            val imeInsets = imeInsetsContainer.bottom

            // Update the padding of the root view to account for the keyboard
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, maxOf(systemBars.bottom, imeInsets) )
            WindowInsetsCompat.CONSUMED
            insets
        }
    }

    // Manejar eventos de CleverTap y Analytics
    // Maneja el evento de click en el botón para eliminar o cancelar la edición de la placa
    private fun enviarEventoSeleccionEliminacionPlaca(numeroBoton: Int) {
        // Each press sends the same button number to both trackers.
        enviarEventoCleverTapEliminacionPlaca(numeroBoton)
        enviarEventoAnalyticsEliminacionPlaca(numeroBoton)
    }

    // Enviar evento a Clevertap
    private fun enviarEventoCleverTapEliminacionPlaca(numeroBoton: Int) {
        val eventMap = HashMap<String, String>()
        // Button 1 records "eliminar"; any other number records "cancelar".
        eventMap.put("editar_placa", if (numeroBoton == 1) "eliminar" else "cancelar")
        eventMap.put("Screen_name", "Parking_elimina_placa")

        Utils.addEventClevertap2(
            requireContext(),
            "Parking_elimina_placa",
            eventMap
        )
    }

    // Enviar evento a Analytics
    private fun enviarEventoAnalyticsEliminacionPlaca(numeroBoton: Int) {
        // 1 maps to the delete event name and any other value to the cancel one; no parameters are
        // attached.
        val nombreEvento = if (numeroBoton == 1) "Parking_Elimina_placa" else "Parking_cancela_eliminacion_de_placa"
        Utils.agregarEventoAnalytics(nombreEvento,null)
    }



    override fun getTheme(): Int {
        return R.style.DialogFullScreenEdgeToEdge
    }
}
