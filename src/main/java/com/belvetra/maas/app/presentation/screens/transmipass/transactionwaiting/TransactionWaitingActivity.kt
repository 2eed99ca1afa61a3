/*
 * Shows a waiting screen while a PSE payment result is pending, then moves to the receipt,
 * rejection or error screen depending on the state the view model reports. onCreate first enriches
 * the launching intent's extras and inflates the layout. It then sends a LoadData event with the
 * wait time from the locally stored config, and collects the view model's state while the activity
 * is at least STARTED. The success and failure screens receive this activity's own extras plus a
 * "waiting" flag, and on success the transaction id. An error containing "401" triggers one token
 * refresh and reload, guarded by reintentoToken.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionwaiting

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.belvetra.maas.app.databinding.ActivityTransactionWaitingBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.screens.tickets.TicketsActivity
import com.belvetra.maas.app.presentation.screens.transmipass.transactionreceipt.TransactionReceiptTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.transactionrejected.TransactionRejectedTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.utils.enrichExtras
import com.belvetra.maas.app.presentation.util.Utils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class TransactionWaitingActivity : AppCompatActivity() {
    private val viewModel: TransactionWaitingViewModel by viewModels()
    private val storageS3ViewModel: StorageS3ViewModel by viewModels()
    lateinit var binding: ActivityTransactionWaitingBinding
    /**
     * Set on the first 401 so the token refresh and reload happen at most once per activity
     * instance; nothing resets it.
     */
    private var reintentoToken = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before anything reads intent.extras, so the extras forwarded later by
        // handleSuccessPSE and handleErrorPSE include whatever it adds.
        intent.enrichExtras(this)
        binding = ActivityTransactionWaitingBinding.inflate(layoutInflater)
        binding.progressBar.isIndeterminate = true
        setContentView(binding.root)
        enableEdgeToEdge()

        setupEdgeToEdge()
        setupLoadData()
        setupListener()
        setupObserveState()
    }

    private fun setupLoadData() {
        // The wait time is tiempoEsperaPSE from the locally cached config; if the config or that
        // field is null, the !! throws and onCreate fails.
        viewModel.onEvent(
            TransactionWaitingEvent.LoadData(
                context = this,
                time = storageS3ViewModel.getLocalTuLLaveJson()?.tiempoEsperaPSE!!
            )
        )
    }

    private fun setupListener() {
        onBackPressedDispatcher.addCallback(this, false) {}
        // Leaves the wait for TicketsActivity and finishes this screen, so back does not return to
        // it.
        binding.next.setOnClickListener {
            startActivity(
                Intent(this, TicketsActivity::class.java),
                Utils.getAnimation(this)
            )
            finish()
        }
    }

    private fun setupObserveState() {
        lifecycleScope.launch {
            viewModel.state.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED
            ).distinctUntilChanged().collectLatest {
                when (it.state) {
                    is TransactionWaitingState.State.Error -> {
                        handleError(it.state)
                    }

                    TransactionWaitingState.State.FailedPSE -> {
                        handleErrorPSE()
                    }

                    // No action, so the indeterminate progress bar set in onCreate stays on
                    // screen.
                    TransactionWaitingState.State.PendingPSE -> {

                    }

                    TransactionWaitingState.State.Nothing -> Unit

                    is TransactionWaitingState.State.SuccessPSE -> {
                        handleSuccessPSE(it.state.id)
                    }
                }
            }
        }
    }

    private fun handleError(state: TransactionWaitingState.State.Error) {
        val message = state.message
        // Read again so the reload after a token refresh uses the same wait time as the first
        // load; a null config throws here too.
        val time = storageS3ViewModel.getLocalTuLLaveJson()?.tiempoEsperaPSE!!
        when {
            // Matched by substring, and checked before 403, so any message containing "401" takes
            // the token refresh path, once; a second 401 goes to the error screen.
            message.contains("401") && !reintentoToken -> {
                reintentoToken = true
                lifecycleScope.launch {
                    // On a successful refresh the same LoadData event is sent again; otherwise the
                    // generic error screen opens. This activity is not finished in either case.
                    if (viewModel.refrescarToken()) {
                        viewModel.onEvent(
                            TransactionWaitingEvent.LoadData(
                                context = this@TransactionWaitingActivity,
                                time = time
                            )
                        )
                    } else {
                        startActivity(
                            Utils.somethingWrong(
                                this@TransactionWaitingActivity,
                                "login",
                                true
                            ),
                            Utils.getAnimation(this@TransactionWaitingActivity)
                        )
                    }
                }
            }

            message.contains("403") -> {
                // Shows the session modal and stays on this screen.
                Utils.modalSesionInciada(this)
            }

            else -> {
                // Also reached by a second "401", because reintentoToken is already true by then.
                startActivity(
                    Utils.somethingWrong(this, "login", true),
                    Utils.getAnimation(this)
                )
            }
        }
    }

    private fun handleSuccessPSE(id: String) {

        // With no extras an empty bundle is used, so "waiting" defaults to false; if started with
        // waiting=true, the receipt gets waiting=true plus the id.
        val extras = intent.extras ?: bundleOf()
        val isWaiting = extras.getBoolean("waiting", false)
        val nextIntent = Intent(this, TransactionReceiptTransMiPassActivity::class.java).apply {

            putExtras(extras)
            // Put after putExtras, so the new intent always carries "waiting", as false when the
            // source bundle lacked it.
            putExtra("waiting", isWaiting)
            putExtra("id", id)
        }
        startActivity(
            nextIntent,
            Utils.getAnimation(this)
        )
        // Finishing after the start removes the waiting screen from the back stack.
        finish()
    }

    /**
     * Same forwarding as handleSuccessPSE, but to the rejection screen and with no id.
     */
    private fun handleErrorPSE() {
        val extras = intent.extras ?: bundleOf()
        val isWaiting = extras.getBoolean("waiting", false)
        val nextIntent = Intent(this, TransactionRejectedTransMiPassActivity::class.java).apply {
            putExtras(extras)
            putExtra("waiting", isWaiting)

        }
        startActivity(
            nextIntent,
            Utils.getAnimation(this)
        )
        finish()
    }

    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainClyTransactionWaiting) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding is 0 so content draws under the status bar.
            view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            val imeInsets = insets.getInsets(
                WindowInsetsCompat.Type.ime() or
                        WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout()
            )
            // The bottom padding is then replaced by the combined keyboard, system bar and cutout
            // inset, which lifts content above an open keyboard.
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, imeInsets.bottom)
            WindowInsetsCompat.CONSUMED
            // The insets are passed on unconsumed
            insets
        }
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Requests dark status bar icons, for a light background behind the status bar.
        windowInsetsController.isAppearanceLightStatusBars = true
    }
}
