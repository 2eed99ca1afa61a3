/*
 * Shows one pending charge (a parking stay or a transport trip) and lets the user pay it with a
 * saved card. newInstance packs the item, an origin flag and an optional success message into the
 * arguments. onViewCreated reads them, creates the presenter and fills the screen. Each onResume
 * puts the card area into a loading state and asks the presenter for cards; the presenter answers
 * through mostrarTarjetas or mostrarNoHayTarjetas. A payment goes through presenter.realizarPago
 * and ends in pagoExitoso or mostrarPagoFallido, which both fetch message texts from a JSON file
 * on S3 before showing anything.
 */
package com.belvetra.maas.app.presentation.screens.payments.dialogs

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.UtilsMaass
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.PagoPendienteItem
import com.belvetra.maas.app.data.models.classResponseObject.ToastPendiente
import com.belvetra.maas.app.data.models.classResponseObject.ToastResponseS3
import com.belvetra.maas.app.data.models.classResponseObject.ToastsPagos
import com.belvetra.maas.app.databinding.FragmentPagoPendienteBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.components.components.CustomButton
import com.belvetra.maas.app.presentation.screens.payments.PaymentMethodsActivity
import com.belvetra.maas.app.presentation.screens.payments.dialogs.mvp.InterfacesDialogPagoPendiente
import com.belvetra.maas.app.presentation.screens.payments.dialogs.mvp.PresenterPagoPendiente
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.FRANQUICIA
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.dialogs.BottomSheetDialogPaymentMethod
import com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.HomeActivity
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils
import org.json.JSONObject
import java.util.Locale

class PagoPendienteFragment : Fragment(), InterfacesDialogPagoPendiente.ViewDialogPagoPendiente {

