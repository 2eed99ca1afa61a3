/*
 * Shows a full-screen, non-cancelable dialog about a recharge, set up through arguments from
 * newInstance. With tipo 1 the layout's own texts stay and accepting opens RecargaTuLLave with the
 * card and balance values. Any other tipo shows error texts and accepting only dismisses. Each
 * time the view is created it also blanks the stored recharge entries.
 */
package com.belvetra.maas.app.presentation.screens.commons.dialogs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.RecargaTuLLave
import com.belvetra.maas.app.presentation.util.Utils

class DialogErrorRecarga: DialogFragment() {

    lateinit var v: View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        v = inflater.inflate(R.layout.ly_estado_recarga, container)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);

        val btnAceptar = v.findViewById<Button>(R.id.btn_aceptar)
        val close = v.findViewById<ImageView>(R.id.close)
        val tvTitulo = v.findViewById<TextView>(R.id.tv_titulo)
        val tvMsg = v.findViewById<TextView>(R.id.tv_msg)
        // A missing card falls back to a single space, which is forwarded unchanged to
        // RecargaTuLLave.
        val tarjeta=requireArguments().getString("tarjeta"," ")
        val saldoPendiente=requireArguments().getInt("saldoPendiente")
        val saldoTarjeta=requireArguments().getInt("saldoTarjeta")
        val tipo=requireArguments().getInt("tipo")

        // Only the texts change here; the same tipo check in the click listener decides whether
        // accepting navigates.
        if(tipo!=1){
            tvTitulo.text=getString(R.string.ocurrio_error_recarga)
            tvMsg.text=getString(R.string.revisaremos_tu_caso)
            btnAceptar.text=getString(R.string.entendido)

        }

        val drawable= ResourcesCompat.getDrawable(resources, R.drawable.fondo_dialogo, null)
        dialog?.window!!.setBackgroundDrawable(drawable)
        dialog?.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog?.window!!.setLayout( WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // Back and outside taps do nothing, so the dialog closes only through btnAceptar or close.
        dialog?.setCancelable(false)

        btnAceptar.setOnClickListener {
            if(tipo==1){
                // The dialog is dismissed before the activity starts, using state loss allowed, so
                // dismissal works even after state is saved.
                dismissAllowingStateLoss()
                val intent = Intent(context, RecargaTuLLave::class.java)
                intent.putExtra("tarjeta",tarjeta)
                intent.putExtra("saldoPendiente",saldoPendiente)
                intent.putExtra("saldoTarjeta",saldoTarjeta)
                intent.putExtra("recarga",true)
                requireContext().startActivity(intent, Utils.getAnimation(requireActivity()))
            }else{
                dismissAllowingStateLoss()
            }

        }

        close.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Writes empty strings to idRecarga and tarjeta in the "recarga" encrypted preferences
        // each time the view is created, whichever tipo is shown.
        val prefs = Utils.getEncryptedPrefs(requireActivity(), "recarga")
        val editor = prefs.edit()
        editor.putString("idRecarga","")
        editor.putString("tarjeta","").commit()
        editor.apply()
    }

    /**
     * Bundles the four values under the same keys that onViewCreated reads back.
     */
    fun newInstance(tarjeta: String,saldoPendiente:Int,saldoTarjeta:Int,tipo:Int): DialogErrorRecarga {
        val dialog = DialogErrorRecarga()
        val args = Bundle()
        args.putString("tarjeta", tarjeta)
        args.putInt("saldoPendiente", saldoPendiente)
        args.putInt("saldoTarjeta", saldoTarjeta)
        args.putInt("tipo", tipo)
        dialog.arguments = args
        return dialog
    }
}
