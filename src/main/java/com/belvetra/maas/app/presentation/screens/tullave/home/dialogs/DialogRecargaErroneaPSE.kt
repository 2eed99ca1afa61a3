/*
 * Full-screen, non-cancelable error dialog whose only button dismisses it and then runs a callback
 * supplied through newInstance. The callback lives in a field, and the arguments bundle is set but
 * empty. newInstance is an instance method, so callers need an existing instance to build the one
 * they show.
 */
package com.belvetra.maas.app.presentation.screens.tullave.home.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.databinding.DialogRecargaErroneaPseBinding

class DialogRecargaErroneaPSE: DialogFragment() {

    lateinit var binding: DialogRecargaErroneaPseBinding
    /**
     * Set only by newInstance on the new dialog; when null, tapping the button just dismisses.
     */
    private var myFunction: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DialogRecargaErroneaPseBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnVolver.setOnClickListener {
            // The state-loss variant lets the dismissal go through even after state is saved; the
            // callback runs after the dismiss is requested.
            dismissAllowingStateLoss()
            myFunction?.invoke()
        }

        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.fondo_dialogo, null)

        // Window settings run here because the dialog window exists by now; the layout makes it
        // fill the screen, and setCancelable(false) blocks back press and outside taps, so the
        // button is the only way out.
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog!!.window?.setBackgroundDrawable(drawable)
        dialog!!.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT)
        dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog!!.setCancelable(false)
    }

    /**
     * Configures a fresh dialog rather than this one, so the receiver itself is left unchanged.
     */
    fun newInstance(funcion: () -> Unit): DialogRecargaErroneaPSE {
        val dialog = DialogRecargaErroneaPSE()
        dialog.myFunction = funcion
        val args = Bundle()
        dialog.arguments = args
        return dialog
    }

}
