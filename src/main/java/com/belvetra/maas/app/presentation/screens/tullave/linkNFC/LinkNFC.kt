/*
 * Reads a card number over NFC and sends it to a backend to link the card, then routes the user to
 * a screen that depends on the result. While the activity is resumed, foreground dispatch delivers
 * each tag discovery back to this same activity as a new intent. onNewIntent exchanges one command
 * with the card over IsoDep, takes a 16-character hex number from the reply and passes it to
 * servicesGetCardInformation. That method posts the number with a Volley JSON request, and its
 * listeners either build a balance model for Utils.validarEstadorecarga or show a dialog or error
 * screen chosen by the response code. mostrarErrorVinculandoTarjeta is the shared failure path
 * back to AgregarTuLLaveActivity.
 */
package com.belvetra.maas.app.presentation.screens.tullave.linkNFC

import android.app.PendingIntent
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classObject.CardBalanceComponent
import com.belvetra.maas.app.data.models.classObject.HasCardBalanceComponent
import com.belvetra.maas.app.data.models.classObject.PendingTransaction
import com.belvetra.maas.app.data.models.classObject.WalletBalanceComponent
import com.belvetra.maas.app.data.models.classResponseObject.GetCardInformationResponse
import com.belvetra.maas.app.data.models.classResponseObject.HasCardResponse
import com.belvetra.maas.app.databinding.ActivityLinkNfcBinding
import com.belvetra.maas.app.presentation.screens.commons.dialogs.DialogLimiteVinculacionTuLlave
import com.belvetra.maas.app.presentation.screens.tullave.addCard.AgregarTuLLaveActivity
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils
import org.json.JSONObject

class LinkNFC : AppCompatActivity() {

  private lateinit var binding: ActivityLinkNfcBinding

  /**
   * Null when the device has no NFC adapter; onResume and onPause then skip dispatch, so no tag
   * intents reach this activity.
   */
  private var nfcAdapter: NfcAdapter? = null
  /**
   * Built once in onCreate and reused by each onResume; it targets this activity with SINGLE_TOP,
   * so the running instance receives the tag through onNewIntent instead of a new instance being
   * created.
   */
  private lateinit var pendingIntent: PendingIntent

  override fun onCreate(savedInstanceState: Bundle?) {
    // Inflated before super.onCreate; setContentView uses it right after.
    binding = ActivityLinkNfcBinding.inflate(layoutInflater)
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    supportActionBar?.hide()

    nfcAdapter = NfcAdapter.getDefaultAdapter(this)

    // From Android 12 (S) a PendingIntent must declare its mutability; it is mutable here so the
    // system can add the tag extras to the intent it delivers.
    pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      PendingIntent.getActivity(this, 0,
        Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE)
    } else {
      PendingIntent.getActivity(this, 0,
        Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0)
    }

