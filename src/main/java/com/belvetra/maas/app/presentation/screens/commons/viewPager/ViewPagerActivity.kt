/*
 * Runs the onboarding carousel. It fetches slide settings as JSON with Volley and builds the
 * ViewPager2 adapter, indicator and button labels from them. The user can page forward or back,
 * and skipping or continuing past the last page opens LoginActivity. A null response, unparsable
 * data or a request error opens SomethingWrong with login=false and finishes. Listeners are
 * attached before the data arrives, and handleContinuar ignores taps until an adapter with items
 * exists.
 */
package com.belvetra.maas.app.presentation.screens.commons.viewPager

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.OnBoardingBlock
import com.belvetra.maas.app.data.models.classResponseObject.OnBoardings
import com.belvetra.maas.app.databinding.ActivityViewPagerBinding
import com.belvetra.maas.app.presentation.adapters.ViewPagerAdapter
import com.belvetra.maas.app.presentation.screens.commons.somethingWrong.SomethingWrong
import com.belvetra.maas.app.presentation.screens.userflow.login.LoginActivity
import com.belvetra.maas.app.presentation.util.Utils
import org.json.JSONObject

class ViewPagerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityViewPagerBinding

    /**
     * Page index used in event screen names. Continue and skip update it, but swipes and back do
     * not.
     */
    private var position = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge()
        setupEdgeToEdge()
        setupListener()
        onBoardingJson()
        // The request is asynchronous, so this reset runs before its listener does.
        position = 0
    }

    private fun setupListener() {
        binding.btnBackContainer.setOnClickListener {
            handleRetornar()
        }

        binding.btnBack.setOnClickListener {
            handleRetornar()
        }

        binding.btnOmitir.setOnClickListener {
            // The increment happens before the events are sent. Skipping with position 0 reports
            // "Maas_onboarding_1".
            position++
            onClick()
            enviarEventoClevertap(false)
            enviarEventoAnalytics(false)
        }

        // handleContinuar runs first, so both events read the updated position.
        binding.btnContinuar.setOnClickListener {
            handleContinuar()
            enviarEventoClevertap(true)
            enviarEventoAnalytics(true)
        }

        onBackPressedDispatcher.addCallback(this) {
            handleRetornar()
        }
    }

    /**
     * With total 3 and currentItem 2, next and position become 3; because 2 >= 2, login opens.
     * From item 0 it animates to item 1 instead.
     */
    private fun handleContinuar() {
        val current = binding.viewPager
        val adapter = current.adapter
        val total = adapter?.itemCount ?: 0
        // Covers both the case with no adapter yet and an empty slide list.
        if (total == 0) return
        val next = binding.viewPager.currentItem + 1
        position = next
        if (binding.viewPager.currentItem >= total - 1) {
            onClick()
        } else {
            current.setCurrentItem(next, true)
        }
    }

    /**
     * On the first page this does nothing, so back never leaves the activity here.
     */
    private fun handleRetornar() {
        val current = binding.viewPager.currentItem
        if (current > 0) {
            binding.viewPager.setCurrentItem(current - 1, true)
        }
    }

    /**
     * The "screen" extra tells LoginActivity where the user came from, and finish drops onboarding
     * from the back stack.
     */
    private fun onClick() {
        val intent = Intent(this@ViewPagerActivity, LoginActivity::class.java).apply {
            putExtra("screen", "ViewPagerActivity")
        }
        startActivity(intent, Utils.getAnimation(this@ViewPagerActivity))
        finish()
    }

    private fun onBoardingJson() {
        // Both the success and error listeners hide this dialog.
        Utils.mostrarDialogCargando(this@ViewPagerActivity, "", 1)
        val listener = Response.Listener { response: JSONObject? ->
            Utils.ocultarDialogoCargando(this@ViewPagerActivity)
            response?.let {
                val data = response.toString()
                // A null result from parsing goes to the same error path as a null response.
                val slides = OnBoardings.fromJson(data)
                if (slides != null) {
                    setupUI(slides.core)
                } else {
                    val intent = Intent(this@ViewPagerActivity, SomethingWrong::class.java)
                    intent.putExtra("login", false)
                    startActivity(intent, Utils.getAnimation(this@ViewPagerActivity))
                    finish()
                }
            } ?: run {
                val intent = Intent(this@ViewPagerActivity, SomethingWrong::class.java)
                intent.putExtra("login", false)
                startActivity(intent, Utils.getAnimation(this@ViewPagerActivity))
                finish()
            }
        }

        val errorListener = Response.ErrorListener { error: VolleyError ->
            Utils.ocultarDialogoCargando(this@ViewPagerActivity)
            // Only errors that carry an HTTP response are stored; otherwise Model.errorHttp is
            // cleared so no earlier error text remains.
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }
            startActivity(Utils.somethingWrong(this@ViewPagerActivity, "login", false),
                Utils.getAnimation(this@ViewPagerActivity)
            )
            finish()
        }
        val jsonObjectRequest: JsonObjectRequest = object :
            JsonObjectRequest(
                Request.Method.GET,
                "https://app-settings.example/Android/params/onboarding.json",
                null,
                listener,
                errorListener
            ) {
            // Adds these headers to the onboarding request.
            override fun getHeaders(): Map<String, String> {
                val params =
                    HashMap<String, String>()
                params["Localization"] = "Bogota"
                params["Firmware"] = Model.firmware
                return params
            }
        }
        // Goes onto the shared request queue, and results arrive later on the listeners above.
        MySingleton.getInstance(this@ViewPagerActivity).addToRequestQueue(jsonObjectRequest)
    }

    private fun setupUI(info: OnBoardingBlock?) {
        setupViewPager(info)
        setupButtons(info)
    }

    private fun setupViewPager(info: OnBoardingBlock?) {
        // A missing block falls back to no slides, an empty base URL and a 10000 ms indicator
        // duration.
        val slides = info?.slides ?: emptyList()
        val baseUrl = info?.baseUrl ?: ""
        val durationMs = info?.durationMs ?: 10000L
        val adapter = ViewPagerAdapter().apply { setupList(slides, baseUrl) }
        binding.viewPager.adapter = adapter
        binding.pagerIndicator.setDurationMs(durationMs)
        // Attached after the adapter is set so the indicator can see the pages.
        binding.pagerIndicator.attachTo(binding.viewPager)
        // Keeps the back buttons in step with swipes; the next line sets them for the starting
        // page.
        binding.viewPager.registerOnPageChangeCallback(pagerCallback)
        updateBackVisibility(binding.viewPager.currentItem)
    }

    private fun setupButtons(info: OnBoardingBlock?) {
        // Labels become empty when the block or a field is missing.
        binding.btnContinuar.text = info?.buttonText ?: ""
        binding.btnOmitir.text = info?.buttonText2 ?: ""
        setupListener()
    }

    /**
     * Both back views are hidden on the first page and shown on every later one.
     */
    private fun updateBackVisibility(position: Int) {
        binding.btnBack.isVisible = (position > 0)
        binding.btnBackContainer.isVisible = (position > 0)
    }

    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            val bottomInset = insets.getInsets(
                WindowInsetsCompat.Type.ime()
                        or WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.displayCutout()
            ).bottom
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomInset)

            WindowInsetsCompat.CONSUMED
            insets
        }
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    /**
     * Initialized during construction, so it already exists when setupViewPager registers it.
     */
    private val pagerCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            updateBackVisibility(position)
        }
    }

    /**
     * Continuing from page 0 sends screen "Maas_onboarding_1" with Boton "Continua".
     */
    fun enviarEventoClevertap(continua: Boolean) {
        val screenName = "Maas_onboarding_$position"
        val btn = if (continua) "Continua" else "Omite"
        val eventProperties = hashMapOf<String, Any>(
            "Boton" to btn,
            "Screen_Name" to screenName
        )
        Utils.addEventClevertap2(this, screenName, eventProperties)
    }

    fun enviarEventoAnalytics(continua: Boolean) {
        val screenName = "Maas_onboarding_$position"
        // Uses the same screen name as the other event; the flag picks only the event name.
        val eventName = if (continua) "Maas_onboarding_Continuar" else "Maas_onboarding_Omitir"
        val params = Bundle().apply {
            putString("Screen_Name", screenName)
        }
        Utils.agregarEventoAnalytics(eventName, params)
    }
}
