/*
 * Shows the outcome of a recharge payment as a full-screen, non-cancelable dialog. newInstance
 * packs the payment data into the arguments bundle, and onViewCreated reads it back to fill the
 * layout. The title, image and texts follow the transaction state, and the payment logo follows
 * the card franchise. For an in-progress payment not made by PSE, it saves the details to
 * encrypted preferences. It sends analytics events, may start an in-app review, and the continue
 * button navigates or closes the activity depending on the state.
 */
package com.belvetra.maas.app.presentation.screens.tullave.confirmRecharge

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import com.google.android.play.core.review.ReviewManagerFactory
import com.belvetra.maas.app.MaasApp
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.UtilsMaass
import com.belvetra.maas.app.data.models.bancolombia.responseDTO.cashout.EstadoTransaccion
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.FRANQUICIA
import com.belvetra.maas.app.presentation.screens.tullave.rechargingInstructions.ComoActivarRecargas
import com.belvetra.maas.app.presentation.util.Utils
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Must be created through newInstance so that requireArguments finds the bundle with the keys that
 * onViewCreated reads.
 */
class DialogComprobanteRecarga : DialogFragment() {

    /**
     * Root of the inflated layout: assigned in onCreateView and used by every findViewById in
     * onViewCreated, so reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var v: View
    /**
     * Filled by the franchise switch in onViewCreated before the state switch and the final
     * Clevertap call, so the success, failure and result events all get "TdC", "Nequi" or "PSE".
     */
    private var metodoPago = ""
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.ly_recarga_exitosa, container)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws IllegalStateException when the fragment was built without arguments. Missing
        // string keys fall back to a single space, and missing ints to 0.
        val arguments = requireArguments()
        val tarjeta = arguments.getString("tarjeta", " ")
        val valor = arguments.getInt("valor", 0)
        val transaccion = arguments.getString("idTransaccion", " ")
        val fecha = arguments.getString("fecha", " ")
        val costo = arguments.getInt("costo", 0)
        val calificacion = arguments.getBoolean("calificacion", false)
        // valueOf throws IllegalArgumentException unless the stored string is exactly a FRANQUICIA
        // constant name, so the dialog fails to build on any other value; the same holds for
        // estado below.
        val franquicia = FRANQUICIA.valueOf(arguments.getString("franquicia", ""))
        // May be null. Non-PSE payments pass it straight to tvCuentaPago.
        val numCuenta = arguments.getString("numCuenta")
        val estado = EstadoTransaccion.valueOf(arguments.getString("estado", ""))
        // Nullable, but the phone-number formatting below applies !!, so a bundle without
        // "telefono" throws NullPointerException.
        val telefono = arguments.getString("telefono")
        val nombreBanco = arguments.getString("nombreBancoPSE", "")

        val tvTarjeta = v.findViewById<TextView>(R.id.tv_tarjeta)
        val tvValor = v.findViewById<TextView>(R.id.tv_valor)
        val tvTranx = v.findViewById<TextView>(R.id.tv_tranx)
        val tvFecha = v.findViewById<TextView>(R.id.tv_fecha)
        val tvCosto = v.findViewById<TextView>(R.id.tv_costo)
        val imgMedioPago = v.findViewById<ImageView>(R.id.img_medio_pago)
        val tvNumTelefono = v.findViewById<TextView>(R.id.tv_num_telefono)
        val tvCuentaPago = v.findViewById<TextView>(R.id.tv_cuenta_pago)
        val tvTitulo = v.findViewById<TextView>(R.id.tv_titulo)
        val img = v.findViewById<ImageView>(R.id.image_inicio)
        val tvActivar = v.findViewById<TextView>(R.id.tv_activar)
        val imgWarning = v.findViewById<ImageView>(R.id.image_caution_recharge)
        val cdInstrucciones = v.findViewById<CardView>(R.id.card_instr)
        val lyTranx = v.findViewById<LinearLayout>(R.id.ly_tranx)
        val tvTotalPagar = v.findViewById<TextView>(R.id.tv_total_pagar_pagado)
        val btnContinuar = v.findViewById<Button>(R.id.btn_continuar_recarga)
        val cardRazonSocial = v.findViewById<CardView>(R.id.card_razon_social)
        val tvRazonSocial = v.findViewById<TextView>(R.id.tv_razonSocial)

        habilitarEdgeToEdge(view)

        val numCard = Utils.formatoTarjeta(tarjeta)
        // PSE payments keep the date exactly as received; only other franchises reformat it below.
        var fechaStr = fecha

        // Formateo las fechas
        if (franquicia == FRANQUICIA.PSE) {
            // For PSE, reads the stored record and, when it has a non-empty razonSocial, shows the
            // card with that name in bold through HtmlCompat. A null record or empty name leaves
            // the card as the layout defines it.
            val masaDB = MaasApp.database.tullaveDao().getTuLlaveJson()
            if (masaDB != null) {
                if (!masaDB.razonSocial.isNullOrEmpty()) {
                    cardRazonSocial.visibility = View.VISIBLE
                    tvRazonSocial.text = HtmlCompat.fromHtml(
                        "Esta compra aparecerá en tu extracto bancario como <b>${masaDB.razonSocial}</b>",
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                }
            }
        } else {
            // Failed transactions skip this normalization and are split on spaces exactly as
            // received.
            if (estado != EstadoTransaccion.FALLIDA) {
                fechaStr = fecha.replace("-", " ").lowercase()
            }
            // Tokens t0..t6 become "t1 de t0 de t2 - Hora: t5 t6", so tokens t3 and t4 are
            // dropped. With fewer than seven tokens the indexing throws before the assignment, the
            // exception is swallowed, and fechaStr keeps its previous value.
            try {
                val split = fechaStr.split(" ")
                fechaStr =
                    "${split[1]} de ${split[0]} de ${split[2]} - Hora: ${split[5]} ${split[6]}"

            } catch (e: Exception) {

            }
        }

        val costoMuestra = UtilsMaass.GetHeightResponsive.formatNumberMoney(costo)

        // The same formatted cost gets a different suffix depending on whether Model.iva is zero.
        if (Model.iva == 0) {
            tvCosto.text = costoMuestra + getString(R.string.iva_incluido)
        } else {
            tvCosto.text = costoMuestra + getString(R.string.masiva)
        }

        // Example: valor 20000 and costo 1500 show 21500 in tvValor. The failure branch later
        // overwrites both amounts with 0.
        val total = costo + valor

        tvTarjeta.text = numCard
        tvValor.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(total)
        tvTranx.text = transaccion
        tvFecha.text = fechaStr
        tvNumTelefono.text = Utils.formatPhoneNumber(telefono!!)

        // PSE shows the bank name formatted into pse_string; other methods show the raw account
        // number.
        if (franquicia == FRANQUICIA.PSE) {
            tvCuentaPago.text = getString(R.string.pse_string, nombreBanco)
        } else {
            tvCuentaPago.text = numCuenta
        }



        // Any franchise not listed, not only Visa, falls into the else branch and gets the Visa
        // logo and "TdC".
        when (franquicia) {
            FRANQUICIA.AMERICAN -> {
                metodoPago = "TdC"
                imgMedioPago.setImageResource(R.drawable.logo_american_express)
            }

            FRANQUICIA.MASTER -> {
                metodoPago = "TdC"
                imgMedioPago.setImageResource(R.drawable.logo_mastercard)
            }

            FRANQUICIA.NEQUI -> {
                metodoPago = "Nequi"
                imgMedioPago.setImageResource(R.drawable.logo_nequi_pago)
            }

            FRANQUICIA.PSE -> {
                metodoPago = "PSE"
                imgMedioPago.setImageResource(R.drawable.logo_tarjeta_pse)
            }

            else -> {
                metodoPago = "TdC"
                imgMedioPago.setImageResource(R.drawable.logo_visa)
            }
        }



        // EXITOSA sets the image twice and the second call wins, so emoji_check is what shows.
        when (estado) {
            EstadoTransaccion.EXITOSA -> {
                tvTitulo.text = getString(R.string.recarga_exitosa_2)
                img.setImageResource(R.drawable.img_confirm_action)
                Utils.agregarEventoRecargaExitosa(
                    requireActivity(), valor, costo, metodoPago
                )
                img.setImageResource(R.drawable.emoji_check)
            }

            // Only the non-PSE in-progress case stores data, under "idRecarga" as tarjeta
            // concatenated with the transaction id (tarjeta "1234" and transaccion "987" give
            // "1234987"), together with amount, cost, the unformatted date and the method.
            EstadoTransaccion.CURSO -> {
                tvTitulo.text = getString(R.string.Recarga_en_curso)
                img.setImageResource(R.drawable.emoji_loading)
                tvActivar.text = getString(R.string.tu_recarga_esta_en_proceso)
                tvTotalPagar.text = getString(R.string.total_a_pagar)
                if (franquicia != FRANQUICIA.PSE) {
                    val idTransaccion = tarjeta + transaccion

                    Utils.getEncryptedPrefs(requireActivity(), "recarga").edit().apply {
                        putString("idRecarga", idTransaccion)
                        putString("tarjeta", tarjeta)
                        putInt("valor", valor)
                        putInt("costo", costo)
                        putString("fecha", fecha)
                        putString("metodo", metodoPago).commit()
                        apply()
                    }
                }
            }

            else -> {
                tvTitulo.text = getString(R.string.Recarga_fallida)
                tvCosto.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(0)
                img.setImageResource(R.drawable.emoji_error)
                tvActivar.text = getString(R.string.No_es_posible_continuar_recarga)
                tvValor.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(0)
                lyTranx.visibility = View.GONE
                Utils.agregarEventoRecargaFallida(
                    requireActivity(), valor, costo, metodoPago
                )
                cardRazonSocial.visibility = View.GONE

            }
        }

        // Events are sent before the state-specific action, so they go out even when the activity
        // finishes right after.
        btnContinuar.setOnClickListener {
            enviarEventoComprobanteEntendido(estado)

            when (estado) {
                EstadoTransaccion.EXITOSA -> {
                    val intent = Intent(requireActivity(), ComoActivarRecargas::class.java)
                    intent.putExtra("recarga", true)
                    // "activacionNFC" is added only when both nivelBateria and validarPresenciaNFC
                    // return true; otherwise the next screen gets only "recarga".
                    if (Utils.nivelBateria(requireActivity() as AppCompatActivity)) {
                        if (Utils.validarPresenciaNFC(requireContext(), false)) {
                            intent.putExtra("activacionNFC", true)
                        }
                    }
                    // CLEAR_TASK only takes effect together with NEW_TASK, so the new screen
                    // starts a fresh task and back does not return to this one.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    requireActivity().startActivity(intent, Utils.getAnimation(requireActivity()))
                    requireActivity().finish()
                }

                EstadoTransaccion.CURSO -> {
                    Utils.hasCard(requireContext() as AppCompatActivity, true)
                }

                else -> {
                    requireActivity().finish()
                }
            }
        }

        // Back press and outside touches no longer dismiss the dialog, so the continue button is
        // the way out. At this point the dialog exists, which the !! relies on.
        dialog!!.setCancelable(false)
        //Calificacion de la app
        if (calificacion && isAdded) {

            // Both review steps are asynchronous. The launch listener fires whether or not the
            // user left a review, because the Play review API does not report that, so it only
            // logs.
            val manager = ReviewManagerFactory.create(requireContext())
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // We can get the ReviewInfo object
                    val reviewInfo = task.result
                    val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
                    flow.addOnCompleteListener {
                        // The flow has finished; only log it
                        println("inAppReview -> Se ha completado la revisión  ->  $reviewInfo")
                    }
                } else {
                    println("inAppReview -> ${task.exception}")
                }
            }
        }
        // getString with a default returns a non-null value when the key is absent, so the !! on
        // nombreBanco holds for a missing key.
        enviarEventoClevertapResultadoTransaccion(estado, metodoPago, nombreBanco!!, valor)
    }

    /**
     * An instance method, so callers need an existing instance to create a new one. The keys must
     * match those read in onViewCreated, and franquicia and estado must be enum constant names.
     */
    fun newInstance(
        tarjeta: String,
        valor: Int,
        transaccion: String,
        fecha: String,
        costo: Int,
        calificacion: Boolean,
        franquicia: String,
        numCuenta: String,
        cuotas: Int,
        estado: String,
        telefono: String,
        nombreBanco: String
    ): DialogComprobanteRecarga {

        val recarga = DialogComprobanteRecarga()
        val extras = Bundle()
        extras.putString("tarjeta", tarjeta)
        extras.putString("idTransaccion", transaccion)
        extras.putString("fecha", fecha)
        extras.putInt("valor", valor)
        extras.putInt("costo", costo)
        extras.putBoolean("calificacion", calificacion)
        extras.putString("franquicia", franquicia)
        extras.putString("numCuenta", numCuenta)
        extras.putInt("cuotas", cuotas)
        extras.putString("estado", estado)
        extras.putString("telefono", telefono)
        extras.putString("nombreBancoPSE", nombreBanco)

        recarga.arguments = extras
        return recarga
    }

    /**
     * Points the dialog at the full-screen edge-to-edge style that habilitarEdgeToEdge builds on.
     */
    override fun getTheme(): Int {
       return R.style.DialogFullScreenEdgeToEdge
    }


    /**
     * Called from onViewCreated, when the dialog window exists. Without a window only the inset
     * listener is installed.
     */
    fun habilitarEdgeToEdge(view: View) {
        dialog?.window?.let { window ->
            // Dibujar bajo las barras del sistema con íconos oscuros en la barra de estado
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val windowInsetsController = WindowCompat.getInsetsController(window, view)
            windowInsetsController.isAppearanceLightStatusBars = true
        }

        // Ajustar el padding de la vista para que no se sobreponga con las barras de sistema
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBarsInsets.left,
                0, // No padding superior para permitir que el fondo llegue al borde superior
                systemBarsInsets.right,
                systemBarsInsets.bottom
            )
            // Example: a 48 px navigation bar with a 300 px keyboard gives 300; with the keyboard
            // hidden its inset is 0, giving 48.
            val keyboardInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val bottomPadding = maxOf(keyboardInsets.bottom, systemBarsInsets.bottom)
            // This replaces the bottom padding with the larger of the keyboard inset and the
            // system-bar inset, so the navigation bar is still cleared with the keyboard hidden.
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                bottomPadding
            )
            // This expression's value is discarded: the lambda returns its last expression, so the
            // listener returns the unconsumed insets.
            WindowInsetsCompat.CONSUMED
            insets
        }
    }

    /**
     * Sends the outcome with the original recharge amount (valor, without cost) and today's date
     * in the device's default time zone, for example a yyyyMMdd value such as "20240305".
     */
    private fun enviarEventoClevertapResultadoTransaccion(
        estadoTransaccion: EstadoTransaccion, metodo: String, banco: String, monto: Int
    ) {
        // Formatear la fecha a 'yyyyMMdd'
        val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")
        val fechaFormateada = LocalDateTime.now().format(formatter)

        val eventPass: HashMap<String, Any> = HashMap()

        eventPass["Estado"] = estadoTransaccion.name
        eventPass["Metodo"] = metodo
        eventPass["Banco"] = banco
        eventPass["Fecha"] = fechaFormateada
        eventPass["Monto"] = monto
        Utils.addEventClevertap2(requireContext(), "Procesamiento_transaccion_tullave", eventPass)
    }

    /**
     * Fires the Analytics event first, then the Clevertap one, for the same state.
     */
    private fun enviarEventoComprobanteEntendido(estadoTransaccion: EstadoTransaccion) {
        enviarEventoAnalyticsComprobanteEntendido(estadoTransaccion)
        enviarEventoClevertapComprobanteEntendido(estadoTransaccion)
    }

    /**
     * The screen name doubles as the Clevertap event name. FALLIDA and EXITOSA get their own
     * names, and every other state maps to the in-progress names.
     */
    private fun enviarEventoClevertapComprobanteEntendido(estadoTransaccion: EstadoTransaccion) {
        val screenName = when (estadoTransaccion) {
            EstadoTransaccion.EXITOSA -> "Procesamiento_Exitoso_Tullave_Maas"
            EstadoTransaccion.FALLIDA -> "Procesamiento_Fallido_Tullave_Maas"
            else -> "Procesamiento_en_curso_Tullave_Maas"
        }

        val boton = when (estadoTransaccion) {
            EstadoTransaccion.EXITOSA -> "procesamiento_pago_exitoso_tullave"
            EstadoTransaccion.FALLIDA -> "procesamiento_pago_fallidoo_tullave"
            else -> "procesamiento_pago_en_curso_tullave"
        }

        val eventPass = HashMap<String, Any>()
        eventPass["Boton"] = boton
        eventPass["Screen_name"] = screenName
        Utils.addEventClevertap2(requireContext(), screenName, eventPass)

    }

    /**
     * Sends only the screen name, with no parameters; the state mapping matches the Clevertap one.
     */
    private fun enviarEventoAnalyticsComprobanteEntendido(estadoTransaccion: EstadoTransaccion) {
        val screenName = when (estadoTransaccion) {
            EstadoTransaccion.EXITOSA -> "Procesamiento_Exitoso_Tullave_Maas"
            EstadoTransaccion.FALLIDA -> "Procesamiento_Fallido_Tullave_Maas"
            else -> "Procesamiento_en_curso_Tullave_Maas"
        }
        Utils.agregarEventoAnalytics(screenName, null)
    }

}
