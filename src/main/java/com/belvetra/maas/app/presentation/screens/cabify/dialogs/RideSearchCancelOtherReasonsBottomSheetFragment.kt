/*
 * Asks for a free-text cancellation reason. Title, subtitle, label and button text come from the
 * constructor with Spanish defaults, and a blank subtitle or label hides its view. A text watcher
 * switches the button between DISABLED and PRIMARY styles by the trimmed input length. The
 * keyboard Done action clicks the button only when it is enabled. A click passes the trimmed text
 * to onRequest and then dismisses. The sheet opens fully expanded and cannot be canceled.
 */
package com.belvetra.maas.app.presentation.screens.cabify.dialogs

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.databinding.FragmentRideSearchCancelOtherReasonsBottomSheetBinding
import com.belvetra.maas.app.presentation.components.components.CustomButton

class RideSearchCancelOtherReasonsBottomSheetFragment(
    private val title: String = "Otro motivo",
    private val subTitle: String = "Cuéntanos la razón de la cancelación y para poder mejorar tu experiencia.",
    private val label: String = "Otro",
    private val buttonText: String = "Enviar y cancelar viaje",
    private val onRequest: (text: String) -> Unit = {}
) : BottomSheetDialogFragment() {

    private var _binding: FragmentRideSearchCancelOtherReasonsBottomSheetBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRideSearchCancelOtherReasonsBottomSheetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupConfig()
    }

    private fun setupUI() {
        binding.tvTitle.text = title
        // A subtitle of only spaces counts as blank, so the view is hidden and its text is left
        // unset.
        binding.tvSubtitle.isVisible = subTitle.isNotBlank()
        if (subTitle.isNotBlank()) {
            binding.tvSubtitle.text = subTitle
        }

        binding.tvOtherLabel.isVisible = label.isNotBlank()
        if (label.isNotBlank()) {
            binding.tvOtherLabel.text = label
        }

        binding.btnRequest.setText(buttonText)
        // Starts in the DISABLED style because the field is empty at first, and only the watcher
        // below changes it.
        updateButtonState(false)

        binding.etOtherReason.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Surrounding whitespace does not count: " ab " trims to "ab", length 2, and stays
                // DISABLED, while "abc" reaches 3 and turns PRIMARY. Null text becomes "".
                val currentText = text?.toString()?.trim().orEmpty()
                val isValid = currentText.length >= 3
                updateButtonState(isValid)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.etOtherReason.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && binding.btnRequest.isEnabled) {
                binding.btnRequest.performClick()
                true
            } else {
                false
            }
        }

        binding.btnRequest.setOnClickListener {
            // Uses the same trim as the watcher, so onRequest gets the text without surrounding
            // spaces.
            val text = binding.etOtherReason.text?.toString()?.trim().orEmpty()
            onRequest(text)
            dismiss()
        }
    }

    // Picks between just two styles, and CustomButton.applyStyle decides how each one looks.
    private fun updateButtonState(enabled: Boolean) {
        val style = if (enabled) {
            CustomButton.CtaStyle.PRIMARY
        } else {
            CustomButton.CtaStyle.DISABLED
        }
        binding.btnRequest.applyStyle(style)
    }

    private fun setupConfig() {
        dialog?.setCancelable(false)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
