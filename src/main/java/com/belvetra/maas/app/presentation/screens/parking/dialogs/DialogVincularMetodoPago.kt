package com.belvetra.maas.app.presentation.screens.parking.dialogs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.databinding.DialogVincularMetodoPagoBinding
import com.belvetra.maas.app.presentation.navigation.Navigation
import com.belvetra.maas.app.presentation.screens.parking.OnboardingParking
import com.belvetra.maas.app.presentation.util.Utils

class DialogVincularMetodoPago : DialogFragment(){
	lateinit var binding: DialogVincularMetodoPagoBinding
	private var myFunction: (() -> Unit)? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Its callback is not saved, so a dialog that the system rebuilds closes at once.
		if (savedInstanceState != null) dismiss()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = DialogVincularMetodoPagoBinding.inflate(
			layoutInflater, container, false
		)
		return binding.root
	}
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		habilitarEdgeToEdge(view)

		// The "placas" flag only decides where back press navigates. A missing key reads as false.
		val tienePlacas = requireArguments().getBoolean("placas",false)
		// When "obligatorio" is true, the later button is hidden, so linking now or back press are
		// the only ways out.
		val dismissEnabled = !(requireArguments().getBoolean("obligatorio",false))
		if(!dismissEnabled){
			binding.btnVincularDespues.visibility = View.GONE
		}

		// Handle de backPress
		(dialog as ComponentDialog).onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true){

			// Back never just closes the dialog. It goes home when "placas" is set; otherwise it
			// opens OnboardingParking and finishes the host activity. The callback is tied to this
			// fragment's lifecycle.
			override fun handleOnBackPressed() {
				// Navegar al HomePage si hay placas; si no, abrir OnboardingParking y cerrar la actividad actual

				if(tienePlacas){
					Navigation.goToHome(requireActivity())
				}else{
					val intent = Intent(activity, OnboardingParking::class.java)
					startActivity(intent, Utils.getAnimation(requireActivity()))
					requireActivity().finish()
				}

			}

		})
		// The dialog is not cancelable, so outside taps never dismiss it and back reaches only the
		// callback above.
		dialog!!.setCancelable(false)
		dialog!!.setCanceledOnTouchOutside(false)

		binding.btnVincularAhora.setOnClickListener {

			// The callback is set through newInstance; a dialog recreated by the system closes
			// itself in onCreate. It runs before the event is sent and the dialog closes.
			myFunction?.invoke()

			enviarEventoDialogoVincularMetodoPago(1)
			// Allowing state loss avoids an exception if the click lands after the host has saved
			// its state.
			this.dismissAllowingStateLoss()
		}

		binding.btnVincularDespues.setOnClickListener {

			enviarEventoDialogoVincularMetodoPago(2)
			this.dismissAllowingStateLoss()
		}
	}

	/**
	 * Only the two flags go into the arguments; the callback is kept in a field.
	 */
	fun newInstance(funcion: () -> Unit, tienePlacas: Boolean, obligatorio: Boolean): DialogVincularMetodoPago {
		val dialog = DialogVincularMetodoPago()
		dialog.myFunction = funcion
		val args = Bundle()
		args.putBoolean("placas", tienePlacas)
		args.putBoolean("obligatorio",obligatorio)
		dialog.arguments = args
		return dialog
	}

	fun habilitarEdgeToEdge(view:View){

		dialog?.window?.let { window ->
			WindowCompat.setDecorFitsSystemWindows(window, false)
			val windowInsetsController = WindowCompat.getInsetsController(window, view)
			windowInsetsController.isAppearanceLightStatusBars = true // O false, dependiendo del color de los iconos de la barra de estado que quieras
		}

		// Top padding stays 0 so content runs under the status bar; the sides follow the system
		// bars.
		ViewCompat.setOnApplyWindowInsetsListener(view){v, insets ->
			// Obtener insets del sistema (navigation bar)
			val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

			// Ajustar padding del contenido para evitar que se solape con la navigation bar
			v.updatePadding(
				top = 0,
				bottom = systemBarsInsets.bottom,
				right = systemBarsInsets.right,
				left = systemBarsInsets.left
			)

			// Obtener insets del teclado
			val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
			val imeBottom = imeInsets.bottom

			v.updatePadding(
				bottom = maxOf(imeBottom, systemBarsInsets.bottom)
			)

			// Devolver los insets para que las vistas hijas puedan reaccionar si es necesario
			insets
		}
	}

	/**
	 * 1 means link now; any other value is logged as link later in both events.
	 */
	private fun enviarEventoDialogoVincularMetodoPago(numeroBoton: Int){
		enviarEventoCleverTapDialogoVincular(numeroBoton)
		enviarEventoAnalyticsDialogoVincular(numeroBoton)
	}

	private fun enviarEventoCleverTapDialogoVincular(numeroBoton: Int){
		val eventProp = HashMap<String, Any?>()
		eventProp["Boton"] = if(numeroBoton == 1) "vincular_ahora" else "vincular_despues"
		eventProp["Screen_name"] = "Parking_aviso_pago"

		Utils.addEventClevertap2(requireContext(), "Parking_aviso_pago", eventProp)
	}

	private fun enviarEventoAnalyticsDialogoVincular(numeroBoton: Int){
		val nombreBoton = if(numeroBoton == 1) "Parking_Vincular_metodo" else "Parking_Omitir_metodo"
		Utils.agregarEventoAnalytics(nombreBoton, null)
	}

	override fun getTheme(): Int {
		return R.style.DialogFullScreenEdgeToEdge
	}
}
