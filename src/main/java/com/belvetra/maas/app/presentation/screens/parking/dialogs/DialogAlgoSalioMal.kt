/*
 * Shows a full-screen error dialog whose only button sends the user to the home screen through
 * Navigation. onCreateView inflates the view binding, so binding can only be used from
 * onViewCreated onward. The edge-to-edge helper lets the window draw behind the system bars and
 * pads the root view for the bars and the keyboard.
 */
package com.belvetra.maas.app.presentation.screens.parking.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.databinding.DialogAlgoSalioMalBinding
import com.belvetra.maas.app.presentation.navigation.Navigation

class DialogAlgoSalioMal : DialogFragment() {

    lateinit var binding:DialogAlgoSalioMalBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):
            View {
        binding  = DialogAlgoSalioMalBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside taps do not close it, so the button is the only way out; the !!
        // assumes the fragment was shown as a dialog.
        dialog!!.setCancelable(false)

        binding.btnEntendido.setOnClickListener {
            Navigation.goToHome(requireActivity())
        }
    }
    fun newInstance(): DialogAlgoSalioMal {
        return DialogAlgoSalioMal();
    }

    /**
     * Pads left, right and bottom by the system-bar insets and leaves the top at zero. The bottom
     * is then raised to whichever is larger, the bar inset or the keyboard inset: a 48 px
     * navigation bar with an 800 px keyboard gives 800, and with the keyboard closed the keyboard
     * inset is 0, so the padding stays 48.
     */
    fun habilitarEdgeToEdge(view: View) {
        dialog?.window?.let { window ->
            // Permitir que el contenido se extienda detrás de las barras del sistema
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val controller = WindowCompat.getInsetsController(window, view)
            controller.isAppearanceLightStatusBars = true // Ícono claro u oscuro según el fondo
        }
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left,0, systemBars.right, systemBars.bottom)

            val imeInsetsContainer = insets.getInsets(WindowInsetsCompat.Type.ime())

            val imeInsets = imeInsetsContainer.bottom

            // Update the padding of the root view to account for the keyboard
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, maxOf(systemBars.bottom, imeInsets) )
            WindowInsetsCompat.CONSUMED
            // The lambda's last expression is its result, so the original insets are passed on to
            // child views.
            insets
        }
    }

    override fun getTheme(): Int {
        return R.style.DialogFullScreenEdgeToEdge
    }
}
