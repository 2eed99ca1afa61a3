/*
 * Shows route details in a bottom sheet that leaves the screen behind it visible and touchable.
 * onCreateView inflates the binding, and onViewCreated then sets up the window, the sheet behavior
 * and back handling. The sheet cannot be hidden, gets a height derived from the screen height, and
 * opens expanded.
 */
package com.belvetra.maas.app.presentation.screens.planning.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnPreDrawListener
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.databinding.DialogDetallesRutaBinding
import kotlin.math.roundToInt

class DialogoDetallesRuta : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView; onViewCreated reads binding.root.parent, so it must not run before
     * that.
     */
    private lateinit var binding: DialogDetallesRutaBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogDetallesRutaBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    fun newInstance(): DialogoDetallesRuta {
        return DialogoDetallesRuta()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.window!!.setDimAmount(0.0f)

        // FLAG_NOT_TOUCH_MODAL lets touches outside the sheet reach the windows behind it, while
        // FLAG_WATCH_OUTSIDE_TOUCH still reports them to this window as outside events.
        dialog!!.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        )

        dialog!!.setCancelable(true)
        // Back can cancel the dialog, but an outside tap cannot, so touches passed through to the
        // screen behind do not close the sheet.
        dialog!!.setCanceledOnTouchOutside(false)
        val containerLayout = binding.root.parent as View
        val behavior =
            BottomSheetBehavior.from(containerLayout)
        behavior.isHideable = false
        val screenHeight = this.resources.displayMetrics.heightPixels
        val halfHeightOffset = 1500
        // Division binds first: with heightPixels 2400 and density 3.0 this is 2400 - 1500/3.0 =
        // 1900 px.
        val peekHeight: Float = screenHeight - halfHeightOffset / this.resources.displayMetrics.density
        behavior.peekHeight = 600
        // MATCH_PARENT makes the window span the full width.
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, peekHeight.roundToInt())
        containerLayout.viewTreeObserver
            .addOnPreDrawListener(object : OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    containerLayout.viewTreeObserver.removeOnPreDrawListener(this)
                    // Caps the container height at the screen height before the first draw; the
                    // listener removes itself first, so this runs once.
                    val adjustedHeight = if ((peekHeight > screenHeight)) {
                        screenHeight
                    } else {
                        peekHeight
                    }
                    val layoutParams = containerLayout.layoutParams
                    layoutParams.height = adjustedHeight.toFloat().roundToInt()
                    containerLayout.layoutParams = layoutParams
                    return true
                }
            })

        behavior.addBottomSheetCallback(object : BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                System.out.println("holaa")
            }
        })

        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }

        })

        (dialog as? BottomSheetDialog)?.behavior?.let {
            it.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
