package com.belvetra.maas.app.presentation.screens.tullave.home

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Html
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import co.zaldenia.library.vsam.nfc_api
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.review.ReviewManagerFactory
import com.belvetra.maas.app.MaasApp
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.UtilsMaass
import com.belvetra.maas.app.data.datasource.local.entity.TuLlaveEntity
import com.belvetra.maas.app.data.models.UrlAdvertisingSchedule
import com.belvetra.maas.app.data.models.classResponseObject.HasCardResponse
import com.belvetra.maas.app.databinding.ActivityTuLlaveBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.adapters.ViewPagerPublicidadAdapter
import com.belvetra.maas.app.presentation.components.extensions.margin
import com.belvetra.maas.app.presentation.navigation.Navigation
import com.belvetra.maas.app.presentation.screens.commons.dialogs.DialogoDelete
import com.belvetra.maas.app.presentation.screens.tickets.TicketsActivity
import com.belvetra.maas.app.presentation.screens.tullave.home.dialogs.DialogRecargaErroneaPSE
import com.belvetra.maas.app.presentation.screens.tullave.home.dialogs.DialogRecargaExitosaPSE
import com.belvetra.maas.app.presentation.screens.tullave.home.dialogsSAM.BottomDialogActivacionCurso
import com.belvetra.maas.app.presentation.screens.tullave.home.dialogsSAM.BottomDialogBateriaBaja
import com.belvetra.maas.app.presentation.screens.tullave.home.dialogsSAM.BottomDialogErrorActivacion
import com.belvetra.maas.app.presentation.screens.tullave.home.dialogsSAM.BottomDialogErrorActivacionCompleta
import com.belvetra.maas.app.presentation.screens.tullave.home.dialogsSAM.BottomDialogErrorSamIconoInfo
import com.belvetra.maas.app.presentation.screens.tullave.home.dialogsSAM.BottomDialogNoHayActivaciones
import com.belvetra.maas.app.presentation.screens.tullave.home.dialogsSAM.BottomDialogRetirarProtector
import com.belvetra.maas.app.presentation.screens.tullave.home.dialogsSAM.DialogBateriaBaja
import com.belvetra.maas.app.presentation.screens.tullave.home.mvp.InterfacesTuLlaveActivity
import com.belvetra.maas.app.presentation.screens.tullave.home.mvp.PresenterTuLlaveActivity
import com.belvetra.maas.app.presentation.screens.tullave.movimientos.DialogErrorMovimientos
import com.belvetra.maas.app.presentation.screens.tullave.movimientos.DialogLeerMovimientos
import com.belvetra.maas.app.presentation.screens.tullave.movimientos.DialogMovimientos
import com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.RecargaTuLLave
import com.belvetra.maas.app.presentation.screens.tullave.rechargingInstructions.ComoActivarRecargas
import com.belvetra.maas.app.presentation.screens.userflow.confrontador.ConfrontadorDatos
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils
import java.time.LocalDateTime

class TuLlaveActivity : AppCompatActivity(), InterfacesTuLlaveActivity.ViewTuLlaveActivity {

    private lateinit var binding: ActivityTuLlaveBinding
    private lateinit var adaptadorPublicidad: ViewPagerPublicidadAdapter
    private lateinit var presenter: PresenterTuLlaveActivity
    /**
     * Card data from the launching intent; actualizarMontoPendientePorActivar later replaces it
     * and balance updates edit it in place. Most card paths read it with !!, so they assume
     * onCreate loaded it.
     */
    private var respuesta: HasCardResponse? = null
    /**
     * Both flags come from the extras; when iniciarActivacion is true,
     * serviceAdvertisingScheduleSpace starts activation without a tap, and recuperarActivacion
     * then skips the protector dialog.
     */
    private var iniciarActivacion = false
    private var recuperarActivacion = false

    companion object {
        /**
         * Kept in the companion, so every instance of this activity shares it. onCreate clears it,
         * servicesHasCard sets it once the card data is shown, and oscurecerIconoRecarga clears it
         * while a top-up is in progress; accionRecargarTullave does nothing while it is false.
         */
        var click = true
    }

    var token: String = ""
    /**
     * Ads currently on screen; serviceAdvertisingScheduleSpace rebuilds it and the rotation
     * runnable reads its size to know when to wrap around.
     */
    var list2: ArrayList<UrlAdvertisingSchedule> = ArrayList()
    /**
     * Index of the selected ad page, updated by the page-change callback, so a manual swipe also
     * moves where the automatic rotation continues.
     */
    var positionPager: Int = 0
    /**
     * Main-looper handler that holds the ad rotation runnable; onDestroy removes every callback
     * posted to it.
     */
    private val publicidadHandler = Handler(Looper.getMainLooper())

    /**
     * Top-up status from the "status" extra; servicesHasCard compares it, ignoring case, with
     * EXITOSA, PENDIENTE and RECHAZADA.
     */
    private var estado: String = ""
    /**
     * Assigned only when the device has an NFC adapter. desactivarEscuchaNFC checks isInitialized,
     * and the movements entry, which uses it directly, is hidden when there is no adapter.
     */
    private lateinit var nfcAdapter: NfcAdapter
    /**
     * Source of the locally stored configuration read for commission, VAT, timeoutCard and newKey;
     * every read here dereferences it with !!.
     */
    private val storageS3ViewModel: StorageS3ViewModel by viewModels()
    /**
     * Cleared by desactivarBotonActivaRecarga once activation is blocked; both activation entry
     * paths and contractConfrontadorActivacion then do nothing for the rest of this instance's
     * life.
     */
    private var clickActivarRecarga = true

    // Indica si la lectura de tarjeta actual es para movimientos u otros fines (Recarga/Activación)
    private var leerMovimientos = false

    /**
     * Used only in the movements branch of onNewIntent to read the card id and the last
     * transactions over IsoDep.
     */
    private val nfcApi = nfc_api()

