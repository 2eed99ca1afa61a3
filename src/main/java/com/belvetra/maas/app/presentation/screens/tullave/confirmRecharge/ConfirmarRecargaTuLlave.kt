/*
 * Confirmation screen for recharging a transit card, which shows the recharge details passed in
 * the launching intent and sends the payment to the presenter. On confirm, the chosen payment
 * method picks the path: PSE, Nequi, or any other method as a card charge. The presenter reports
 * back through the view interface methods here, which show loading dialogs, a receipt dialog or an
 * error, or open a PSE web page. For PSE, the transaction data is kept in fields before the web
 * page opens. When that page returns OK, the presenter is asked to check the transaction, and the
 * final receipt is built from those stored fields.
 */
package com.belvetra.maas.app.presentation.screens.tullave.confirmRecharge

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.android.volley.VolleyError
import com.belvetra.maas.app.MaasApp
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.UtilsMaass
import com.belvetra.maas.app.databinding.ActivityConfirmarRecargaTuLlaveBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.FRANQUICIA
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import com.belvetra.maas.app.presentation.screens.tullave.confirmRecharge.mvp.InterfacesConfirmarRecarga
import com.belvetra.maas.app.presentation.screens.tullave.confirmRecharge.mvp.PresenterConfirmarRecarga
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils
import java.io.Serializable
import kotlin.math.roundToInt

class ConfirmarRecargaTuLlave : AppCompatActivity(), InterfacesConfirmarRecarga.ViewConfirmarRecarga {

