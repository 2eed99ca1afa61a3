package com.belvetra.maas.app.presentation.screens.cabify.dialogs

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.databinding.FragmentEnableLocationBottomSheetBinding

/**
 * Full-height sheet with a manual fade in and out. Every exit (buttons or system back) runs a
 * callback and then dismiss.
 */
class EnableLocationBottomSheetFragment(
    private val onGranted: () -> Unit = {},
    private val onGoHome: () -> Unit = {}
) : BottomSheetDialogFragment() {

    private var _binding: FragmentEnableLocationBottomSheetBinding? = null
    private val binding get() = _binding!!

    // Configuración de animación (fade interno)
    private val fadeInterpolator = FastOutSlowInInterpolator()
    private val fadeDuration = 220L
    private var hasAnimatedIn = false
    // Blocks repeated dismisses during the fade, so super.dismiss runs at most once and the
    // animation is not restarted.
    private var isDismissing = false //para evitar cerrar dos veces

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Its data and callbacks are not saved, so a sheet that the system rebuilds closes at once
        // (no dialog exists yet, so dismiss removes it without the fade).
        if (savedInstanceState != null) dismiss()
        // Set in onCreate so it is already in place when the dialog is built.
        setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentEnableLocationBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListener()
    }

    override fun onStart() {
        super.onStart()
        super.onStart()

        // 1) Obtener dialog + sheet
        val dialog = dialog as BottomSheetDialog
        // If the sheet view is not found, all of the setup below is skipped.
        val sheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            ?: return
        val behavior = dialog.behavior

        // 2) Configuración base del sheet
        sheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        sheet.setBackgroundColor(Color.TRANSPARENT)
        (sheet.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)

        behavior.apply {
            isFitToContents = false
            isDraggable = false
            skipCollapsed = false
            peekHeight = 0
            // Example: a 24 px status bar plus 16 dp at density 2.75 (44 px) gives an offset of 68
            // px.
            expandedOffset = getStatusBarInset(sheet) + dp(16, resources) // 16dp de aire bajo status bar
        }

        // 3) Asegurar contenido transparente al inicio (fade-in manual)
        if (!hasAnimatedIn) sheet.alpha = 0f

        // 4) Primero COLLAPSED, esperamos un frame y mostramos EXPANDED
        sheet.post {
            // Posted so the sheet is attached and measured before any state change.
            showSheet(behavior, sheet)
        }

        // 5) Permitir animación estándar al cerrar
        dialog.setDismissWithAnimation(true)
    }

    private fun showSheet(behavior: BottomSheetBehavior<FrameLayout>, sheet: FrameLayout) {
        // Estado inicial colapsado
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED

        // Esperar al siguiente ciclo para que todo esté medido
        sheet.post {
            // Enabled only after the collapsed state has been applied; from here on the sheet does
            // not rest at its 0 peek height.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            // Fade-in interno del contenido si es la primera apertura
            if (!hasAnimatedIn) {
                // Set before the animation starts, so a second post cannot start another fade-in.
                hasAnimatedIn = true
                sheet.animate()
                    .alpha(1f)
                    .setDuration(fadeDuration)
                    .setInterpolator(fadeInterpolator)
                    .start()
            }
        }
    }

    private fun setupListener() {
        // Retroceso del sistema: regresar al home (lo recibe la ventana del diálogo, no la actividad)
        (requireDialog() as BottomSheetDialog).onBackPressedDispatcher.addCallback(this) {
            onGoHome()
            dismiss()
        }

        // Botón de regresar al home
        binding.btnBack.setOnClickListener {
            onGoHome()
            dismiss()
        }

        // Botón de habilitar ubicación
        binding.btnEnableLocation.setOnClickListener {
            onGranted()
            dismiss()
        }

        // Botón de regresar al home
        binding.btnBackHome.setOnClickListener {
            onGoHome()
            dismiss()
        }
    }

    // Fade de salida
    override fun dismiss() {
        // Both dismiss paths go through the fade; super is called only from the end action, or
        // right away when no sheet view exists.
        fadeOutAndDismiss(allowStateLoss = false)
    }

    override fun dismissAllowingStateLoss() {
        fadeOutAndDismiss(allowStateLoss = true)
    }

    private fun fadeOutAndDismiss(allowStateLoss: Boolean) {
        if (isDismissing) return
        isDismissing = true

        val sheet = (dialog as? BottomSheetDialog)
            ?.findViewById<android.widget.FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)

        if (sheet == null) {
            // Nothing to animate, so dismiss immediately.
            if (allowStateLoss) super.dismissAllowingStateLoss() else super.dismiss()
            return
        }

        sheet.animate()
            .alpha(0f)
            .setDuration(fadeDuration)
            .setInterpolator(fadeInterpolator)
            .withEndAction {
                // Runs after the 220 ms fade. isDismissing is never reset, so any later dismiss
                // call is ignored. By then the host may have saved its state (the user left the
                // app), so the removal then allows state loss, or be gone with the sheet already.
                if (!isAdded) return@withEndAction
                if (allowStateLoss || isStateSaved) super.dismissAllowingStateLoss() else super.dismiss()
            }
            .start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // ----- Utilidades -----
    private fun dp(dp: Int, res: Resources): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), res.displayMetrics).toInt()

    private fun getStatusBarInset(anyView: View): Int {
        // Returns 0 before the view is attached, in which case the offset is just 16 dp.
        val insets = ViewCompat.getRootWindowInsets(anyView) ?: return 0
        return insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
    }
}
