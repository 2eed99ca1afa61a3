/*
 * Shows a bottom sheet whose Continue button dismisses it and then runs the callback stored in
 * funContinuar. newInstance creates a separate fragment and stores its argument as that fragment's
 * callback. A fragment built with the plain constructor has no callback, so Continue only closes
 * it. The click listener is attached in onStart, so it exists only once the view has been created.
 */
package com.belvetra.maas.app.presentation.screens.cabify.dialogs

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.databinding.FragmentPaymentMethodsBottomSheetBinding

class PaymentMethodsBottomSheetFragment() : BottomSheetDialogFragment() {

    private var _binding: FragmentPaymentMethodsBottomSheetBinding? = null
    private val binding get() = _binding!!
    /**
     * Null unless set through newInstance; the safe call lets Continue still dismiss.
     */
    private var funContinuar: (() -> Unit)? = null
    private var isDismissing = false
    private var hasAnimatedIn = false
    private val fadeDuration = 220L
    private val fadeInterpolator: Interpolator = FastOutSlowInInterpolator()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentPaymentMethodsBottomSheetBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Set again on each onStart; setOnClickListener replaces the previous listener, so one
        // handler remains.
        binding.btnContinuar.setOnClickListener {
            // Dismisses first, allowing state loss so the commit does not throw after state is
            // saved, then runs the callback.
            dismissAllowingStateLoss()
            funContinuar?.invoke()
        }
    }

    /**
     * Converts dp to whole pixels by display density, truncating the fraction.
     */
    private fun dp(dp: Int, res: Resources): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), res.displayMetrics).toInt()


    // (Opcional) lee altura de la barra de estado para ajustar un poco el tope
    private fun getStatusBarInset(view: View): Int {
        // Returns 0 when the view has no root insets.
        val insets = ViewCompat.getRootWindowInsets(view) ?: return 0
        return insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
    }

    /**
     * Returns a new fragment rather than this one, with funcionAgregar stored as that fragment's
     * Continue callback.
     */
    fun newInstance(funcionAgregar :  () -> Unit ): PaymentMethodsBottomSheetFragment {
        val dialogFragment = PaymentMethodsBottomSheetFragment()
        dialogFragment.funContinuar = funcionAgregar
        return dialogFragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
