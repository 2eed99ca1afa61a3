/*
 * Shows a full-screen, non-cancelable notice from ly_limite_tullave whose only button, like the
 * back key, simply dismisses it.
 */
package com.belvetra.maas.app.presentation.screens.commons.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.belvetra.maas.app.R

class DialogLimiteVinculacionTuLlave : DialogFragment() {

    lateinit var v: View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        v = inflater.inflate(R.layout.ly_limite_tullave, container)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);

        val btnAceptar = v.findViewById<Button>(R.id.btn_continuar_y_vincular)

        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Needed because setCancelable(false) below stops back from closing the dialog; this
            // callback dismisses it explicitly.
            override fun handleOnBackPressed() {
                dismissAllowingStateLoss()
            }
        })

        btnAceptar.setOnClickListener {
            dismissAllowingStateLoss()
        }


        val drawable= ResourcesCompat.getDrawable(resources, R.drawable.fondo_dialogo, null)
        // The !! throws if the dialog has no window; the window fills the screen and uses
        // fondo_dialogo as its background.
        dialog?.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog?.window?.setBackgroundDrawable(drawable)
        dialog?.window!!.setLayout( WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog?.setCancelable(false)
    }

    /**
     * Returns a fresh instance with no arguments, and onViewCreated reads none.
     */
    fun newInstance(): DialogLimiteVinculacionTuLlave {
        return DialogLimiteVinculacionTuLlave()
    }
}
