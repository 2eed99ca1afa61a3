/*
 * Shows a non-cancelable dialog that asks for fine location access. Allow passes a block to the
 * requester's runWithPermission, and that block calls onGranted and then closes the dialog. The
 * requester's denied and rationale handlers call onDenied or onRational, then dismiss. Deny calls
 * onRational and dismisses.
 */
package com.belvetra.maas.app.presentation.screens.cabify.dialogs

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.belvetra.maas.app.databinding.FragmentLocationPermissionDialogBinding
import com.belvetra.maas.app.domain.use_cases.location.PermissionRequesterLocationFragment

private const val FINE_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION

/**
 * Each callback defaults to a no-op, so a caller can pass only the outcomes it handles.
 */
class LocationPermissionDialogFragment(
    private val onGranted: () -> Unit = {},
    private val onRational: () -> Unit = {},
    private val onDenied: () -> Unit = {}
): DialogFragment() {

    private var _binding: FragmentLocationPermissionDialogBinding? = null
    // Valid only between onCreateView and onDestroyView; outside that window _binding is null and
    // this throws.
    private val binding get() = _binding!!

    // Built as a property initializer, so it exists from fragment construction, before any view
    // does; both handlers close the dialog after their callback.
    private val requester = PermissionRequesterLocationFragment(
        this, FINE_PERMISSION,
        onDenied = {
            onDenied()
            dismiss()
        },
        onShowRationale = {
            onRational()
            dismiss()
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLocationPermissionDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListener()
    }

    private fun setupListener() {
        binding.btnAllow.setOnClickListener {
            // The granted path: onGranted runs before dismiss.
            requester.runWithPermission {
                onGranted.invoke()
                dismiss()
            }
        }

        binding.btnDeny.setOnClickListener {
            onRational.invoke()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val attributes = dialog?.window?.attributes
        // 90% of the screen width in pixels, truncated; on a 1080 px display, 1080 * 0.90 = 972.
        val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
        attributes?.width = width
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The width is applied only once the changed attributes are written back to the window.
        dialog?.window?.attributes = attributes
        // Back press and outside taps do not close it, so it closes through the buttons or the
        // requester handlers.
        dialog?.setCancelable(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
