/*
 * Shows a bottom sheet where the user picks a favourite icon from a three-column grid and confirms
 * the choice. It first asks StorageS3ViewModel for a URL to a JSON file, then downloads that JSON
 * through RepositoryMaas and turns its "imagenes" array into a list of image URLs for
 * AdapterCambiarImagenFavorito. The starting selection comes from the arguments bundle filled by
 * newInstance, and taps in the grid update the selected index and URL. The continue button hands
 * the selected URL to the stored callback and closes the sheet. A failed lookup, a failed download
 * or an exception while building the grid opens the error screen from Utils.somethingWrong.
 */
package com.belvetra.maas.app.presentation.screens.planning.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.VolleyError
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.repositories.RepositoryMaas
import com.belvetra.maas.app.databinding.DialogCambiarImagenFavoritoBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.screens.planning.adapters.AdapterCambiarImagenFavorito
import com.belvetra.maas.app.presentation.util.Utils
import org.json.JSONArray
import org.json.JSONObject

class BottomDialogCambiarImagenFavorito : BottomSheetDialogFragment() {

    lateinit var binding: DialogCambiarImagenFavoritoBinding
    /**
     * Set only by newInstance and not saved in the arguments, so a sheet the system recreates has
     * null here and the continue button only dismisses.
     */
    private var accionBotonContinuar: ((String) -> Unit)? = null
    /**
     * Becomes -1 when the current URL is not in the downloaded list, because indexOfFirst returns
     * -1 when nothing matches.
     */
    private var indexItemSeleccionado = 0
    private var urlItemSeleccinado = ""
    private val storageS3ViewModel: StorageS3ViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCambiarImagenFavoritoBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismissAllowingStateLoss()
            }
        })

        // Falls back to an empty string when the argument is absent, and then no grid item matches
        // it.
        urlItemSeleccinado = requireArguments().getString("urlItemSeleccionado", "")

        (dialog as? BottomSheetDialog)?.behavior?.state =
            BottomSheetBehavior.STATE_EXPANDED

        val drawable =
            ResourcesCompat.getDrawable(resources, R.drawable.fondo_dialogo, null)
        // These calls unwrap dialog and window with !!, so they rely on the dialog already
        // existing.
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog!!.window?.setBackgroundDrawable(drawable)
        dialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog!!.setCancelable(true)

        binding.btnContinuarCambioIcono.setOnClickListener {
            // If the user tapped nothing, this passes back the URL the sheet was opened with.
            accionBotonContinuar?.invoke(urlItemSeleccinado)
            dismissAllowingStateLoss()
        }

        cargarDatosIconosFavoritos()
    }

    private fun cargarDatosIconosFavoritos() {
        // The first lambda handles a failed URL lookup and the second receives the resolved URL.
        // Both check isAdded because the result can arrive after the sheet has closed.
        storageS3ViewModel.getStorageUrl(
            "Android/params/planeador.json",
            { _ ->
                if (isAdded) {
                    startActivity(
                        Utils.somethingWrong(requireActivity(), "login", true),
                        Utils.getAnimation(requireActivity())
                    )
                }
            },
            { url ->
                if (isAdded) descargarJsonFavoritos(url)
            }
        )
    }

    private fun descargarJsonFavoritos(urlJSON: String) {
        val callBack = object : VolleyCallBackMaas {
            override fun onSuccess(response: JSONObject) {
                try {
                    val favoritos = tomarFavoritosJson(response)
                    // For the list [a, b, c] with b selected, the index is 1. With an empty
                    // selected URL the index is -1.
                    indexItemSeleccionado = favoritos.indexOfFirst { item ->
                        item == urlItemSeleccinado
                    }
                    // The adapter reports each tap as an index and a URL, which keeps both fields
                    // in step for the continue button.
                    val adapter = AdapterCambiarImagenFavorito(
                        favoritos,
                        indexItemSeleccionado,
                    ) { indice, imagenURL ->
                        indexItemSeleccionado = indice
                        urlItemSeleccinado = imagenURL
                    }
                    binding.recyclerIconosFavoritos.visibility = View.VISIBLE
                    binding.shimmerUno.visibility = View.GONE
                    binding.shimmerDos.visibility = View.GONE
                    binding.recyclerIconosFavoritos.adapter = adapter
                    binding.recyclerIconosFavoritos.layoutManager =
                        GridLayoutManager(context, 3)
                } catch (e: Exception) {
                    startActivity(
                        Utils.somethingWrong(requireActivity(), "login", true),
                        Utils.getAnimation(requireActivity())
                    )
                }
            }

            override fun onError(error: VolleyError) {
                if (!isAdded) return
                startActivity(
                    Utils.somethingWrong(requireActivity(), "login", true),
                    Utils.getAnimation(requireActivity())
                )
            }
        }
        val belvetra = RepositoryMaas()
        // The request is a GET on the resolved URL, and the response is delivered to the callback
        // above.
        belvetra.consultarUrlDadaGet(
            requireContext(),
            urlJSON,
            "Bogota",
            Model.firmware,
            callBack
        )
    }

    private fun tomarFavoritosJson(jsonObject: JSONObject): List<String> {
        // A response without an "imagenes" array produces an empty grid rather than an error.
        val jsonArray: JSONArray = jsonObject.optJSONArray("imagenes") ?: return emptyList()
        val result: MutableList<String> = ArrayList(jsonArray.length())
        for (i in 0 until jsonArray.length()) {
            // An entry is an icon {imagen, nombre} (the form the favourites sheets read) or its URL.
            result.add(jsonArray.optJSONObject(i)?.let { UtilsPlaneador.generarUrlImagenFavorita(it.optString("imagen")) } ?: jsonArray.optString(i))
        }
        return result
    }

    /**
     * Declared as an instance member, so a caller needs an existing object to build a fresh sheet.
     * The URL goes into the arguments bundle so it survives recreation, but the callback is kept
     * only in a field.
     */
    fun newInstance(
        accionBotonContinuar: (String) -> Unit,
        urlSeleccionadaActualmente: String,
    ): BottomDialogCambiarImagenFavorito {
        val mDialog = BottomDialogCambiarImagenFavorito()
        mDialog.accionBotonContinuar = accionBotonContinuar
        val arguments = Bundle()
        arguments.putString("urlItemSeleccionado", urlSeleccionadaActualmente)
        mDialog.arguments = arguments
        return mDialog
    }
}
