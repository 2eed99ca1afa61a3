/*
 * Shows a full-screen dialog that cannot be cancelled and whose single button runs a callback
 * supplied by the caller. Clicking never dismisses it by itself, so the callback or its owner must
 * close it. Because the callback lives only in a field, onCreate dismisses any instance that the
 * system rebuilds from saved state, since that instance would have no callback.
 */
package com.belvetra.maas.app.presentation.screens.commons.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.belvetra.maas.app.R

class DialogoNoInternetMVP : DialogFragment() {

    lateinit var v: View
    /**
     * Assigned only by newInstance.
     */
    private var myFunction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Its callback is not saved, so a dialog that the system rebuilds closes at once.
        if (savedInstanceState != null) dismiss()
    }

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
        // The call is null-safe, so with no callback the button does nothing.
        botonDialogoNoInternetOk.setOnClickListener { myFunction?.invoke() }

        val drawable = ResourcesCompat.getDrawable(
                resources,
                R.drawable.fondo_dialogo,
                null
        )
        dialog!!.window!!.setBackgroundDrawable(drawable)
        val ancho = LinearLayout.LayoutParams.MATCH_PARENT
        val alto = LinearLayout.LayoutParams.MATCH_PARENT
        dialog!!.window!!.setLayout(ancho, alto)
        // Back press cannot close the dialog; only the callback path or the owner can remove it.
        dialog!!.setCancelable(false)
    }

    /**
     * The callback is kept in a field, not in the Bundle, so a dialog recreated by the system
     * closes itself in onCreate.
     */
    fun newInstance(funcion: () -> Unit): DialogoNoInternetMVP {
        val ventana = DialogoNoInternetMVP()
        ventana.myFunction = funcion
        // Attaches an empty arguments Bundle; nothing in this class reads from it.
        ventana.arguments = Bundle()
        return ventana
    }
}
