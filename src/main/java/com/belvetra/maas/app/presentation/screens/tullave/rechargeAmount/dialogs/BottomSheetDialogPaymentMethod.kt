/*
 * Shows a full-screen bottom sheet where the user picks one payment card from a list and can also
 * start adding a new one. newInstance puts the card list and callbacks straight into fields. It
 * puts the starting index, the add flag, the style and the button text into arguments.
 * onCreateView and onViewCreated read those arguments to choose the layout, set cancelling and
 * fill a RecyclerView through TarjetasSeleccionablesAdapter. A card tap is passed to the caller's
 * callback, and the caller can pass the new index back through actualizarSeleccionado, which turns
 * on the continue button.
 */
package com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.dialogs

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.components.components.CustomButton
import com.belvetra.maas.app.presentation.navigation.Navigation
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago

class BottomSheetDialogPaymentMethod: BottomSheetDialogFragment() {

	lateinit var v: View
	private var funcionBotonAgregar: (() -> Unit)? = null
	/**
	 * Comes from newInstance; its size decides the list height, and it is handed to the adapter as
	 * it is.
	 */
	private var tarjetas = ArrayList<InformacionMetodoPago>()
	private var tipoDialogo = ""
	/**
	 * Index of the chosen card; -1 means nothing is chosen, which disables the continue button and
	 * sends back presses to the home screen.
	 */
	private var seleccionado = 0
	private lateinit var btnContinuar: CustomButton


	companion object {
		var check = false
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Its card list and callbacks are not saved, so a sheet that the system rebuilds closes at once.
		if (savedInstanceState != null) dismiss()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

		// This only chooses the layout: "cabify" gets its own layout, and any other value,
		// including a missing one, gets the default layout. The field with the same name is set
		// later, in onViewCreated.
		val tipoDialogo = arguments?.getString("tipoDialogo") ?: ""

		if (tipoDialogo == "cabify") {
			v = inflater.inflate(R.layout.ly_listar_payment_methods_cabify, container)
		} else {
			v = inflater.inflate(R.layout.ly_listar_payment_methods, container)
		}

		return v
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		seleccionado = requireArguments().getInt("seleccionado", 0)
		val agregar = requireArguments().getBoolean("agregar", true)
		btnContinuar = v.findViewById(R.id.btn_continuar_metodos_pago)

		tipoDialogo = requireArguments().getString("tipoDialogo", "")

		val lyAgregarMedioPAgo = v.findViewById<LinearLayout>(R.id.ly_agregar_medio_pago)
		val layoutTarjetas = v.findViewById<LinearLayout>(R.id.layout_tarjetas_para_seleccionar)
		val includeTarjetasNoDisponible = v.findViewById<View>(R.id.include_tarjetas_no_disponibles_dialog)

		// With nothing chosen and adding turned off, the sheet cannot be cancelled;
		// actualizarSeleccionado turns cancelling back on once an index of 0 or more arrives.
		if (seleccionado == -1) {
			btnContinuar.applyStyle(CustomButton.CtaStyle.DISABLED)
			if(!agregar){
				dialog!!.setCancelable(false)
			}else{
				dialog!!.setCancelable(true)
			}
		} else {
			dialog!!.setCancelable(true)
		}

		if(!agregar){
			// INVISIBLE keeps the add row's space in the layout, which GONE would not.
			lyAgregarMedioPAgo.visibility = View.INVISIBLE
		}

		lyAgregarMedioPAgo.setOnClickListener {
			// When Model.servicioMetodosPago is set, the sheet closes before the add callback
			// runs; otherwise the sheet stays open while the callback runs.
			if(Model.servicioMetodosPago){
				dismissAllowingStateLoss()
			}
			funcionBotonAgregar?.invoke()
		}

		btnContinuar.setOnClickListener {
			dismissAllowingStateLoss()
		}

		val n = tarjetas.size
		// With 2 cards or fewer, the list wraps its content; with 3 or more, the height from the
		// layout file is kept.
		calcularAltoLayout(n, layoutTarjetas)
		llenarRecycler(seleccionado)

		if(tarjetasNoDisponibleDialog) includeTarjetasNoDisponible.visibility = View.VISIBLE

		val textoContinuar = requireArguments().getString("textoContinuar")
		textoContinuar?.let { btnContinuar.text = it }

		// Back closes the sheet only when a card is chosen; with seleccionado at -1 it leaves for
		// the home screen instead. The fragment is the lifecycle owner, so the callback is removed
		// when the fragment is destroyed.
		val callback = object : OnBackPressedCallback(true){
			override fun handleOnBackPressed() {
				if(seleccionado >= 0){
					dismissAllowingStateLoss()
				}else{
					Navigation.goToHome(requireActivity())
				}
			}
		}

		(dialog as ComponentDialog).onBackPressedDispatcher.addCallback(this, callback)

		val drawable: Drawable? = ResourcesCompat.getDrawable(resources, R.drawable.fondo_dialogo, null)
		dialog!!.window!!.setBackgroundDrawable(drawable)
		dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
		dialog!!.window!!.setLayout(MATCH_PARENT , MATCH_PARENT)
	}

