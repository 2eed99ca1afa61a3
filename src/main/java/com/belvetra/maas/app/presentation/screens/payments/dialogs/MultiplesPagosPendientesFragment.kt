package com.belvetra.maas.app.presentation.screens.payments.dialogs

import android.os.Bundle
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvetra.maas.app.data.models.classResponseObject.PagoPendienteItem
import com.belvetra.maas.app.data.models.classResponseObject.ToastPendiente
import com.belvetra.maas.app.databinding.FragmentMultiplesPagosPendientesBinding
import com.belvetra.maas.app.presentation.screens.payments.adapters.PagosPendientesAdapter
import com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.HomeActivity
import com.belvetra.maas.app.presentation.util.UiUtils

/**
 * Shows every pending debt as a selectable card and hands the selected one to HomeActivity to pay.
 * All input arrives through arguments, so it is restored when the fragment is recreated.
 */
class MultiplesPagosPendientesFragment : Fragment() {

    companion object {
        private const val ARG_ITEMS = "pagos_pendientes_items"
        private const val ARG_MENSAJE_EXITO = "mensaje_exito_pago"
        private const val ARG_BOLD_EXITO = "bold_exito_pago"
        private const val ARG_DURACION_TOAST = "duracion_toast_pago"

        /**
         * Crea una nueva instancia del Fragment con la lista de deudas que se mostrarán.
         * @param items Lista completa de deudas pendientes a mostrar en el RecyclerView.
         */
        fun newInstance(items: ArrayList<PagoPendienteItem>, toast: ToastPendiente? = null): MultiplesPagosPendientesFragment {
            // Everything is stored in the arguments Bundle rather than in fields, so the list and
            // the success message survive recreation.
            return MultiplesPagosPendientesFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_ITEMS, items)
                    putString(ARG_MENSAJE_EXITO, toast?.mensaje)
                    putString(ARG_BOLD_EXITO, toast?.bold)
                    // With no toast the message and bold keys hold null and the duration falls
                    // back to 15 seconds. That duration is only read when a message exists.
                    putInt(ARG_DURACION_TOAST, toast?.duracion ?: 15)
                }
            }
        }
    }
    // View Binding generado automáticamente desde fragment_multiples_pagos_pendientes.xml
    private lateinit var binding: FragmentMultiplesPagosPendientesBinding

    // Adaptador que gestiona la lista de cards y selección actual
    private lateinit var adapter: PagosPendientesAdapter

    // Lista de items recibida como argumento, se usa al construir el adaptador
    private lateinit var items: ArrayList<PagoPendienteItem>

    /**
     * Infla el layout a través de View Binding.
     * No requiere lógica adicional porque el binding ya conecta con las vistas.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the FragmentManager attaches the returned root itself.
        binding = FragmentMultiplesPagosPendientesBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Configura el fragmento tras crear la vista:
     * 1. Recupera y almacena la lista de pagos pendientes que se pasó mediante argumentos.
     * 2. Configura el RecyclerView para mostrar esas cards.
     * 3. Registra listeners para el botón hamburguesa y el botón de pagar.
     * 4. Muestra un SnackBar cuando vuelve de un pago exitoso.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. Obtener la lista de pagos pendientes enviada como argumento; es la fuente para el adapter.
        items = requireArguments().getParcelableArrayList(ARG_ITEMS)!!
        // 2. Configurar el RecyclerView para mostrar las cards.
        configurarLista()
        // 3. Configurar el botón hamburguesa y el botón principal "Pagar".
        configurarBotones()

        // 4. Extraer datos del Toast de éxito (si vuelve de un pago aprobado)
        val arguments = arguments
        // The success SnackBar is optional; a null message means the fragment was not opened after
        // an approved payment.
        if (arguments != null) {
            val mensajeExito = arguments.getString(ARG_MENSAJE_EXITO)
            
            if (mensajeExito != null) {
                val boldExito = arguments.getString(ARG_BOLD_EXITO) ?: ""
                // The value is always written by newInstance, so the 0 default of getInt is not
                // reached through that path.
                val duracion = arguments.getInt(ARG_DURACION_TOAST)
                
                // Posting defers the SnackBar until the view has been attached and laid out, so it
                // anchors to binding.root.
                view.post {
                    UiUtils.mostrarSnackBarSuperiorNuevoIcono(
                        binding.root,
                        requireContext(),
                        mensajeExito,
                        exitoso = true,
                        duracion = duracion,
                        spans = if (boldExito.isNotEmpty()) {
                            // Both spans target the same text, making it bold and 1.15 times
                            // larger. An empty bold string adds no spans.
                            listOf(
                                boldExito to StyleSpan(android.graphics.Typeface.BOLD),
                                boldExito to RelativeSizeSpan(1.15f)
                            )
                        } else emptyList()
                    )
                }
            }
        }
    }

    /**
     * Configura el RecyclerView con un adapter inicializado con la lista de deudas original.
     * Aplica un ItemAnimator nulo y establece el layout manager.
     */
    private fun configurarLista() {
        // Se crea el adaptador con la lista de pagos pendientes.
        adapter = PagosPendientesAdapter(items)

        binding.rvPagosPendientes.apply {
            // LinearLayoutManager muestra las cards una debajo de la otra.
            layoutManager = LinearLayoutManager(requireContext())
            // With no item animator, selection changes redraw at once without the default change
            // animation.
            itemAnimator = null
            // Se asigna el adapter diseñado en PagosPendientesAdapter.
            adapter = this@MultiplesPagosPendientesFragment.adapter
        }
    }

    /**
     * Clicks do nothing when the host Activity is not HomeActivity.
     */
    private fun configurarBotones() {
        // Botón hamburguesa que abre el Drawer de la HomeActivity.
        binding.btnHamburger.setOnClickListener {
            if (activity is HomeActivity) {
                (activity as HomeActivity).openDrawer()
            }
        }

        // Botón principal "Pagar"; captura la card seleccionada y delega a la Activity.
        binding.btnPagar.setOnClickListener {
            // The adapter was built from this same items list, so indexSeleccionado indexes it
            // directly. An empty list makes this lookup throw.
            val pago = items[adapter.indexSeleccionado]
            // Navegar usando la Activity
            if (activity is HomeActivity) {
                (activity as HomeActivity).mostrarDetallePago(pago, fromList = true)
            }
        }
    }
}