    //Intent y flags para NFC
    private val pendingIntent by lazy {
        // The NFC service adds the tag extra to this intent, so from Android 12 on it has to be
        // created mutable. FLAG_ACTIVITY_SINGLE_TOP makes the tag arrive in onNewIntent of this
        // running instance instead of starting a new one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                0,
                Intent(this, this.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this,
                0,
                Intent(this, this.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * Registered as a field because result launchers must be registered before the activity is
     * started. After ConfrontadorDatos returns RESULT_OK it opens the recharge screen with the
     * same extras as accionRecargarTullave; balances are cut to whole numbers, so a virtualBalance
     * of 12500.7 is sent as 12500.
     */
    private val contractConfrontadorRecarga =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val saldoPendiente = this.respuesta!!.data!!.cardBalance!!.virtualBalance.toInt()
                val saldoTarjeta = this.respuesta!!.data!!.cardBalance!!.balance.toInt()
                val intent = Intent(this, RecargaTuLLave::class.java)
                intent.putExtra("tarjeta", this.respuesta!!.data!!.cardBalance!!.card!!)
                intent.putExtra("saldoPendiente", saldoPendiente)
                intent.putExtra("saldoTarjeta", saldoTarjeta)
                intent.putExtra("recarga", true)
                startActivity(intent, Utils.getAnimation(this@TuLlaveActivity))
            }
        }

    /**
     * Repeats the decision of accionActivarRecarga after the data check: a visible pendingRecharge
     * banner means there is an amount to activate, otherwise the no-activation dialog appears. A
     * cancelled result, or activation already blocked, leaves the screen as it is.
     */
    private val contractConfrontadorActivacion =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK && clickActivarRecarga) {
                if (binding.pendingRecharge.visibility == View.VISIBLE) {
                    realizarActivacionSAM()
                } else {
                    mostrarDialogoNoActivacionesPendientes()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        estado = ""
        Model.recargaPendiente = 2
        setContentView(R.layout.activity_tu_llave)
        supportActionBar?.hide()

        // From here on, every view access goes through this binding's root, which replaces the
        // layout set a few lines above.
        binding = ActivityTuLlaveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        setupEdgeToEdge()
        supportActionBar?.hide()

        presenter = PresenterTuLlaveActivity(
            this,
            context = applicationContext
        )

        // A null adapter leaves nfcAdapter unassigned; the check at the end of onCreate hides the
        // entries that need it.
        if (NfcAdapter.getDefaultAdapter(this) != null) {
            nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        }

        // Recharging stays off until servicesHasCard accepts the card data.
        click = false
        token = Model.accesToken
        Model.numeroTarjeta = ""

        // Without extras nothing is loaded, servicesHasCard never runs and the views keep their
        // layout defaults.
        val extras: Bundle? = intent.extras
        if (extras != null) {
            respuesta = extras.getSerializable("data_tu_llave") as HasCardResponse?
            estado = extras.getString("status", "")
            iniciarActivacion = extras.getBoolean("iniciarActivacion", false)
            recuperarActivacion = extras.getBoolean("recuperarActivacion", false)
            // A null data, cardBalance or card, or a card equal to the text "null", opens the
            // error screen and finishes. The catch does the same when respuesta itself is null or
            // when anything thrown inside servicesHasCard, including
            // serviceAdvertisingScheduleSpace, escapes it.
            try {
                if (respuesta!!.data != null) {
                    if (respuesta!!.data!!.cardBalance != null) {
                        if (respuesta!!.data!!.cardBalance!!.card != null) {
                            if (respuesta!!.data!!.cardBalance!!.card != "null") {
                                presenter.numeroTarjeta = respuesta!!.data!!.cardBalance!!.card!!
                                servicesHasCard(respuesta!!)
                            } else {
                                startActivity(
                                    Utils.somethingWrong(
                                        this,
                                        "login",
                                        true
                                    ),
                                    Utils.getAnimation(this)
                                )
                                finish()
                            }
                        } else {
                            startActivity(
                                Utils.somethingWrong(this, "login", true),
                                Utils.getAnimation(
                                    this
                                )
                            )
                            finish()
                        }
                    } else {
                        startActivity(
                            Utils.somethingWrong(this, "login", true),
                            Utils.getAnimation(
                                this
                            )
                        )
                        finish()
                    }
                } else {
                    startActivity(
                        Utils.somethingWrong(this, "login", true),
                        Utils.getAnimation(
                            this
                        )
                    )
                    finish()
                }
            } catch (e: Exception) {
                startActivity(
                    Utils.somethingWrong(this, "login", true),
                    Utils.getAnimation(
                        this
                    )
                )
                finish()
            }
        }


        // With NFC present the banner starts activation; without it the instructions screen opens
        // and this one closes.
        binding.pendingRecharge.setOnClickListener {
            if (Utils.validarPresenciaNFC(this, false)) {
                accionActivarRecarga()
            } else {
                startActivity(Intent(this, ComoActivarRecargas::class.java), Utils.getAnimation(this))
                finish()
            }
        }
        binding.recargaBloqueada.setOnClickListener {
            // Opens the contact-support dialog with an empty message, so only the dialog's own
            // texts are shown.
            mostrarErrorActivacionContacto(mensajeExcepcion = "")
        }

        binding.menuRecargarLlave.setOnClickListener {
            enviarEventoOpcionTullave(1)
            accionRecargarTullave()
        }

        binding.cardViewDelete.setOnClickListener {
            // Deletion is confirmed inside DialogoDelete; see modalDelete.
            enviarEventoOpcionTullave(4)
            modalDelete()
        }

        binding.btnBack.setOnClickListener {
            // The header back button goes through the dispatcher, so it reaches the callback
            // registered below.
            onBackPressedDispatcher.onBackPressed()
        }

        cambiarColoresFooter()

        binding.lowerMenu.homeButton.setOnClickListener {
            Navigation.goToHome(this)
        }

        binding.lowerMenu.btnMetodoPago.setOnClickListener{
            Navigation.goToPaymentMethods(this, "tullave")
        }

        // Back always opens TicketsActivity and finishes this screen instead of returning to
        // whatever was below it.
        onBackPressedDispatcher.addCallback(this) {
            startActivity(Intent(this@TuLlaveActivity, TicketsActivity::class.java), Utils.getAnimation(this@TuLlaveActivity))
            finish()
        }

        binding.menuActivaRecarga.setOnClickListener {
            enviarEventoOpcionTullave(2)
            accionActivarRecarga()
        }

        binding.menuMovimientosTuLlave.setOnClickListener {
            enviarEventoOpcionTullave(3)
            // Movements need the service flag and NFC switched on. Then the "dialogo_movimientos"
            // dialog asks for the card and dispatch is armed with true, so the next tag is read
            // here in onNewIntent instead of going to the presenter.
            if (!Model.servicioMovimientosTullave) {
                Utils.mostrarDialogMantenimiento(this, 9)
            } else {
                if (!nfcAdapter.isEnabled) {
                    UiUtils.mostrarToast(
                        this,
                        getString(R.string.active_la_funcion_nfc_en_su_celular))
                } else {
                    val ft = supportFragmentManager.beginTransaction()
                    ft.add(DialogLeerMovimientos().newInstance(), "dialogo_movimientos")
                    ft.commitAllowingStateLoss()
                    activarEsperaDispositivoNFC(true)
                }
            }
        }
        // On devices without an adapter both entries that rely on nfcAdapter are hidden.
        if (NfcAdapter.getDefaultAdapter(this) == null) {
            binding.menuMovimientosTuLlave.visibility = View.GONE
            binding.menuActivaRecarga.visibility = View.GONE
        }
    }

    private fun accionRecargarTullave() {
        // Checks run in this order: battery, the click gate, the service flag, connectivity, then
        // whether the user's data must be confirmed first. A false click ends without any message,
        // which is how a top-up in progress blocks a new one. With confirmation needed,
        // contractConfrontadorRecarga opens the recharge screen afterwards; otherwise it opens
        // directly.
        if (Utils.nivelBateria(this)) {
            if (click) {
                if (!Model.servicioRecargaTullave) {
                    Utils.mostrarDialogMantenimiento(this, 8)
                } else {
                    if (Utils.isConnected(this@TuLlaveActivity)) {
                        if (!Model.infoUsuarioActualizada && !Model.usuarioConfrontado) {
                            val intent = Intent(this, ConfrontadorDatos::class.java)
                            intent.putExtra("aliado", "RECARGATULLAVE")
                            contractConfrontadorRecarga.launch(intent)
                        } else {
                            val saldoPendiente =
                                this.respuesta!!.data!!.cardBalance!!.virtualBalance.toInt()
                            val saldoTarjeta = this.respuesta!!.data!!.cardBalance!!.balance.toInt()
                            val intent = Intent(this, RecargaTuLLave::class.java)
                            intent.putExtra("tarjeta", this.respuesta!!.data!!.cardBalance!!.card!!)
                            intent.putExtra("saldoPendiente", saldoPendiente)
                            intent.putExtra("saldoTarjeta", saldoTarjeta)
                            intent.putExtra("recarga", true)
                            startActivity(intent, Utils.getAnimation(this))
                        }
                    } else {
                        Utils.sinInternet(this, 2)
                    }
                }
            }
        } else { // Lanzar Dialog de bateria baja
            // Recharging uses the centered low-battery dialog; activation uses the bottom-sheet
            // one in mostrarBottomDialogoBateriaBaja.
            mostrarDialogoBateriaBaja()
        }
    }

    private fun cambiarColoresFooter() {
        // Greys the home tab and highlights the tickets tab in the shared lower menu.
        binding.lowerMenu.imgHome.setColorFilter(getColor(R.color.gris_letra_deshabilitado))
        binding.lowerMenu.tvHome.setTextColor(getColor(R.color.gris_letra_deshabilitado))
        binding.lowerMenu.imgPasajes.setColorFilter(getColor(R.color.color_text_select_blue))
        binding.lowerMenu.tvPasajes.setTextColor(getColor(R.color.black))
    }

    private fun accionActivarRecarga() {
        // The event is sent on every attempt, even when maintenance or a blocked activation stops
        // it.
        Utils.addEventClevertap2(this@TuLlaveActivity,"Tullave_activa_recarga",null)
        if (!Model.servicioActivacionRecarga) {
            Utils.mostrarDialogMantenimiento(this, 11)
        } else {
            // The data check is skipped when the user's information is already updated or
            // confronted; otherwise contractConfrontadorActivacion continues the same decision
            // after the check.
            if (!Model.infoUsuarioActualizada && !Model.usuarioConfrontado) {
                val intent = Intent(this, ConfrontadorDatos::class.java)
                intent.putExtra("aliado", "ACTIVACION")
                contractConfrontadorActivacion.launch(intent)
            } else {
                if (clickActivarRecarga) {
                    if (binding.pendingRecharge.visibility == View.VISIBLE) {
                        realizarActivacionSAM()
                    } else {
                        mostrarDialogoNoActivacionesPendientes()
                    }
                }
            }
        }
    }

    private fun modalDelete() {
        val delete = DialogoDelete()
        // The lambda handed to DialogoDelete shows the failure snackbar; when it runs is decided
        // by that dialog.
        delete.newInstance(this.respuesta!!.data!!.cardBalance!!.card!!) {
            mostrarErrorBorrarTarjetaTullave()
        }.show(supportFragmentManager, "fragment_alert")
    }

    // Snackbar
    private fun mostrarErrorBorrarTarjetaTullave() {
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(
            binding.constraintBaseTuLlave,
            this@TuLlaveActivity,
            getString(R.string.lo_sentimos_no_fue_posible_eliminar_la_tarjeta),
            false
        )
    }

    private fun serviceAdvertisingScheduleSpace() {
        // Runs at the end of servicesHasCard, after the pending banner's visibility is set,
        // because the automatic activation below reads it. An ad is kept only when visible and
        // accepted by Utils.fechaValida; e.g. three stored ads with one hidden and one out of date
        // leave one page. A missing local record opens the error screen without finishing.
        val response: TuLlaveEntity? = MaasApp.database.tullaveDao().getTuLlaveJson()
        list2 = ArrayList()
        if (response != null) {
            val listAdvertising = response.urlAdvertisingSchedule
            for (i in listAdvertising.indices) {
                if (listAdvertising[i].visibility) {
                    if (Utils.fechaValida(listAdvertising[i].dateAdvertising)) list2.add(listAdvertising[i])
                }
            }
            if (list2.isEmpty()) {
                binding.viewPagerPublicidad.visibility = View.GONE
                binding.tabLayout.visibility = View.GONE
            } else {
                binding.viewPagerPublicidad.visibility = View.VISIBLE
                binding.tabLayout.visibility = View.VISIBLE
                mostrarPublicidad(list2)
            }
            // Both values are read with !!, so a missing config record or field throws here;
            // reached from onCreate, its catch turns that into the error screen.
            Model.comision = storageS3ViewModel.getLocalTuLLaveJson()?.valorComision!!
            Model.iva = storageS3ViewModel.getLocalTuLLaveJson()?.iva!!
            // Automatic activation from the extras: with a pending amount, recuperarActivacion
            // starts the presenter directly, otherwise the protector dialog asks first; with no
            // pending amount the no-activation dialog appears.
            if (iniciarActivacion) {
                if (binding.pendingRecharge.visibility == View.VISIBLE) {
                    if (recuperarActivacion) {
                        presenter.iniciarActivacionSAM(
                            Model.documento,
                            Model.email,
                            Model.nombre!!,
                            Model.apellido,
                            Model.celular,
                            Model.celular,
                            storageS3ViewModel.getLocalTuLLaveJson()?.dataLsam!!.timeoutCard,
                            storageS3ViewModel.getLocalTuLLaveJson()?.dataLsam!!.newKey
                        )
                    } else {
                        mostrarDialogoRetirarProtector()
                    }
                } else {
                    mostrarDialogoNoActivacionesPendientes()
                }
            }
        } else {
            startActivity(Utils.somethingWrong(this, "login", true))
        }
    }

    // Muestra la publicidad y la rota según el tiempo de cada elemento
    private fun mostrarPublicidad(urlAdvertisingScheduleList: List<UrlAdvertisingSchedule>) {
        // timeChange is read in seconds: an ad with timeChange 5 stays 5 * 1000 = 5000 ms. With
        // one ad nothing rotates. The runnable moves one page, wrapping from the last back to the
        // first, then reposts itself with the time of the page now shown; e.g. with three ads and
        // positionPager 2 it goes to page 0 and waits that page's time.
        adapterListAdvertising(list2)
        var timeTimer: Long = urlAdvertisingScheduleList[0].timeChange.toLong() * (1000).toLong()

        val myHandler = publicidadHandler
        if (list2.size > 1) {
            myHandler.postDelayed(object : Runnable {
                override fun run() {
                    if (positionPager == list2.size - 1) {
                        positionPager = 0
                        binding.viewPagerPublicidad.currentItem = 0
                    } else {
                        binding.viewPagerPublicidad.currentItem = positionPager + 1
                    }
                    // next is the item now shown. Its time is used for the following delay.
                    val next: Int = binding.viewPagerPublicidad.currentItem
                    timeTimer = (urlAdvertisingScheduleList[next].timeChange.toLong() * (1000).toLong())
                    myHandler.postDelayed(this, timeTimer)
                }
            }, timeTimer)
        }
    }

    private fun adapterListAdvertising(listAdvertising: ArrayList<UrlAdvertisingSchedule>) {
        try {
            // A 55 px side padding with clipToPadding false lets neighbouring ads show at the
            // edges. offscreenPageLimit equals the ad count so every page stays created; this is
            // only reached with a non-empty list, as the limit must be at least one. The mediator
            // with an empty configuration makes one tab per page, which serves as the page
            // indicator. Any exception is only logged.
            adaptadorPublicidad = ViewPagerPublicidadAdapter(storageS3ViewModel, this@TuLlaveActivity)
            adaptadorPublicidad.setupList(listAdvertising)

            binding.viewPagerPublicidad.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            binding.viewPagerPublicidad.setPadding(55, 0, 55, 0)
            binding.viewPagerPublicidad.clipToPadding = false
            binding.viewPagerPublicidad.margin(15)
            binding.viewPagerPublicidad.adapter = adaptadorPublicidad
            binding.viewPagerPublicidad.offscreenPageLimit = listAdvertising.size

            binding.viewPagerPublicidad.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Keeps the rotation in step with the page the user chose by swiping.
                    positionPager = position
                }
            })