    private lateinit var binding: ActivityConfirmarRecargaTuLlaveBinding
    private lateinit var presenter: InterfacesConfirmarRecarga.PresenterConfirmarRecarga
    /**
     * Fields from here down hold the values read from the intent extras in llenarInformacion;
     * until then they keep these defaults.
     */
    private var saldoTarjeta = 0
    private var numTarjeta = ""
    private var valorRecarga = 0
    private  var saldoPendiente = 0
    private var cuotas = 1
    private var costoTransaccion = ""
    private var bancoPSE = ""
    private var idBancoPSE = ""
    private var numCuenta = ""
    private var numCuentaCompleto = ""
    /**
     * These two lateinit fields are assigned only in llenarInformacion, so the intent must carry
     * extras with a non-null metodoSeleccionado, or the first read of them throws.
     */
    private lateinit var metodoSeleccionado: InformacionMetodoPago
    private lateinit var medioPagoSeleccionado: FRANQUICIA
    /**
     * Source of the locally stored configuration JSON that supplies the PSE client ID, the PSE
     * wait time and the PSE transaction domain.
     */
    private val storageS3ViewModel: StorageS3ViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfirmarRecargaTuLlaveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        setupEdgeToEdge()
        supportActionBar?.hide()
        // The presenter is created before the listeners so the click lambda can use it; it calls
        // back into this activity through the view interface.
        presenter = PresenterConfirmarRecarga(this, context = this)
        binding.btnBack.setOnClickListener {
            finish()
        }
        // The listener runs only after onCreate, by which time llenarInformacion has set
        // medioPagoSeleccionado and metodoSeleccionado.
        binding.btnRecargar.setOnClickListener {
            when(medioPagoSeleccionado){
                FRANQUICIA.PSE ->{
                    // The !! throws if the configuration JSON or its PSE client ID is missing, and
                    // the same holds for the profile location on the next line.
                    val pseClientID = storageS3ViewModel.getLocalTuLLaveJson()?.pSEClientID!!
                    val direccionCliente = MaasApp.database.profileDao().getProfileJson()?.contacto?.ubicacion!!
                    presenter.realizarRecargaPSE(numTarjeta, valorRecarga, idBancoPSE, bancoPSE, pseClientID, direccionCliente)
                }
                FRANQUICIA.NEQUI -> {
                    // Nequi and card charges receive the IVA-inclusive commission from
                    // calcularCostoRecarga, while the PSE call gets no cost argument.
                    presenter.realizarRecargaNequi(numTarjeta, valorRecarga, calcularCostoRecarga(), metodoSeleccionado)
                }
                else ->{
                    presenter.realizarRecargaTarjeta(numTarjeta, valorRecarga, calcularCostoRecarga(), metodoSeleccionado)
                }
            }
            // Both analytics events are sent on every tap, right after the request is handed to
            // the presenter and before its outcome is known.
            val mapEventoClevertap = hashMapOf<String, Any>().apply {
                put("Monto", valorRecarga)
                put("Metodo_de_pago", metodoSeleccionado.franquiciaEnum.toString())
            }
            Utils.addEventClevertap2(this, "Tullave_recarga_confirmacion", mapEventoClevertap)
            enviarEventoConfirmacionRecarga(valorRecarga, metodoSeleccionado.franquiciaEnum, bancoPSE)
        }
        llenarInformacion()
    }

    /**
     * Registered in a property initializer so the launcher exists before the activity is started,
     * as the Activity Result API requires.
     */
    private val contractWebPSE: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK starts the status check, with the wait time taken from
                // configuration; any other result code leaves the screen as it is.
                presenter.revisarEstadoTransaccionPSE(tiempoEsperaSegundos = storageS3ViewModel.getLocalTuLLaveJson()?.tiempoEsperaPSE!!)
            }
        }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(
            R.anim.left_in,
            R.anim.left_out
        )
    }

    private fun llenarInformacion() {
        val bundle = intent.extras
        if (bundle != null) {
            saldoTarjeta = bundle.getInt("saldoTarjeta", 0)
            numTarjeta = bundle.getString("tarjeta", "")
            valorRecarga = bundle.getInt("valor", 0)
            saldoPendiente = bundle.getInt("saldoPendiente", 0)
            // The default here is 0, not the field's initial 1, so a missing "cuotas" extra hides
            // the installments row below.
            cuotas = bundle.getInt("cuotas", 0)
            costoTransaccion = bundle.getString("costoTransaccion", "")
            bancoPSE = bundle.getString("bancoPSE", "")
            idBancoPSE = bundle.getString("idbancoPSE", "")
            val iteminformacion =
                bundle.customGetSerializable<InformacionMetodoPago>("metodoSeleccionado")
            metodoSeleccionado = iteminformacion!!
            medioPagoSeleccionado = iteminformacion.franquiciaEnum
            // numero must be present on the selected method, or the !! throws.
            numCuenta = metodoSeleccionado.numero!!
            numCuentaCompleto = metodoSeleccionado.numeroCompleto
        }
        // The displayed total adds only Model.comision: for a recharge of 20000 with a commission
        // of 1000, the total shown is 21000.
        val montoServicio = valorRecarga + Model.comision
        val tarjetaFormato = Utils.formatoTarjeta(numTarjeta)
        val valorRecargarSTR = UtilsMaass.GetHeightResponsive.formatNumberMoney(valorRecarga)
        binding.valorARecargar.text = valorRecargarSTR
        binding.tarjetaTuLlave.text = tarjetaFormato
        // Identity comparison works here because each enum constant is a single instance.
        if (medioPagoSeleccionado === FRANQUICIA.PSE)
            binding.medioDePago.text = getString(R.string.pse_string , bancoPSE)
        else
            binding.medioDePago.text = numCuentaCompleto
        binding.tvNumeroCuotas.text = cuotas.toString()
        binding.totalAPagar.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(montoServicio)
        val montoIva = UtilsMaass.GetHeightResponsive.formatNumberMoney(Model.comision)
        binding.costoIva.text = getString(R.string.monto_iva_incluido , montoIva)

        if(cuotas == 0){
            binding.lyNumeroCuotas.visibility = View.GONE
        }
        cambiarImagenFranquicia(medioPagoSeleccionado)
    }
    /**
     * On API 33 and above the typed getSerializable is used; older versions cast with as?, which
     * gives null when the stored value is not a T.
     */
    private inline fun <reified T : Serializable> Bundle.customGetSerializable(key: String): T? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getSerializable(key) as? T
        }
    }

    /**
     * Every franchise not listed, PSE included, shows the PSE logo.
     */
    private fun cambiarImagenFranquicia(franquicia: FRANQUICIA) {
        val drawableRes = when (franquicia) {
            FRANQUICIA.NEQUI -> R.drawable.logo_nequi_pago
            FRANQUICIA.AMERICAN-> R.drawable.logo_american_express
            FRANQUICIA.VISA -> R.drawable.logo_visa
            FRANQUICIA.MASTER -> R.drawable.logo_mastercard
            else -> R.drawable.logo_tarjeta_pse
        }
        binding.imagenFranquicia.setImageDrawable(AppCompatResources.getDrawable(this, drawableRes))
    }

    /**
     * Adds IVA to the commission: with a commission of 1000 and Model.iva of 19, this is 1000 +
     * 1000 × 0.19 = 1190. The float result is rounded to the nearest integer.
     */
    private fun calcularCostoRecarga():Int{
        val porcentajeIva = Model.iva.toFloat() / 100
        return (Model.comision + Model.comision * porcentajeIva).toDouble().roundToInt()
    }




    override fun mostrarRealizandoCargaTarjeta() {
        Utils.mostrarDialogCargando(this, getString(R.string.realizando_recarga), 2)
    }

    override fun mostrarRealizandoValidacionTransaccionPSE() {
        Utils.mostrarDialogCargando(this, getString(R.string.estamos_validando_tus_datos), 2)
    }

    override fun ocultarCargando() {
        Utils.ocultarDialogoCargando(this)
    }

    /**
     * The HTTP error is stored only when it is a VolleyError. In every case it opens the error
     * screen and finishes this activity.
     */
    override fun algoSalioMal(error: java.lang.Exception) {
        if(error is VolleyError){
            Utils.guardarErrorHttp(error)
        }
        startActivity(Utils.somethingWrong(this, "login", true))
        overridePendingTransition(R.anim.left_in, R.anim.left_out)
        finish()
    }

    override fun mostrarResultadoRecarga(
        tarjeta: String,
        valorRecargar: Int,
        transaccionId: String,
        fecha: String,
        costoRecargar: Int,
        requestQualification: Boolean,
        numeroCuentaSeleccinada: String,
        estado: String,
        nombreBancoPSE: String
    ) {
        // A fresh DialogComprobanteRecarga is used only to call newInstance, and the returned
        // fragment is the one shown.
        val resultado = DialogComprobanteRecarga()
        val ft = supportFragmentManager.beginTransaction()
        val result = resultado.newInstance(
            tarjeta,
            valorRecargar,
            transaccionId,
            fecha,
            Model.comision,
            requestQualification,
            medioPagoSeleccionado.name,
            numeroCuentaSeleccinada,
            cuotas,
            estado,
            Model.celular,
            nombreBancoPSE
        )
        ft.add(result, "dialogo_recarga")
        // Allows the commit after the activity has saved its state, where a normal commit would
        // throw; the cost is that this transaction may be lost on restore.
        ft.commitAllowingStateLoss()
    }

    override fun mostrarErrorMetodoPagoNoDisponible() {
        mostrarErrorMetodoPago()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released when the activity is destroyed.
        presenter.destroy()
    }

    /**
     * These are written only in enviarUsuarioWebView and read in mostrarResultadoTransaccionPSE;
     * until then they hold an empty string or 0.
     */
    private var numeroTarjetaResultado = ""
    private var valorRecargarResultado = 0
    private var paymentIdResultado = ""
    private var fechaTransaccionResultado = ""


    override fun enviarUsuarioWebView(
        urlPagoPSE: String,
        numeroTarjeta: String,
        valorRecargar: Int,
        paymentId: String,
        fechaTransaccion: String
    ){
        // Stores the transaction data first, because the receipt built after the web page returns
        // has no other source for it.
        numeroTarjetaResultado = numeroTarjeta
        valorRecargarResultado = valorRecargar
        paymentIdResultado = paymentId
        fechaTransaccionResultado = fechaTransaccion
        val intent = Intent(this, WebPseRecarga::class.java)
        intent.putExtra("url", urlPagoPSE)
        // Besides the payment URL, the web activity gets the configured PSE transaction domain;
        // the !! throws if it is missing.
        intent.putExtra("dominio", storageS3ViewModel.getLocalTuLLaveJson()?.dominioTransaccionPSE!!)
        contractWebPSE.launch(intent)
    }

    override fun mostrarResultadoTransaccionPSE(recargaEnCurso: Boolean) {
        val resultado = DialogComprobanteRecarga()
        val ft = supportFragmentManager.beginTransaction()
        // The receipt gets "CURSO" while the recharge is still pending and "EXITOSA" otherwise.
        // The rating request is false and the account number is empty for PSE.
        val result = resultado.newInstance(
            numeroTarjetaResultado,
            valorRecargarResultado,
            paymentIdResultado,
            fechaTransaccionResultado,
            Model.comision,
            false,
            medioPagoSeleccionado.name,
            "",
            cuotas,
            if(recargaEnCurso) "CURSO" else "EXITOSA",
            Model.celular,
            bancoPSE
        )
        ft.add(result, "dialogo_recarga")
        ft.commitAllowingStateLoss()
    }

    private fun mostrarErrorMetodoPago(){
        // Closes any loading dialog before showing the top snackbar, so the message is not hidden
        // behind it.
        Utils.ocultarDialogoCargando(this)
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(
            binding.root,
            this,
            getString(R.string.este_metodo_de_pago_no_se_encuentra_disponible_intentalo_mas_tarde),
            false,
            3
        )
    }

    override fun realizarCierreSesion() {
        Utils.modalSesionInciada(this)
    }

    /**
     * Pads the root view for system bars on the left, right and bottom, but not the top, so
     * content draws under the status bar.
     */
    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainConfirmarRecargaTuLlave) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)

            // The combined inset takes the larger bottom of the keyboard, system bars and display
            // cutout. The bottom padding then grows while the keyboard is open.
            val barrasDeSistemaYTeclado = insets.getInsets(
                WindowInsetsCompat.Type.ime() or
                        WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout()
            )
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                barrasDeSistemaYTeclado.bottom
            )
            WindowInsetsCompat.CONSUMED
            insets
        }
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Asks for dark status-bar icons, suited to a light background behind the bar.
        insetsController.isAppearanceLightStatusBars = true
    }

    private fun enviarEventoConfirmacionRecarga(monto: Int, franquicia: FRANQUICIA, nombreBancoPSE: String){
        enviarEventoAnalyticsConfirmacionRecarga(monto, franquicia, nombreBancoPSE)
        enviarEventoClevertapConfirmacionRecarga()
    }

    /**
     * The payment label is "PSE" plus the bank name for PSE. Other franchises use the enum name in
     * lowercase with a capital first letter, so VISA becomes "Visa".
     */
    private fun enviarEventoAnalyticsConfirmacionRecarga(monto: Int, franquicia: FRANQUICIA, nombreBancoPSE: String){
        val bundle = Bundle().apply {
            val metodoPagoAEnviar = if (franquicia == FRANQUICIA.PSE) {
                "PSE $nombreBancoPSE"
            } else {
                franquicia.name.lowercase().replaceFirstChar { it.uppercase() }
            }
            putString("Parameter_1", metodoPagoAEnviar)
            putInt("Parameter_2", monto)
        }
        Utils.agregarEventoAnalytics("Tullave_recargar_maas_Confirmacion", bundle)
    }

    /**
     * Sends a fixed button and screen name; unlike the analytics event, it carries no amount or
     * payment method.
     */
    private fun enviarEventoClevertapConfirmacionRecarga(){
        val mapEventoClevertap = hashMapOf<String, Any>().apply {
            put("Boton", "confirmar_Recarga")
            put("Screen_name", "Confirma_Recarga_Tullave")
        }
        Utils.addEventClevertap2(this, "Confirma_Recarga_Tullave", mapEventoClevertap)
    }
}
