package com.belvetra.maas.app.presentation.screens.parking.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import com.belvetra.maas.app.R

class DialogoDebesAgregarMetodoPago : DialogFragment(){

	lateinit var v: View
	private var myFunction: (() -> Unit)? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		v = inflater.inflate(R.layout.ly_recuerda_vincular_metodo_pago_parqueadero,container)

		return v
	}
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		habilitarEdgeToEdge(view)
		// The id is looked up in ly_recuerda_vincular_metodo_pago_parqueadero, so that layout must
		// keep btn_vincular_ahora.
		val btnContinuar = v.findViewById<Button>(R.id.btn_vincular_ahora)

		// The dialog is cancelable, so back or an outside tap closes it without running the
		// callback.
		dialog!!.setCancelable(true)

		btnContinuar.setOnClickListener {
			// With no callback set, the button only dismisses.
			myFunction?.invoke()
			dismiss()
		}
	}

	/**
	 * The arguments bundle is left empty; the callback is kept in a field only.
	 */
	fun newInstance(funcion: () -> Unit): DialogoDebesAgregarMetodoPago {
		val dialog = DialogoDebesAgregarMetodoPago()
		dialog.myFunction = funcion
		val args = Bundle()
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

	override fun getTheme(): Int {
		return R.style.DialogFullScreenEdgeToEdge
	}
}