    // para saber si es necesario generar un cambio, que se refresque al entrar
    private var abrirModal: Boolean = false
    /**
     * The launcher is created as a property initializer so that it is registered before the
     * fragment is created. A result only sets abrirModal, which the following onResume reads and
     * then clears. Results other than RESULT_OK leave the flag as it was.
     */
    private val contract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                // A null intent, or one without the "actualizar" extra, gives false.
                abrirModal = data?.getBooleanExtra("actualizar", false) ?: false
            }
        }

    companion object {
        private const val ARG_ITEM = "pago_pendiente_item"
        private const val ARG_FROM_LIST = "from_list"
        private const val ARG_MENSAJE_EXITO = "mensaje_exito_pago"
        private const val ARG_BOLD_EXITO = "bold_exito_pago"
        private const val ARG_DURACION_TOAST = "duracion_toast_pago"

        /**
         * With no toast, the message and bold keys are stored as null, so onViewCreated shows no
         * snackbar. The duration defaults to 15, which later code treats as seconds.
         */
        fun newInstance(item: PagoPendienteItem, fromList: Boolean, toast: ToastPendiente? = null): PagoPendienteFragment {
            val fragment = PagoPendienteFragment()
            val bundle = Bundle().apply {
                putParcelable(ARG_ITEM, item)
                putBoolean(ARG_FROM_LIST, fromList)
                putString(ARG_MENSAJE_EXITO, toast?.mensaje)
                putString(ARG_BOLD_EXITO, toast?.bold)
                putInt(ARG_DURACION_TOAST, toast?.duracion ?: 15)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var item: PagoPendienteItem
    private var fromList: Boolean = false
    lateinit var binding : FragmentPagoPendienteBinding
    /**
     * Position in tarjetas of the card now shown; it is passed to the picker so that row starts
     * selected.
     */
    private var indexSeleccionado = 0
    /**
     * Replaced each time the presenter delivers a list; the picker and its pick callback both
     * index into it.
     */
    private var tarjetas: ArrayList<InformacionMetodoPago> = arrayListOf()
    /**
     * Set only when the user picks a card in the bottom sheet; onResume uses its cardId to
     * preselect that card after a new card has been added.
     */
    private var tarjetaSeleccionada: InformacionMetodoPago? = null
    private lateinit var presenter: InterfacesDialogPagoPendiente.PresenterDialogPagoPendiente
    private val storageS3ViewModel: StorageS3ViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPagoPendienteBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Obtener datos del bundle
        item = requireArguments().getParcelable(ARG_ITEM)!!
        // A missing key reads as false, which hides the cancel button.
        fromList = requireArguments().getBoolean(ARG_FROM_LIST)

        // Inicializar presenter
        presenter = PresenterPagoPendiente(
            this,
            context = requireContext(),
            nombreModulo = item.nombreModulo
        )

        // Configurar botón hamburguesa
        binding.btnHamburger.setOnClickListener {
            (activity as? HomeActivity)?.openDrawer()
        }

        // These steps read item, so they must run after it is assigned. The presenter must exist
        // first because the pay button calls it. The cards themselves are loaded later, in
        // onResume.
        configurarVistaPorTipo()
        configurarDatosPago()
        configurarBotones()

        // Mostrar Snackbar si viene mensaje de éxito
        arguments?.getString(ARG_MENSAJE_EXITO)?.let {
            val boldExito = arguments?.getString(ARG_BOLD_EXITO) ?: ""
            // getInt returns 0 rather than null for a missing key, so the 15 applies only when
            // arguments is null; newInstance always writes this key.
            val duracion = arguments?.getInt(ARG_DURACION_TOAST) ?: 15
            // Posting delays the snackbar until the view is attached to the window.
            view.post {
                UiUtils.mostrarSnackBarSuperiorNuevoIcono(
                    binding.root,
                    requireContext(),
                    it,
                    exitoso = true,
                    duracion = duracion,
                    spans = if (boldExito.isNotEmpty()) listOf<Pair<String, Any>>(
                        boldExito to StyleSpan(Typeface.BOLD),
                        boldExito to RelativeSizeSpan(1.15f)
                    ) else emptyList()
                )
            }
        }
    }

    private fun configurarVistaPorTipo() {
        // 1 is parking and 2 is transport; any other value leaves every layout with its inflated
        // visibility.
        when (item.tipoDialogo) {
            1 -> mostrarVistaParking()
            2 -> mostrarVistaTransporte()
        }
    }

    private fun mostrarVistaParking() {
        binding.apply {
            lyParqueadero.visibility = View.VISIBLE
            lyOrigen.visibility = View.GONE
            lyDestino.visibility = View.GONE

            item.let {
                tvNombreParqueadero.text = it.nombreParqueadero ?: "--"
                // A null plate is shown as "Placa: --".
                tvPlaca.text = "Placa: ${it.placaMostrar ?: "--"}"
                tvFecha.text = it.fechaFormateada
            }
        }
    }

    private fun mostrarVistaTransporte() {
        binding.apply {
            lyParqueadero.visibility = View.GONE
            lyOrigenDestino.visibility = View.VISIBLE // La parte de ORIGEN / DESTINO debe siempre estar visible
            lyOrigen.visibility = View.VISIBLE
            lyDestino.visibility = View.VISIBLE

            item.let {
                tvOrigen.text = it.origen
                tvDestino.text = it.destino
                tvPlaca.text = "Placa: ${it.placaMostrar ?: "--"}"
                tvFecha.text = it.fechaFormateada
            }
        }
    }

    private fun configurarDatosPago() {
        binding.apply {
            // Monto
            val montoFormateado = UtilsMaass.GetHeightResponsive.formatNumberMoney(item.totalAPagar.toInt())
            tvTotalPago.text = "$montoFormateado ${item.moneda}"
            btnPagar.text = "Pagar $montoFormateado"

        }
    }

    private fun configurarBotones() {
        binding.apply {
            // Mostrar botón cancelar solo si viene de la lista
            btnCancelar.visibility = if (fromList) View.VISIBLE else View.GONE

            btnCancelar.setOnClickListener {
                (activity as? HomeActivity)?.volverAlHome()
            }

            btnCambiarMetodoPago.setOnClickListener {
                mostrarDialogoMetodosPago()
            }

            btnPagar.setOnClickListener {
                // No card is passed here; picking a card instead calls actualizarMetodoPagoDefault
                // on the presenter.
                presenter.realizarPago(item.pwDeferredTransactionId)
            }
        }
    }

    /**
     * When noDisponible is true, only the problem dialog is shown and the presenter job is
     * stopped, so the shimmer stays visible. Otherwise indexDefault must lie inside tarjetas, or
     * the lookup throws.
     */
    override fun mostrarTarjetas(
        noDisponible: Boolean,
        tarjetas: ArrayList<InformacionMetodoPago>,
        abrirModal: Boolean,
        indexDefault: Int
    ) {
        if(noDisponible){
            mostrarDialogoPagoConIncoveniente()
            presenter.terminarJob()
            return
        }

        // ocultar shimmer
        binding.shimmerMetodoPago.visibility = View.GONE
        binding.lyDatosTarjeta.visibility = View.VISIBLE
        binding.tvNoHayTarjetas.visibility = View.GONE
        binding.btnPagar.applyStyle(CustomButton.CtaStyle.PRIMARY )

        // mostrar la tarjeta predeterminada
        mostrarDatosActuales(tarjetas[indexDefault])

        // The list is stored after it is displayed; the picker opened below reads this.tarjetas.
        indexSeleccionado = indexDefault
        this.tarjetas = tarjetas

        // True after returning from adding a card, so the picker reopens right away.
        if (abrirModal) mostrarDialogoMetodosPago()
    }

    override fun mostrarCargandoTarjetas() {
        binding.apply {
            shimmerMetodoPago.visibility = View.VISIBLE
            lyDatosTarjeta.visibility = View.GONE
            tvNoHayTarjetas.visibility = View.GONE
            // Loading and empty states disable paying; only mostrarTarjetas and mostrarPagoFallido
            // set the primary style back.
            binding.btnPagar.applyStyle( CustomButton.CtaStyle.DISABLED )
        }
    }

    override fun mostrarNoHayTarjetas() {
        binding.apply {
            shimmerMetodoPago.visibility = View.GONE
            lyDatosTarjeta.visibility = View.GONE
            tvNoHayTarjetas.visibility = View.VISIBLE
            binding.btnPagar.applyStyle( CustomButton.CtaStyle.DISABLED )
        }
    }

    override fun mostrarCargandoPago() {
        // Like the other loading-dialog calls, this cast needs the host activity to be an
        // AppCompatActivity.
        Utils.mostrarDialogCargando(requireActivity() as AppCompatActivity,"",1)
        binding.btnPagar.applyStyle( CustomButton.CtaStyle.DISABLED )
    }

    /**
     * Hides the loader, then waits for the S3 texts and hands both messages to the home screen,
     * which picks one. A null config or missing field falls back to the literals. Durations go
     * from milliseconds to whole seconds: 15000 becomes 15, and 2500 becomes 2 because the
     * division is integer.
     */
    override fun pagoExitoso() {
        Utils.ocultarDialogoCargando(requireActivity() as AppCompatActivity)

        // Se vienen del S3 los Datos para los mensajes del Toast y se envian
        obtenerConfigToast { config ->
            val toastSinDeudas = ToastPendiente(
                mensaje = config?.pagoExitosoSinDeudas?.texto ?: "Tu pago se realizó con éxito. Ya puedes continuar usando Maas.",
                bold = config?.pagoExitosoSinDeudas?.textoBold ?: "Tu pago se realizó con éxito.",
                duracion = (( config?.pagoExitosoSinDeudas?.durationMs ?: 15000L ) / 1000).toInt()
            )
            // Used by the home screen when other pending payments remain.
            val toastConDeudas = ToastPendiente(
                mensaje = config?.pagoExitosoConDeudas?.texto ?: "Tu pago fue exitoso. Realiza los pagos restantes para poder disfrutar de Maas",
                bold = config?.pagoExitosoConDeudas?.textoBold ?: "Tu pago fue exitoso.",
                duracion = ((config?.pagoExitosoConDeudas?.durationMs ?: 15000L ) / 1000).toInt()
            )
            (activity as? HomeActivity)?.volverAlHome(toastSinDeudas, toastConDeudas)
        }
    }

    override fun mostrarPagoFallido(mensaje: String) {
        // se quita el loading
        Utils.ocultarDialogoCargando(requireActivity() as AppCompatActivity)
        binding.btnPagar.applyStyle( CustomButton.CtaStyle.PRIMARY )

        // The config arrives asynchronously. If the view is gone by then, the callback returns
        // early, because binding.root and requireContext would no longer be usable.
        obtenerConfigToast { config ->
            if (!isAdded || view == null) return@obtenerConfigToast
            val mensajeCustom = config?.pagoFallido?.texto ?: "No ha sido posible realizar el pago de tu servicio, por favor inténtalo nuevamente."
            val duracion = (( config?.pagoFallido?.durationMs ?: 15000L ) / 1000).toInt()
            UiUtils.mostrarSnackBarSuperiorNuevoIcono(
                binding.root,
                requireContext(),
                mensajeCustom,
                false,
                duracion = duracion
            )
        }
    }

    /**
     * A franchise outside the three handled keeps whatever logo was shown before.
     */
    private fun mostrarDatosActuales( datosTarjeta: InformacionMetodoPago ){
        when (datosTarjeta.franquiciaEnum) {
            FRANQUICIA.VISA -> {
                binding.imgTarjeta.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.logo_visa_cabify)
                )
            }
            FRANQUICIA.MASTER -> {
                binding.imgTarjeta.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.logo_mastercard_cabify)
                )
            }
            FRANQUICIA.AMERICAN -> {
                binding.imgTarjeta.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.logo_american_express)
                )
            }
            else -> {

            }
        }
        binding.tvNumeroTarjeta.text = datosTarjeta.numeroCompleto
        binding.tvFechaExpiracion.text = datosTarjeta.fechaExpiracion
    }

    /**
     * Este modal no tiene su confiormacion, se toman de forma fija
     */
    private fun mostrarDialogoMetodosPago() {

        // Uses the activity's fragment manager, so context must be an AppCompatActivity.
        // commitAllowingStateLoss does not throw after the state has been saved, but the dialog
        // can then be lost.
        val fragmentObjeto = (context as AppCompatActivity).supportFragmentManager
        val transaccion = fragmentObjeto.beginTransaction()

        val dialog = BottomSheetDialogPaymentMethod().newInstance(
            indexSeleccionado,
            { tarjeta, index ->
                tarjetaSeleccionada = tarjeta
                // The first callback stores the pick, redraws the card and tells the presenter the
                // new default; a null cardId throws on the !!. The second callback opens the
                // add-card flow.
                indexSeleccionado = index
                mostrarDatosActuales(tarjetas[index])
                presenter.actualizarMetodoPagoDefault(tarjeta.cardId!!)
            },
            {
                enviarAMetodosPago()
            },
            tarjetas,
            false,
            true,
            "cabify",
            getString( R.string.continuar )
        )

        transaccion.add(dialog, "dialog_metodos_pago")
        transaccion.commitAllowingStateLoss()
    }

    // abre la seccion de pagos para un metodo nuevo
    private fun enviarAMetodosPago(){
        // Sends the module name twice: plain for "origen" and with a capital first letter for
        // "moduloAgregarTarjeta". For tipoDialogo 2 these are "cabify" and "Cabify".
        val intent = Intent( activity, PaymentMethodsActivity::class.java )
        intent.putExtra( "origen", tomarNombreModulo() )
        intent.putExtra( "agregarTarjeta", true )
        intent.putExtra( "moduloAgregarTarjeta", tomarNombreModulo(true) )
        // The result comes back through contract, which may set abrirModal for the next onResume.
        contract.launch(intent)
    }

    /**
     * An unknown tipoDialogo gives an empty string, which is returned as is even when uperPrimer
     * is true.
     */
    private fun tomarNombreModulo( uperPrimer: Boolean = false ): String{
        var modulo = ""
        when (item.tipoDialogo) {
            1 -> {
                modulo = "parking"
            }
            2 -> {
                modulo = "cabify"
            }
        }
        if( uperPrimer && modulo.isNotEmpty() ){
            // "parking" becomes "Parking". Locale.ROOT keeps the casing independent of the device
            // language.
            return modulo.first().toString().uppercase(Locale.ROOT)+modulo.substring(1)
        }else{
            return modulo
        }
    }

    private fun mostrarDialogoPagoConIncoveniente(){
        val transaccion = requireActivity().supportFragmentManager.beginTransaction()
        val dialog = DialogPagoPendienteConIncoveniente()
        val bundle = Bundle()
        // The dialog receives the same item and origin flag this fragment was opened with.
        bundle.putParcelable("pago_pendiente_info", item)
        bundle.putBoolean("from_list", fromList)
        dialog.arguments = bundle
        transaccion.add(dialog, "dialog_metodo_no_disponible")
        transaccion.commitAllowingStateLoss()
    }

    /**
     * Obtiene la configuración de toasts desde S3.
     * @param callback Lambda que recibe el [ToastsPagos] o null si falla.
     */
    private fun obtenerConfigToast(callback: (ToastsPagos?) -> Unit) {
        // Works in two steps: the view model turns the path into a URL, then a Volley GET fetches
        // the JSON. A URL error, a network error or a parse exception each call back with null, so
        // callers fall back to their built-in texts.
        storageS3ViewModel.getStorageUrl(
            path = "Android/params/toasts.json",
            onError = { callback(null) },
            onSuccess = { url ->
                val request = object : JsonObjectRequest(
                    Method.GET, url, null,
                    Response.Listener<JSONObject> { response ->
                        try {
                            val jsonString = response.toString()
                            val gson = GsonBuilder().create()
                            val objetoResponse = gson.fromJson(jsonString, ToastResponseS3::class.java)
                            // A null parse result also yields null here.
                            callback(objetoResponse?.toasts)
                        } catch (e: Exception) {
                            callback(null)
                        }
                    },
                    Response.ErrorListener { callback(null) }
                ) {
                    // These two headers are added to the GET for the toasts file.
                    override fun getHeaders(): Map<String, String> {
                        return mapOf(
                            "Localization" to "Bogota",
                            "Firmware" to Model.firmware
                        )
                    }
                }
                MySingleton.getInstance(requireContext()).addToRequestQueue(request)
            }
        )
    }

    /**
     * Runs on first display and again on each return, for example from PaymentMethodsActivity, so
     * the cards are reloaded every time.
     */
    override fun onResume() {
        super.onResume()
        mostrarCargandoTarjetas()

        // A card id is sent only when the activity returned "actualizar" true and a card had been
        // picked, e.g. cardId 42 is sent as 42. Otherwise -1 is sent.
        val idTarjeta = if( abrirModal ) tarjetaSeleccionada?.cardId ?: -1 else -1

        presenter.cargarTarjetas( abrirModal, idTarjeta )

        // Cleared so that a later resume without a new result does a plain reload without opening
        // the picker.
        abrirModal = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter's job ends together with the view, whose binding its callbacks update.
        presenter.terminarJob()
    }
}