            TabLayoutMediator(
                binding.tabLayout,
                binding.viewPagerPublicidad
            ) { _, _ ->

            }.attach()

        } catch (e: Exception) {
            Log.v("error registro de tarjeta: ", e.message.toString())
        }
    }

    private fun servicesHasCard(hasCardResponse: HasCardResponse) {
        // Fills the card area and sets the state of the recharge and activation options.
        // virtualBalance and balance are read with !!, so a null amount throws before any view
        // changes. With NFC present, validarSaldoFechaTarjetaAMostrar in the presenter picks the
        // balance and date to display; without NFC the response's own values are shown.
        if (hasCardResponse.data != null) {
            click = true
            val saldoPendiente = hasCardResponse.data?.cardBalance?.virtualBalance!!.toInt()
            val saldoTarjetaInt = hasCardResponse.data?.cardBalance?.balance!!.toInt()

            if (Utils.validarPresenciaNFC(this, false)) {
                val balanceDate = hasCardResponse.data!!.cardBalance!!.balanceDate
                val cardNumber = hasCardResponse.data!!.cardBalance!!.card!!
                presenter.validarSaldoFechaTarjetaAMostrar(
                    balanceDate,
                    saldoTarjetaInt,
                    cardNumber,
                    hasCardResponse
                )
            } else {
                mostrarDatosTarjetaActividad(hasCardResponse)
            }

            if (hasCardResponse.data!!.cardBalance != null) {
                binding.layoutCardTullave.cardName.text =
                    hasCardResponse.data!!.cardBalance!!.userName
            }
            // The profile label is shown only when present, not blank and not the literal text
            // "null"; in each other case its view is hidden.
            if (hasCardResponse.data!!.cardBalance!!.profileEs != null) {
                if (hasCardResponse.data!!.cardBalance!!.profileEs!!.trimEnd().isNotEmpty()) {
                    if (hasCardResponse.data!!.cardBalance!!.profileEs != "null") {
                        binding.layoutCardTullave.tipoTarjeta.text =
                            hasCardResponse.data!!.cardBalance!!.profileEs
                    } else {
                        binding.layoutCardTullave.tipoTarjeta.visibility = View.GONE
                    }
                } else {
                    binding.layoutCardTullave.tipoTarjeta.visibility = View.GONE
                }
            } else {
                binding.layoutCardTullave.tipoTarjeta.visibility = View.GONE
            }
            // A positive pending amount shows the activation banner; e.g. a virtualBalance of
            // 15000.0 becomes 15000 and shows it. Zero or null hides the banner, and the text says
            // the top-up is still being processed.
            val saldoPendienteInt = hasCardResponse.data?.cardBalance?.virtualBalance?.toInt() ?: 0
            if (saldoPendienteInt > 0) {
                actualizarMontoRecargaPendiente(saldoPendiente)
            } else {
                binding.pendingRecharge.visibility = View.GONE
                binding.textView.text = "Tu recarga está en proceso. Por favor, espera unos minutos y vuelve a revisar tu saldo."
            }

            // Status is compared ignoring case. An empty status or EXITOSA clears the stored
            // top-up id and card in the encrypted "recarga" preferences. PENDIENTE greys the
            // recharge option and turns off click. Any other value hides the in-progress marker,
            // and RECHAZADA also opens the top-up dialog in mode 1 with the current card and
            // amounts.
            if (estado.isNotEmpty()) {
                if (!estado.equals("EXITOSA", true)) {
                    if (estado.equals("PENDIENTE", true)) {
                        oscurecerIconoRecarga()
                    } else {
                        binding.rechargeInProgress.visibility = View.GONE
                    }
                    if (estado.equals("RECHAZADA", true)) {
                        Utils.dialogRecarga(
                            this,
                            this.respuesta!!.data!!.cardBalance!!.card!!,
                            this.respuesta!!.data!!.cardBalance!!.virtualBalance.toInt(),
                            this.respuesta!!.data!!.cardBalance!!.balance.toInt(),
                            1
                        )
                    }
                } else {
                    val prefs = Utils.getEncryptedPrefs(this,"recarga")
                    val editor = prefs.edit()
                    editor.putString("idRecarga", "")
                    editor.putString("tarjeta", "").commit()
                    editor.apply()
                }
            } else {
                val prefs = Utils.getEncryptedPrefs(this,"recarga")
                val editor = prefs.edit()
                editor.putString("idRecarga", "")
                editor.putString("tarjeta", "").commit()
                editor.apply()
            }
            try {
                val saldoTarjeta = hasCardResponse.data?.cardBalance?.balance
                val saldoVirtual = hasCardResponse.data?.cardBalance?.virtualBalance
                // When the card and pending amounts together are under 3200.0 the low-balance
                // events are sent; e.g. 2000.0 + 1000.0 = 3000.0 sends them. The user attributes
                // then record both amounts as whole numbers. A null amount throws at !! and, like
                // any failure in this block, is only printed.
                if (saldoTarjeta != null && saldoVirtual != null) {
                    if (saldoTarjeta + saldoVirtual < 3200.0) {
                        Utils.addEventClevertap2(this@TuLlaveActivity,"Tullave_Saldo_-3200", null)
                        Utils.agregarEventoFacebook(this@TuLlaveActivity,"Tullave_Saldo_-2950",null)
                    }
                }
                Utils.addEventClevertap2(this@TuLlaveActivity, "Tullave_inicio", null)
                val cleverTap = Utils.getClevertap(this)
                val eventAttributes: HashMap<String, Any> = HashMap()
                eventAttributes["Tullave_Linked"] = true
                eventAttributes["Tullave energize amount"] = saldoVirtual!!.toInt()
                eventAttributes["Tullave balance"] = saldoTarjeta!!.toInt()
                cleverTap?.onUserLogin(eventAttributes)
            } catch (e: Exception) {
                println("error $e")
            }
            // Must stay last: it reads the pending banner set above and may start activation.
            serviceAdvertisingScheduleSpace()
        }
    }

    // Tras realizar la recarga el usuario puede activar su llave, para esto requiere que el NFC este operativo y suficiente bateria
    private fun realizarActivacionSAM() {
        // The protector dialog is the first step; the presenter starts only after the user
        // confirms it there.
        if (Utils.nivelBateria(this)) {
            if (Utils.validarPresenciaNFC(this)) {
                mostrarDialogoRetirarProtector()
            } else {
                UiUtils.mostrarToast(this, getString(R.string.active_la_funcion_nfc_en_su_celular))
            }
        } else {
            mostrarBottomDialogoBateriaBaja()
        }
    }

    private fun mostrarBottomDialogoBateriaBaja() {
        // Bottom-sheet low-battery notice for activation, sent together with its analytics events.
        enviarEventoBateriaBajaActivacion()
        val ft = supportFragmentManager.beginTransaction()
        ft.add(BottomDialogBateriaBaja().newInstance(), "dialog_bateria_baja")
        ft.commitAllowingStateLoss()
    }

    private fun mostrarDialogoBateriaBaja() {
        val ft = supportFragmentManager.beginTransaction()
        ft.add(DialogBateriaBaja().newInstance(), "dialog_bateria_baja_centrado")
        ft.commitAllowingStateLoss()
    }

    private fun mostrarDialogoRetirarProtector() {
        // The confirm action checks NFC again before starting, since the dialog may stay open for
        // a while. Activation gets the user's data from Model and timeoutCard and newKey from the
        // local config, all dereferenced with !!.
        val ft = supportFragmentManager.beginTransaction()
        ft.add(
            BottomDialogRetirarProtector().newInstance {
                val activity = this
                enviarEventoDialogoRetiraProtector()
                if (Utils.validarPresenciaNFC(activity)) {
                    Utils.addEventClevertap2(this,"Tullave_activa_protector", null)
                    presenter.iniciarActivacionSAM(
                        Model.documento,
                        Model.email,
                        Model.nombre!!,
                        Model.apellido,
                        Model.celular,
                        Model.celular,
                        storageS3ViewModel.getLocalTuLLaveJson()?.dataLsam!!.timeoutCard,
                        storageS3ViewModel.getLocalTuLLaveJson()?.dataLsam!!.newKey
                    )
                } else {
                    UiUtils.mostrarToast(this, getString(R.string.active_la_funcion_nfc_en_su_celular))
                }
            }, "dialog_remover_protector")
        ft.commitAllowingStateLoss()
    }

    private fun mostrarExitoActivacionTarjeta() {
        // Green confirmation at the top of the screen, followed by its event.
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(
            binding.constraintBaseTuLlave,
            this@TuLlaveActivity,
            getString(R.string.tu_recarga_ha_sido_activada_exitosamente),
            true
        )
        Utils.addEventClevertap2(this@TuLlaveActivity, "Tullave_activa_recarga_exitosa", null)
    }

    private fun desactivarBotonActivaRecarga() {
        // Only greys the text; the flag set next is what stops every later activation attempt in
        // this instance.
        binding.textoActivarRecarga.setTextColor(getColor(R.color.gris_letra_deshabilitado))
        clickActivarRecarga = false
    }

    //Interfaces para la comunicación con el Presentador
    override fun mostrarErrorActivacionContacto(recargaBloqueada: Boolean, mensajeExcepcion: String) {
        // For errors where the user has to contact support. With recargaBloqueada true the blocked
        // bubble appears and activation is turned off for this instance. Support email and phone
        // come from the stored profile with !!, so a missing profile or contact field throws. The
        // dialog's secondary action opens the info dialog with the same message.
        enviarEventoErrorCompletoActivacion()
        ocultarDialogoProgreso()
        if (recargaBloqueada) {
            mostrarBurbujaRecargaBloqueada()
            desactivarBotonActivaRecarga()
            Utils.addEventClevertap2(this@TuLlaveActivity, "Tullave_activa_bloqueada",null)
        }
        val ft = supportFragmentManager.beginTransaction()
        val correoMaas = MaasApp.database.profileDao().getProfileJson()!!.contacto.correo!!
        val telefonoMaas = MaasApp.database.profileDao().getProfileJson()!!.contacto.telefono!!
        ft.add(BottomDialogErrorActivacionCompleta().newInstance(correoMaas, telefonoMaas, mensajeExcepcion) {
            mostrarErrorSAMIconoInfo(mensajeExcepcion)
        }, "dialog_error_activacion_completo")
        ft.commitAllowingStateLoss()
    }

    override fun mostrarErrorActivacion(volverAutorizar: Boolean, mensajeError: String) {
        // The retry action restarts activation from authorization when volverAutorizar is true, or
        // otherwise only asks for the card again; the other action opens the info dialog with the
        // error text.
        enviarEventoClevertapErrorCompletoActivacion()
        ocultarDialogoProgreso()
        val ft = supportFragmentManager.beginTransaction()
        ft.add(BottomDialogErrorActivacion().newInstance(mensajeError, {
            if (volverAutorizar) {
                presenter.iniciarActivacionSAM(
                    Model.documento,
                    Model.email,
                    Model.nombre!!,
                    Model.apellido,
                    Model.celular,
                    Model.celular,
                    storageS3ViewModel.getLocalTuLLaveJson()?.dataLsam!!.timeoutCard,
                    storageS3ViewModel.getLocalTuLLaveJson()?.dataLsam!!.newKey
                )
            } else {
                mostrarAcercarTarjetaDespuesFalse()
            }
        }, {
            mostrarErrorSAMIconoInfo(mensajeError)
        }), "dialog_error_activacion")
        ft.commitAllowingStateLoss()
    }

    override fun mostrarAcercarTarjetaDespuesFalse(ocultarProgreso: Boolean) {
        // Retry without new authorization: optionally closes the progress dialog, opens the
        // authenticating dialog in approach-card mode and arms dispatch for activation, so the
        // next tag goes to continuarActivacionSAM.
        Utils.addEventClevertap2(this@TuLlaveActivity,"Tullave_activa_reintentar", null)
        if (ocultarProgreso) {
            ocultarDialogoProgreso()
        }
        mostrarAutenticando(true)
        activarEsperaDispositivoNFC(false)
    }

    override fun mostrarAutenticando(acercarTarjeta: Boolean) {
        // The dialog is added under "dialog_recarga_curso"; mostrarAcercarTarjeta,
        // mostrarActivacionProgreso, actualizarPorcentaje and ocultarDialogoProgreso find it by
        // that tag, so the tag has to match in all five places.
        val ft = supportFragmentManager.beginTransaction()
        ft.add(BottomDialogActivacionCurso().newInstance(acercarTarjeta), "dialog_recarga_curso")
        ft.commitAllowingStateLoss()
        enviarEventoAntenticandoActivacion()
    }

    // Pide acercar la tarjeta en el diálogo de activación en curso
    override fun mostrarAcercarTarjeta() {
        // Updates the dialog only if it is attached, then arms dispatch with false so the tag goes
        // to the presenter, and reports step 2 of the activation events.
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag("dialog_recarga_curso")
        val curso = fragment as? BottomDialogActivacionCurso
        if (curso != null && curso.isAdded) {
            curso.pedirAcercarTarjeta()
        }
        activarEsperaDispositivoNFC(false)
        enviarEventoClevertapProcesoActivacion(2)
    }

    override fun mostrarActivacionProgreso() {
        // Step 3 of the activation events; steps 1 and 2 come from mostrarAutenticando and
        // mostrarAcercarTarjeta.
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag("dialog_recarga_curso")
        val curso = fragment as? BottomDialogActivacionCurso
        if (curso != null && curso.isAdded) {
            curso.mostrarRecargaEnProceso()
        }
        enviarEventoClevertapProcesoActivacion(3)
    }

    override fun actualizarPorcentaje(porcentaje: Int) {
        // A missing or detached dialog turns the update into a no-op, e.g. after
        // terminarEsperaTarjetaPorInactividad has closed it.
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag("dialog_recarga_curso")
        val curso = fragment as? BottomDialogActivacionCurso
        if (curso != null && curso.isAdded) {
            curso.actualizarPorcentaje(porcentaje)
        }
    }

    override fun mostrarActivacionCompleta(fecha: String, montoSaldo: Int) {
        // Stores the new balance and date in respuesta before redrawing, passes an empty card
        // number so the shown number stays, and lets the presenter update the pending amount.
        enviarEventoActivacionExitosa()
        ocultarDialogoProgreso()
        mostrarExitoActivacionTarjeta()
        respuesta?.data?.cardBalance?.balance = montoSaldo.toDouble()
        respuesta?.data?.cardBalance?.balanceDate = fecha
        actualizarFechaSaldoTarjetaMostrado(fecha, montoSaldo, "")
        presenter.actualizarVirtualBalance(fecha, montoSaldo)

        //------- Código para mostrar aplicación review -------
        val manager = ReviewManagerFactory.create(this)
        // The review sheet is requested from Play after a successful activation; a failed request
        // is only printed, and whether the sheet is shown is decided by Play.
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener{ request ->
            if(request.isSuccessful){
                val reviewInfo = request.result
                val flow = manager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener {
                    println("inAppReview -> Se ha completado la revisión  ->  $reviewInfo")
                }
            }else{
                println("inAppReview -> ${request.exception}")
            }
        }
    }

    override fun actualizarMontoPendientePorActivar(cardResponse: HasCardResponse?) {
        // Replaces respuesta with the refreshed response and redraws the pending banner; a null
        // response opens the error screen and finishes.
        if (cardResponse != null) {
            val saldoPendiente = cardResponse.data?.cardBalance?.virtualBalance?.toInt() ?: 0
            actualizarMontoRecargaPendiente(saldoPendiente)
            respuesta = cardResponse
        } else {
            startActivity(Utils.somethingWrong(this, "login", true), Utils.getAnimation(this))
            finish()
        }
    }

    private fun mostrarErrorSAMIconoInfo(mensajeError: String) {
        val ft = supportFragmentManager.beginTransaction()
        ft.add(BottomDialogErrorSamIconoInfo().newInstance(mensajeError), "dialog_error_sam_icono_info")
        ft.commitAllowingStateLoss()
    }

    private fun mostrarDialogoNoActivacionesPendientes() {
        // Shown when activation is asked for but the banner shows no pending amount.
        enviarEventoAnalyticsNoActivacionesPendientes()
        val ft = supportFragmentManager.beginTransaction()
        ft.add(BottomDialogNoHayActivaciones().newInstance(), "dialogo_no_activaciones_pendientes")
        ft.commitAllowingStateLoss()
    }

    private fun mostrarBurbujaRecargaBloqueada() {
        binding.recargaBloqueada.visibility = View.VISIBLE
    }

    private fun activarEsperaDispositivoNFC(movimientos: Boolean) {
        // Foreground dispatch can only be enabled while the activity is resumed, so outside that
        // state nothing is armed and leerMovimientos keeps its previous value. Only
        // ACTION_TECH_DISCOVERED for tags offering IsoDep is delivered, and the flag set here
        // chooses the branch in onNewIntent.
        if (this@TuLlaveActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            val filters = arrayOf(IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED))
            val rawArray = arrayOf(arrayOf(IsoDep::class.java.name))
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, filters, rawArray)
            leerMovimientos = movimientos
        }
    }

    private fun desactivarEscuchaNFC() {
        // Guarded because nfcAdapter is never assigned on devices without NFC.
        if(::nfcAdapter.isInitialized){
            nfcAdapter.disableForegroundDispatch(this)
        }
    }

    private fun ocultarDialogoProgreso() {
        // Dismisses with state loss allowed, matching how every dialog here is added, so it also
        // works from callbacks after state is saved.
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag("dialog_recarga_curso")
        val curso = fragment as? BottomDialogActivacionCurso
        if (curso != null && curso.isAdded) {
            curso.dismissAllowingStateLoss()
        }
    }

    private fun mostrarBurbujaErrorLeerMovimientos() {
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(
            binding.constraintBaseTuLlave,
            this,
            getString(R.string.algo_salio_mal_al_intentar_ver_los_movimientos_intentalo_nuevamente),
            false
        )
        Utils.addEventClevertap2(this, "tullave_movimientos_fallido", null)
    }

    private fun mostrarBottomSheetErrorLeerMovimientos(textoSubtitulo: String = "") {
        // The caller in onNewIntent picks the subtitle that says why the read failed; both the
        // snackbar variant above and this one send the same failure event.
        val ft = supportFragmentManager.beginTransaction()
        ft.add(DialogErrorMovimientos().newInstance(textoSubtitulo), "dialogo_error_ver_movimientos")
        ft.commitAllowingStateLoss()
        Utils.addEventClevertap2(this, "tullave_movimientos_fallido", null)
        enviarEventoErrorMovimientosTullave()
    }

    override fun onPause() {
        // Dispatch has to be off before the activity leaves the foreground. Nothing turns it back
        // on in a resume, so a new wait must be armed after returning.
        super.onPause()
        desactivarEscuchaNFC()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Tags arrive here through the single-top pending intent. In the activation branch the
        // IsoDep, the card number from respuesta and timeoutCard go to the presenter, which runs
        // the exchange with the card.
        if (intent.action == NfcAdapter.ACTION_TECH_DISCOVERED) {
            val tag: Tag = intent.getParcelableExtra<Parcelable>(NfcAdapter.EXTRA_TAG) as Tag
            val isoDep = IsoDep.get(tag)

            if (!leerMovimientos) {
                presenter.continuarActivacionSAM(
                    this@TuLlaveActivity.respuesta?.data!!.cardBalance!!.card!!,
                    isoDep,
                    storageS3ViewModel.getLocalTuLLaveJson()?.dataLsam!!.timeoutCard
                )
            } else {
                try {
                    // The card number shown comes from the card id read here, not from respuesta.
                    val cardId = nfcApi.responceCardId(isoDep)
                    val numeroTarjeta = Utils.obtenerNumeroTarjeta(cardId!!)

                    val responseLastTransaction = nfcApi.responceLastTransaction(isoDep)!!
                    // The response is accepted only when non-empty and its size is a multiple of
                    // three; e.g. 9 entries are processed while 7 show the
                    // place-the-card-on-the-back message. Any exception, including a null read at
                    // !!, shows that same message.
                    if (responseLastTransaction.isNotEmpty() && responseLastTransaction.size % 3 == 0) {
                        val listaTransacciones = Utils.procesarTransacciones(responseLastTransaction)
                        cerrarDialogoAcercarTarjeta()
                        if (listaTransacciones.isNotEmpty()) {
                            Utils.addEventClevertap2(
                                this,
                                "tullave_movimientos_modal",
                                null
                            )
                            enviarEventoExitoMovimientosTullave()
                            val ft = supportFragmentManager.beginTransaction()
                            ft.add(DialogMovimientos().newInstance(listaTransacciones, numeroTarjeta), "dialogo")
                            ft.commitAllowingStateLoss()
                        } else {
                            mostrarBottomSheetErrorLeerMovimientos(
                                getString(R.string.no_se_encontraron_movimientos_para_esta_tarjeta)
                            )
                        }
                    } else {
                        cerrarDialogoAcercarTarjeta()
                        mostrarBottomSheetErrorLeerMovimientos(
                            getString(R.string.por_favor_asegurate_de_colocar_tarjeta_parte_trasera)
                        )
                    }
                } catch (e: Exception) {
                    cerrarDialogoAcercarTarjeta()
                    mostrarBottomSheetErrorLeerMovimientos(
                        getString(R.string.por_favor_asegurate_de_colocar_tarjeta_parte_trasera)
                    )
                }
            }
        }
    }

    private fun cerrarDialogoAcercarTarjeta() {
        // Closes the approach-card dialog of the movements flow before a result or error dialog is
        // shown.
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag("dialogo_movimientos")
        if (fragment != null) {
            (fragment as DialogFragment).dismissAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ad rotation so the runnable no longer touches this activity's views, and tells
        // the presenter to end its running job.
        publicidadHandler.removeCallbacksAndMessages(null)
        presenter.terminarJob()
    }

    private fun actualizarMontoRecargaPendiente(saldoPendienteInt: Int) {
        // The visibility set here is what the activation paths test to decide whether anything can
        // be activated. The amount is formatted as money and inserted into an HTML string
        // resource.
        if (saldoPendienteInt > 0) {
            val valor = UtilsMaass.GetHeightResponsive.formatNumberMoney(saldoPendienteInt)
            binding.pendingRecharge.visibility = View.VISIBLE
            val recargaPendiente = getString(R.string.recarga_pendiente_valor, valor)
            binding.tvRecargaPendiente.text = Html.fromHtml(recargaPendiente, Html.FROM_HTML_MODE_LEGACY)
            enviarEventoMontoRecargaPendiente(saldoPendienteInt)
        } else {
            binding.pendingRecharge.visibility = View.GONE
        }
    }

    private fun actualizarFechaSaldoTarjetaMostrado(fecha: String, saldo: Int, numeroTarjeta: String) {
        // Also writes the balance back into respuesta, which must be loaded. An empty
        // numeroTarjeta leaves the shown card number unchanged, which mostrarActivacionCompleta
        // relies on.
        binding.layoutCardTullave.valueNumberCard.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(saldo)
        respuesta!!.data!!.cardBalance!!.balance = saldo.toDouble()
        binding.txtFechaActulizacion.text = Html.fromHtml(getString(R.string.saldo_actualizado, fecha), Html.FROM_HTML_MODE_LEGACY)
        if (numeroTarjeta.isNotEmpty()) {
            binding.layoutCardTullave.cardPreviewType.text = Utils.formatoTarjeta(numeroTarjeta)
        }
    }

    override fun actualizarDatosTarjetaView(fecha: String, saldo: Int, numeroTarjeta: String) {
        actualizarFechaSaldoTarjetaMostrado(fecha, saldo, numeroTarjeta)
    }

    override fun mostrarDatosTarjetaActividad(hasCardResponse: HasCardResponse) {
        actualizarFechaSaldoTarjetaMostrado(
            hasCardResponse.data!!.cardBalance!!.balanceDate,
            hasCardResponse.data!!.cardBalance!!.balance.toInt(),
            hasCardResponse.data!!.cardBalance!!.card!!
        )
    }

    override fun terminarEsperaTarjetaPorInactividad() {
        // Closes the activation dialog and disarms NFC, so a tag brought later is no longer
        // delivered.
        ocultarDialogoProgreso()
        desactivarEscuchaNFC()
    }

    override fun mostrarResultadoRecargaPSE(resultado: Boolean) {
        // On success the dialog gets whether NFC is present; its callback with true starts
        // activation and with false opens the instructions and finishes. On failure the retry
        // action runs the recharge checks again.
        if (resultado) {
            val ft = supportFragmentManager.beginTransaction()
            ft.add(DialogRecargaExitosaPSE().newInstance(Utils.validarPresenciaNFC(this, false)) {
                if (it) {
                    accionActivarRecarga()
                } else {
                    startActivity(Intent(this, ComoActivarRecargas::class.java), Utils.getAnimation(this))
                    finish()
                }
            }, "dialog_exito_recarga_pse")
            ft.commitAllowingStateLoss()
        } else {
            val ft = supportFragmentManager.beginTransaction()
            ft.add(DialogRecargaErroneaPSE().newInstance {
                accionRecargarTullave()
            }, "dialog_error_recarga_pse")
            ft.commitAllowingStateLoss()
        }
    }

    override fun oscurecerIconoRecarga() {
        // Clearing the shared click flag stops recharging until servicesHasCard sets it again.
        binding.rechargeInProgress.visibility = View.VISIBLE
        binding.mensajeRecargaBoton.setTextColor(getColor(R.color.gris_letra_deshabilitado))
        binding.imagenRecargaTuLlave.setImageResource(R.drawable.tarjeta_gris)
        click = false
        enviarEventoRecargaEnCurso()
    }

    override fun mostrarModalSesionIniciada() {
        Utils.modalSesionInciada(this)
    }

    private fun setupEdgeToEdge() {
        // Margin edge to edge
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.constraintBaseTuLlave
        ) {
                view,
                insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(
                left = systemBars.left,
                top = 0,
                right = systemBars.right,
                bottom = systemBars.bottom
            )

            val imeAndStableBars: Int =
                insets.getInsets(
                    WindowInsetsCompat.Type.ime()
                    or WindowInsetsCompat.Type.systemBars()
                    or WindowInsetsCompat.Type.displayCutout()
                ).bottom
            view.updatePadding(
                bottom = imeAndStableBars
            )
            WindowInsetsCompat.CONSUMED
            insets
        }
        // Contrast of statusBars icons
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Light status bar appearance switches its icons to dark.
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    /**
     * ---------------------------------------------- Analytics y Clevertap------------------------------------------------
     */

    private fun enviarEventoOpcionTullave(opcionSeleccionada: Int) {
        // Each menu option is sent to both analytics sinks; e.g. option 3 gives
        // Tullave_maas_Movimientos and tullave_movimientos. Any number outside 1 to 4 sends an
        // empty name.
        enviarEventoAnalyticsOpcionTullave(opcionSeleccionada)
        enviarEventoCleverTapOpcionesTuLlave(opcionSeleccionada)
    }

    private fun enviarEventoAnalyticsOpcionTullave(opcionSeleccionada: Int) {
        val name = when (opcionSeleccionada) {
            1 -> "Tullave_maas_Recargar"  // tullave - recargar
            2 -> "Tullave_maas_Activar_recarga"  // tullave - activar recarga
            3 -> "Tullave_maas_Movimientos"  // tullave - movimientos
            4 -> "Tullave_maas_Eliminar"  // tullave - eliminar
            else -> ""
        }
        Utils.agregarEventoAnalytics(name, null)
    }

    private fun enviarEventoCleverTapOpcionesTuLlave(opcionSeleccionada: Int) {
        val name = when (opcionSeleccionada) {
            1 -> "tullave_recarga"
            2 -> "tullave_activa_recarga"
            3 -> "tullave_movimientos"
            4 -> "tullave_eliminar"
            else -> ""
        }
        // All options share one event name and differ only in the Boton attribute.
        val eventAttributes: HashMap<String, Any> = HashMap()
        eventAttributes["Screen Name"] = "Tullave_Mass"
        eventAttributes["Boton"] = name
        Utils.addEventClevertap2(this, "Tullave_maas", eventAttributes) // Key -> Tullave_maas - Clevertap
    }

    private fun enviarEventoExitoMovimientosTullave() {
        // The no-argument overload sends the success event; the Boolean overload sends the Estado
        // attribute.
        enviarEventoAnalyticsMovimientosTullave()
        enviarEventoAnalyticsMovimientosTullave(true)
    }

    private fun enviarEventoErrorMovimientosTullave() {
        // Failure pair of enviarEventoExitoMovimientosTullave, with false giving Estado "Fallido".
        enviarEventoErrorAnalyticsMovimientosTullave()
        enviarEventoAnalyticsMovimientosTullave(false)
    }

    // tullave_mov_exitoso - Analytics
    private fun enviarEventoAnalyticsMovimientosTullave() {
        Utils.agregarEventoAnalytics("tullave_mov_exitoso", null)
    }

    private fun enviarEventoAnalyticsMovimientosTullave(exitoso: Boolean) {
        val eventAttributes: HashMap<String, Any> = HashMap()
        // The same event name carries both outcomes, told apart only by Estado.
        eventAttributes["Estado"] = if (exitoso) "Exitoso" else "Fallido"
        Utils.addEventClevertap2(this, "Consultar_tullave", eventAttributes) // Key -> Consultar_tullave - Clevertap
    }

    // tullave_mov_fallido - Analytics
    private fun enviarEventoErrorAnalyticsMovimientosTullave() {
        Utils.agregarEventoAnalytics("tullave_mov_fallido", null)
    }

    private fun enviarEventoDialogoRetiraProtector() {
        enviarEventoDialogoAnalyticsRetiraProtector()
        enviarEventoDialogoClevertapRetiraProtector()
    }

    // Key -> Tullave_activar_maas_Activar_recarga - Analytics
    private fun enviarEventoDialogoAnalyticsRetiraProtector() {
        Utils.agregarEventoAnalytics("Tullave_activar_maas_Activar_recarga", null)
    }

    // Key -> Activar_Tullave - Clevertap
    private fun enviarEventoDialogoClevertapRetiraProtector() {
        val eventAttributes: HashMap<String, Any> = HashMap()
        eventAttributes["Boton"] = "Activacion_tullave"
        eventAttributes["Screen_name"] = "Activar_Tullave_Maas"
        Utils.addEventClevertap2(this, "Activar_Tullave", eventAttributes) // Key ->  Activar_Tullave
    }

    // Key -> Recarga_en_curso_Tullave_Maas - Analytics y Clevertap
    private fun enviarEventoRecargaEnCurso() {
        enviarEventoAnalyticstoRecargaEnCurso()
        enviarEventoCleverTapRecargaEnCurso()
    }

    // Key -> Recarga_en_curso_Tullave_Maas - Analytics
    private fun enviarEventoAnalyticstoRecargaEnCurso() {
        Utils.agregarEventoAnalytics("Recarga_en_curso_Tullave_Maas", null)
    }

    // Key ->  Recarga_en_curso_Tullave_Maas
    private fun enviarEventoCleverTapRecargaEnCurso() {
        val eventAttributes: HashMap<String, Any> = HashMap()
        eventAttributes["Screen Name"] = "Recarga_en_curso_Tullave_Maas"
        Utils.addEventClevertap2(this, "Recarga_en_curso_Tullave_Maas", eventAttributes) // Key -> Recarga_en_curso_Tullave_Maas - Clevertap
    }

    override fun enviarEventosAnalyticsClevertapEstadoPSE(resultado: Boolean, monto: Int, banco: String) {
        // Reports a PSE top-up result under three names. Fecha is the current local date as eight
        // digits, year then month then day, and Monto is the amount as passed in.
        enviarEventoAnalyticsResultadoRecargaPSE(resultado)
        enviarEventoClevertapResultadoRecargaPSE(resultado)
        val formatoFecha = "yyyyMMdd"
        val fechaActual = LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern(formatoFecha))
        val eventAttributes: HashMap<String, Any> = HashMap()
        eventAttributes["Estado"] = if (resultado) "Exitoso" else "Fallido"
        eventAttributes["Metodo"] = "PSE"
        eventAttributes["Banco"] = banco
        eventAttributes["Fecha"] = fechaActual
        eventAttributes["Monto"] = monto
        Utils.addEventClevertap2(this, "Recarga_tullave", eventAttributes) // Key -> Recarga_tullave - Clevertap
    }

    // Key -> Recarga_Exitosa_Tullave_Maas / Recarga_fallida_Tullave_Maas - Analytics
    private fun enviarEventoAnalyticsResultadoRecargaPSE(resultado: Boolean) {
        val name = if (resultado) "Recarga_Exitosa_Tullave_Maas" else "Recarga_fallida_Tullave_Maas"
        Utils.agregarEventoAnalytics(name, null)
    }

    // Key -> Recarga_Exitosa_Tullave_Maas / Recarga_fallida_Tullave_Maas - Clevertap
    private fun enviarEventoClevertapResultadoRecargaPSE(resultado: Boolean) {
        val name = if (resultado) "Recarga_Exitosa_Tullave_Maas" else "Recarga_fallida_Tullave_Maas"
        val eventAttributes: HashMap<String, Any> = HashMap()
        eventAttributes["Screen Name"] = name
        Utils.addEventClevertap2(this, name, eventAttributes) // Key -> Recarga_Exitosa_Tullave_Maas / Recarga_fallida_Tullave_Maas
    }

    // Key -> Activacion_pendiente_Tullave_Maas - Analytics y Clevertap
    private fun enviarEventoMontoRecargaPendiente(saldoPendienteInt: Int) {
        // Called each time the pending banner is shown with a positive amount, so a redraw sends
        // the pair again.
        enviarEventoCleverTapMontoRecargaPendiente(saldoPendienteInt)
        enviarEventoAnalyticsMontoRecargaPendiente()
    }

    // Key -> Activacion_pendiente_Tullave_Maas - Clevertap
    private fun enviarEventoCleverTapMontoRecargaPendiente(saldoPendienteInt: Int) {
        val formatoFecha = "yyyyMMdd"
        // Fecha uses the same eight-digit year, month, day format as the other dated events.
        val fechaActual = LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern(formatoFecha))
        val eventAttributes: HashMap<String, Any> = HashMap()
        eventAttributes["Fecha"] = fechaActual
        eventAttributes["Monto"] = saldoPendienteInt
        Utils.addEventClevertap2(this, "Activacion_pendiente_Tullave_Maas", eventAttributes) // Key -> Activacion_pendiente_Tullave_Maas - Clevertap
    }

    // Key -> Activacion_pendiente_Tullave_Maas - Analytics
    private fun enviarEventoAnalyticsMontoRecargaPendiente() {
        Utils.agregarEventoAnalytics("Activacion_pendiente_Tullave_Maas", null)
    }

    // Key -> Recarga_pendiente_Tullave_Maas - Analytics
    private fun enviarEventoAnalyticsNoActivacionesPendientes() {
        // Sent whenever the no-activation dialog opens.
        Utils.agregarEventoAnalytics("Recarga_pendiente_Tullave_Maas", null)
    }

    private fun enviarEventoBateriaBajaActivacion() {
        // Only reached from mostrarBottomDialogoBateriaBaja, so recharging with low battery sends
        // no event.
        enviarEventoAnalyticsBateriaBajaActivacion()
        enviarEventoClevertapBateriaBajaActivacion()
    }

    // Key -> Activacion_Fallida_bateria_Tullave_Maas - Analytics
    private fun enviarEventoAnalyticsBateriaBajaActivacion() {
        Utils.agregarEventoAnalytics("Activacion_Fallida_bateria_Tullave_Maas", null)
    }

    // Key -> Activacion_Fallida_bateria_Tullave_Maas - Clevertap
    private fun enviarEventoClevertapBateriaBajaActivacion() {
        val eventAttributes: HashMap<String, Any> = HashMap()
        eventAttributes["Screen Name"] = "Activacion_Fallida_bateria_Tullave_Maas"
        Utils.addEventClevertap2(this, "Activacion_Fallida_bateria_Tullave_Maas", eventAttributes) // Key -> Activacion_Fallida_bateria_Tullave_Maas - Clevertap
    }

    private fun enviarEventoAntenticandoActivacion() {
        enviarEventoAnalyticsAutenticandoActivacion()
        // Step 1 of the activation events, sent each time the authenticating dialog is added.
        enviarEventoClevertapProcesoActivacion(1)
    }

    // Key -> Proceso_activar_recarga_maas - Analytics
    private fun enviarEventoAnalyticsAutenticandoActivacion() {
        Utils.agregarEventoAnalytics("Proceso_activar_recarga_maas", null)
    }

    private fun enviarEventoClevertapProcesoActivacion(numeroPaso: Int) {
        // Maps steps 1 to 3 to their Boton value; any other number sends an empty one.
        val nombreBoton = when (numeroPaso) {
            1 -> "Autenticando"
            2 -> "Acerca_tarjeta"
            3 -> "No_retires_tarjeta"
            else -> ""
        }
        val eventAttributes: HashMap<String, Any> = HashMap()
        eventAttributes["Screen Name"] = "Proceso_activar_recarga_maas"
        eventAttributes["Boton"] = nombreBoton
        Utils.addEventClevertap2(this, "Proceso_activar_recarga_maas", eventAttributes) // Key -> Proceso_activar_recarga_maas - Clevertap
    }

    private fun enviarEventoActivacionExitosa() {
        // Sent before the success snackbar and the balance update in mostrarActivacionCompleta.
        enviarEventoAnalyticsActivacionExitosa()
        enviarEventoClevertapActivacionExitosa()
    }

    // Key -> Activacion_recarga_exitosa_tullave_Maas - Analytics
    private fun enviarEventoAnalyticsActivacionExitosa() {
        Utils.agregarEventoAnalytics("Activacion_recarga_exitosa_tullave_Maas", null)
    }

    // Key -> Activacion_recarga_exitosa_tullave_Maas - Clevertap
    private fun enviarEventoClevertapActivacionExitosa() {
        val eventAttributes: HashMap<String, Any> = HashMap()
        eventAttributes["Screen Name"] = "Activacion_recarga_exitosa_tullave_Maas"
        Utils.addEventClevertap2(this, "Activacion_recarga_exitosa_tullave_Maas", eventAttributes) // Key -> Activacion_recarga_exitosa_tullave_Maas - Clevertap
    }

    private fun enviarEventoErrorCompletoActivacion() {
        // Same event that mostrarErrorActivacion sends directly, so both error dialogs report
        // alike.
        enviarEventoClevertapErrorCompletoActivacion()
    }

    private fun enviarEventoClevertapErrorCompletoActivacion() {
        val eventAttributes: HashMap<String, Any> = HashMap()
        eventAttributes["Screen Name"] = "Recarga_Fallida_Tullave_Maas"
        Utils.addEventClevertap2(this, "Recarga_Fallida_Tullave_Maas", eventAttributes) // Key -> Recarga_Fallida_Tullave_Maas - Clevertap
    }

    override fun enviarEventosClevertapResultadoActivacion(resultado: Boolean, monto: Int?) {
        // Monto is added only when present and positive; e.g. 0 or null sends just Estado and
        // Fecha.
        val formatoFecha = "yyyyMMdd"
        val fechaActual = LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern(formatoFecha))
        val eventAttributes: HashMap<String, Any> = HashMap()
        eventAttributes["Estado"] = if (resultado) "Exitoso" else "Fallido"
        eventAttributes["Fecha"] = fechaActual
        if (monto != null && monto > 0) {
            eventAttributes["Monto"] = monto
        }
        Utils.addEventClevertap2(this, "Activacion_Tullave", eventAttributes) // Key -> Activacion_Tullave - Clevertap
    }
}
