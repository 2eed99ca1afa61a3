/*
 * Shows a full-screen, non-cancelable notice that a service is failing, with one button that
 * leaves the current screen for HomeActivity. The message is built from HTML so that one word
 * renders bold and colored. The window is made transparent and stretched to the whole screen
 * before the button handler is attached.
 */
package com.belvetra.maas.app.presentation.screens.commons.dialogs

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.HomeActivity

class DialogServicioCaido : DialogFragment() {
    lateinit var v : View
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.ly_tuya_caido, container)

        return v
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireArguments().getInt("tipo", 0)

        val btn = v.findViewById<Button>(R.id.btn_entendido_tuyacaido)
        val tv = v.findViewById<TextView>(R.id.tv_tuyacaido1)
        // FROM_HTML_MODE_LEGACY turns the b and font tags into bold and color spans inside the
        // TextView.
        tv.text = HtmlCompat.fromHtml(
            "Nuestro servicio de " + "<b><font color=#5A63FD>tullave</font> </b>" + "está presentando " + "fallas.",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog!!.setCancelable(false)

        btn.setOnClickListener {
            // FLAG_ACTIVITY_CLEAR_TOP removes the activities that sit above an existing
            // HomeActivity in the task, so they are not left on the back stack.
            val intent = Intent(activity, HomeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) // limpia el backstack
            }
            startActivity(intent)
            // This runs right after startActivity so that the slide animations apply to this
            // switch. The current activity is finished afterwards.
            activity?.overridePendingTransition(R.anim.left_in, R.anim.left_out)
            activity?.finish()
        }
    }
    /**
     * Builds a fresh instance whose arguments carry tipo and finaliza under those key names.
     */
    fun newInstance(tipo: Int, finaliza: Boolean): DialogServicioCaido {
        val f = DialogServicioCaido()
        val args = Bundle()
        args.putInt("tipo", tipo)
        args.putBoolean("finaliza", finaliza)
        f.arguments = args
        return f
    }
}
