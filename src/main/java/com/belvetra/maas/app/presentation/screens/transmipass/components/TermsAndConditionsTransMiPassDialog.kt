/*
 * Presents a bottom sheet that lists the terms passed in the "tyc" argument, each with a checkbox,
 * and lets the user accept only after every item is checked. onViewCreated builds the UI and list
 * first, then configures the window, then wires the buttons. The allChecked flag is the state
 * these steps share: it starts false, is recomputed from the adapter on every checkbox change, and
 * sets the accept button's style. The "required" argument hides the cancel button and makes the
 * sheet non-cancelable, which leaves accepting as the only way out.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.components

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.belvetra.maas.app.data.models.classObject.ContractsTypeByUserParcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.databinding.LyTermsAndConditionsTransMiPassBinding
import com.belvetra.maas.app.presentation.components.components.CustomButton
import com.belvetra.maas.app.presentation.screens.appPolicy.menuWebView.WebViewMenu
import com.belvetra.maas.app.presentation.screens.commons.dialogs.mvp.TerminosAdapter

class TermsAndConditionsTransMiPassDialog(
    private val onClick: () -> Unit = {},
    private val onDismiss: () -> Unit = {},
) : BottomSheetDialogFragment() {

    private var _binding: LyTermsAndConditionsTransMiPassBinding? = null

    private val binding get() = _binding!!

    // Reset to false in setupUI, so the accept button starts with the disabled style even when the
    // list is empty and no check event ever arrives.
    private var allChecked = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LyTermsAndConditionsTransMiPassBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
        setupDialogWindow()
        setupListener()
    }

    private fun setupUI() {

        // Missing arguments compare as not true, so the sheet is then treated as optional and
        // shows the cancel button.
        if (arguments?.getBoolean("required") == true) {
            binding.btnCancel.visibility = View.GONE
            allChecked = false
            updateButtonState()
        } else {
            binding.btnCancel.visibility = View.VISIBLE
            allChecked = false
            updateButtonState()
        }

        setupRecyclerView()

    }

    private fun setupRecyclerView() {

        // A missing list falls back to an empty one, so the adapter is always built.
        val items = arguments?.getParcelableArrayList<ContractsTypeByUserParcelable>("tyc")
            ?: arrayListOf()

        val adapter = TerminosAdapter(items)
        adapter.setOnCheckedChangeListener(object : TerminosAdapter.OnCheckedChangeListener {
            override fun onCheckedChanged(position: Int, isChecked: Boolean) {

                // Each change rechecks the whole list instead of counting, so unchecking any
                // single item drops allChecked back to false.
                if (adapter.areAllItemsChecked()) {
                    allChecked = true
                    updateButtonState()
                } else {
                    allChecked = false
                    updateButtonState()
                }
            }

        })

        adapter.setOnTextPressListener(object : TerminosAdapter.OnTextPressListener {
            override fun onTextChanged(url: String) {

                // Tapping a term's text opens WebViewMenu and passes the link under the "url"
                // extra.
                val intent = Intent(requireContext(), WebViewMenu::class.java)
                intent.putExtra("url", url)
                startActivity(intent)

            }

        })

        binding.rvTermsAndConditions.adapter = adapter
        binding.rvTermsAndConditions.layoutManager = LinearLayoutManager(requireContext())

    }

    private fun updateButtonState() {
        binding.btnAccepted.applyStyle(
            if (allChecked) CustomButton.CtaStyle.PRIMARY
            else CustomButton.CtaStyle.DISABLED
        )
    }


    private fun setupListener() = with(binding) {

        btnCancel.setOnClickListener {
            onDismiss()
            dismissAllowingStateLoss()
        }

        btnAccepted.setOnClickListener {
            onClick()
            dismissAllowingStateLoss()
        }

    }

    private fun setupDialogWindow() {

        val isRequired = arguments?.getBoolean("required") ?: false

        val mWindow: Window = dialog!!.window!!

        mWindow.apply {

            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

            // When arguments are absent, isRequired is false and the sheet stays cancelable; when
            // the terms are required, back presses and outside taps are ignored.
            dialog!!.setCancelable(
                !isRequired
            )

        }

    }

}
