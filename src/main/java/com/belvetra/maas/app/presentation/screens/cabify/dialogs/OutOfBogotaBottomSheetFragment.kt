/*
 * Shows a full-height bottom sheet that can't be dragged, with buttons for another location,
 * continue and back. Another location and continue call their callback and dismiss; back only
 * dismisses. Each onStart reconfigures the sheet's behavior and pins its top below the status bar.
 * It queues two posts that collapse and then expand the sheet. On the first run only, it also
 * fades the sheet from transparent to opaque.
 */
package com.belvetra.maas.app.presentation.screens.cabify.dialogs

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.databinding.FragmentOutOfBogotaBottomSheetBinding

class OutOfBogotaBottomSheetFragment(
    private val onOtherLocation: () -> Unit = {},
    private val onContinue: () -> Unit = {},
): BottomSheetDialogFragment() {

    private var _binding: FragmentOutOfBogotaBottomSheetBinding? = null
    private val binding get() = _binding!!
    private var isDismissing = false
    // Set inside the second posted block, so the fade runs once per instance even though onStart
    // runs again each time the dialog restarts.
    private var hasAnimatedIn = false
    // Fade length in milliseconds.
    private val fadeDuration = 220L
    private val fadeInterpolator: Interpolator = FastOutSlowInInterpolator()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOutOfBogotaBottomSheetBinding.inflate(inflater , container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListener()
        // The dialog already exists here, because DialogFragment builds it before onCreateView.
        setupConfig()
    }

    private fun setupListener() {
        binding.btnOtherLocation.setOnClickListener {
            onOtherLocation.invoke()
            dismiss()
        }

        binding.btnContinue.setOnClickListener {
            onContinue.invoke()
            dismiss()
        }

        binding.btnBack.setOnClickListener {
            dismiss()
        }
    }

    private fun setupConfig() {
        // Blocks back press and outside taps, so the sheet closes through its three buttons.
        dialog?.setCancelable(false)
    }

    override fun onStart() {
        super.onStart()
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        val dialog = dialog as BottomSheetDialog
        // If the sheet container is not found, nothing below runs, including
        // setDismissWithAnimation.
        val sheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val behavior = dialog.behavior

        // 1) Mismo tamaño aunque cambie el contenido
        sheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

        // 2) Fondo transparente para la contenedora del sheet
        sheet.setBackgroundColor(Color.TRANSPARENT)

        // Si tienes un padre con fondo, igual a transparente:
        (sheet.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)

        // 3) Sin “fit to contents”, sin arrastre y sin altura de peek
        behavior.isFitToContents = false
        // With fitToContents off, the expanded top comes from expandedOffset. Example: a 24 px
        // status bar plus 16 dp at density 2.0 (32 px) gives a 56 px offset.
        behavior.isDraggable = false
        // Kept false here so the collapsed state requested in the first post is accepted; the
        // second post turns it on.
        behavior.skipCollapsed = false
        // With a zero peek height, the collapsed state shows none of the sheet.
        behavior.peekHeight = 0

        // 4) Fijar top (para que no salte al abrir)
        behavior.expandedOffset = getStatusBarInset(sheet) + dp(16, resources)

        // 5) Primera vez → fade SOLO del contenido
        if (!hasAnimatedIn) {
            // Later onStarts skip this, so the sheet keeps the alpha of 1 left by the finished
            // fade.
            sheet.alpha = 0f // evita “parpadeo” del contenido antes del fade
        }
        // The second post is queued behind the first. The sheet is collapsed first and then
        // expanded, so it always moves from the same starting state.
        sheet.post {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED // asegura estado previo limpio
            sheet.post {
                // Turned on once collapsed has been requested, so later downward moves from
                // expanded go straight to hidden.
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                if (!hasAnimatedIn) {
                    hasAnimatedIn = true

                    // Animates alpha from 0 to 1 over 220 ms with a fast-out, slow-in curve.
                    sheet.animate()
                        .alpha(1f)
                        .setDuration(fadeDuration)
                        .setInterpolator(fadeInterpolator)
                        .start()
                }
            }
        }

        // Closing then slides the sheet down instead of removing it at once.
        dialog.setDismissWithAnimation(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // Converts dp to pixels by screen density and truncates; 5 dp at density 2.625 is 13.125,
    // which gives 13.
    private fun dp(dp: Int, res: Resources): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            res.displayMetrics
        ).toInt()
    }

    private fun getStatusBarInset(view: View): Int {
        // Returns 0 when the view has no root insets, so the offset falls back to the 16 dp alone.
        val insets = ViewCompat.getRootWindowInsets(view) ?: return 0
        return insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
    }

}
