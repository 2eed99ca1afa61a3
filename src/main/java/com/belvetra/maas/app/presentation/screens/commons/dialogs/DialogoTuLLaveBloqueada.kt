/*
 * Shows a full-screen dialog saying the card is blocked, which cannot be closed by tapping outside
 * it. Its button closes the dialog, opens AgregarTuLLaveActivity with a slide animation and logs
 * an event through Utils.agregarEventoFacebook. If the "finaliza" flag is true, the button also
 * finishes the host activity. newInstance puts that flag in the arguments Bundle and onViewCreated
 * reads it back, so the dialog has to be created through newInstance.
 */
package com.belvetra.maas.app.presentation.screens.commons.dialogs

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.screens.tullave.addCard.AgregarTuLLaveActivity
import com.belvetra.maas.app.presentation.util.Utils

/**
 * Dialogo informativo que indica que la tarjeta tu llave se encuentra bloqueada.
 *
 * Recibe por parametro un boolean que indica si, al pulsar el boton entendido,
 * se debe finalizar tambien la actividad que muestra el dialogo (true).
 * */
class DialogoTuLLaveBloqueada : DialogFragment() {

    lateinit var v: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.ly_tullave_bloqueda, container)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if no arguments were set. A Bundle that lacks the key gives
        // false, which keeps the host activity open.
        val mostrarbtnFinalizar: Boolean = requireArguments().getBoolean("finaliza", false)
        val drawable =
            ResourcesCompat.getDrawable(resources, R.drawable.fondo_dialogo, null)
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        dialog!!.window?.setBackgroundDrawable(drawable);
        dialog!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        )
        // below line is use to set cancelable to avoid
        // closing of dialog box when clicking on the screen.
        dialog!!.setCancelable(false)
        val btnFinalizar = v.findViewById<Button>(R.id.btn_entendido_tullave)
        val tvMsj1 = v.findViewById<TextView>(R.id.tv_msj1)
        // LinkMovementMethod makes the links inside the tv_msj1 text clickable.
        tvMsj1.movementMethod = LinkMovementMethod.getInstance()
        btnFinalizar.setOnClickListener {
            // dismissAllowingStateLoss does not throw if the activity has already saved its state.
            dismissAllowingStateLoss()
            requireActivity().startActivity(
                Intent(
                    activity,
                    AgregarTuLLaveActivity::class.java
                )
            )
            // Must come right after startActivity so the slide animation applies to that
            // transition.
            requireActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out)

            // Event parameters sent with the "delete_card_blocking" event.
            val bundle = Bundle()
            bundle.putString("section", "tullave_bloqueada")
            bundle.putString("button", "entendido")
            bundle.putString("Type_delete", "tu tarjeta tullave se encuentra bloqueada")
            Utils.agregarEventoFacebook(requireContext(), "delete_card_blocking", bundle)

            // When the flag is true, the host leaves the back stack and Back skips it. When it is
            // false, the host stays under the new activity.
            if (mostrarbtnFinalizar) {
                requireActivity().finish()
            }
        }
    }

    /**
     * Fragment arguments are kept when the fragment is recreated, so the flag survives
     * configuration changes.
     */
    fun newInstance(finaliza: Boolean): DialogoTuLLaveBloqueada {

        val args = Bundle()
        args.putBoolean("finaliza", finaliza)
        val fragment = DialogoTuLLaveBloqueada()
        fragment.arguments = args
        return fragment
    }
}
