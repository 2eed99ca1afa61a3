/*
 * Shows a full-screen dialog that cannot be cancelled while the device is offline. Its button does
 * nothing until Utils.isConnected reports a connection. Then it only dismisses, or, when the
 * "splash" argument is 1, restarts ActivitySplash and finishes the host activity. newInstance
 * stores that flag in the arguments Bundle, so it is kept across recreation.
 */
package com.belvetra.maas.app.presentation.screens.commons.dialogs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.screens.userflow.splash.ActivitySplash
import com.belvetra.maas.app.presentation.util.Utils

class DialogoNoInternet : DialogFragment() {

    lateinit var v: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        v = inflater.inflate(R.layout.activity_no_internet_connection, container)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val botonDialogoNoInternetOk = v.findViewById<Button>(R.id.button_no_connection)
        // A missing key gives 0, which leads to a plain dismiss.
        val splashActivity = requireArguments().getInt("splash", 0)

        botonDialogoNoInternetOk.setOnClickListener {
            // While still offline, clicks are ignored and the dialog stays up.
            if (Utils.isConnected(requireContext())) {
                if (splashActivity == 1) {
                    dismissAllowingStateLoss()
                    val intent = Intent(context, ActivitySplash::class.java)
                    // CLEAR_TOP removes the activities above an existing ActivitySplash in the
                    // task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    context?.startActivity(intent)
                    if (activity != null) activity!!.overridePendingTransition(
                        R.anim.left_in,
                        R.anim.left_out
                    )
                    if (activity != null) activity!!.finish()
                } else {
                    dismissAllowingStateLoss()
                }
            }
        }

        val drawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.fondo_dialogo,
            null
        )
        // The background drawable, together with MATCH_PARENT in both directions, makes the window
        // cover the screen.
        dialog!!.window!!.setBackgroundDrawable(drawable)
        val ancho = LinearLayout.LayoutParams.MATCH_PARENT
        val alto = LinearLayout.LayoutParams.MATCH_PARENT
        dialog!!.window!!.setLayout(ancho, alto)
        // Back press cannot close it, so the button is the only way out.
        dialog!!.setCancelable(false)
    }

    /**
     * Builds and returns a new dialog; the receiver instance is not used.
     */
    fun newInstance(splash: Int) =
        DialogoNoInternet().apply {
            val args = Bundle()
            args.putInt("splash", splash)
            arguments = args
        }
}
