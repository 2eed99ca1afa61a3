/*
 * Drives the screen where the user picks a recharge amount for the card passed in by the caller,
 * chooses a payment method, and continues to ConfirmarRecargaTuLlave. onCreate builds the binding
 * and the presenter, then services() fetches the amount limits over Volley and reads the
 * quick-amount buttons and commission from storageS3ViewModel, and finally asks the presenter for
 * payment methods, which come back through mostrarMetodosPago and the other view callbacks. Amount
 * checks run on two paths that share the same limits and balances: validarMonto runs silently
 * while typing and on method or bank changes, and validarMontoRecarga shows error messages when
 * focus is lost or a quick button is tapped. Only an amount that passes every rule, with a usable
 * method and, for PSE, a chosen bank, sets isClick, which the continue button checks before it
 * navigates.
 */
package com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.android.volley.Response
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.UtilsMaass.GetHeightResponsive
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.bancolombia.models.BancoDTO
import com.belvetra.maas.app.data.models.classResponseObject.GetMasterCardResponse
import com.belvetra.maas.app.databinding.ActivityRecargaTuLlaveBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.components.components.CustomButton
import com.belvetra.maas.app.presentation.screens.commons.somethingWrong.SomethingWrong
import com.belvetra.maas.app.presentation.screens.payments.PaymentMethodsActivity
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.FRANQUICIA
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import com.belvetra.maas.app.presentation.screens.tullave.confirmRecharge.ConfirmarRecargaTuLlave
import com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.dialogs.BottomDialogBancosPSE
import com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.dialogs.BottomSheetDialogPaymentMethod
import com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.dialogs.DialogSugerirNequi
import com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.mvp.InterfacesRecargarTullave
import com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.mvp.PresenterRecargaTuLlave
import com.belvetra.maas.app.presentation.util.TextViewListener
import com.belvetra.maas.app.presentation.util.Utils
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt
import org.json.JSONObject

/**
 * Implements the view side of InterfacesRecargarTullave, so the presenter drives the method list,
 * the loading dialog, the bank list and the alert card through the overrides below.
 */
