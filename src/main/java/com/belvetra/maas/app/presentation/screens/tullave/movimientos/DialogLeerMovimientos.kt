/*
 * Shows a full-screen bottom sheet with the ly_leer_movimientos layout, which closes through its
 * cancel row, the back key or any other dismissal. Every way out calls
 * HomeFragmentNew.setClick(false). The cancel row and the back handler call it before dismissing,
 * and onDismiss calls it again for closes that bypass them, such as swiping the sheet away. It
 * takes no arguments and logs no events.
 */
package com.belvetra.maas.app.presentation.screens.tullave.movimientos

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.screens.userflow.home.HomeFragmentNew

class DialogLeerMovimientos : BottomSheetDialogFragment(){
    lateinit var v: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.ly_leer_movimientos, container)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layout = v.findViewById<LinearLayout>(R.id.ly_cancelar)
        // Assumes the fragment is shown as a dialog; the non-null assertions throw if dialog or
        // its window is absent.
        dialog!!.window!!
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog!!.window!!
            .setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT )
        dialog!!.setCancelable(true)
        (dialog!! as ComponentDialog).onBackPressedDispatcher
            .addCallback(this, object : OnBackPressedCallback(true){
                override fun handleOnBackPressed() {
                    HomeFragmentNew.setClick(false)
                    dismissAllowingStateLoss()
                }
            })

        layout.setOnClickListener{
            HomeFragmentNew.setClick(false)
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        HomeFragmentNew.setClick(false)
    }

    /**
     * Only builds a plain instance; no bundle is attached.
     */
    fun newInstance(): DialogLeerMovimientos{
        return DialogLeerMovimientos()
    }
}
