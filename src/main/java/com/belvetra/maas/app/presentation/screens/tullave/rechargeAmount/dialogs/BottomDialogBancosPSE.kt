/*
 * Shows a full-screen bottom sheet where the user searches banks, checks one and confirms, and
 * then passes the list with that choice to the stored callback. newInstance must supply the list
 * and callback before the sheet is shown. The search filters the full list into the adapter, and
 * each tap sends the adapter's new list back, which enables the button. On confirm, a choice made
 * on a filtered list is merged back into the full list.
 */
package com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.dialogs

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.data.models.bancolombia.models.BancoDTO
import com.belvetra.maas.app.presentation.components.components.CustomButton

class BottomDialogBancosPSE : BottomSheetDialogFragment() {

    private var funcionBancoSeleccionado: ((ArrayList<BancoDTO>) -> Unit)? = null
    /**
     * Starts as the list from newInstance and is replaced by the adapter's newest list after each
     * tap, which may hold only the filtered matches.
     */
    private var bancosPSE: ArrayList<BancoDTO> = ArrayList()
    /**
     * Keeps the full, unfiltered list and is the same list object that newInstance received.
     */
    private var bancosOriginal: ArrayList<BancoDTO> = ArrayList()
    lateinit var v: View
    /**
     * True only while the current list has a checked bank; the confirm button does nothing
     * otherwise.
     */
    private var continuar = false
    private lateinit var adapter: AdapterBancosPSE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Its list and callback are not saved, so a sheet that the system rebuilds closes at once.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.ly_listar_bancos, container)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val edBuscar = v.findViewById<EditText>(R.id.ed_buscar)
        val rvResult = v.findViewById<RecyclerView>(R.id.rv_result)
        val button = v.findViewById<CustomButton>(R.id.btn_continuar_banco_recarga_pse)

        // A list that arrives with a bank already checked starts with the button enabled.
        if (hayAlgunoSeleccionado(bancosPSE)){
            button.applyStyle(CustomButton.CtaStyle.PRIMARY)
            continuar = true
        }else{
            button.applyStyle(CustomButton.CtaStyle.DISABLED)
            continuar = false
        }

        // Assigned before any tap, so it points at the full list; later taps only replace
        // bancosPSE.
        bancosOriginal = bancosPSE
        adapter = AdapterBancosPSE(
            listBancos = bancosPSE,
            ctx = requireContext(),
        ){ item ->
            if (hayAlgunoSeleccionado(item)){
                bancosPSE = item as ArrayList<BancoDTO>
                button.applyStyle(CustomButton.CtaStyle.PRIMARY)
                continuar = true
            }else{
                button.applyStyle(CustomButton.CtaStyle.DISABLED)
                continuar = false
            }
        }

        rvResult.adapter = adapter
        rvResult.layoutManager = LinearLayoutManager(requireContext())

        edBuscar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Always filters the full list, ignoring case; an empty query shows every bank.
                val lista = bancosOriginal.filter {
                    it.nombre.lowercase().contains(s.toString().lowercase())
                }
                adapter.updateLista(lista)
            }
        })

        button.setOnClickListener {
            if (continuar){
                // Differing sizes mean the last tap came on a filtered list. Example: ten banks, a
                // search leaves three, the user taps the second; all ten originals are unchecked,
                // the entry with the same id is replaced by the checked copy, and all ten are
                // sent.
                if (bancosOriginal.size != bancosPSE.size){
                    uncheckAllItems(bancosOriginal)

                    val bancoSeleccionado = getBancoSeleccionado(bancosPSE)!!
                    updateBancoItem(bancoSeleccionado, bancosOriginal)
                    funcionBancoSeleccionado?.invoke(bancosOriginal)

                }else{
                    // Equal sizes send bancosPSE, which after a tap is the adapter's copied list
                    // rather than the list from newInstance.
                    funcionBancoSeleccionado?.invoke(bancosPSE)
                }

                dismissAllowingStateLoss()
            }
        }

        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    dismissAllowingStateLoss()
                }
            })

        // Opens the keyboard for the search field and stretches the window to fill the screen.
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog!!.setCancelable(true)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun hayAlgunoSeleccionado(listado: List<BancoDTO>):Boolean{
        listado.forEach {
            if (it.checked)
                return true
        }

        return false
    }

    private fun getBancoSeleccionado(listado: List<BancoDTO>): BancoDTO?{
        return listado.firstOrNull { it.checked }
    }

    /**
     * Replaces the first entry whose id matches; if no id matches, targetList is left as it is.
     */
    private fun updateBancoItem(item: BancoDTO, targetList: ArrayList<BancoDTO>) {
        val index = targetList.indexOfFirst { it.id == item.id }
        if (index != -1) {
            targetList[index] = item
        }
    }

    private fun uncheckAllItems(targetList: ArrayList<BancoDTO>) {
        // Changes the items in place, so any list that shares these objects sees them unchecked
        // too.
        targetList.forEach { it.checked = false }
    }

    /**
     * The list and callback are stored in fields; the arguments Bundle stays empty, so a sheet that
     * the system rebuilds closes in onCreate.
     */
    fun newInstance(
        listadoBancosPSE: ArrayList<BancoDTO>,
        funcion: (ArrayList<BancoDTO>) -> Unit
    ): BottomDialogBancosPSE {
        val fragment = BottomDialogBancosPSE()

        // The same list object is kept, so a confirm after filtering changes the caller's list and
        // its items in place.
        fragment.bancosPSE = listadoBancosPSE

        fragment.funcionBancoSeleccionado = funcion
        fragment.arguments = Bundle()
        return fragment
    }
}
