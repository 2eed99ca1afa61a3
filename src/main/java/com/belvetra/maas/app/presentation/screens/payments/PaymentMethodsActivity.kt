/*
 * Shows the user's payment methods and drives them through a presenter. The presenter loads data
 * and calls back into the mostrar methods, which switch the card list, the three Nequi entries and
 * the two PSE entries between visible and gone. Click handlers send removals and ticket checks
 * back to the presenter. Card and Nequi forms share one result launcher, which reloads on success
 * or closes this screen in direct mode. actualizar and sinTarjetas gather what happened, and
 * terminar writes them into the result; back gestures, the back button and direct mode all close
 * through terminar.
 */
package com.belvetra.maas.app.presentation.screens.payments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.belvetra.maas.app.R
import com.belvetra.maas.app.data.models.classResponseObject.HasCardResponse
import com.belvetra.maas.app.databinding.ActivityPaymentMethodsBinding
import com.belvetra.maas.app.presentation.navigation.Navigation
import com.belvetra.maas.app.presentation.screens.payments.dialogs.DialogEliminarNequi
import com.belvetra.maas.app.presentation.screens.payments.dialogs.DialogEliminarTarjeta
import com.belvetra.maas.app.presentation.screens.payments.mvp.InterfacesPaymentMethods
import com.belvetra.maas.app.presentation.screens.payments.mvp.ModeloPaymentMethods
import com.belvetra.maas.app.presentation.screens.payments.mvp.PresenterPaymentMethods
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import com.belvetra.maas.app.presentation.screens.tickets.TicketsActivity
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils

/**
 * The user's payment methods: saved cards (each removable), the Nequi wallet (link, pending,
 * linked, remove) and PSE. Extras: "origen" (who opened it), "agregarTarjeta" / "agregarNequi"
 * (go straight to the add form; the answer then closes this screen too) and
 * "moduloAgregarTarjeta" (handed to AddCardActivity). The result carries "actualizar" when a
 * method was added or removed, and "notarjetas" when the user leaves with no card.
 */
class PaymentMethodsActivity : AppCompatActivity(), InterfacesPaymentMethods.ViewPaymentsMethods {

    private lateinit var binding: ActivityPaymentMethodsBinding
    private lateinit var presenter: InterfacesPaymentMethods.PresenterPaymentsMethods
    /**
     * Filled by each load that reports a person id and by the add forms' answers. It is sent to
     * AddCardActivity and stays empty until one of those sets it.
     */
    private var idPersona = ""
    private var moduloAgregarTarjeta = ""
    /**
     * Card form requested in the extras. It is held until a card load supplies idPersona, then
     * cleared by abrirAgregarPendiente.
     */
    private var abrirAgregarTarjeta = false
    private var directo = false
    /**
     * Set once anything is added or removed and never reset, so the caller learns of any change
     * made during the visit.
     */
    private var actualizar = false
    /**
     * True only after a load that found no cards. mostrarTarjetas resets it, and the not-available
     * case leaves it as it was.
     */
    private var sinTarjetas = false

