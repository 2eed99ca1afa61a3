/*
 * Shows a full-screen confirmation dialog for deleting a saved favorite place and, on
 * confirmation, POSTs that place's id to the route planner delete endpoint through the shared
 * Volley queue. newInstance creates the fragment, putting the id in its arguments and the refresh
 * callback in a field. onViewCreated reads the id back and wires cancel, back and delete.
 * borrarFavorito shows a loading dialog before sending; a success response runs the callback or
 * closes the dialog, while any other response or network error hides the loader and shows a
 * snackbar.
 */
package com.belvetra.maas.app.presentation.screens.planning.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.databinding.DialogBorrarUbicacionBinding
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils
import org.json.JSONObject

class DialogBorrarUbicacion : DialogFragment()
{
    private lateinit var binding: DialogBorrarUbicacionBinding

    /**
     * Set only by newInstance and never written to the arguments Bundle, so it is null whenever
     * the fragment was built another way.
     */
    private var actualizarFavoritos: (()->Unit)? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        binding = DialogBorrarUbicacionBinding.inflate(layoutInflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // If the "id" argument is absent, the id falls back to a single space, and that value is
        // what the delete button would send.
        val id: String = requireArguments().getString("id"," ")
        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true)
            {
                // Back only dismisses, and allowing state loss lets it close even after the host
                // has saved its state.
                override fun handleOnBackPressed() {
                    dismissAllowingStateLoss()
                }
            }
        )
        binding.btnCancelar.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.btnEliminar.setOnClickListener {
            borrarFavorito(id)
        }

        // Lets the dialog window draw the system bar backgrounds itself.
        dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val dialog = dialog
        // The expanded state applies only when the dialog is a BottomSheetDialog, so the whole
        // sheet shows without dragging.
        if (dialog is BottomSheetDialog) {
            val behavior = dialog.behavior
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.fondo_dialogo, null)
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog!!.window?.setBackgroundDrawable(drawable)
        // Together with the drawable background, this makes the dialog cover the whole screen.
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog!!.setCancelable(true)
    }

    /**
     * This is an instance method, so a caller needs some instance to call it on; it returns a
     * separate new fragment rather than configuring the receiver.
     */
    fun newInstance(id: String, funcion: ()->Unit): DialogBorrarUbicacion
    {
        val fragment = DialogBorrarUbicacion()
        fragment.actualizarFavoritos = funcion
        val args = Bundle()
        args.putString("id", id)
        fragment.arguments = args
        return fragment
    }

    private fun borrarFavorito(idFavorito: String)
    {
        val at= requireActivity() as AppCompatActivity
        // The loader stays up until a response path hides it, either here in the fragment or
        // inside the callback.
        Utils.mostrarDialogCargando(at,"",1)
        var jsonBody = JSONObject()
        try
        {
            jsonBody.put("rpCustomerFavoritePlaceId", idFavorito)
        }
        catch (e: Exception)
        {
            mostrarAlgoSalioMal()
        }

        val jsonObjectRequest: JsonObjectRequest = object : JsonObjectRequest(
            Request.Method.POST, "https://api.transit.example/api/RoutePlanner/DeleteCustomerFavoritePlace", jsonBody, Response.Listener { response ->
                if (response!= null)
                {
                    try
                    {
                        // Success is judged only by this text containing "exitosamente", ignoring
                        // case; any other text counts as a failure.
                        val moreInformation = response.getString("moreInformation")
                        if (moreInformation== null) mostrarError()
                        else
                        {
                            if (moreInformation.contains("exitosamente", ignoreCase = true))
                            {
                                // A dialog recreated by the system has no callback: it only closes.
                                actualizarFavoritos?.invoke() ?: run {
                                    Utils.ocultarDialogoCargando(at)
                                    dismissAllowingStateLoss()
                                }
                            }
                            else mostrarError()
                        }
                    }
                    catch (e: Exception)
                    {
                        // A parsing failure, such as a missing "moreInformation" field, is
                        // reported the same way as a rejected delete.
                        mostrarError()
                    }
                }
                else mostrarError()
            },
            Response.ErrorListener { // handle error response
                mostrarError()
            }
        ) {
            override fun getHeaders(): Map<String, String>
            {
                // These header values are read from Model when Volley asks for the headers, so
                // they use the token and firmware current at that moment.
                val headers: MutableMap<String, String> = HashMap()
                headers["Content-Type"] = "application/json"
                headers["Localization"] = "Bogota"
                headers["Authorization"] = Model.accesToken
                headers["Firmware"] = Model.firmware
                return headers
            }
        }
        // The request runs asynchronously, so its listeners may fire after the dialog has already
        // been dismissed.
        MySingleton.getInstance(requireContext()).addToRequestQueue(jsonObjectRequest)
    }

    private fun mostrarAlgoSalioMal()
    {
        val at = requireActivity() as AppCompatActivity
        Utils.ocultarDialogoCargando(at)
        // This leaves the current screen: it opens the error screen with "login" and finishes the
        // host activity.
        startActivity(Utils.somethingWrong(at, "login", true), Utils.getAnimation(at))
        at.finish()
    }
    private fun mostrarError()
    {
        // This returns without any message if the fragment is no longer attached to an activity,
        // for example when a late response arrives.
        val at = activity as? AppCompatActivity ?: return
        Utils.ocultarDialogoCargando(at)
        // The snackbar is attached to the dialog's own window so it appears above the dialog; if
        // the dialog is gone, nothing is shown.
        val decorView = dialog?.window?.decorView ?: return
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(decorView, at, getString(R.string.no_ha_sido_posible_borrar_tu_favorito_por_favor_intentalo_nuevamente), false, 3)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
