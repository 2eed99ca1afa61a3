/*
 * Shows a paged onboarding for a taxi service whose content is fetched at runtime. onCreate sets
 * up window insets, starts observing the onboarding view model's state, then asks the storage view
 * model for the URL of a JSON config and passes it to the onboarding view model as a LoadBenefits
 * event. When the state becomes Success, the slides, a support logo and the button labels are
 * bound; the pager indicator advances on a timer and, after the last page, opens terms and
 * conditions. pantallaActualOnBoarding tracks the selected page so that button analytics name the
 * screen the user was on. A storage error or a missing onboarding block opens an error screen and
 * closes this activity.
 */
package com.belvetra.maas.app.presentation.screens.cabify.onboarding

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.belvetra.maas.app.R
import com.belvetra.maas.app.databinding.ActivityOnBoardingCabifyBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.navigation.Navigation
import com.belvetra.maas.app.presentation.screens.cabify.CabifyS3Response
import com.belvetra.maas.app.presentation.screens.cabify.TerminosCondicionesCabify
import com.belvetra.maas.app.presentation.screens.cabify.onboarding.adapters.BenefitCabifyAdapter
import com.belvetra.maas.app.presentation.screens.cabify.utils.ShimmerExtensions
import com.belvetra.maas.app.presentation.util.Utils
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class OnBoardingCabify : AppCompatActivity() {

    lateinit var binding: ActivityOnBoardingCabifyBinding
    private val viewModel: OnBoardingViewModel by viewModels()

    private val storageS3ViewModel: StorageS3ViewModel by viewModels()
    /**
     * Index of the selected pager page, kept current by the page-change callback and read only
     * when logging button events; it starts at 0 to match the pager's first page.
     */
    private var pantallaActualOnBoarding: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnBoardingCabifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        setupEdgeToEdge()
        setupObserveState()
        setupOnBoarding()
    }
    private fun setupOnBoarding() {
        // The config path is first resolved to a URL. The failure callback leaves through onError,
        // and the success callback hands the URL and this activity to the onboarding view model,
        // whose state then drives setupObserveState.
        storageS3ViewModel.getStorageUrl(
            "Android/params/cabify.json",
            { onError() },
            { url ->
                viewModel.onEvent(OnBoardingEvent.LoadBenefits(url, this))
            }
        )
    }

    private fun setupObserveState() {
        // Collection runs only while the activity is at least STARTED, so it pauses in the
        // background and resumes on return; distinctUntilChanged drops repeated equal states, and
        // collectLatest cancels the handling of an older state when a newer one arrives.
        lifecycleScope.launch {
            viewModel.state
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .collectLatest { state ->
                    when (val onBoardingState = state.state) {
                        OnBoardingState.State.Loading -> isLoading(true)
                        is OnBoardingState.State.Error -> isLoading(false)
                        is OnBoardingState.State.Success -> {
                            // A Success state that has no onBoarding block ends in onError through
                            // onSuccess.
                            onSuccess(
                                onBoardingState.benefits?.onBoarding,
                                onBoardingState.benefits!!.urlTerminos
                            )
                        }
                    }
                }
        }
    }

    private fun onSuccess(onBoarding: CabifyS3Response.OnBoarding?, urlTerminos: String) {
        if (onBoarding != null) {
            setupUI(onBoarding)
        } else {
            onError()
        }
    }

    /**
     * The support card is started first, so its shimmer runs while the pages and buttons are
     * bound; the loading dialog is hidden only after all three steps.
     */
    private fun setupUI(onBoarding: CabifyS3Response.OnBoarding) {
        setupSupportBy(onBoarding)
        setupViewPager(onBoarding)
        setupButtons(onBoarding)
        isLoading(false)
    }
    private fun setupViewPager(onBoarding: CabifyS3Response.OnBoarding) {
        val slides = onBoarding.slides
        val duration = onBoarding.durationMs
        binding.viewPager.adapter = BenefitCabifyAdapter(
            applicationContext,
            slides,
            storageS3ViewModel
        )
        // Keeps pantallaActualOnBoarding in step with every page change, whether it comes from a
        // swipe or from setCurrentItem in handleContinuar and handleRetornar.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                pantallaActualOnBoarding = position
            }
        })
        // The indicator receives the per-slide duration from the config and a callback for when
        // the last page's progress completes; both are set before attachTo.
        binding.pagerIndicator.setDurationMs(duration)
        binding.pagerIndicator.onLastPageProgressComplete = {
            goToTerminos()
        }
        binding.pagerIndicator.attachTo(binding.viewPager)
    }
    private fun setupSupportBy(onBoarding: CabifyS3Response.OnBoarding) {
        val support = onBoarding.support
        // A missing support block gives an empty logo path, which is still passed to
        // getStorageUrl.
        val logo = support?.logo ?: ""
        val loader = binding.cardViewSupport

        // uptimeMillis measures from the moment the shimmer starts and does not change when the
        // wall clock is adjusted.
        val start = SystemClock.uptimeMillis()

        ShimmerExtensions.startShimmer(loader)
        // Keeps the shimmer visible for at least 800 ms before showing the result
        fun done(result: Drawable?) {
            val elapsed = SystemClock.uptimeMillis() - start
            // Example: if the logo arrives after 300 ms, the card waits another 500 ms; if it
            // arrives after 1,200 ms, the delay is coerced to 0 and the result is posted to run
            // right away.
            val delay = (800L - elapsed).coerceAtLeast(0)
            loader.postDelayed({
                ShimmerExtensions.stopShimmer(loader)
                // A non-null drawable, including the emoji_error drawable from the storage failure
                // path or a Glide error drawable, fades in over 500 ms together with the support
                // text; a null result shows the error emoji with no text.
                if (result != null) {
                    binding.tvSupport.text = support?.text ?: ""
                    binding.tvSupport.alpha = 0f
                    binding.tvSupport.animate().alpha(1f).setDuration(500).start()
                    binding.imgSupport.setImageDrawable(result)
                    binding.imgSupport.alpha = 0f
                    binding.imgSupport.animate().alpha(1f).setDuration(500).start()
                } else {
                    binding.imgSupport.setImageResource(R.drawable.emoji_error)
                }
            }, delay)
        }

        storageS3ViewModel.getStorageUrl(
            logo,
            {
                // A storage failure also goes through done, so the minimum shimmer time still
                // applies before the error image appears.
                done(AppCompatResources.getDrawable(this, R.drawable.emoji_error))
            },
            { urlStorage ->
                Glide.with(binding.imgSupport)
                    .load(urlStorage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) = done(resource)

                        override fun onLoadCleared(placeholder: Drawable?) {}

                        // Glide's error drawable can be null, and in that case done takes its
                        // emoji_error branch.
                        override fun onLoadFailed(error: Drawable?) = done(error)
                    })
            }
        )
    }
    private fun setupButtons(onBoarding: CabifyS3Response.OnBoarding) {
        // A missing label becomes empty text instead of null.
        binding.btnContinuar.text = onBoarding.buttonText ?: ""
        binding.btnOmitir.text = onBoarding.buttonText2 ?: ""
        setupListener()
    }
    private fun setupListener() {
        with(binding) {
            btnBackContainer.setOnClickListener { handleRetornar() }
            btnBack.setOnClickListener { handleRetornar() }
            // Skip logs the current page and then goes straight to terms from any page.
            btnOmitir.setOnClickListener {
                enviarEventoBotonOmitir()
                goToTerminos()
            }
            btnContinuar.setOnClickListener { handleContinuar() }
        }
        // This is registered enabled, so back presses go to the previous page or home.
        onBackPressedDispatcher.addCallback(this) {
            handleRetornar()
        }
    }
    private fun handleContinuar() {
        // The event is logged before the page changes, so it records the page being left.
        enviarEventoBotonContinuar()
        val adapter = binding.viewPager.adapter
        val total = adapter?.getItemCount() ?: 0
        if (total == 0) return
        val current = binding.viewPager.currentItem
        // Example: with 3 slides, pressing on page 0 or 1 moves to page 1 or 2, while pressing on
        // page 2 (total - 1) opens terms. With no adapter or no slides, only the event is logged.
        if (current < total - 1) binding.viewPager.setCurrentItem(current + 1, true)
        else goToTerminos()
    }
    private fun handleRetornar() {
        val current = binding.viewPager.currentItem
        // On the first page, back calls Navigation.goToHome; on any later page it steps back one
        // page with animation.
        if (current <= 0) Navigation.goToHome(this)
        else binding.viewPager.setCurrentItem(current - 1, true)
    }
    private fun goToTerminos() {
        startActivity(
            Intent(this, TerminosCondicionesCabify::class.java),
            Utils.getAnimation(this)
        )
        // finish removes the onboarding from the back stack, so pressing back from terms does not
        // return here.
        finish()
    }
    private fun isLoading(value: Boolean) {
        if (value)
            Utils.mostrarDialogCargando(this, "", 1)
        else
            Utils.ocultarDialogoCargando(this)
    }
    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top padding is 0, so the content draws under the status bar.
            view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)

            val imeHeight = insets.getInsets(
                WindowInsetsCompat.Type.ime()
                        or WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.displayCutout()
            ).bottom

            // This replaces the bottom padding set above with the combined bottom inset of the
            // keyboard, system bars and display cutout; a mask of several types gives the largest
            // inset on each side.
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, imeHeight)

            WindowInsetsCompat.CONSUMED
            // The original insets are returned, so child views still receive them.
            insets
        }
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        // Requests dark status-bar icons for a light background.
        windowInsetsController.isAppearanceLightStatusBars = true

    }
    /**
     * Used when the storage URL fails or the onboarding block is missing: it opens the generic
     * error screen built by Utils.somethingWrong and closes this activity.
     */
    private fun onError() {
        startActivity(
            Utils.somethingWrong(
                this,
                "login", true
            ),
            Utils.getAnimation(this)
        )
        finish()
    }
    private fun enviarEventoBotonContinuar() {
        agregarEventoTaxiOnBoardingCleverTap(pantallaActualOnBoarding, "Continua")
        agregarEventoTaxiOnBoardingAnalytics(pantallaActualOnBoarding, "Continuar onboarding")
    }
    private fun enviarEventoBotonOmitir() {
        agregarEventoTaxiOnBoardingCleverTap(pantallaActualOnBoarding, "Omite")
        agregarEventoTaxiOnBoardingAnalytics(pantallaActualOnBoarding, "Omitir onboarding")
    }
    /**
     * Pages 0 to 2 map to fixed screen names, and any later page gives an empty name. The same
     * name is sent as the event name and inside the data map, together with the button label.
     */
    private fun agregarEventoTaxiOnBoardingCleverTap(numeroPantalla: Int, eventoInteraccion: String) {
        val eventoPantalla = when (numeroPantalla) {
            0 -> "Taxi_onboarding_1"
            1 -> "Taxi_onboarding_2"
            2 -> "Taxi_onboarding_3"
            else -> ""
        }
        val eventoData = HashMap<String, String>()
        eventoData["Screen Name"] = eventoPantalla
        eventoData["Boton"] = eventoInteraccion
        Utils.addEventClevertap2(this, eventoPantalla, eventoData)
    }
    /**
     * Uses the same page-to-name mapping as the CleverTap method; here the button text goes under
     * the key Taxi_maas.
     */
    private fun agregarEventoTaxiOnBoardingAnalytics(numeroPantalla: Int, eventoInteraccion: String) {
        val eventoPantalla = when (numeroPantalla) {
            0 -> "Taxi_onboarding_1"
            1 -> "Taxi_onboarding_2"
            2 -> "Taxi_onboarding_3"
            else -> ""
        }
        val bundle = Bundle()
        bundle.putString("Taxi_maas", eventoInteraccion)
        Utils.agregarEventoAnalytics(eventoPantalla, bundle)
    }
}
