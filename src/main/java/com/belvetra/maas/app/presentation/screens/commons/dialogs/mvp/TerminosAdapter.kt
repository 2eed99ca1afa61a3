package com.belvetra.maas.app.presentation.screens.commons.dialogs.mvp

import android.content.Context
import android.text.Html
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import com.belvetra.maas.app.R
import com.belvetra.maas.app.data.models.classObject.ContractsTypeByUserParcelable
import com.belvetra.maas.app.presentation.util.Utils

/**
 * When terminosMaas is true, checking a terms or policies item also sends a CleverTap event.
 */
class TerminosAdapter(
    private val mList: ArrayList<ContractsTypeByUserParcelable>,
    private val terminosMaas : Boolean = false
) :
    RecyclerView.Adapter<TerminosAdapter.ViewHolder>() {

    /**
     * Sized once from mList and all false at first, so acceptance needs every box checked at least
     * once. Items added to mList later have no slot.
     */
    private val checkedStates = Array(mList.size) { false }
    private var onCheckedChangeListener: OnCheckedChangeListener? = null
    private var onTextPressListener: OnTextPressListener? = null
    private var context: Context? = null
    // create new views
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // The themed wrapper is used only for inflation. The plain parent context is kept for the
        // analytics calls.
        val context = ContextThemeWrapper(parent.context, R.style.AppTheme)
        this.context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_check_contract, parent, false)
        return ViewHolder(view)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemsViewModel = mList[position]

        // sets the text to the textview from our itemHolder class
        holder.textView.text = Html.fromHtml(itemsViewModel.descripcion, Html.FROM_HTML_MODE_COMPACT)
        holder.itemView.findViewById<MaterialCheckBox>(R.id.checked_privacy_policy).isChecked = checkedStates[position]

    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return mList.size
    }

    // Holds the text and checkbox views of each contract item
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val textView: TextView = itemView.findViewById(R.id.txt_privacy_policy_register)
        private val check: MaterialCheckBox = itemView.findViewById(R.id.checked_privacy_policy)

        init {

            // The listener is attached once per holder and reads bindingAdapterPosition when it
            // fires, so it follows the item currently bound after recycling.
            check.setOnCheckedChangeListener { _, isCheked ->
                // Binding restores the stored state; that call changes nothing and is skipped
                if (checkedStates[bindingAdapterPosition] == isCheked) return@setOnCheckedChangeListener
                // Almacena el estado del CheckBox seleccionado
                checkedStates[bindingAdapterPosition] = isCheked

                // Notifica al listener sobre el cambio de estado del CheckBox
                onCheckedChangeListener?.onCheckedChanged(bindingAdapterPosition, isCheked)

                if (terminosMaas) {
                    val extraDatos = HashMap<String, Any>()
                    // Matching uses the rendered text, ignoring case, and fires only when
                    // checking. Text containing both words sends two events through the same map.
                    if (textView.text.toString().contains("Términos",true) && isCheked) {
                        extraDatos["Boton"] = "terminos"
                        extraDatos["Screen_name"] = "Signup_tyc_maas"
                        Utils.addEventClevertap2(
                            context!!,
                            "Signup_tyc_maas",
                            extraDatos
                        )
                    }
                    if (textView.text.toString().contains("Políticas",true) && isCheked) {
                        extraDatos["Boton"] = "politicas"
                        extraDatos["Screen_name"] = "Signup_tyc_maas"
                        Utils.addEventClevertap2(
                            context!!,
                            "Signup_tyc_maas",
                            extraDatos
                        )
                    }
                }
            }

            // The url!! throws if the item has no URL.
            textView.setOnClickListener {
                // Notifica al listener sobre el evento de clic en el TextView
                onTextPressListener?.onTextChanged(mList[bindingAdapterPosition].url!!)
            }

        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) { onCheckedChangeListener = listener }

    fun setOnTextPressListener(listener: OnTextPressListener) { onTextPressListener = listener }

    // Interfaz para el listener del cambio de estado del CheckBox
    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(position: Int, isChecked: Boolean)
    }

    fun interface OnTextPressListener {
        fun onTextChanged(url: String)
    }

    // Método para verificar si todos los CheckBox han sido seleccionados
    fun areAllItemsChecked(): Boolean {
        for (isChecked in checkedStates) {
            if (!isChecked) {
                return false
            }
        }
        return true
    }
}
