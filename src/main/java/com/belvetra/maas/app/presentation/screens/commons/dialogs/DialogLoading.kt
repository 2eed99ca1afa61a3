/*
 * Shows a full-screen, non-cancelable loading dialog whose caption and Lottie animation come from
 * its argument Bundle. newInstance packs a title and a tipo code into the arguments, and
 * onCreateView inflates the layout into v. onViewCreated then reads the arguments back, picks the
 * animation, sets the text and calls habilitarEdgeToEdge so the content draws under the system
 * bars. The user cannot dismiss it, so whoever shows it must dismiss it.
 */
package com.belvetra.maas.app.presentation.screens.commons.dialogs

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.belvetra.maas.app.R

class DialogLoading : DialogFragment() {
    /**
     * Holds the root inflated in onCreateView; onViewCreated finds its child views through it, so
     * it must not be read before onCreateView runs.
     */
    lateinit var v : View

    override fun getTheme(): Int {
        return R.style.DialogFullScreenEdgeToEdge
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.ly_dialog_load, container)
        return v
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Locks the host activity to portrait, not just this dialog.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onViewCreated(view, savedInstanceState)
        val title = requireArguments().getString("title", " ")
        val tipo = requireArguments().getInt("tipo", 0)

        val tvLoad = v.findViewById<TextView>(R.id.tv_load)
        val animacion = v.findViewById<LottieAnimationView>(R.id.animacion1)

        // A tipo of 1 picks the bus animation and 2 the coin one; any other value, including the
        // default 0, keeps the animation set in the layout.
        if (tipo == 1){
            animacion.setAnimation(R.raw.animated_bus)
        }
        if (tipo == 2){
            animacion.setAnimation(R.raw.animated_coin)
        }

        if (!title.isNullOrEmpty()) {
            tvLoad.text = title
        }
        habilitarEdgeToEdge(view)
        // Back presses and outside touches are ignored while it is loading.
        dialog!!.setCancelable(false)
    }
    fun newInstance(title: String, tipo: Int): DialogLoading {
        val f = DialogLoading()
        val args = Bundle()
        args.putString("title", title)
        args.putInt("tipo", tipo)
        f.arguments = args
        return f
    }

    fun habilitarEdgeToEdge(view: View) {

        // ⭐ HABILITAR EDGE TO EDGE EN EL DIALOGO ⭐
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)

            // Configurar colores de barras para este contexto
            WindowCompat.getInsetsController(window, view).apply {
                isAppearanceLightStatusBars = true // Los iconos de status bar serán oscuros
            }
        }

        // ⭐ MANEJAR INSETS EN LA VISTA DEL DIALOGO ⭐
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())

            // Aplicar padding para evitar que el contenido se superponga con las barras del sistema
            v.setPadding(
                systemBars.left,
                0,
                systemBars.right,
                systemBars.bottom
            )

            // Manejar el teclado si es necesario
            val keyboardBottom = ime.bottom
            // Replaces the bottom padding set just above. With a 48 px navigation bar and a 300 px
            // keyboard the bottom becomes 300, and with the keyboard hidden it falls back to 48.
            // Top padding stays 0.
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                maxOf(systemBars.bottom, keyboardBottom)
            )

            // Returns the insets unconsumed so child views still receive them.
            insets
        }
    }

}