    /**
     * Registered as a property initializer, that is during construction, which the Activity Result
     * API requires before the activity starts. The card and Nequi forms both answer here.
     */
    private val contractAgregar =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            // Example: a card form returning RESULT_OK with resultado=true gives agregado true. A
            // Nequi form with agregarNequi=true also does, but then the reload below gets false
            // for the card success message. A cancel or null data gives false.
            val agregado = result.resultCode == RESULT_OK &&
                (data?.getBooleanExtra("resultado", false) == true || data?.getBooleanExtra("agregarNequi", false) == true)
            data?.getStringExtra("idPersona")?.let { idPersona = it }
            if (agregado) actualizar = true
            // In direct mode any answer, including a cancel, closes this screen at once with the
            // collected result. Otherwise only a successful add triggers a reload.
            if (directo) {
                terminar()
            } else if (agregado) {
                presenter.cargarSaldoNequiTarjetasActuales(
                    mostrarMensajeTarjetaAgregadaExitosamente = data?.getBooleanExtra("resultado", false) == true
                )
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentMethodsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent.extras?.let {
            // Only on a fresh start: after recreation savedInstanceState is non-null, so the card
            // form is not opened a second time.
            abrirAgregarTarjeta = savedInstanceState == null && it.getBoolean("agregarTarjeta", false)
            moduloAgregarTarjeta = it.getString("moduloAgregarTarjeta", "")
            // Unlike the open-once flags, directo is recomputed on every creation, so a recreated
            // screen still closes after the form answers.
            directo = it.getBoolean("agregarTarjeta", false) || it.getBoolean("agregarNequi", false)
            // The Nequi form gets no person id, so it is launched right away instead of waiting
            // for the first load like the card form.
            if (savedInstanceState == null && it.getBoolean("agregarNequi", false)) abrirAgregarNequi()
        }

        binding.btnBack.setOnClickListener { terminar() }
        binding.includeAddCard.root.setOnClickListener { abrirAgregarTarjeta() }
        binding.includeNequiNoVinculado.root.setOnClickListener { abrirAgregarNequi() }
        // commitAllowingStateLoss lets the confirmation dialog be added even after the state is
        // saved, though the addition may be lost if the activity is recreated. Removal is
        // requested only from the dialog's callback.
        binding.includeNequiVinculadoOEnProceso.nequiBotonBorrar.setOnClickListener {
            supportFragmentManager.beginTransaction()
                .add(DialogEliminarNequi().newInstance { presenter.eliminarNequi() }, "dialog_eliminar_nequi")
                .commitAllowingStateLoss()
        }
        binding.lowerMenu.homeButton.setOnClickListener { Navigation.goToHome(this) }
        binding.lowerMenu.btnPasajes.setOnClickListener { presenter.consultarHasCard() }
        // Home and tickets are greyed and payments is highlighted, marking this screen's tab in
        // the lower menu.
        binding.lowerMenu.imgHome.setColorFilter(getColor(R.color.gris_letra_deshabilitado))
        binding.lowerMenu.tvHome.setTextColor(getColor(R.color.gris_letra_deshabilitado))
        binding.lowerMenu.imgPasajes.setColorFilter(getColor(R.color.gris_letra_deshabilitado))
        binding.lowerMenu.tvPasajes.setTextColor(getColor(R.color.gris_letra_deshabilitado))
        binding.lowerMenu.imgPayments.setColorFilter(getColor(R.color.color_text_select_blue))
        binding.lowerMenu.tvPayments.setTextColor(getColor(R.color.black))

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = terminar()
        })

        // The presenter starts loading Nequi and the cards as soon as it is built.
        presenter = PresenterPaymentMethods(this, ModeloPaymentMethods(), context = this)
    }

    override fun onDestroy() {
        presenter.terminarJob()
        super.onDestroy()
    }

    private fun terminar() {
        // Always RESULT_OK. notarjetas is true only when the last load found no cards and nothing
        // was added or removed. Example: a user with no cards who adds one returns actualizar=true
        // and notarjetas=false.
        setResult(RESULT_OK, Intent().apply {
            putExtra("actualizar", actualizar)
            putExtra("notarjetas", sinTarjetas && !actualizar)
        })
        finish()
    }

    private fun abrirAgregarTarjeta() {
        contractAgregar.launch(Intent(this, AddCardActivity::class.java).apply {
            putExtra("idPersona", idPersona)
            putExtra("moduloAgregarTarjeta", moduloAgregarTarjeta)
        })
    }

    private fun abrirAgregarNequi() {
        contractAgregar.launch(Intent(this, AddPersonNequiActivity::class.java))
    }

    /** The add form asked for in the extras opens once, after the first load gave the person id. */
    private fun abrirAgregarPendiente() {
        // Cleared before launching, so later reloads that also call this do not reopen the form.
        if (abrirAgregarTarjeta) {
            abrirAgregarTarjeta = false
            abrirAgregarTarjeta()
        }
    }

    private fun mostrarMensaje(texto: String, exitoso: Boolean) {
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(binding.root, this, texto, exitoso)
    }

    private fun mostrarResultado(mostrarMensajeAgregar: Boolean, exitoEliminar: Boolean) {
        if (mostrarMensajeAgregar) mostrarMensaje(getString(R.string.tu_tarjeta_ha_sido_vinculada_con_exito), true)
        if (exitoEliminar) {
            actualizar = true
            mostrarMensaje(getString(R.string.metodo_de_pago_eliminado), true)
        }
    }

    private fun mostrarPse(pSEDisponible: Boolean) {
        binding.includePse.root.visibility = if (pSEDisponible) View.VISIBLE else View.GONE
        binding.includePseNoDisponible.root.visibility = if (pSEDisponible) View.GONE else View.VISIBLE
    }

    override fun mostrarCargando() {
        Utils.mostrarDialogCargando(this, "", 2)
    }

    override fun ocultarCargando() {
        Utils.ocultarDialogoCargando(this)
    }

    override fun mostrarCargandoBus() {
        Utils.mostrarDialogCargando(this, "", 1)
    }

    override fun mostrarTarjetas(
        tarjetas: ArrayList<InformacionMetodoPago>,
        mostrarMensajeAgregar: Boolean,
        idPersona: String,
        exitoEliminar: Boolean,
        pSEDisponible: Boolean
    ) {
        this.idPersona = idPersona
        sinTarjetas = false
        // A new adapter per load replaces the old rows. Its delete listener opens a confirmation
        // dialog for that card number, and removal is requested from the callback given to the
        // dialog.
        val adapter = TarjetasAdapter(tarjetas, true)
        adapter.onDeleteButtonPressListener = object : TarjetasAdapter.OnDeleteButtonPressListener {
            override fun onButtonPressed(numero: String) {
                supportFragmentManager.beginTransaction()
                    .add(DialogEliminarTarjeta().newInstance(numero) { presenter.eliminarTarjeta(ultimosNumeros = it) }, "dialog_eliminar_tarjeta")
                    .commitAllowingStateLoss()
            }
        }
        binding.recyclerTarjetas.adapter = adapter
        binding.recyclerTarjetas.visibility = View.VISIBLE
        binding.subtituloAddCard.text = getString(R.string.tus_metodos_de_pago_agregados)
        binding.includeTarjetasNoDisponibles.root.visibility = View.GONE
        binding.includeAddCard.root.visibility = View.VISIBLE
        mostrarPse(pSEDisponible)
        mostrarResultado(mostrarMensajeAgregar, exitoEliminar)
        abrirAgregarPendiente()
    }

    /**
     * Leaves sinTarjetas and any pending card-form request untouched, since only the other two
     * card outcomes call abrirAgregarPendiente.
     */
    override fun mostrarTarjetasNoDisponible(mostrarMensajeAgregar: Boolean, exitoEliminar: Boolean, pSEDisponible: Boolean) {
        binding.recyclerTarjetas.visibility = View.GONE
        binding.subtituloAddCard.text = getString(R.string.tus_tarjetas_no_estan_disponible)
        binding.includeTarjetasNoDisponibles.root.visibility = View.VISIBLE
        binding.includeAddCard.root.visibility = View.GONE
        mostrarPse(pSEDisponible)
        mostrarResultado(mostrarMensajeAgregar, exitoEliminar)
    }

    override fun mostrarNoHayTarjetas(
        mostrarMensajeAgregar: Boolean,
        idPersona: String,
        exitoEliminar: Boolean,
        mostrarAddCard: Boolean,
        pSEDisponible: Boolean
    ) {
        this.idPersona = idPersona
        sinTarjetas = true
        // The empty adapter drops rows from an earlier load even though the list is hidden.
        binding.recyclerTarjetas.adapter = TarjetasAdapter(arrayListOf(), true)
        binding.recyclerTarjetas.visibility = View.GONE
        binding.subtituloAddCard.text = getString(R.string.aun_no_tienes_metodos_de_pago_vinculados)
        binding.includeTarjetasNoDisponibles.root.visibility = View.GONE
        // Only this outcome lets the presenter choose whether the add-card entry shows. The other
        // two outcomes fix it to visible or gone.
        binding.includeAddCard.root.visibility = if (mostrarAddCard) View.VISIBLE else View.GONE
        mostrarPse(pSEDisponible)
        mostrarResultado(mostrarMensajeAgregar, exitoEliminar)
        abrirAgregarPendiente()
    }

    override fun continuarPasaje() {
        startActivity(Intent(this, TicketsActivity::class.java), Utils.getAnimation(this))
    }

    override fun continuarHasCard(codigo: String, hasCardResponse: HasCardResponse) {
        continuarPasaje()
    }

    override fun mostrarErrorEliminarTarjeta() {
        mostrarMensaje(getString(R.string.no_fue_posible_eliminar_tu_metodo_de_pago), false)
    }

    override fun mostrarErrorEliminarNequi() {
        // A failed Nequi removal shows the same message as a failed card removal.
        mostrarErrorEliminarTarjeta()
    }

    private fun mostrarNequi(vista: View) {
        // Shows exactly the given Nequi entry and hides the other two. Passing a view outside this
        // list hides all three.
        for (v in listOf(binding.includeNequiNoVinculado.root, binding.includeNequiVinculadoOEnProceso.root, binding.includeNequiNoDisponible.root)) {
            v.visibility = if (v == vista) View.VISIBLE else View.GONE
        }
    }

    override fun mostrarNequiNoVinculado(mostrarMensajeError: Boolean) {
        mostrarNequi(binding.includeNequiNoVinculado.root)
        if (mostrarMensajeError) mostrarMensaje(getString(R.string.no_fue_posible_vincular_tu_nequi), false)
    }

    override fun mostrarNequiVinculadoOProceso(vinculado: Boolean, mostrarMensajeVinculado: Boolean, numeroNequi: String) {
        mostrarNequi(binding.includeNequiVinculadoOEnProceso.root)
        with(binding.includeNequiVinculadoOEnProceso) {
            // vinculado picks the status text and hides the timing block; a pending wallet keeps
            // the block visible.
            tvEstadoNequi.text = getString(if (vinculado) R.string.tu_nequi else R.string.nequi_en_proceso_de_vinculacion)
            tvNumeroNequi.text = numeroNequi
            layoutInformacionTiempoNequi.visibility = if (vinculado) View.GONE else View.VISIBLE
        }
        if (mostrarMensajeVinculado) mostrarMensaje(getString(R.string.tu_nequi_ha_sido_vinculado_con_exito), true)
    }

    override fun mostrarNequiNoDisponible(numeroNequi: String) {
        mostrarNequi(binding.includeNequiNoDisponible.root)
        binding.includeNequiNoDisponible.tvNumeroNequiNoDisponible.text =
            getString(R.string.nequi_no_disponible, numeroNequi)
    }

    override fun mostrarMensajeErrorNoInternet() {
        ocultarCargando()
        Utils.sinInternet(this, 2)
    }

    override fun realizarCierreSesion() {
        Utils.modalSesionInciada(this)
    }

    override fun mostrarAlgoSalioMal() {
        ocultarCargando()
        startActivity(Utils.somethingWrong(this, "login", true))
    }

    override fun mostrarMensajeError(error: VolleyError) {
        // The Volley error is not inspected; every such error ends the same way as
        // mostrarAlgoSalioMal.
        mostrarAlgoSalioMal()
    }
}
