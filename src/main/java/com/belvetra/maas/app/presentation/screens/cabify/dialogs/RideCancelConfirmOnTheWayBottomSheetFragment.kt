/*
 * Asks whether to cancel a ride whose driver is already on the way. The title shows the minutes on
 * the way, and the driver's photo is loaded when a URL is given. Each button first sends the same
 * event to two analytics helpers, labelled by button, then runs its callback and dismisses. The
 * dialog is non-cancelable and opens fully expanded.
 */
package com.belvetra.maas.app.presentation.screens.cabify.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.databinding.FragmentRideCancelConfirmOnTheWayBottomSheetBinding
import com.belvetra.maas.app.presentation.util.Utils

class RideCancelConfirmOnTheWayBottomSheetFragment(
    private val minutesOnTheWay: Int? = null,
    private val avatarUrl: String? = null,
    private val onCancel: () -> Unit = {},
    private val onContinue: () -> Unit = {},
) : BottomSheetDialogFragment() {
    private var _binding: FragmentRideCancelConfirmOnTheWayBottomSheetBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentRideCancelConfirmOnTheWayBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null or negative minutes become 0; for example, null gives 0, -3 gives 0 and 7 stays 7.
        val minutes = (minutesOnTheWay ?: 0).coerceAtLeast(0)
        // The formatted resource text is parsed as HTML, so markup in the string shows as styling
        // rather than raw tags.
        binding.tvTitle.text = HtmlCompat.fromHtml(
            getString(R.string.message_cancel_ride_on_the_way, minutes),
            HtmlCompat.FROM_HTML_MODE_LEGACY,
        )

        // A null or blank URL skips Glide entirely. Otherwise ic_avatar shows while loading and
        // stays if the load fails, and the image is cropped to a circle.
        if (!avatarUrl.isNullOrBlank()) {
            Glide.with(this)
                .load(avatarUrl)
                .placeholder(R.drawable.ic_avatar)
                .error(R.drawable.ic_avatar)
                .circleCrop()
                .into(binding.ivDriverAvatar)
        } else {
            binding.ivDriverAvatar.setImageResource(R.drawable.ic_avatar)
        }

        setupListener()
        setupConfig()
    }

    private fun setupListener() {
        binding.btnCancel.setOnClickListener {
            // Order is events, then callback, then dismiss; the event helpers call requireContext,
            // which succeeds while the fragment is attached during a click.
            enviarEventoAccion(tipoBoton = 1)
            this.onCancel.invoke()
            dismiss()
        }
        binding.btnContinue.setOnClickListener {
            enviarEventoAccion(tipoBoton = 2)
            this.onContinue.invoke()
            dismiss()
        }
    }

    private fun setupConfig() {
        this.dialog?.setCancelable(false)
        val bottomSheetDialog = this.dialog as? BottomSheetDialog
        // Forces the expanded state so the whole sheet shows without a drag.
        bottomSheetDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // Button 1 is cancel and 2 is continue. Both helpers only test for 1, so any other value gets
    // the "Mantener" labels.
    private fun enviarEventoAccion(tipoBoton: Int) {
        enviarEventoAnalyticsCancelacionViaje(tipoBoton)
        enviarEventoCleverCancelacionViaje(tipoBoton)
    }

    private fun enviarEventoCleverCancelacionViaje(tipoBoton: Int) {
        val map = HashMap<String, String>()
        map["Screen Name"] = "Taxi_cancelacion_espera"
        map["Boton"] = if (tipoBoton == 1) "Cancelar" else "Mantener"
        // The same string is passed as the event name and as the "Screen Name" value.
        Utils.addEventClevertap2(requireContext(), "Taxi_cancelacion_espera", map)
    }

    private fun enviarEventoAnalyticsCancelacionViaje(tipoBoton: Int) {
        val bundle = Bundle()
        bundle.putString("Taxi_maas", if (tipoBoton == 1) "Cancelar viaje" else "Mantener viaje")
        Utils.agregarEventoAnalytics("Taxi_cancelacion_espera", bundle)
    }
}