class RecargaTuLLave : AppCompatActivity(),
    InterfacesRecargarTullave.ViewRecargarTuLlave {
    //Variables de componentes visuales (binding)
    private lateinit var binding: ActivityRecargaTuLlaveBinding

    //Vibrar
    private lateinit var vibratorService: Vibrator

    //Variables para guardar los montos max y min de una recarga.
    private var montoMinimo: String = ""
    /**
     * Like montoMinimo, it holds a currency string such as "$200.000" built in services();
     * cleanToInt turns it back into an Int, and while it is still empty the parse throws and the
     * surrounding catch clears the amount field.
     */
    private var montoMaximo: String = ""
    /**
     * Upper bound used twice: for a single recharge, and for saldoPendiente + saldoTarjeta +
     * amount.
     */
    private var montoLimite: String = ""

    //Model de nueva arquitectura
    private val storageS3ViewModel: StorageS3ViewModel by viewModels()

    /**
     * Read from the launching intent in llenarInformacion, defaulting to 0; it takes part in the
     * total-balance check and is forwarded to the confirmation screen.
     */
    private var saldoTarjeta: Int = 0
    /**
     * Added to saldoTarjeta and the typed amount before comparing against montoLimite.
     */
    private var saldoPendiente: Int = 0
    /**
     * Position of metodoSeleccionado inside listadoTarjetasLocales, handed to the bottom sheet so
     * it can mark the current choice and to the presenter when methods are reloaded.
     */
    private var indexSeleccionado: Int = 0

    //Variables de tarjetas y valores de la misma.
    private var valorRecargado: Int = 0
    /**
     * Set to 1 for a credit card and to 0 for any other method in actualizarMetodoSeleccionado,
     * then sent as the "cuotas" extra.
     */
    private var cantidadCuotas: Int = 0
    /**
     * Filled in services() as the commission plus its IVA share, rounded to a whole number.
     */
    private var valorComision: Int = 0
    /**
     * Comes from the presenter in mostrarMetodosPago and is passed unchanged to the payment-method
     * bottom sheet.
     */
    private var tarjetasNoDisponible = false

    //Variables para guardar los saldos que llegan en el servicio a los botones.
    private var sal1: String = ""
    /**
     * sal1..sal4 keep the formatted amounts of the four quick buttons; the click listeners strip
     * spaces, dots and "$" from them to build the analytics label.
     */
    private var sal2: String = ""
    /**
     * Second quick amount, formatted with the same NumberFormat as sal1.
     */
    private var sal3: String = ""
    /**
     * Fourth quick amount; services() reads buttonsValues[3] for it.
     */
    private var sal4: String = ""

    //Boolean para determinar si los campos estan llenos para activar el boton de pago
    private var isClick = false

    //Numero de la tarjeta seleccionada.
    private var numeroTarjeta: String = ""

    //Datos para el PSE
    private var noMostrarDialogoNequi = true
    /**
     * Empty until a bank is picked; while the method is PSE, an empty name keeps the continue
     * button disabled in both validators.
     */
    private var nombreBancoSeleccionadoPSE = ""
    /**
     * The codigoAch of the chosen bank, forwarded as "idbancoPSE".
     */
    private var idBancoSeleccionadoPSE = ""
    /**
     * Null until the presenter first delivers banks; cargarListadoBancos uses null to decide
     * whether to fetch, and the bank dialog replaces it with the list it returns, including the
     * checked flag.
     */
    private var listadoBancosCargados: ArrayList<BancoDTO>? = null

    //Delegado con los diferentes eventos de la interface.
    private lateinit var presenter: InterfacesRecargarTullave.PresenterRecargarTuLlave

    //Variables para guardar los metodos de pago que llegan desde la actividad Metodos de Pago
    private var listadoTarjetasLocales: ArrayList<InformacionMetodoPago>? = null
    /**
     * Null until the presenter delivers methods; validarMonto returns early while it is null, and
     * the button handler relies on isClick being set only after a method exists.
     */
    private var metodoSeleccionado: InformacionMetodoPago? = null


    //Caso de que se cambie el mid
    private val contract: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                // A true "actualizar" flag means the methods changed, so they are reloaded with
                // the loader shown and the sheet reopened on the same index; any other OK result
                // just reopens the sheet on the list already held.
                if (intent?.getBooleanExtra("actualizar", false) == true) {
                    presenter.cargarSaldoTarjetas(
                        mostrarCargando = true,
                        abrirModal = true,
                        indexSeleccionado = indexSeleccionado
                    )
                } else {
                    abrirBottonMetodosdePago()
                }
            }
        }


    /**
     * Order matters: the binding must exist before services() and the presenter touch views, and
     * Volley delivers responses on the main thread, so services' callbacks run only after onCreate
     * has finished and llenarInformacion has filled the balances.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecargaTuLlaveBinding.inflate(layoutInflater)
        presenter = PresenterRecargaTuLlave(
            vista = this,
            context = this
        )
        services()
        setContentView(binding.root)
        enableEdgeToEdge()
        setupEdgeToEdge()
        supportActionBar?.hide()

        // Kept for vibrarPresionBoton, which quick-amount taps call.
        vibratorService = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        /************************************************************************************
         * Validacion del monto mientras se escribe
         ***********************************************************************************/
        binding.edRecarga.addTextChangedListener(object : TextViewListener() {
            override fun onTextChanged(
                before: String,
                old: String,
                aNew: String,
                after: String
            ) {
                startUpdates()
                val valor = binding.edRecarga.text.toString()
                // Any non-empty text is checked silently; errors are not shown while the user is
                // typing.
                if (valor.isNotEmpty()) {
                    validarMonto(valor)
                } else {
                    // An emptied field only clears the flag and the message, without restyling the
                    // button.
                    isClick = false
                    binding.tvError.visibility = View.GONE
                }
                endUpdates()
            }
        })
        // The four quick-amount listeners behave the same apart from the index: log the button's
        // value, copy its text into the field, then run the silent check followed by the one that
        // shows errors. For example sal1 "$10.000" gives the label "Tullave_Recargar_10000".
        binding.cvValor1.setOnClickListener {
            val valor = binding.btnValor1.text.toString()
            val v = sal1.replace(" ", "").replace(".", "").replace("\$", "")
            val bundle = Bundle()
            val mapTypes = HashMap<String?, Any>()
            mapTypes["Tullave_Recarga"] = "Tullave_Recargar_$v"
            bundle.putString("Tullave_Recarga", "Tullave_Recargar_" + v);
            Utils.agregarEventoFacebook(this, "Tullave_Recarga", bundle)
            val map = HashMap<String, Any>()
            map["Valor"] = "Tullave_Recargar_" + v
            Utils.addEventClevertap2(this, "Tullave_Recarga", map)
            // The button text stays empty until services() fills it, so taps before the response
            // only send the event.
            if (valor.isNotEmpty()) {
                vibrarPresionBoton()
                binding.edRecarga.setText(binding.btnValor1.text.toString())
                // validarMonto enables the button when everything passes; validarMontoRecarga then
                // shows the specific error message if a rule fails.
                validarMonto(binding.btnValor1.text.toString())
                validarMontoRecarga()
            }
        }

        binding.cvValor2.setOnClickListener {
            val mValor = binding.btnValor2.text.toString()
            // Same cleanup as cvValor1, applied to the second stored amount.
            val v = sal2.replace(" ", "").replace(".", "").replace("\$", "")
            val bundle = Bundle()
            val mapTypes = HashMap<String?, Any>()
            mapTypes["Tullave_Recarga"] = "Tullave_Recargar_$v"
            bundle.putString("Tullave_Recarga", "Tullave_Recargar_" + v);
            Utils.agregarEventoFacebook(this, "Tullave_Recarga", bundle)
            val map = HashMap<String, Any>()
            map["Valor"] = "Tullave_Recargar_" + v
            Utils.addEventClevertap2(this, "Tullave_Recarga", map)
            if (mValor.isNotEmpty()) {
                vibrarPresionBoton()

                binding.edRecarga.setText(binding.btnValor2.text.toString())
                validarMonto(binding.btnValor2.text.toString())
                validarMontoRecarga()
            }
        }

        binding.cvValor3.setOnClickListener {
            // Here the event is built before reading btnValor3, unlike the other three, but the
            // result is the same.
            val v = sal3.replace(" ", "").replace(".", "").replace("\$", "")
            val bundle = Bundle()
            val mapTypes = HashMap<String?, Any>()
            mapTypes["Tullave_Recarga"] = "Tullave_Recargar_$v"
            bundle.putString("Tullave_Recarga", "Tullave_Recargar_" + v);
            Utils.agregarEventoFacebook(this, "Tullave_Recarga", bundle)
            val mValor = binding.btnValor3.text.toString()
            val map = HashMap<String, Any>()
            map["Valor"] = "Tullave_Recargar_" + v
            Utils.addEventClevertap2(this, "Tullave_Recarga", map)
            if (mValor.isNotEmpty()) {
                vibrarPresionBoton()

                binding.edRecarga.setText(binding.btnValor3.text.toString())
                validarMonto(binding.btnValor3.text.toString())
                validarMontoRecarga()
            }
        }

        binding.cvValor4.setOnClickListener {
            val mValor = binding.btnValor4.text.toString()
            // Fourth button; same flow as cvValor1.
            val v = sal4.replace(" ", "").replace(".", "").replace("\$", "")
            val bundle = Bundle()
            val mapTypes = HashMap<String?, Any>()
            mapTypes["Tullave_Recarga"] = "Tullave_Recargar_$v"
            bundle.putString("Tullave_Recarga", "Tullave_Recargar_" + v);
            Utils.agregarEventoFacebook(this, "Tullave_Recarga", bundle)
            val map = HashMap<String, Any>()
            map["Valor"] = "Tullave_Recargar_" + v
            Utils.addEventClevertap2(this, "Tullave_Recarga", map)
            if (mValor.isNotEmpty()) {
                vibrarPresionBoton()

                binding.edRecarga.setText(binding.btnValor4.text.toString())
                validarMonto(binding.btnValor4.text.toString())
                validarMontoRecarga()
            }
        }

        // isClick is true only after a method and a valid amount were accepted, which is what the
        // !! on metodoSeleccionado below depends on.
        binding.btnRecargar.setOnClickListener {
            if (isClick) {
                // Without a connection an offline notice is shown and nothing is sent.
                if (!Utils.isConnected(this)) {
                    Utils.sinInternet(this, 2)
                } else {
                    val map = HashMap<String, Any?>()
                    map["Monto"] = valorRecargado
                    // The enum name of the method's franchise is logged together with the amount.
                    map["Metodo_de_pago"] = metodoSeleccionado!!.franquiciaEnum.toString()
                    Utils.addEventClevertap2(
                        this,
                        "Tullave_recarga_monto_continuar",
                        map
                    )
                    // Sends the analytics event for continuing; the PSE bank name is used only
                    // when the franchise is PSE.
                    enviarEventoContinuarIrAConfirmarRecarga(
                        monto = valorRecargado,
                        franquicia = metodoSeleccionado!!.franquiciaEnum,
                        banco = nombreBancoSeleccionadoPSE
                    )
                    // All the state chosen on this screen is handed to the confirmation screen
                    // through extras; this activity stays on the back stack.
                    val i = Intent(this, ConfirmarRecargaTuLlave::class.java)
                    i.putExtra("tarjeta", numeroTarjeta)
                    i.putExtra("valor", valorRecargado)
                    i.putExtra("saldoTarjeta", saldoTarjeta)
                    i.putExtra("saldoPendiente", saldoPendiente)
                    i.putExtra("cuotas", cantidadCuotas)
                    // The "costoTransaccion" extra carries Model.iva as text, as set in
                    // services().
                    i.putExtra("costoTransaccion", Model.iva.toString())
                    // The whole selected method is passed as an extra object, so
                    // InformacionMetodoPago must be a type Intent extras accept.
                    i.putExtra("metodoSeleccionado", metodoSeleccionado!!)
                    //Datos PSE
                    i.putExtra("bancoPSE", nombreBancoSeleccionadoPSE)
                    i.putExtra("idbancoPSE", idBancoSeleccionadoPSE)
                    startActivity(i)
                    overridePendingTransition(R.anim.left_in, R.anim.left_out)
                }
            }
        }


        /************************************************************************************
         * Boton de ir atras
         ***********************************************************************************/
        binding.btnBack.setOnClickListener {
            // Back uses the default back handling, so leaving this screen needs no cleanup beyond
            // onDestroy.
            onBackPressed()
        }


        /************************************************************************************
         * Boton de cambio de metodo de pago
         ***********************************************************************************/
        binding.btnCambiarMetodoPago.setOnClickListener {
            // Button number 2 is logged as "cambiar".
            enviarEventoClevertapSeleccionBoton(2)
            Utils.ocultarTeclado(it)
            abrirBottonMetodosdePago()
        }

        // Fills saldoPendiente, saldoTarjeta and numeroTarjeta from the intent extras before any
        // service response can arrive.
        llenarInformacion()


        /************************************************************************************
         * Boton o caja de slecconar banco
         ***********************************************************************************/
        binding.cvSeleccionaBanco.setOnClickListener {
            // Button number 1 is logged as "selecciona"; mostrarBottomDialogBancos needs
            // listadoBancosCargados to be loaded, and in this class cvSeleccionaBanco is shown
            // only after that list has been set.
            enviarEventoClevertapSeleccionBoton(1)
            mostrarBottomDialogBancos()
        }

        //Efecto en el edittext al seleccionar un monto al enfocarlo en la etiqueta Saldo
        //y losformatos del texto en rojo o negro
        binding.edRecarga.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Gaining focus shows the blue border and hides any previous error so the user can
                // edit.
                binding.lySaldo.setBackgroundResource(R.drawable.border_text_select_blue)
                binding.edRecarga.setTextColor(getColor(R.color.color_edit_text))
                binding.tvError.visibility = View.GONE
            } else {
                validarMontoRecarga()
            }
        }
    }


    /*
     * Función para general vibración en los botones de monto
     */
    private fun vibrarPresionBoton() {
        // API 29 added predefined effects; the running vibration is cancelled first so quick
        // repeated taps do not pile up.
        if (Build.VERSION.SDK_INT >= 29) {
            val predefined =
                VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK)
            vibratorService.cancel()
            vibratorService.vibrate(predefined)
        } else {
            // Older devices get a plain 100 ms pulse.
            vibratorService.vibrate(100)
        }
    }


    /*********************************************************************
     * Funcion que se encarga de validar los montos cuando se toca o se
     * esta escribiendo en el campo de texto de la recarga
     ********************************************************************/
    private fun validarMonto(mensajeMonto: String) {
        // The silent check: it never shows a message and only enables the button when every rule
        // passes; it returns without any change when no method is set yet.
        if (metodoSeleccionado != null) {
            // An unavailable Nequi or PSE method disables continuing whatever amount is typed.
            if (metodoSeleccionado!!.franquiciaEnum == FRANQUICIA.NEQUINODISPONIBLE) {
                desactivarBotonRecargar()
                return
            } else if (metodoSeleccionado!!.franquiciaEnum == FRANQUICIA.PSENODISPONIBLE) {
                desactivarBotonRecargar()
                return
            }
        } else {
            return
        }

        try {
            // Removes the currency sign, thousands dots and spaces, e.g. "$12.350" becomes "12350"
            // and then 12350; anything else left over makes toIntOrNull return null.
            val regx1 = mensajeMonto.replace("\$", "")
            val regx2 = regx1.replace(".", "")
            val regxFinal = regx2.replace(" ", "")
            val monto = regxFinal.toIntOrNull()

            if (monto != null) {
                // Zero is treated as no amount and the field is cleared.
                if (monto == 0) {
                    limpiarCampoMonto()
                    return
                }

                // The amount is rewritten in money format with the cursor at the end, which
                // re-enters the text listener.
                val montoFormateado =
                    GetHeightResponsive.formatNumberMoney(monto)

                binding.edRecarga.setText(montoFormateado)
                binding.edRecarga.setSelection(montoFormateado.length)


                // Limits are parsed on each call; while services() has not filled them, the parse
                // throws and the catch clears the field.
                val idMontoMinimo = cleanToInt(montoMinimo)
                val idMontoMaximo = cleanToInt(montoMaximo)
                val limiteSaldo = cleanToInt(montoLimite)


                // With min 1.000, max 200.000 and limit 200.000, 12.345 fails here because 12345 %
                // 50 = 45; failures return without any message, which comes only from
                // validarMontoRecarga.
                if (monto >= idMontoMinimo &&
                    monto <= idMontoMaximo &&
                    monto <= limiteSaldo &&
                    monto % 50 == 0
                ) {
                    // Example: card 150.000 plus pending 20.000 plus 40.000 is 210.000, above a
                    // 200.000 limit, so nothing is enabled.
                    if (saldoPendiente + saldoTarjeta + monto > limiteSaldo) {
                        GetHeightResponsive.formatNumberMoney(limiteSaldo)
                        return
                    } else {
                        // The amount is recorded before the bank check, so a PSE amount is kept
                        // while the button stays disabled until a bank is picked.
                        valorRecargado = monto
                        if (metodoSeleccionado!!.franquiciaEnum == FRANQUICIA.PSE) {
                            // PSE without a chosen bank hides the error but keeps the button
                            // disabled; mostrarDatosBancoSeleccionado runs this check again once a
                            // bank is picked.
                            if (nombreBancoSeleccionadoPSE.isEmpty()) {
                                hideError()
                                desactivarBotonRecargar()
                                return
                            }
                        }
                        hideError()
                    }

                    activarBotonRecargar()
                } else {
                    return
                }
            } else {
                limpiarCampoMonto()
            }
        } catch (exception: Exception) {
            limpiarCampoMonto()
        }
    }

    /**
     * Clearing the text fires the text listener with an empty value, and the button is disabled
     * here as well.
     */
    private fun limpiarCampoMonto() {
        binding.edRecarga.text?.clear()
        binding.tvError.visibility = View.GONE
        binding.lySaldo.setBackgroundResource(R.drawable.bordes_redondeados_gris)
        desactivarBotonRecargar()
    }

    /**
     * false paints the red error border and text; true restores the grey border and normal text
     * color.
     */
    private fun setColorRecargaText(isValid: Boolean) {
        if (isValid) {
            binding.edRecarga.setTextColor(getColor(R.color.color_edit_text))
            binding.lySaldo.setBackgroundResource(R.drawable.bordes_redondeados_gris)
        } else {
            binding.lySaldo.setBackgroundResource(R.drawable.border_red_error_edittext)
            binding.edRecarga.setTextColor(getColor(R.color.border_edittext_error))
        }
    }

    /**
     * Strips "$", dots and spaces, then parses with toInt, which throws NumberFormatException for
     * empty or non-numeric input; every caller wraps it in try. Example: "$200.000" gives 200000.
     */
    private fun cleanToInt(cleanToInt: String): Int {
        val str = cleanToInt.replace("$", "").replace(".", "").replace(" ", "")
        return str.toInt()
    }

    private fun hideError() {
        binding.tvError.visibility = View.GONE
    }

    /**
     * The button style and isClick are always changed together so the look matches what a tap will
     * do.
     */
    private fun activarBotonRecargar() {
        binding.btnRecargar.applyStyle(CustomButton.CtaStyle.PRIMARY)
        isClick = true
    }


    private fun desactivarBotonRecargar() {
        binding.btnRecargar.applyStyle(CustomButton.CtaStyle.DISABLED)
        isClick = false
    }


    /**************************************************************************************
    ****   Servicios
    *************************************************************************************/
    private fun services() {
        // The loading dialog is shown before the request is queued; the error listener hides it.
        Utils.mostrarDialogCargando(this, "", 1)
        val listener = Response.Listener { response: JSONObject? ->
            try {
                // A null response is treated as a failure and the error screen is opened.
                if (response == null) {
                    val intent = Utils.somethingWrong(this, "login", true)
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_in, R.anim.left_out)
                    return@Listener
                }

                val gson = GsonBuilder().create()
                val mResponse: GetMasterCardResponse =
                    gson.fromJson(response.toString(), GetMasterCardResponse::class.java)

                // This response code makes the listener show Utils.modalSesionInciada and stop
                // before any limit or button is set up.
                if (mResponse.code == "39") {
                    Utils.modalSesionInciada(this)
                    return@Listener
                }

                try {
                    // Quick-button values come from the locally stored JSON, not from the
                    // response; a missing or empty list leads to the error screen and closes this
                    // activity.
                    val localTuLLave = storageS3ViewModel.getLocalTuLLaveJson()
                    val buttonValues = localTuLLave?.buttonsValues

                    if (buttonValues.isNullOrEmpty()) {
                        val intent = Utils.somethingWrong(this, "login", true)
                        startActivity(intent)
                        overridePendingTransition(R.anim.left_in, R.anim.left_out)
                        finish()
                        return@Listener
                    }

                    // Indexes 0 to 3 are read directly; a list with fewer than four entries throws
                    // and the inner catch opens the error screen.
                    val saldo1 = buttonValues[0].value
                    val saldo2 = buttonValues[1].value
                    val saldo3 = buttonValues[2].value
                    val saldo4 = buttonValues[3].value
                    // Colombian currency format without decimals, e.g. 10000 becomes "$10.000",
                    // which matches what cleanToInt strips.
                    val format = NumberFormat.getCurrencyInstance(Locale("es", "CO"))
                    format.minimumFractionDigits = 0
                    // The sign is followed by a no-break space, which Android's "\\s" matches and the JVM's does not.
                    (format as java.text.DecimalFormat).positivePrefix = "$"

                    sal1 = format.format(saldo1)
                    sal2 = format.format(saldo2)
                    sal3 = format.format(saldo3)
                    sal4 = format.format(saldo4)

                    val rawMin = mResponse.data.limits.amountMin
                    val formattedMin = format.format(rawMin)
                    // Whitespace is removed so the stored limits parse cleanly in cleanToInt.
                    montoMinimo = formattedMin.replace("\\s".toRegex(), "")

                    val rawMax = mResponse.data.limits.amountMax
                    val formattedMax = format.format(rawMax)
                    montoMaximo = formattedMax.replace("\\s".toRegex(), "")

                    val rawLimit = mResponse.data.limits.amountLimit
                    val formattedLimit = format.format(rawLimit)
                    montoLimite = formattedLimit.replace("\\s".toRegex(), "")

                    // The buttons show the same formatted amounts without whitespace, and the
                    // click listeners copy this text into the field.
                    binding.btnValor1.setText(sal1.replace("\\s".toRegex(), ""))
                    binding.btnValor2.setText(sal2.replace("\\s".toRegex(), ""))
                    binding.btnValor3.setText(sal3.replace("\\s".toRegex(), ""))
                    binding.btnValor4.setText(sal4.replace("\\s".toRegex(), ""))

                    // Shows the allowed range using the formatted minimum and maximum.
                    binding.tvMontosMaxMin.text = getString(
                        R.string.recarga_una_cantidad_desde_hasta,
                        montoMinimo, montoMaximo
                    )

                    val finalLocal = storageS3ViewModel.getLocalTuLLaveJson()
                    // A missing commission or IVA makes !! throw, which lands in the inner catch
                    // and opens the error screen.
                    Model.comision = finalLocal?.valorComision!!
                    val finalLocal2 = storageS3ViewModel.getLocalTuLLaveJson()
                    Model.iva = finalLocal2?.iva!!
                    // Model.iva is a percentage, so 19 becomes 0.19; with a commission of 1000 the
                    // result is 1000 + 190 = 1190, and roundToInt absorbs any float error.
                    val iva = Model.iva.toFloat() / 100
                    valorComision = (Model.comision + (Model.comision * iva)).toDouble().roundToInt()

                    // The shown amount is the commission alone; the text variant only says whether
                    // IVA is included (iva 0) or added on top.
                    val valor = GetHeightResponsive.formatNumberMoney(Model.comision)

                    if (Model.iva == 0) {
                        binding.tvValorTransaccion.text = HtmlCompat.fromHtml(
                            "*Maas realizará un cobro de <b>$valor (IVA incluido)</b> por el uso de la plataforma para la recarga de tullave.",
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    } else {
                        binding.tvValorTransaccion.text = HtmlCompat.fromHtml(
                            "*Maas realizará un cobro de <b>$valor + IVA</b> por el uso de la plataforma para la recarga de tullave.",
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    }

                    // Loads payment methods with no loader and no modal; the presenter answers
                    // through mostrarMetodosPago.
                    presenter.cargarSaldoTarjetas(false, false, indexSeleccionado)

                    // The presenter's answer arrives through mostrarAlertaTransMiPass.
                    presenter.validarTarjetaTransMiPass()
                } catch (e: Exception) {
                    val intent = Utils.somethingWrong(this, "login", true)
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_in, R.anim.left_out)
                    finish()
                }
            } catch (e: Exception) {
                val intent = Utils.somethingWrong(this, "login", true)
                startActivity(intent)
                overridePendingTransition(R.anim.left_in, R.anim.left_out)
            }
        }

        // Both branches open the same error screen; the branch only decides whether the HTTP error
        // is saved or Model.errorHttp is cleared.
        val errorListener = Response.ErrorListener { error: VolleyError ->
            Utils.ocultarDialogoCargando(this)
            val intent = if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
                Utils.somethingWrong(this, "login", true)
            } else {
                Model.errorHttp = ""
                Utils.somethingWrong(this, "login", true)
            }

            startActivity(intent)
            overridePendingTransition(R.anim.left_in, R.anim.left_out)
        }

        // The request is added to the shared MySingleton queue, so the answer arrives through the
        // two listeners above.
        val jsonRequest = MasterCardJsonRequest(listener, errorListener)
        MySingleton.getInstance(this).addToRequestQueue(jsonRequest)
    }


    /*********************************************************************
     * Proceso que me ayuda a llenar el texto informativo
     ********************************************************************/
    private fun mostrarError(error: String) {
        // The reason is inserted into R.string.error_monto, and showing any error also disables
        // the continue button.
        binding.tvError.text = getString(R.string.error_monto, error)
        binding.tvError.visibility = View.VISIBLE
        desactivarBotonRecargar()
    }


    private fun llenarInformacion() {
        // Missing extras leave the balances at 0 and the card number empty.
        val bundle = intent.extras
        if (bundle != null) {
            saldoPendiente = bundle.getInt("saldoPendiente", 0)
            saldoTarjeta = bundle.getInt("saldoTarjeta", 0)
            numeroTarjeta = bundle.getString("tarjeta", "")
        }
    }


    /*********************************************************************
     *  ABRIR BOTTON
     ********************************************************************/

    private fun abrirBottonMetodosdePago() {
        // The sheet can only open once the presenter has delivered methods; before that, salioMal
        // opens the error screen and closes this activity.
        listadoTarjetasLocales?.let {
            val manager = supportFragmentManager
            val transaction = manager.beginTransaction()
            // Picking a method calls actualizarMetodo; the add action opens PaymentMethodsActivity
            // through contract, whose result reloads or reopens this sheet.
            val dialogoMetodos = BottomSheetDialogPaymentMethod().newInstance(
                seleccionado = indexSeleccionado,
                funcionSeleccionarTarjeta = ::actualizarMetodo,
                funcionAgregar = {
                    //No esta mostrando metodos de pago llama la actividad para agregar tarjetas o metodos de pago
                    val intent = Intent(this, PaymentMethodsActivity::class.java)
                    intent.putExtra("origen", "recarga")
                    contract.launch(intent)
                },
                tarjetasPago = it,
                tarjetasNoDisponible = tarjetasNoDisponible,
                habilitarAgregar = true
            )
            // commitAllowingStateLoss avoids the exception a normal commit would throw if the
            // state was already saved, at the cost of the dialog possibly being lost.
            transaction.add(dialogoMetodos, "dialog_metodos_pago")
            transaction.commitAllowingStateLoss()
        } ?:
        //Algo malo paso no hay tarjetas guardadas
        salioMal()
    }


    //Actualiza el metodod seleccionado
    private fun actualizarMetodo(metodo: InformacionMetodoPago, idSeleccionado: Int) {
        // Bridges the sheet's callback argument order to actualizarMetodoSeleccionado.
        actualizarMetodoSeleccionado(idSeleccionado, metodo)
    }


    /*********************************************************************
     * Método para actualizar el metodo de pago seleccionado.
     ********************************************************************/
    private fun actualizarMetodoSeleccionado(
        indexSeleccionado: Int,
        metodo: InformacionMetodoPago
    ) {
        // Resets the selected-method card each time: the bank picker is hidden, shown again only
        // for PSE through cargarListadoBancos, and the current amount is re-checked at the end.
        this.indexSeleccionado = indexSeleccionado
        metodoSeleccionado = metodo
        binding.btnCambiarMetodoPago.visibility = View.VISIBLE
        binding.shimmerMetodoPago.visibility = View.GONE
        binding.cvSeleccionaBanco.visibility = View.GONE
        binding.includeMetodoSeleccionadoTarjeta.root.visibility = View.VISIBLE
        binding.includeMetodoSeleccionadoTarjeta.entradaTarjetaNumeroTarjeta.text =
            metodo.numeroCompleto
        binding.includeMetodoSeleccionadoTarjeta.entradaTarjetaFechaVencimiento.text =
            metodo.fechaExpiracion
        binding.includeMetodoSeleccionadoTarjeta.entradaTarjetaFechaVencimiento.visibility =
            View.VISIBLE
        binding.includeMetodoSeleccionadoTarjeta.root.alpha = 1.0f
        // Only credit cards show the installments row; the count starts at 1.
        if (metodo.esTarjetaCredito) {
            cantidadCuotas = 1
            binding.includeMetodoSeleccionadoTarjeta.lyCuotasTarjeta.visibility =
                View.VISIBLE
        } else {
            cantidadCuotas = 0
            binding.includeMetodoSeleccionadoTarjeta.lyCuotasTarjeta.visibility =
                View.GONE
        }
        // The logo and background are set from the franchise before the text and transparency
        // below.
        cambiarImagenTarjeta(metodo.franquiciaEnum)

        // Unavailable methods are shown half-transparent with a "not available" label;
        // validarMonto then keeps the button disabled.
        if (metodo.franquiciaEnum == FRANQUICIA.NEQUINODISPONIBLE || metodo.franquiciaEnum == FRANQUICIA.PSENODISPONIBLE) {
            binding.includeMetodoSeleccionadoTarjeta.entradaTarjetaFechaVencimiento.text =
                getString(R.string.no_esta_disponible)
            binding.includeMetodoSeleccionadoTarjeta.root.alpha = 0.5f
        } else if (metodo.franquiciaEnum == FRANQUICIA.NEQUI) {
            binding.includeMetodoSeleccionadoTarjeta.entradaTarjetaFechaVencimiento.text =
                getString(R.string.tu_nequi)
            binding.includeMetodoSeleccionadoTarjeta.root.alpha = 1.0f
        } else if (metodo.franquiciaEnum == FRANQUICIA.PSE) {
            binding.includeMetodoSeleccionadoTarjeta.entradaTarjetaFechaVencimiento.visibility =
                View.GONE
            // PSE hides the expiry line and starts loading banks, fetching them only on first use.
            binding.includeMetodoSeleccionadoTarjeta.root.alpha = 1.0f
            //Carga los bancos para pse.
            cargarListadoBancos()
        }

        // Re-checks silently so the button reflects the new method, e.g. it turns on once a card
        // replaces an unavailable option.
        val valor = binding.edRecarga.text.toString()
        if (valor.isNotEmpty()) {
            validarMonto(valor)
        } else {
            // With no amount, the field border is reset and the flag cleared.
            isClick = false
            binding.edRecarga.setBackgroundResource(R.drawable.border_edittext)
            binding.tvError.visibility = View.GONE
        }
    }


    /*
     * Cambiar imagen seleccoinada de la capa tarjeta
     */
    private fun cambiarImagenTarjeta(franquicia: FRANQUICIA) {
        // Starts from the Mastercard logo and background; PSE and any constant not listed fall
        // into the else branch with a transparent background.
        var fondo = R.drawable.circular_background_mastercard
        var logo = R.drawable.logo_mastercard

        when (franquicia) {
            FRANQUICIA.VISA -> {
                fondo = R.drawable.circular_background_visa
                logo = R.drawable.logo_visa
            }

            FRANQUICIA.MASTER -> {
                logo = R.drawable.logo_mastercard
            }

            FRANQUICIA.NEQUI -> {
                logo = R.drawable.logo_nequi
            }

            FRANQUICIA.NEQUINODISPONIBLE -> {
                logo = R.drawable.logo_nequi_no_disponible
            }

            FRANQUICIA.PSENODISPONIBLE -> {
                logo = R.drawable.logo_pse_no_disp
                fondo = R.color.transparente
            }

            FRANQUICIA.AMERICAN -> {
                fondo = R.drawable.circular_background_american
                logo = R.drawable.logo_american_express
            }

            else -> {
                logo = R.drawable.logo_pse
                fondo = R.color.transparente
            }
        }

        binding.includeMetodoSeleccionadoTarjeta.circularImageView.background =
            ContextCompat.getDrawable(this, fondo)
        binding.includeMetodoSeleccionadoTarjeta.circularImageView.setImageDrawable(
            ContextCompat.getDrawable(this, logo)
        )

        if (franquicia == FRANQUICIA.PSE) {
            // PSE logos fill the circle with no padding; every other logo gets 5 dp on each side.
            binding.includeMetodoSeleccionadoTarjeta.circularImageView.setPadding(0, 0, 0, 0)
            return
        }

        val paddingPx = dpToPx(5f, this)
        binding.includeMetodoSeleccionadoTarjeta.circularImageView.setPadding(paddingPx,
            paddingPx, paddingPx, paddingPx)
    }

    /**
     * Converts using screen density and truncates, e.g. 5 dp at density 2.75 gives 13.75, then 13
     * px.
     */
    private fun dpToPx(dp: Float, context: Context): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }


    /*********************************************************************
     * Mostrar metodos de pago enviados desde la actividad que los carga.
     ********************************************************************/
    override fun mostrarMetodosPago(
        listadoMetodosPago: ArrayList<InformacionMetodoPago>,
        tarjetasNoDisponible: Boolean,
        indexMetodoSugerido: Int,
        abrirModal: Boolean,
        noMostrarModalNequi: Boolean
    ) {
        // Stores the list and flag for later sheet openings, sends the "TdC linked" profile
        // property, then selects the suggested method; the list must hold indexMetodoSugerido, or
        // the lookup throws.
        this.tarjetasNoDisponible = tarjetasNoDisponible
        listadoTarjetasLocales = listadoMetodosPago
        val cleverTap = Utils.getClevertap(applicationContext)
        val hashMap = HashMap<String, Any>()
        hashMap["TdC linked"] = listadoTarjetasLocales!!.isNotEmpty()
        cleverTap?.onUserLogin(hashMap)
        actualizarMetodoSeleccionado(indexMetodoSugerido,
            listadoTarjetasLocales!![indexMetodoSugerido])
        // The sheet opens only when asked, as after returning from PaymentMethodsActivity with
        // "actualizar".
        if (abrirModal) {
            abrirBottonMetodosdePago()
        }
        // Set after the method is applied; the Nequi suggestion is checked later, when a bank is
        // shown.
        noMostrarDialogoNequi = noMostrarModalNequi
    }

    /**
     * Presenter errors open the error screen and, unlike the service error listener, also close
     * this activity.
     */
    override fun mostrarError(error: VolleyError) {
        val intent = Utils.somethingWrong(this, "login", true)
        if (error.networkResponse != null) {
            Utils.guardarErrorHttp(error)
        } else {
            Model.errorHttp = ""
        }
        startActivity(intent)
        overridePendingTransition(R.anim.left_in, R.anim.left_out)
        finish()
    }

    /**
     * Overwrites this activity's intent property with the error screen intent before starting it
     * and finishing.
     */
    override fun salioMal() {
        intent = Intent(this, SomethingWrong::class.java)
        intent.putExtra("login", true)
        intent.putExtra("splash", "")
        startActivity(intent, Utils.getAnimation(this))
        finish()
    }

    override fun ocultarDialogCargando() {
        Utils.ocultarDialogoCargando(this)
    }

    override fun mostrarDialogoCargando() {
        Utils.mostrarDialogCargando(this, "", 1)
    }

    /**
     * Caches the banks and reveals the picker; with actualizarBanco true, the bank already marked
     * checked is applied right away.
     */
    override fun mostrarVistaBancosPSE(
        listadoBancos: ArrayList<BancoDTO>,
        actualizarBanco: Boolean
    ) {
        binding.shimmerBancosPse.visibility = View.GONE
        binding.cvSeleccionaBanco.visibility = View.VISIBLE
        listadoBancosCargados = listadoBancos

        if (actualizarBanco) {
            mostrarDatosBancoSeleccionado()
        }
    }

    /**
     * Shows the TransMiPass alert card only when the presenter asks for it.
     */
    override fun mostrarAlertaTransMiPass(mostrar: Boolean) {
        binding.cvAlertaTransmipass.visibility = if (mostrar) View.VISIBLE else View.GONE
    }


    /**
     * presenter is lateinit, so the check avoids an exception if onCreate stopped before assigning
     * it.
     */
    override fun onDestroy() {
        super.onDestroy()
        //terminar todos los job
        if (::presenter.isInitialized) {
            presenter.terminarJob()
        }
    }

    /**************************************************************************
     * Funciones para Bottons bancos
     **************************************************************************/

    /*
     * Cargar Listado de bancos
     */
    private fun cargarListadoBancos() {
        // Banks are fetched once per activity; later PSE selections reuse the cached list and just
        // show the picker.
        if (listadoBancosCargados == null) {
            binding.shimmerBancosPse.visibility = View.VISIBLE
            presenter.cargarListadoBancosPSE()
        } else {
            binding.cvSeleccionaBanco.visibility = View.VISIBLE
        }
    }

    /*
     * Mostrar bottom sheet de bancos
     */
    private fun mostrarBottomDialogBancos() {
        // The dialog returns the full list with the new checked flag; it replaces the cache and
        // the checked bank is applied.
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        transaction.add(
            BottomDialogBancosPSE()
                .newInstance(listadoBancosCargados!!) { listaBancosDialogoRetornado ->
                    listadoBancosCargados = listaBancosDialogoRetornado
                    mostrarDatosBancoSeleccionado()
                },
            "dialogo_bancos_recarga_pse"
        )
        transaction.commitAllowingStateLoss()
    }

    /*
     * Diálogo para mostrar al usuario como sugerencia que agregue su cuenta de Nequi.
     */
    private fun mostrarDialogAgregarNequi() {
        // The dialog's action opens PaymentMethodsActivity with "agregarNequi" set, and its result
        // goes through contract like the other launches.
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        transaction.add(
            DialogSugerirNequi().newInstance {
                //Abre la actividad de metodos de pago para agregar la cuenta de Nequi
                val intent = Intent(this, PaymentMethodsActivity::class.java)
                intent.putExtra("origen", "recarga")
                intent.putExtra("agregarNequi", true)
                contract.launch(intent)
            },
            "dialog_sugerir_nequi"
        )
        transaction.commitAllowingStateLoss()
    }

    /*
     * Mostrar datos del banco.
     */
    private fun mostrarDatosBancoSeleccionado() {
        // Uses the bank marked checked; with none marked nothing changes and the stored name stays
        // as it was.
        val bancoSeleccionado = getBancoSeleccionado()
        if (bancoSeleccionado != null) {
            enviarEventoSeleccionBancoPSE(bancoSeleccionado.nombre)
            binding.tvNombreBanco.text = bancoSeleccionado.nombre
            nombreBancoSeleccionadoPSE = bancoSeleccionado.nombre
            // A bank without codigoAch makes !! throw here, since this call is not wrapped in a
            // try.
            idBancoSeleccionadoPSE = bancoSeleccionado.codigoAch!!

            //Mostrar diálogo de nequi
            if (bancoSeleccionado.codigoAch == "1507" && !noMostrarDialogoNequi) {
                presenter.enviarExitoMostradoDialogoNequi()
                mostrarDialogAgregarNequi()
                noMostrarDialogoNequi = true
            }
            // Now that a bank is known, the silent check can enable continuing for PSE.
            validarMonto(binding.edRecarga.text.toString())
            binding.imgSelectBanco.setImageResource(R.drawable.ic_lapiz_editar)
            cargarImagenBanco(bancoSeleccionado.codigoAch!!)
        }
    }

    /*
     * Obtener el banco seleccionado del listado
     */
    private fun getBancoSeleccionado(): BancoDTO? {
        // Returns the first bank whose checked flag is set, or null; the cache must already be
        // loaded.
        return listadoBancosCargados!!.find { s -> s.checked }
    }

    /*
     * Cargar la imagen del banco seleccionado.
     */
    private fun cargarImagenBanco(codigoAch: String) {
        /************************************************************************************
         * Cargar las imagenes del s3 con la nueva arquitectura
         ***********************************************************************************/
        storageS3ViewModel.getStorageUrl(
            "Android/Bancolombia/logos_banco/$codigoAch.png",
            {
                binding.imgBanco.setImageResource(R.drawable.img_banco_redondo)
            },
            { url ->
                Glide.with(this)
                    .load(url)
                    .fitCenter()
                    .placeholder(R.drawable.img_banco_redondo)
                    .into(binding.imgBanco)
            }
        )
    }


    /************************************************************************************************/
    /*
    * Código para teclado
    * */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // On a touch down outside the focused EditText, focus is cleared so the focus listener
        // runs validarMontoRecarga; the event is still dispatched normally.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }



    /**************************************************************************************
     ****   VALIDACIONES
     *************************************************************************************/
    fun validarMontoRecarga() {
        // The check that shows messages: same parsing and limits as validarMonto, but each failed
        // rule shows its message and turns the field red.
        try {
            val regx1 = binding.edRecarga.text.toString().replace("\$", "")
            val regx2 = regx1.replace(".", "")
            val regxFinal = regx2.replace(" ", "")

            // Non-numeric or zero input clears the field instead of showing an error.
            if (regxFinal.toIntOrNull() == null || regxFinal.toInt() == 0) {
                limpiarCampoMonto()
                return
            }

            // Reformats the field with the cursor at the end before the rules are checked.
            val montoFormateado = GetHeightResponsive.formatNumberMoney(regxFinal.toInt())
            binding.edRecarga.setText(montoFormateado)
            binding.edRecarga.setSelection(montoFormateado.length)

            val montoRecarga = regxFinal.toInt()
            val idMontoMinimo = cleanToInt(montoMinimo)
            val idMontoMaximo = cleanToInt(montoMaximo)
            val limiteSaldo = cleanToInt(montoLimite)

            // Rules are checked in order and only the first failure is shown, e.g. 300.000 against
            // a 200.000 maximum shows the maximum message, not the limit one.
            when {
                montoRecarga < idMontoMinimo -> {
                    mostrarError(getString(R.string.monto_inferior_al_minimo_permitido))
                    setColorRecargaText(false)
                    return
                }

                montoRecarga > idMontoMaximo -> {
                    mostrarError(getString(R.string.monto_recarga_supera_maximo_permitido))
                    setColorRecargaText(false)
                    return
                }

                montoRecarga > limiteSaldo -> {
                    mostrarError(getString(R.string.saldo_maximo_superado_permitido_por_la_tarjeta_tullave))
                    setColorRecargaText(false)
                    return
                }

                // Example: 12.345 leaves 45 when divided by 50 and shows the multiples-of-50
                // message.
                regxFinal.toInt() % 50 != 0 -> {
                    mostrarError(getString(R.string.las_recargar_deben_realizarse_en_multiplos_de_50))
                    setColorRecargaText(false)
                    return
                }

                // Example: 150.000 on the card plus 20.000 pending plus 40.000 is 210.000; with a
                // 200.000 limit the message quotes the limit.
                saldoPendiente + saldoTarjeta + regxFinal.toInt() > limiteSaldo -> {
                    val mensaje =
                        getString(
                            R.string.tu_saldo_total_y_el_monto_a_recargar,
                            GetHeightResponsive.formatNumberMoney(limiteSaldo)
                        )
                    mostrarError(mensaje)
                    setColorRecargaText(false)
                    return
                }

                else -> {
                    setColorRecargaText(true)
                    // The amount is stored only after every rule has passed.
                    valorRecargado = montoRecarga
                }
            }

            // A null method makes !! throw, and the catch clears the field; PSE without a bank
            // keeps the button disabled with no message.
            if (metodoSeleccionado!!.franquiciaEnum == FRANQUICIA.PSE) {
                if (nombreBancoSeleccionadoPSE.isEmpty()) {
                    hideError()
                    desactivarBotonRecargar()
                    return
                }
            }

            hideError()
            binding.edRecarga.setTextColor(getColor(R.color.color_edit_text))
            binding.lySaldo.setBackgroundResource(R.drawable.bordes_redondeados_gris)
            binding.tvError.visibility = View.GONE
            // Enabling here covers quick-button taps and focus loss, not only typing.
            activarBotonRecargar()
        } catch (exception: Exception) {
            limpiarCampoMonto()
        }
    }


    /*
     * Edge To Edge
     */
    private fun setupEdgeToEdge() {
        // Applies the side and bottom system bar padding with top 0, so content sits under the
        // status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainRecargaTuLlave) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)

            // The union with the keyboard and cutout insets replaces the bottom padding, so the
            // layout rises when the keyboard opens; insets are returned unconsumed for child
            // views.
            val keyboardAndBars = insets.getInsets(WindowInsetsCompat.Type.ime() or
                    WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.displayCutout()
            )
            v.updatePadding(bottom = keyboardAndBars.bottom)

            insets
        }

        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Dark status bar icons for a light background.
        insetsController.isAppearanceLightStatusBars = true
    }


    /**
     * Resets only the look of the field and message; the button state and isClick are left as they
     * are.
     */
    fun mostrarOKRecarga() {
        hideError()
        binding.edRecarga.setTextColor(getColor(R.color.color_edit_text))
        binding.lySaldo.setBackgroundResource(R.drawable.bordes_redondeados_gris)
        binding.tvError.visibility = View.GONE
    }



    /**************************************************************************************
     ****   EVENTOS ANALYTICS Y CLEVERTAP
     *************************************************************************************/
    private fun enviarEventoContinuarIrAConfirmarRecarga(
        monto: Int,
        franquicia: FRANQUICIA,
        banco: String
    ) {
        // Logs "PSE <bank>" for PSE, otherwise the enum name with only its first letter upper
        // case, e.g. VISA becomes "Visa", together with the amount.
        val bundle = Bundle()
        val valorBtn =
            if (franquicia == FRANQUICIA.PSE) {
                "PSE $banco"
            } else {
                franquicia.name.lowercase().replaceFirstChar { it.uppercase() }
            }
        bundle.putString("Parameter_1", valorBtn)
        bundle.putInt("Parameter_2", monto)
        Utils.agregarEventoAnalytics("Tullave_recargar_Pagar", bundle)
    }

    /**
     * Sends the bank choice both to analytics and through Utils.addEventClevertap2.
     */
    private fun enviarEventoSeleccionBancoPSE(banco: String) {
        //Analytics
        enviarEventoAnalyticsSeleccionBancoPSE(banco)
        //Clevertap
        enviarEventoClevertapSeleccionBancoPSE(banco)
    }

    /**
     * The parameter holds "PSE " followed by the bank name.
     */
    private fun enviarEventoAnalyticsSeleccionBancoPSE(banco: String) {
        val bundle = Bundle()
        bundle.putString("Parameter_1", "PSE $banco")
        Utils.agregarEventoAnalytics("Tullave_recargar_Banco", bundle)
    }

    /**
     * Sends the bank name alone, without the "PSE" prefix.
     */
    private fun enviarEventoClevertapSeleccionBancoPSE(banco: String) {
        val map = HashMap<String, Any>()
        map["Banco"] = banco
        Utils.addEventClevertap2(this, "Recargar_banco", map)
    }

    /**
     * 1 is logged as "selecciona" and any other number as "cambiar", always with this screen's
     * name.
     */
    private fun enviarEventoClevertapSeleccionBoton(numberoBoton: Int) {
        val map = HashMap<String, Any>()
        map["Boton"] =
            if (numberoBoton == 1) "selecciona" else "cambiar"
        map["Screen_name"] = "Recargar_tullave"
        Utils.addEventClevertap2(this, "Recargar_tullave", map)
    }
}
