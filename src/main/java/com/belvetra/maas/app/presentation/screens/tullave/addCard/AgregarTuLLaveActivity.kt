package com.belvetra.maas.app.presentation.screens.tullave.addCard

import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.belvetra.maas.app.R
import com.belvetra.maas.app.databinding.FragmentAgregarTullaveBinding
import com.belvetra.maas.app.presentation.navigation.Navigation
import com.belvetra.maas.app.presentation.screens.tullave.addCardManually.CardLinkManual
import com.belvetra.maas.app.presentation.screens.tullave.linkNFC.LinkNFC

/**
 * Chooser for linking a TuLlave card: tap it on the phone (LinkNFC, offered only when the device
 * has NFC) or type its number (CardLinkManual). A "tarjeta" extra is handed on to the manual
 * screen so a number typed before stays filled in; "mostrarError" reports a failed link.
 */
class AgregarTuLLaveActivity : AppCompatActivity() {

    companion object {
        /**
         * True while the user has chosen to link by reading the card over NFC.
         */
        var leerTarjeta = false
    }

    private lateinit var binding: FragmentAgregarTullaveBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentAgregarTullaveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        val tarjeta = intent.getStringExtra("tarjeta") ?: ""
        if (intent.getBooleanExtra("mostrarError", false)) {
            Toast.makeText(this, R.string.no_ha_sido_posible_vincular_tu_tarjeta_tullave, Toast.LENGTH_LONG).show()
        }

        if (NfcAdapter.getDefaultAdapter(this) == null) {
            binding.linkNfcCard.visibility = View.GONE
        }
        binding.linkNfcCard.setOnClickListener {
            leerTarjeta = true
            startActivity(Intent(this, LinkNFC::class.java))
            finish()
        }
        binding.linkManual.setOnClickListener {
            leerTarjeta = false
            val intent = Intent(this, CardLinkManual::class.java)
            if (tarjeta.isNotEmpty()) {
                intent.putExtra("tarjeta", tarjeta)
            }
            startActivity(intent)
            finish()
        }
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.lowerMenu.homeButton.setOnClickListener { Navigation.goToHome(this) }
    }
}
