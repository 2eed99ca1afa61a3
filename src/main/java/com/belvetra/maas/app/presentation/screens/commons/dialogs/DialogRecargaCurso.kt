/*
 * Shows a full-screen, non-cancelable notice with one continue button whose action depends on a
 * mant flag that newInstance stores in the arguments. With the flag set, the button hands the
 * activity to Navigation.goToHome; otherwise it only closes the dialog.
 */
package com.belvetra.maas.app.presentation.screens.commons.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.databinding.LyRecargaCursoBinding
import com.belvetra.maas.app.presentation.navigation.Navigation

class DialogRecargaCurso : DialogFragment() {
    private lateinit var binding: LyRecargaCursoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LyRecargaCursoBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Defaults to false when the key is absent, so then the button only dismisses.
        val mantenimiento = requireArguments().getBoolean("mant", false)

        binding.btnContinuar.setOnClickListener {
            if (mantenimiento){
                Navigation.goToHome(requireActivity())
            } else {
                // Allows dismissal even after the activity has saved its state; the saved state
                // then does not record the dismissal.
                dismissAllowingStateLoss()
            }
        }

        val fondo =
            ResourcesCompat.getDrawable(resources, R.drawable.fondo_dialogo, null)
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog!!.window?.setBackgroundDrawable(fondo)
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // With cancel disabled, the button is the only way out of the dialog.
        dialog!!.setCancelable(false)
    }

    fun newInstance(mant: Boolean = false): DialogRecargaCurso {
        val dialog = DialogRecargaCurso()
        val args = Bundle()
        args.putBoolean("mant", mant)
        dialog.arguments = args
        return dialog
    }
}
