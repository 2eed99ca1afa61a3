/*
 * Shows pickup points and service hours read from a remote JSON config. onCreate builds the
 * layout, wires insets and the close actions, starts observing PickupTransMiPassViewModel state,
 * and only then calls loadPoints. loadPoints asks StorageS3ViewModel for a URL to the config path
 * and, on success, sends that URL to the view model as a LoadPoints event. Each state the view
 * model emits either shows the loading dialog, leaves through the something-wrong screen, or fills
 * the hours and the portal list.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.pickup

import android.os.Bundle
import android.util.Log
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvetra.maas.app.databinding.ActivityPickupTransMiPassBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.Portal
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.TransMiPassS3Response
import com.belvetra.maas.app.presentation.screens.transmipass.pickup.adapters.PointsAdapter
import com.belvetra.maas.app.presentation.util.Utils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class PickupTransMiPassActivity : AppCompatActivity() {

    lateinit var binding: ActivityPickupTransMiPassBinding

    private val viewModel: PickupTransMiPassViewModel by viewModels()
    private val storageS3ViewModel: StorageS3ViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPickupTransMiPassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()

        setupEdgeToEdge()
        setupListener()
        // Observation is set up before loadPoints sends the request, so the state changes caused
        // by the LoadPoints event are collected from the start.
        setupObserveState()
        loadPoints()
    }

    private fun setupListener() {
        // The back gesture and the close button both just finish this screen, with no
        // confirmation.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }

        binding.btnClosedSession.setOnClickListener {
            finish()
        }
    }

    private fun loadPoints() {
        // If the URL lookup fails, the view model is never reached; the error branch opens the
        // same something-wrong screen as somethingWrong() and finishes.
        storageS3ViewModel.getStorageUrl(
            path = "Android/params/transmipass.json",
            { error ->
                Log.e("TAG", "loadPoints: error -> ${error.message}")
                startActivity(
                    Utils.somethingWrong(this, "login", true),
                    Utils.getAnimation(this)
                )
                finish()
            },
            { url ->
                viewModel.onEvent(
                    PickupTransMiPassEvent.LoadPoints(
                        url,
                        context = this
                    )
                )
            }
        )
    }

    private fun setupObserveState() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts when it
            // returns. Equal consecutive states are dropped, and a newer state cancels the
            // handling of the previous one.
            viewModel.state
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .collectLatest { state ->
                    when {
                        // Branch order sets the priority: loading wins over an error, and an error
                        // wins over showing content.
                        state.isLoading -> {
                            isLoading(true)
                        }

                        !state.errorMessage.isNullOrEmpty() -> {
                            isLoading(false)
                            somethingWrong()
                        }

                        else -> {
                            isLoading(false)
                            setupServiceHour(
                                serviceHours = state.serviceHours
                            )
                            setupRecyclerView(
                                points = state.portals
                            )
                        }
                    }
                }
        }
    }

    /**
     * Each content state replaces the adapter and layout manager instead of updating the existing
     * list.
     */
    private fun setupRecyclerView(points: List<Portal>) = with(binding.rvPortals) {
        adapter = PointsAdapter(points)
        layoutManager = LinearLayoutManager(this@PickupTransMiPassActivity)
    }

    /**
     * Only the first two service-hour entries are shown. With a single entry, only row 1 is set
     * and row 2 keeps its layout text; any entries after the second are ignored.
     */
    private fun setupServiceHour(serviceHours: List<TransMiPassS3Response.ServiceHour>) {
        serviceHours.getOrNull(0)?.let { item1 ->
            binding.tvDayLabel1.text = "${item1.days}:"
            binding.tvHour1.text = "${item1.open} – ${item1.close}"
        }

        serviceHours.getOrNull(1)?.let { item2 ->
            binding.tvDayLabel2.text = "${item2.days}:"
            binding.tvHour2.text = "${item2.open} – ${item2.close}"
        }
    }

    private fun isLoading(isLoading: Boolean) {
        if (isLoading)
            // Shows the shared loading dialog from Utils with an empty message and tipoLoading 1;
            // the else branch hides it.
            Utils.mostrarDialogCargando(this, "", tipoLoading = 1)
        else
            Utils.ocultarDialogoCargando(this)
    }

    private fun somethingWrong() {
        startActivity(
            Utils.somethingWrong(this, "login", true),
            Utils.getAnimation(this)
        )
        finish()
    }

    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding stays zero so content draws under the status bar, while the sides and
            // bottom are padded by the system-bar insets.
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            insets
        }
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.apply {
            // Light status bars make the status-bar icons dark, so they stay readable over a light
            // background.
            isAppearanceLightStatusBars = true
        }
    }
}
