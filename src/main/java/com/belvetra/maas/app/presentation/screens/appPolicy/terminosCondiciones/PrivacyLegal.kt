/*
 * Shows the legal menu, with entries for terms and conditions, the privacy policy and, when
 * enabled, a transmipass link. The terms and privacy paths come from a locally stored profile read
 * in onStart. Tapping one of them asks StorageS3ViewModel for a URL for that path and, on success,
 * opens WebViewMenu or WebViewPoliticaDeDatos with it in the "url" extra. The transmipass entry
 * instead uses a URL read from preferences. Errors from the view model are ignored, so a failed
 * tap does nothing.
 */
package com.belvetra.maas.app.presentation.screens.appPolicy.terminosCondiciones

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.belvetra.maas.app.data.models.classResponseObject.UrlTyCWalletDto
import com.belvetra.maas.app.databinding.ActivityPrivacyLegalBinding
import com.belvetra.maas.app.domain.models.TermsAndConditions
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.screens.appPolicy.dataPolicy.WebViewPoliticaDeDatos
import com.belvetra.maas.app.presentation.screens.appPolicy.menuWebView.WebViewMenu
import com.belvetra.maas.app.presentation.util.Utils

class PrivacyLegal : AppCompatActivity() {

    private val storageS3ViewModel: StorageS3ViewModel by viewModels()
    private lateinit var binding: ActivityPrivacyLegalBinding
    private var termsAndConditions: ArrayList<TermsAndConditions>? = null

    /**
     * Set in onStart, which runs before any click can arrive, so the click handlers always see a
     * value.
     */
    private lateinit var getProfileJson: UrlTyCWalletDto

    override fun onStart() {
        super.onStart()

        // With no stored profile or no nested DTO, an empty UrlTyCWalletDto is used, and the value
        // is read again on every start.
        getProfileJson  =  storageS3ViewModel.getLocalProfileJson()?.urlTyCWalletDto ?: UrlTyCWalletDto()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyLegalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        setupEdgeToEdge()
        supportActionBar?.hide()
        //get data terms
        termsAndConditions = intent.getParcelableArrayListExtra("tyc")

        binding.ly1.setOnClickListener {
            // The path is read when the entry is tapped, so a profile reloaded in onStart applies
            // without recreating the screen.
            storageS3ViewModel.getStorageUrl(
                path =  getProfileJson.termsConditions,
                onError = {},
                onSuccess = {
                    startActivity(
                        Intent(this@PrivacyLegal, WebViewMenu::class.java).putExtra("url", it),
                        Utils.getAnimation(this@PrivacyLegal)
                    )
                }
            )
        }
        binding.ly2.setOnClickListener {
            storageS3ViewModel.getStorageUrl(
                path = getProfileJson.privacyPolicies,
                onError = {},
                onSuccess = {
                    startActivity(
                        Intent(this@PrivacyLegal, WebViewPoliticaDeDatos::class.java).putExtra("url", it),
                        Utils.getAnimation(this@PrivacyLegal)
                    )
                }
            )
        }
        binding.btnBackHamburgerOptions.setOnClickListener{
            onBackPressed()
        }
        val sharedPreferences = Utils.getEncryptedPrefs(this, "transmipass")
        // Both values are read once in onCreate, so a later change to the preferences applies only
        // after the activity is recreated.
        val disponibleUrlTransmiPass = sharedPreferences.getBoolean("disponible", false)
        val urlTransmiPass = sharedPreferences.getString("url", "")
        // ly3 is only ever made visible here; when disponible is false it keeps the visibility set
        // in the layout.
        if(disponibleUrlTransmiPass) binding.ly3.visibility = View.VISIBLE
        binding.ly3.setOnClickListener {
            // A null or empty URL shows a short toast instead of opening a page.
            if(urlTransmiPass != null && urlTransmiPass.isNotEmpty())
                startActivity(Intent(this@PrivacyLegal, WebViewPoliticaDeDatos::class.java).putExtra("url", urlTransmiPass), Utils.getAnimation(this@PrivacyLegal))
            else Toast.makeText(this@PrivacyLegal,"Url no configurada", Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainRlyPrivacyLegal) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the left and right values of this padding remain, because the bottom is
            // replaced below.
            v.setPadding(
                systemBars.left,
                0,
                systemBars.right,
                systemBars.bottom
            )
            // The union takes the largest bottom inset of the three types, so with the keyboard
            // open its height, for example 800 px, replaces a 48 px navigation-bar inset.
            val imeInsets = insets.getInsets(
                WindowInsetsCompat.Type.ime()
                        or WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.displayCutout()
            )

            // Aplica el padding en la parte inferior para el teclado
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                imeInsets.bottom // Cambia el padding en función de la altura del IME
            )
            WindowInsetsCompat.CONSUMED
            // Returning the original insets lets child views still receive them.
            insets
        }

        // Crear WindowInsetsControllerCompat
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Configurar el color de los íconos/texto en la barra de estado (true = oscuros, false = claros)
        windowInsetsController.isAppearanceLightStatusBars = true
    }
}
