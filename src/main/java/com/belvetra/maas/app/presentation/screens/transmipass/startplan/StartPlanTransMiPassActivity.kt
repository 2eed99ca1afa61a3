/*
 * Shows the price, savings and ticket counts of a plan that arrives as JSON in the launching
 * intent. From here the user moves forward to transaction confirmation or back to data
 * confirmation. onCreate enriches the intent extras before anything reads them, then builds the
 * layout, applies insets, fills the views and wires the listeners. Both navigation paths forward
 * the whole extras bundle, so the next screen gets the same plan and data.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.startplan

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.belvetra.maas.app.core.UtilsMaass
import com.belvetra.maas.app.databinding.ActivityStartPlanTransMiPassBinding
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.PlanResponse
import com.belvetra.maas.app.presentation.screens.transmipass.dataconfirmation.DataConfirmationTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation.TransactionConfirmationTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.utils.enrichExtras
import com.belvetra.maas.app.presentation.util.Utils
import java.util.HashMap

class StartPlanTransMiPassActivity : AppCompatActivity() {
    private lateinit var binding: ActivityStartPlanTransMiPassBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before setupUI and the navigation handlers, so every later read of
        // intent.extras sees the enriched bundle.
        intent.enrichExtras(this)
        binding = ActivityStartPlanTransMiPassBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge()
        setupEdgeToEdge()
        setupUI()
        setupListener()

        Utils.agregarEventoAnalytics("TransMiPass_Validacion_exitosa")
    }

    private fun setupListener() {
        // System back and the on-screen back button share one handler, so both open data
        // confirmation instead of simply popping this activity.
        this.onBackPressedDispatcher.addCallback(this) {
            handleBackNavigation()
        }

        binding.btnBack.setOnClickListener {
            handleBackNavigation()
        }

        // The CleverTap and Analytics events are sent before navigating, and this activity is not
        // finished here.
        binding.btnClosedSession.setOnClickListener {
            onSendEvent()
            onEventAnalytics()
            goToTransactionConfirmation()
        }


    }

    private fun handleBackNavigation() {
        val bundle = intent.extras ?: bundleOf()
        val intent = Intent(this, DataConfirmationTransMiPassActivity::class.java).apply {
            putExtras(bundle)
        }
        startActivity(intent, Utils.getAnimation(this))
        // finish removes this activity from the back stack, so going back from data confirmation
        // does not return here.
        finish()
    }

    private fun goToTransactionConfirmation() {
        val bundle = intent.extras ?: bundleOf()
        val intent = Intent(this, TransactionConfirmationTransMiPassActivity::class.java).apply {
            putExtras(bundle)
        }
        startActivity(intent, Utils.getAnimation(this))
    }

    private fun setupUI() {
        val bundle = intent.extras ?: bundleOf()
        // If the plan extra is missing, plan stays null and the views keep their layout defaults.
        val plan = bundle.getString("plan")?.let { PlanResponse.Plan.fromJson(it) }

        plan?.let {
            // A price string that is not an integer becomes 0 before formatting; for example
            // "15000" is formatted as is, while "15000.5" becomes 0.
            binding.tvCostPlan.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(it.priceWithoutDecimals.toIntOrNull() ?: 0)
            binding.tvSavings.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(it.savingPrice ?: 0)
            binding.tvTotalTickets.text = (it.usageQty ?: 0).toString()
            // Null counts show as 0; a maxDailyUsageQty of 2 reads "2 por día".
            binding.tvTicketsPerDay.text = "${it.maxDailyUsageQty ?: 0} por día"
        }
    }

    private fun onSendEvent() {
        Utils.addEventClevertap2(this, "TransmiPass_Adquirir", null)
        val properties = HashMap<String, String>().apply {
            put("Boton", "adquirir")
            put("Screen_name", "TransMiPass_Adquirir_Maas")
        }
        Utils.addEventClevertap2(this, "TransMiPass_Adquirir_Maas", properties)
    }

    private fun onEventAnalytics() {
        Bundle().apply {
            putString("button_name", "trasmipass_adquirir_tarjeta")
            Utils.agregarEventoAnalytics("button_click", this)
        }
        Utils.agregarEventoAnalytics("TransMiPass_maas_Adquirir")
    }

    private fun setupEdgeToEdge() {
        // Pads the root by the system bar insets so content clears the bars after
        // enableEdgeToEdge, and returns the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
        }
    }
}
