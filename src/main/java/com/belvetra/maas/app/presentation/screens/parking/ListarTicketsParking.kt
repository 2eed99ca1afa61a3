package com.belvetra.maas.app.presentation.screens.parking

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvetra.maas.app.databinding.ActivityListarTicketsParkingBinding
import com.belvetra.maas.app.presentation.screens.parking.adapters.AdapterTicket
import com.belvetra.maas.app.presentation.screens.parking.adapters.TicketParking
import com.belvetra.maas.app.presentation.util.Utils

/**
 * Pantalla que muestra la lista de tickets de parking
 */
class ListarTicketsParking : AppCompatActivity() {

    // Binding para acceder a los elementos de la vista
    private lateinit var binding: ActivityListarTicketsParkingBinding

    // Lista de tickets de parking a mostrar
    private var lista = ArrayList<TicketParking>()

    // Adaptador para el RecyclerView de tickets
    private lateinit var adaptadorTickets: AdapterTicket

    /**
     * Método de inicialización de la actividad.
     * Fuerza la orientación vertical, configura la interfaz de usuario y carga la lista de tickets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Fuerza la orientación de la pantalla a vertical
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The orientation is requested before super.onCreate so the screen is set to portrait
        // before the layout is inflated.
        super.onCreate(savedInstanceState)

        // Inicializa el binding para acceder a los elementos de la vista
        binding = ActivityListarTicketsParkingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Habilita el modo Edge-to-Edge para ajustar el contenido a los bordes de la pantalla
        enableEdgeToEdge()
        setupEdgeToEdge()

        // Inicializa la lista de tickets
        lista = ArrayList()

        // Configura el botón de retorno
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Muestra los tickets o un mensaje si no hay
        mostrarTickets()

        // Registra el evento de ver historial de tickets
        enviarEventoListarTickets()
    }

    /**
     * Método para mostrar la lista de tickets de parking.
     * Obtiene la lista de tickets desde el intent o muestra un mensaje si no hay tickets.
     */
    private fun mostrarTickets() {
        intent.extras?.let {
            // The caller must put the list under the "tickets" key; when extras exist, a null
            // result fails this cast instead of keeping the empty list.
            lista = parcelableArrayList<TicketParking>(it, "tickets") as ArrayList<TicketParking>
        }

        // With no tickets the adapter is never created, so adaptadorTickets stays uninitialized
        // and only cardNoPark is shown.
        if (lista.isEmpty()) {
            binding.rvTickets.visibility = View.GONE
            binding.cardNoPark.visibility = View.VISIBLE
        } else {
            // The adapter passes back the tapped ticket's name, which is sent as the "Boton"
            // property.
            adaptadorTickets = AdapterTicket(lista, this) { nombreTicket ->
                enviarEventoListadoTickets(nombreTicket)
            }
            binding.rvTickets.layoutManager =
                LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
            binding.rvTickets.adapter = adaptadorTickets
            binding.rvTickets.visibility = View.VISIBLE
            binding.cardNoPark.visibility = View.GONE
        }
    }

    /**
     * Función para obtener parcelableArrayList de manera compatible con diferentes versiones de Android
     */
    private inline fun <reified T : Parcelable> parcelableArrayList(bundle: Bundle, key: String): ArrayList<T>? {
        // From API 33 the typed getter checks the element class; older versions use the untyped
        // overload and rely on the reified T for the result type.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelableArrayList(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelableArrayList(key)
        }
    }

    /**
     * Configuración de Edge-to-Edge para ajustar la UI en pantallas con esquinas y bordes personalizados
     */
    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainRlyListarTicketsPlanning) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding stays 0, so the content draws behind the status bar.
            v.updatePadding(left = systemBars.left, top = 0, right = systemBars.right, bottom = systemBars.bottom)
            val imeInsets = insets.getInsets(
                WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
            )
            // This overrides the bottom padding above with the combined keyboard, system bar and
            // cutout inset, so the list is lifted above an open keyboard.
            v.updatePadding(bottom = imeInsets.bottom)
            WindowInsetsCompat.CONSUMED
            // The insets are returned unchanged, so child views still receive them.
            insets
        }
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Dark status bar icons are requested because content sits under a light status bar.
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    /**
     * Función para enviar el evento de 'Parking_Ver_historial_tickets'
     */
    private fun enviarEventoListarTickets() {
        Utils.agregarEventoAnalytics(
            "Parking_Ver_historial_tickets",
            null
        )
    }

    /**
     * Función para enviar el evento de 'Parking_tickets_historial' con detalles del botón
     */
    private fun enviarEventoListadoTickets(nombreTicket: String) {
        val evento = HashMap<String, String>()
        evento["Boton"] = nombreTicket
        evento["Screen_name"] = "Parking_tickets_historial"
        Utils.addEventClevertap2(this, "Parking_tickets_historial", evento)
    }

}