    // Back navigation goes explicitly to AgregarTuLLaveActivity and finishes this screen, rather
    // than returning to whatever is below on the stack.
    onBackPressedDispatcher.addCallback(this) {
      startActivity(Intent(this@LinkNFC, AgregarTuLLaveActivity::class.java), Utils.getAnimation(this@LinkNFC))
      finish()
    }
  }

  override fun onNewIntent(intent: Intent) {
    //When NFC is tapped, we get a link card
    super.onNewIntent(intent)
    // Stores the tag intent as the activity's current intent, so later getIntent calls see it.
    setIntent(intent)
    try {
      val tag = intent.getParcelableExtra<Tag>(
        NfcAdapter.EXTRA_TAG
      )
      // Any failure from here on (null tag, no IsoDep support, lost connection, timeout) lands in
      // the catch, which shows a toast and closes the screen.
      val tech = IsoDep.get(tag)
      tech.connect()
      // The timeout is in milliseconds, so each transceive fails with an exception after five
      // seconds.
      tech.timeout = 5000

      val command =
        byteArrayOf(0x00.toByte(), 0xA4.toByte(), 0x04.toByte(), 0x00.toByte(), 0x07.toByte(), 0xD4.toByte(), 0x10.toByte(), 0x00.toByte(), 0x00.toByte(), 0x03.toByte(), 0x00.toByte(), 0x01.toByte())

      // use closes the IsoDep connection after the single exchange, whether transceive returns or
      // throws.
      val output = tech.use { it.transceive(command) }
      val numTarjeta = Utils.bytesToHex(output)
      var tarjeta = ""

      // Keeps the hex characters at indices 16 through 31, which are bytes 8 to 15 of the reply. A
      // 20-byte reply gives 40 hex characters and a 16-character number; a reply of 8 bytes or
      // fewer gives an empty string, and a 12-byte reply gives 8 characters.
      for (i in 0 until numTarjeta.length) {
        if (i in 16..31) {
          tarjeta += numTarjeta[i]
        }
      }
      Log.v("num", tarjeta)

      // Only an exact 16-character result is sent. Shorter output asks the user to try again, and
      // the screen stays open for another tap.
      if (tarjeta.length == 16) {
        servicesGetCardInformation(tarjeta)
      } else {
        val mensaje = getString(R.string.intente_de_nuevo)
        UiUtils.mostrarToast(applicationContext, mensaje)
      }

    } catch (e: Exception) {
      UiUtils.mostrarToast(this, getString(R.string.ha_ocurrido_un_error) + " " + getString(R.string.intente_de_nuevo))
      finish()
    }
  }

  override fun onResume() {
    super.onResume()
    if (nfcAdapter != null) {
      nfcAdapter!!.enableForegroundDispatch(this, pendingIntent, null, null)
    }
  }

  override fun onPause() {
    super.onPause()
    if (nfcAdapter != null) {
      nfcAdapter!!.disableForegroundDispatch(this)
    }
  }

  /**
   * Posts the card number to the link endpoint and branches on the code in the parsed response.
   * The loading dialog opened here is hidden on each exit of both listeners.
   */
  private fun servicesGetCardInformation(numTarjeta:String) {
    if (!Utils.isConnected(this)) {

      // Without connectivity no request is made, and Utils.sinInternet handles the user message.
      Utils.sinInternet(this, 2)
    } else {
      Utils.mostrarDialogCargando(this, "", 1)

      // Removes dashes and surrounding spaces; the NFC path already supplies 16 hex characters, so
      // this only matters for other input.
      val tarjeta = numTarjeta.replace("-", "").trim()
      val jsonBody = JSONObject()
      try {
        jsonBody.put("Card", tarjeta)
      } catch (jsonErr: Exception) {
      }

      val jsonRequest: JsonObjectRequest = object : JsonObjectRequest(
        Request.Method.POST, "https://api.green.example/api/Card/LinkCardDirect", jsonBody,
        Response.Listener { response ->
          Utils.ocultarDialogoCargando(this@LinkNFC)
          if (response != null) {
            try {
              val gson = GsonBuilder().create()
              val data = gson.fromJson(response.toString(), GetCardInformationResponse::class.java)
              if (data != null) {
                when (data.code) {
                  "25" -> {
                    // A missing balance, profile or virtual balance date gets a default, so the
                    // non-null assertions below do not throw for those fields. Any other missing
                    // field still throws and ends in the catch further down.
                    if (data.data?.cardBalance?.balance == null)
                      data.data?.cardBalance?.balance = 0.0
                    if (data.data?.cardBalance?.profileEs == null)
                      data.data?.cardBalance?.profileEs = " "
                    if (data.data?.cardBalance?.virtualBalanceDate == null)
                      data.data?.cardBalance?.virtualBalanceDate = " "
                    val datacartBalance = CardBalanceComponent(
                      data.data?.cardBalance?.card!!,
                      data.data?.cardBalance?.balance!!,
                      data.data!!.cardBalance.virtualBalance!!,
                      data.data!!.cardBalance.balanceDate!!,
                      data.data!!.cardBalance.virtualBalanceDate!!,
                      data.data!!.cardBalance.profileEs!!,
                      data.data!!.cardBalance.userName!!
                    )

                    // A wallet with no account becomes an empty placeholder component. The balance
                    // is truncated to Int, so 1500.75 becomes 1500.
                    val wallet =
                      if (data.data!!.walletBalance != null && data.data!!.walletBalance!!.account != null) {
                        WalletBalanceComponent(
                          data.data!!.walletBalance!!.clientName!!,
                          data.data!!.walletBalance!!.account!!,
                          data.data!!.walletBalance!!.balance.toInt()
                        )
                      } else {
                        WalletBalanceComponent("", "", 0)
                      }

                    // This endpoint returns no pending transaction, so an empty one is supplied.
                    val pendingTransaction = PendingTransaction("","",0)

                    val carBalance = HasCardBalanceComponent(
                      datacartBalance,
                      wallet,
                      pendingTransaction
                    )

                    // The analytics events and the profile update are sent only when a non-empty
                    // card number came back; otherwise the link counts as failed.
                    if (data.data!!.cardBalance.card != null && data.data!!.cardBalance.card!!.length > 0) {
                      var coded = Bundle()
                      val params: HashMap<String, String> = HashMap()
                      params["Tullave_Vinculacion"] =
                        "Tullave_Vinculacion_NFC"
                      coded
                        .putString(
                          "Tullave_Vinculacion",
                          "Tullave_Vinculacion_NFC"
                        )


                      Utils.agregarEventoFacebook(this@LinkNFC,"Tullave_Vinculacion",coded)

                      val params2: HashMap<String, String> = HashMap()
                      params2["Metodo_Vinculación"] = "NFC"
                      Utils.addEventClevertap2(
                        this@LinkNFC,
                        "Tullave_vinculacion_exitosa",
                        params2
                      )

                      val clevertap = Utils.getClevertap(this@LinkNFC)
                      val profile: MutableMap<String, Any> = HashMap()
                      profile["Tullave_Linked"] = true
                      profile["Tullave linked method"] = "NFC"
                      clevertap?.onUserLogin(profile)

                      // The HasCardResponse gets empty strings for its other three fields, and
                      // Utils.validarEstadorecarga takes over navigation from here.
                      Utils.validarEstadorecarga(
                        HasCardResponse(
                          carBalance,
                          "",
                          "",
                          ""
                        ), this@LinkNFC
                      )
                    }else{
                      mostrarErrorVinculandoTarjeta()
                    }
                  }
                  "66" -> {
                    Utils.ocultarDialogoCargando(this@LinkNFC)
                    Utils.mostrarDialogServicioCaido(this@LinkNFC, 1, true)
                  }
                  "65" -> {
                    Utils.ocultarDialogoCargando(this@LinkNFC)
                    Utils.mostrarDialogServicioCaido(this@LinkNFC, 2, true)
                  }
                  "422" -> {
                    Utils.ocultarDialogoCargando(this@LinkNFC)
                    val fragmentManager = supportFragmentManager
                    // Shown through supportFragmentManager under the tag "fragment_alert".
                    val dialogFragment = DialogLimiteVinculacionTuLlave().newInstance()
                    dialogFragment.show(fragmentManager, "fragment_alert")
                  }
                  "54","55" -> {
                    Utils.ocultarDialogoCargando(this@LinkNFC)
                    Utils.mostrarDialogTarjetaBloqueada(this@LinkNFC,false)
                  }
                  "39" -> {
                    Utils.ocultarDialogoCargando(this@LinkNFC)
                    Utils.modalSesionInciada(this@LinkNFC)
                  }
                  "24" -> {
                    mostrarErrorVinculandoTarjeta()
                  }
                  else -> {
                    mostrarErrorVinculandoTarjeta()
                  }
                }
              } else {
                mostrarErrorVinculandoTarjeta()
              }
            } catch (e: java.lang.Exception) {
              // Any parse failure or failed assertion in the success branch ends here with the
              // generic error screen.
              Utils.ocultarDialogoCargando(this@LinkNFC)

              startActivity(
                Utils.somethingWrong(this@LinkNFC, "login", true)
                , Utils.getAnimation(this@LinkNFC)
              )
            }
          } else {
            Utils.ocultarDialogoCargando(this@LinkNFC)
            startActivity(
              Utils.somethingWrong(this@LinkNFC, "login", true)
              , Utils.getAnimation(this@LinkNFC)
            )
          }
        },
        Response.ErrorListener { error ->
          Utils.ocultarDialogoCargando(this@LinkNFC)
          // HTTP error details are stored when the server answered. When there was no response,
          // such as a timeout or no connection, the stored error is cleared to an empty string.
          if (error.networkResponse != null) {
            Utils.guardarErrorHttp(error)
          } else {
            Model.errorHttp = ""
          }

          startActivity(
            Utils.somethingWrong(this@LinkNFC, "login", true)
            , Utils.getAnimation(this@LinkNFC)
          )
        }
      ) {
        // Each request carries Model.accesToken and Model.firmware as they are at the moment
        // Volley builds the headers.
        override fun getHeaders(): Map<String, String> {
          val params: MutableMap<String, String> = HashMap()
          params["Content-Type"] = "application/json"
          params["Localization"] = "Bogota"
          params["Authorization"] = Model.accesToken
          params["Firmware"] = Model.firmware
          return params
        }
      }
      // Enqueued on the queue returned by MySingleton.getInstance; the listeners run later, after
      // the request completes.
      MySingleton.getInstance(this@LinkNFC).addToRequestQueue(jsonRequest)
    }
  }

  /**
   * Hides the loading dialog, reopens AgregarTuLLaveActivity with the mostrarError extra set to
   * true, and closes this screen.
   */
  private fun mostrarErrorVinculandoTarjeta(){
    Utils.ocultarDialogoCargando(this)
    val intent = Intent(this@LinkNFC, AgregarTuLLaveActivity::class.java)
    intent.putExtra("mostrarError", true)
    startActivity(intent,Utils.getAnimation(this))
    finish()
  }
}
