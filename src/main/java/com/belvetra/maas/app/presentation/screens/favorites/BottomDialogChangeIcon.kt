package com.belvetra.maas.app.presentation.screens.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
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
import com.belvetra.maas.app.databinding.DialogCambiarIconoDireccionFavoritaCabifyBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.screens.favorites.adapters.AdapterCambiarImagenIconFavorito
import com.belvetra.maas.app.presentation.screens.planning.dialogs.UtilsPlaneador
import com.belvetra.maas.app.presentation.util.Utils
import org.json.JSONObject

/**
 * Bottom sheet que permite al usuario:
 * - Seleccionar un ícono desde una lista remota (Volley + Storage desde S3).
 *
 * ## Características:
 * - Implementa UI basada en ViewBinding.
 * - Usa ViewModel para obtener URLs de S3.
 * - Realiza peticiones Volley para descargar íconos.
 * - Retorna resultados mediante el callback `accionBotonContinuar`.
 *
 * ## Flujo general:
 * 1. Se carga el JSON de íconos desde S3.
 * 2. Se parsea en una lista `Pair<imagen, nombre>`.
 * 3. Se asigna al `RecyclerView` por medio del adaptador.
 * 4. El usuario selecciona un ícono → se actualiza la URL seleccionada.
 * 5. Tocar “Continuar” ejecuta la acción proporcionada por el padre.
 *
 * ## Observaciones:
 * - La lógica de comparación entre nombres se maneja por `UtilsPlaneador`.
 *
 */
class BottomDialogChangeIcon : BottomSheetDialogFragment() {

    private val storageS3ViewModel: StorageS3ViewModel by viewModels()

    /**
     * Callback que se ejecuta al presionar el botón.
     * Devuelve la URL del ícono final seleccionado.
     * NECESARIO para comunicarse con fragmento padre
     */
    private var accionBotonContinuar: ((String) -> Unit)? = null

    /**
     * URL actual del ícono.
     */
    private var urlItemSeleccinado: String = ""

    /**
     * Índice del ícono seleccionado dentro del adaptador.
     */
    private var indexItemSeleccionado: Int = 0

    /**
     * Indica si el flujo es para agregar favorito o para editar.
     */
    private var esAgregarFavorito = false

    /** Binding asociado al layout del diálogo. */
    lateinit var binding: DialogCambiarIconoDireccionFavoritaCabifyBinding

