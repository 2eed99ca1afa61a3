/*
 * Shows a full-screen dialog that suggests linking a Nequi account. One button runs the callback
 * given to newInstance and then closes the dialog, and the other button only closes it. The
 * callback is kept in a plain field, so a dialog rebuilt by the system has no callback and its
 * link button only closes the dialog.
 */
package com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.dialogs

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.widget.Button
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.belvetra.maas.app.R

class DialogSugerirNequi: DialogFragment() {

	lateinit var v: View
	private var myFunction: (() -> Unit)? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		v = inflater.inflate(R.layout.dialog_request_vincular_nequi, container)
		return v
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val btnVincular = v.findViewById<Button>(R.id.btn_vincular_nequi)
		val btnEntendidoNoNequi = v.findViewById<Button>(R.id.btn_entendido_no_nequi)

		val drawable: Drawable? = ResourcesCompat.getDrawable(resources, R.drawable.fondo_dialogo, null)
		dialog!!.window!!.setBackgroundDrawable(drawable)
		dialog!!.window!!.setLayout(MATCH_PARENT , MATCH_PARENT)
		// Lets the dialog window draw the backgrounds of the system bars.
		dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
		dialog!!.setCancelable(true)

		// Runs the callback first and then closes the dialog; with no callback set, the button
		// only closes it.
		btnVincular.setOnClickListener {
			myFunction?.invoke()
			dismiss()
		}

		btnEntendidoNoNequi.setOnClickListener {
			dismiss()
		}

	}


	fun newInstance(funcion: () -> Unit): DialogSugerirNequi {
		val fragment = DialogSugerirNequi()
		fragment.myFunction = funcion
		// An empty Bundle, since the only input, the callback, is kept in a field.
		fragment.arguments = Bundle()
		return fragment
	}
}
