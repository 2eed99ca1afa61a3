/*
 * Shows a full-screen bottom sheet with scrollable content and a button that runs the caller's
 * callback and then closes the sheet. Dragging the sheet is tied to the scroll position, so
 * scrolling the content does not pull the sheet down. Once layout is measured, a permanent
 * scrollbar and the ly_msj block appear only when the content overflows. The window is made
 * transparent and full size, and the sheet opens expanded.
 */
package com.belvetra.maas.app.presentation.screens.tullave.home.dialogsSAM

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R

class BottomDialogRetirarProtector : BottomSheetDialogFragment() {
    /**
     * Callback from newInstance, run by the button before the sheet is dismissed.
     */
    private var myFunction: (() -> Unit)? = null
    lateinit var v: View
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Its callback is not saved, so a sheet that the system rebuilds closes at once.
        if (savedInstanceState != null) dismiss()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        v = inflater.inflate(R.layout.ly_dialog_retirar_protector, container)
        return v
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val btnEnt = v.findViewById<Button>(R.id.btn_entendido)
        val scroll = v.findViewById<ScrollView>(R.id.scroll)
        val tv = v.findViewById<LinearLayout>(R.id.ly_msj)

        //region [Controles de scroll]

        val estadoModal: Dialog? = dialog
        // Finds the sheet container in the dialog to get its BottomSheetBehavior. This is null
        // when the dialog or that view is absent, and then no scroll listener is added.
        val behavior = estadoModal?.findViewById<View>(com.belvetra.maas.app.R.id.design_bottom_sheet)
            ?.let { BottomSheetBehavior.from(it) }
        view.apply {
            if (behavior != null) {
                // Dragging is allowed only at scrollY 0. At scrollY 120, for example, a downward
                // swipe scrolls the content back up instead of moving the sheet.
                findViewById<ScrollView>(R.id.scroll).setOnScrollChangeListener { _, _, scrollY, _, _ ->
                    behavior.isDraggable = scrollY <= 0
                }
            }
        }

        // Posted so it runs after layout, when the heights of the scroll view and its child are
        // known.
        scroll.post {
           val childView: View? = scroll.getChildAt(0)
            // Checks if the content is taller than the scroll view
            if (childView != null && childView.height > scroll.height) {
                scroll.isScrollbarFadingEnabled = false
                scroll.isVerticalScrollBarEnabled = true
                tv.visibility = View.VISIBLE
            }
        }

        //endregion



        btnEnt.setOnClickListener {
            myFunction?.invoke()
            dismissAllowingStateLoss()

        }
        // The !! calls throw if the fragment has no dialog or window. These lines clear the window
        // background and stretch the window to the full screen.
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        dialog!!.setCancelable(true)
    }

    fun newInstance(funcion: () -> Unit): BottomDialogRetirarProtector {
        val fragment = BottomDialogRetirarProtector()
        fragment.myFunction = funcion
        return fragment
    }
}
