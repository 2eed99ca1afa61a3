/*
 * Shows a full-screen, fully expanded bottom sheet listing the TuLlave transactions for one card.
 * newInstance packs the list and the card number into the arguments bundle. onViewCreated reads
 * them back, formats the card number, copies the list into an AdapterMovimientos and styles the
 * dialog window. The continue button logs an event and dismisses, and the back key only dismisses.
 * onDismiss calls HomeFragmentNew.setClick(false) on every close, so neither of those paths needs
 * to.
 */
package com.belvetra.maas.app.presentation.screens.tullave.movimientos

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.data.models.classObject.TransaccionTuLlave
import com.belvetra.maas.app.presentation.screens.userflow.home.HomeFragmentNew
import com.belvetra.maas.app.presentation.util.Utils

class DialogMovimientos : BottomSheetDialogFragment(){
    lateinit var v: View
    /**
     * Kept only so the adapter outlives the local scope; each onViewCreated builds a new one.
     */
    private var adapter: AdapterMovimientos? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.ly_movimientos_tullave, container)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each element is cast to TransaccionTuLlave below, so a list holding anything else throws
        // a ClassCastException. A missing key makes this first cast throw.
        val movimientos = requireArguments().get("movimientos") as List<*>
        val tarjeta = requireArguments().getString("tarjeta","")
        val recyclerView = v.findViewById<RecyclerView>(R.id.rv_result)
        val btnContinuar = v.findViewById<Button>(R.id.btn_continuar)
        val tvTarjeta = v.findViewById<TextView>(R.id.tv_tarjeta)
        var movimientoss = ArrayList<TransaccionTuLlave>()
        // An empty card number leaves tv_tarjeta with its layout text; otherwise
        // Utils.formatoTarjeta supplies the text shown.
        if (tarjeta!!.isNotEmpty()){
            tvTarjeta.text = Utils.formatoTarjeta(tarjeta)
        }
        for (l in movimientos)
            movimientoss.add(l as TransaccionTuLlave)

        adapter = AdapterMovimientos(movimientoss,requireContext())
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        var d =
            ResourcesCompat.getDrawable(resources, R.drawable.fondo_dialogo, null)
        // Requires the fragment to be shown as a dialog, since these assertions throw when dialog
        // or its window is null.
        dialog!!.window!!
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog!!.window!!
            .setBackgroundDrawable(d)
        dialog!!.window!!
            .setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT )
        dialog!!.setCancelable(true)
        btnContinuar.setOnClickListener(){
            enviarEventoClevertapCerrarMovimientosTullave()
            dismissAllowingStateLoss()
        }
        (dialog!! as ComponentDialog).onBackPressedDispatcher
            .addCallback(this, object : OnBackPressedCallback(true){
                override fun handleOnBackPressed() {
                    dismissAllowingStateLoss()
                }
            })
        val dialog = dialog
        // Opening expanded shows the whole list at once instead of the sheet's collapsed height;
        // the check skips this when the dialog is not a BottomSheetDialog.
        if (dialog is BottomSheetDialog) {
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun newInstance(list:List<TransaccionTuLlave>, tarjeta: String): DialogMovimientos{
        val m = DialogMovimientos()
        val b = Bundle()
        // The list must be an ArrayList at runtime, or this cast throws. Its items are stored as
        // Parcelables, which onViewCreated reads back under the same key.
        b.putParcelableArrayList("movimientos", list as java.util.ArrayList<out Parcelable>)
        b.putString("tarjeta", tarjeta)
        m.arguments = b
        return m
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs for every dismissal, including the continue button, the back key and swipes.
        HomeFragmentNew.setClick(false)
        super.onDismiss(dialog)
    }

    private fun enviarEventoClevertapCerrarMovimientosTullave(){
        val hashMap = HashMap<String, String>()
        hashMap["Boton"] = "Cerrar_movimientos"
        hashMap["Screen_name"] = "Movimientos_tullave_maas"
        Utils.addEventClevertap2(requireContext(), "Movimientos_tullave_maas",hashMap)
    }
}