	/**
	 * Called by the owner after a card tap. An index of 0 or more enables the continue button and
	 * cancelling, while a negative index only updates the field. This must not run before
	 * onViewCreated, because btnContinuar is lateinit.
	 */
	fun actualizarSeleccionado(seleccionado: Int){
		this.seleccionado = seleccionado
		if(seleccionado >= 0){
			btnContinuar.applyStyle(CustomButton.CtaStyle.PRIMARY)
			isCancelable = true
		}
	}

	/**
	 * The adapter's listener passes medio and posicion on to this callback unchanged; if the
	 * callback is null, a tap does nothing here.
	 */
	private var seleccionar: ((InformacionMetodoPago, Int) -> Unit)? = null
	private fun llenarRecycler(seleccionado: Int) {
		val rv = v.findViewById<RecyclerView>(R.id.rv_tarjetas_pago)
		(rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
		rv.layoutManager = LinearLayoutManager(context)
		val medioInicial: Int = seleccionado
		val tarjetas = TarjetasSeleccionablesAdapter(tarjetas, medioInicial, tipoDialogo)
		rv.adapter = tarjetas
		tarjetas.onSelectRadioListener = TarjetasSeleccionablesAdapter.OnSelectRadioListener { medio, posicion ->
			seleccionar?.invoke(medio, posicion)
		}
		// A negative index means there is no starting card, so there is nothing to scroll to.
		if(seleccionado >= 0) rv.smoothScrollToPosition(seleccionado)

	}

	private fun calcularAltoLayout(numero: Int, layoutTarjetas: LinearLayout) {
		if (numero <= 2) {
			layoutTarjetas.layoutParams = LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
			)
			layoutTarjetas.requestLayout()
		}
	}
	private var tarjetasNoDisponibleDialog = false

	/**
	 * Only the values in arguments are restored if the system recreates the fragment. The
	 * callbacks, card list and unavailable flag are plain fields, so such a sheet closes in onCreate.
	 */
	fun newInstance(seleccionado: Int, funcionSeleccionarTarjeta: (InformacionMetodoPago, Int) -> Unit, funcionAgregar: () -> Unit, tarjetasPago: ArrayList<InformacionMetodoPago>, tarjetasNoDisponible: Boolean, habilitarAgregar: Boolean = true, tipoEstilo: String = "", textoContinuar: String? = null): BottomSheetDialogPaymentMethod {
		val fragment = BottomSheetDialogPaymentMethod()
		fragment.funcionBotonAgregar = funcionAgregar
		fragment.tarjetas = tarjetasPago
		fragment.seleccionar = funcionSeleccionarTarjeta
		fragment.tarjetasNoDisponibleDialog = tarjetasNoDisponible
		val args = Bundle().apply {
			putInt("seleccionado", seleccionado)
			putBoolean("agregar", habilitarAgregar)
			putString("tipoDialogo", tipoEstilo)
			putString("textoContinuar", textoContinuar)
		}
		fragment.arguments = args
		return fragment
	}
}