    /**
     * Factory recomendado para construir el fragment con argumentos.
     */
    fun newInstance(
        accionBotonContinuar : (String) -> Unit,
        urlSeleccionadaActualmente: String,
        esAgregarFavorito: Boolean
    ): BottomDialogChangeIcon {
        // This builds a separate instance, so the receiver of newInstance is never configured
        // itself.
        val bottomSheetFragment = BottomDialogChangeIcon()
        // The callback lives only in this field, not in the Bundle, so a sheet that the system
        // recreates closes at once (see onCreate).
        bottomSheetFragment.accionBotonContinuar = accionBotonContinuar
        val args = Bundle().apply {
            putString("urlItemSeleccionado", urlSeleccionadaActualmente)
            putBoolean("esAgregarFavorito", esAgregarFavorito)
        }
        bottomSheetFragment.arguments = args
        return bottomSheetFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Its data and callbacks are not saved, so a sheet that the system rebuilds closes at once.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCambiarIconoDireccionFavoritaCabifyBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * Manejo del botón físico "Atrás" dentro del bottom sheet.
         */
        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back closes the sheet without invoking accionBotonContinuar, so the caller keeps
                // its previous icon.
                dismissAllowingStateLoss()
            }
        })

        // Recuperamos argumentos
        urlItemSeleccinado = requireArguments().getString("urlItemSeleccionado", "")
        // Both keys must match the ones written in newInstance. A missing key falls back to an
        // empty URL and the edit flow.
        esAgregarFavorito = requireArguments().getBoolean("esAgregarFavorito", false)

        // In the edit flow the button keeps the text defined in the layout.
        if (esAgregarFavorito) {
            binding.btnContinuarCambioIcono.text = getString(R.string.agregar_direccion)
        }

        /**
         * Asegura que el BottomSheet se abra expandido.
         */
        val dialog = dialog as? BottomSheetDialog
        // Without this the sheet would open in its default, possibly collapsed, state, showing
        // only part of the grid.
        dialog?.behavior?.run {
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        val estiloBoard = ResourcesCompat.getDrawable(resources, R.drawable.fondo_dialogo, null)

        // Config de ventana
        this.dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        this.dialog!!.window?.setBackgroundDrawable(estiloBoard)
        // MATCH_PARENT in both dimensions lets the window cover the whole screen instead of
        // wrapping its content.
        this.dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        this.dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        this.dialog!!.setCancelable(true)

        // Botón Continuar → dispara callback con URL seleccionada
        binding.btnContinuarCambioIcono.setOnClickListener {
            // If the user never taps an icon, this is still the URL received in the arguments.
            accionBotonContinuar?.invoke(urlItemSeleccinado)
            // dismissAllowingStateLoss avoids the IllegalStateException that dismiss() throws once
            // the host state has been saved.
            dismissAllowingStateLoss()
        }

        // Botón de cerrar
        binding.iconoSalir.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Cargar íconos desde servidor
        cargarDatosIconosFavoritos()
    }

    /**
     * Obtiene la URL del JSON que contiene los íconos de favoritos desde S3
     * y luego dispara la descarga mediante Volley.
     */
    private fun cargarDatosIconosFavoritos() {
        // Every failure here replaces the sheet flow with the generic error activity, with no
        // retry inside the dialog.
        storageS3ViewModel.getStorageUrl(
            path = "Android/params/planeador.json",
            onError = {
                if (isAdded) {
                    startActivity(
                        Utils.somethingWrong(requireActivity(), "login", true),
                        Utils.getAnimation(requireActivity()),
                    )
                }
            },
            onSuccess = { urlJSON ->
                if (isAdded) descargarJsonFavoritos(urlJSON)
            }
        )
    }

    /**
     * Descarga el JSON de íconos y lo procesa para llenar el RecyclerView.
     *
     * ### Pasos:
     * 1. Lee el JSON.
     * 2. Convierte a lista `(imagen, nombre)`.
     * 3. Busca el ícono actual seleccionado (para marcarlo).
     * 4. Asigna al adaptador.
     * 5. Configura GridLayout.
     */
    private fun descargarJsonFavoritos(urlJSON: String) {
        val miObjetoVolleyCallBackMaas = object : VolleyCallBackMaas {
            override fun onSuccess(res: JSONObject) {
                // Any exception while parsing or binding sends the user to the same error screen
                // as a network failure.
                try {
                    // The index is computed over the filtered list, so it lines up with adapter
                    // positions. Entries dropped by tomarFavoritosJson do not shift it.
                    val listaIconosFavoritos = tomarFavoritosJson(res)

                    // Recalcular el índice actual según la URL seleccionada actualmente
                    this@BottomDialogChangeIcon.indexItemSeleccionado =
                        listaIconosFavoritos.indexOfFirst { iteranteImgMayor ->
                            UtilsPlaneador.sonNombresImagenIguales(
                                iteranteImgMayor.first,
                                this@BottomDialogChangeIcon.urlItemSeleccinado
                            )
                        }

                    val adapter = AdapterCambiarImagenIconFavorito(
                        listaIconosFavoritos,
                        this@BottomDialogChangeIcon.indexItemSeleccionado,
                        onItemSelected = { indiceSeleccionado, imagenSeleccionada ->
                            this@BottomDialogChangeIcon.indexItemSeleccionado = indiceSeleccionado
                            this@BottomDialogChangeIcon.urlItemSeleccinado = imagenSeleccionada
                        }

                    )

                    // The shimmers are hidden only on success. On any error they stay visible
                    // until the error screen opens.
                    binding.recyclerIconosFavoritos.isVisible = true
                    binding.shimmerUno.isVisible = false
                    binding.shimmerDos.isVisible = false

                    binding.recyclerIconosFavoritos.adapter = adapter
                    // Three columns per row. The layout manager is set after the adapter, within
                    // the same success callback.
                    binding.recyclerIconosFavoritos.layoutManager = GridLayoutManager(context, 3)

                } catch (e: Exception) {
                    startActivity(
                        Utils.somethingWrong(requireActivity(), "login", true),
                        Utils.getAnimation(requireActivity()),
                    )
                }
            }

            override fun onError(jsonVolleyError: VolleyError) {
                if (!isAdded) return
                startActivity(
                    Utils.somethingWrong(requireActivity(), "login", true),
                    Utils.getAnimation(requireActivity()),
                )
            }
        }

        // The icon JSON is fetched with a plain GET to the URL returned by S3.
        RepositoryMaas().consultarUrlDadaGet(
            requireContext(),
            urlJSON,
            "Bogota",
            Model.firmware,
            miObjetoVolleyCallBackMaas
        )
    }

    /**
     * Convierte el JSON recibido en una lista `Pair<imagen, nombre>`.
     *
     * @param res JSONObject que contiene el array "imagenes".
     * @return Lista de íconos válidos (imagen y nombre no vacíos).
     */
    private fun tomarFavoritosJson(res: JSONObject): List<Pair<String, String>> {
        // A missing or non-array "imagenes" gives an empty list. The grid then shows no icons and
        // the shimmers are still hidden.
        val imagenesArray = res.optJSONArray("imagenes") ?: return emptyList()

        // Non-object entries become ("", "") here instead of being skipped. This keeps the map
        // total, and the filter below removes them.
        val listaIconosFavoritos = (0 until imagenesArray.length()).map { index ->
            val jsonObject = imagenesArray.optJSONObject(index)
            if (jsonObject != null) {
                UtilsPlaneador.generarUrlImagenFavorita(jsonObject.optString("imagen", "")) to jsonObject.optString("nombre", "")
            } else {
                "" to ""
            }
        }

        // Filtrar entradas nulas o vacías
        return listaIconosFavoritos.filter { (imagen, nombre) ->
            imagen.isNotEmpty() && nombre.isNotEmpty()
        }
    }
}
