/*
 * Lets the user pick one route sort order out of four, or none, and hands the choice back through
 * the shared static `ActivityVerRutas.orden` (1 fastest, 2 fewer transfers, 3 less walking, 4
 * cheapest, 0 none). `onCreate` reads that value to preselect an option. The four `seleccionar…`
 * methods keep the four flags, checkboxes and row backgrounds in step, and each calls
 * `validarBoton` to set the apply button's label. The apply button writes `orden` and finishes
 * with `RESULT_OK`. Below the options, a `ViewPager2` carousel shows the profile's currently valid
 * adverts and advances on its own through `handlerPublicidad` until `onDestroy` clears it.
 */
package com.belvetra.maas.app.presentation.screens.planning

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.belvetra.maas.app.MaasApp
import com.belvetra.maas.app.R
import com.belvetra.maas.app.data.models.UrlAdvertisingSchedule
import com.belvetra.maas.app.databinding.ActivityFiltroRutasBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.adapters.ViewPagerPublicidadAdapter
import com.belvetra.maas.app.presentation.components.extensions.margin
import com.belvetra.maas.app.presentation.util.Utils

class ActivityFiltroRutas : AppCompatActivity() {

    private lateinit var binding: ActivityFiltroRutasBinding
    /**
     * At most one of these four flags is true at a time, because each `seleccionar…` method clears
     * the other three before toggling its own.
     */
    private var filtroMasRapido = false
    private var filtroMasEco = false
    private var filtroMenosTrans = false
    private var filtroMenosCaminata = false
    private val storageS3ViewModel: StorageS3ViewModel by viewModels()
    private var viewPagerPublicidadAdapter: ViewPagerPublicidadAdapter? = null
    /**
     * Last page reported by the pager's `onPageSelected` callback; the auto-rotation runnable
     * reads it to decide which page comes next.
     */
    private var positionPager: Int = 0
    /**
     * Main-looper handler that runs the advert rotation; `onDestroy` removes every message from
     * it.
     */
    private val handlerPublicidad = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is requested before `super.onCreate` so the activity starts in that
        // orientation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        binding = ActivityFiltroRutasBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        setupEdgeToEdge()

        // All flags start false, so calling the matching `seleccionar…` toggles that option on;
        // for example, `orden` 3 checks and highlights the less-walking row and switches the
        // button to the apply label.
        if (ActivityVerRutas.orden > 0) {
            if (ActivityVerRutas.orden == 1) {
                seleccionarMasRapido()
            }
            if (ActivityVerRutas.orden == 2) {
                seleccionarMenosTransbordos()
            }
            if (ActivityVerRutas.orden == 3) {
                seleccionarMenosCaminata()
            }
            if (ActivityVerRutas.orden == 4) {
                seleccionarMasEconomico()
            }
        }

        // Back only finishes, without `setResult`, so the caller gets the default cancelled result
        // and `orden` keeps its old value.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }

        botones()
        mostrarPublicidad()
    }

    fun botones() {

        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.lyMasRapido.setOnClickListener {
            seleccionarMasRapido()
        }
        // The checkbox shares its row's handler; because the handler sets `isChecked` itself, the
        // box always ends up matching the flag, not its own click toggle.
        binding.checKfiltroMasRapido.setOnClickListener {
            seleccionarMasRapido()
        }

        binding.lyMasEco.setOnClickListener {
            seleccionarMasEconomico()
        }
        binding.checKfiltroMasEco.setOnClickListener {
            seleccionarMasEconomico()
        }

        binding.lyMenosTransbordos.setOnClickListener {
            seleccionarMenosTransbordos()
        }
        binding.checKfiltroMenosTransbordos.setOnClickListener {
            seleccionarMenosTransbordos()
        }

        binding.lyMenosCaminata.setOnClickListener {
            seleccionarMenosCaminata()
        }
        binding.checKfiltroMenosCaminata.setOnClickListener {
            seleccionarMenosCaminata()
        }

        binding.btnAplicarFiltros.setOnClickListener {
            // The label text decides the action: `validarBoton` puts the close string there when
            // no flag is set, and any text equal to "Cerrar" (ignoring case) takes the reset
            // branch.
            if (!binding.btnAplicarFiltros.text.toString()
                    .equals("Cerrar", ignoreCase = true)
            ) {
                // Since at most one flag is true, only one of these four blocks runs, so `orden`
                // is written once before `finish`.
                if (filtroMenosTrans) {
                    ActivityVerRutas.orden = 2
                    setResult(AppCompatActivity.RESULT_OK)
                    finish()
                }

                if (filtroMasRapido) {
                    ActivityVerRutas.orden = 1
                    setResult(AppCompatActivity.RESULT_OK)
                    finish()
                }

                if (filtroMenosCaminata) {
                    ActivityVerRutas.orden = 3
                    setResult(AppCompatActivity.RESULT_OK)
                    finish()
                }

                if (filtroMasEco) {
                    ActivityVerRutas.orden = 4
                    setResult(AppCompatActivity.RESULT_OK)
                    finish()
                }
            } else {
                // Closing with nothing selected clears the ordering to 0 but still reports
                // `RESULT_OK`, so the caller can refresh without a sort.
                ActivityVerRutas.orden = 0
                setResult(AppCompatActivity.RESULT_OK)
                finish()
            }
        }

    }

    /**
     * Works as a toggle: if this option was already on, everything is unchecked and every row goes
     * transparent; otherwise only this row is checked and given the `fondo_favoritos` background.
     * Tapping "fastest" twice therefore ends with all flags false and the button showing the close
     * label.
     */
    fun seleccionarMasRapido() {
        filtroMasEco = false
        filtroMenosTrans = false
        filtroMenosCaminata = false

        // The other three flags were just cleared, so this test looks only at this option's own
        // previous state.
        if (filtroMasRapido) {
            filtroMasRapido = false

            binding.checKfiltroMasRapido.isChecked = false
            binding.checKfiltroMasEco.isChecked = false
            binding.checKfiltroMenosTransbordos.isChecked = false
            binding.checKfiltroMenosCaminata.isChecked = false

            binding.lyMasRapido.setBackgroundResource(R.color.transparente)
            binding.lyMasEco.setBackgroundResource(R.color.transparente)
            binding.lyMenosTransbordos.setBackgroundResource(R.color.transparente)
            binding.lyMenosCaminata.setBackgroundResource(R.color.transparente)

        } else {
            filtroMasRapido = true
            binding.checKfiltroMasRapido.isChecked = true
            binding.checKfiltroMasEco.isChecked = false
            binding.checKfiltroMenosTransbordos.isChecked = false
            binding.checKfiltroMenosCaminata.isChecked = false

            binding.lyMasRapido.setBackgroundResource(R.color.fondo_favoritos)
            binding.lyMasEco.setBackgroundResource(R.color.transparente)
            binding.lyMenosTransbordos.setBackgroundResource(R.color.transparente)
            binding.lyMenosCaminata.setBackgroundResource(R.color.transparente)

        }
        validarBoton()

    }

    /**
     * Same toggle as `seleccionarMasRapido`, applied to the cheapest option and its row.
     */
    fun seleccionarMasEconomico() {
        filtroMasRapido = false
        filtroMenosTrans = false
        filtroMenosCaminata = false


        if (filtroMasEco) {
            filtroMasEco = false

            binding.checKfiltroMasRapido.isChecked = false
            binding.checKfiltroMasEco.isChecked = false
            binding.checKfiltroMenosTransbordos.isChecked = false
            binding.checKfiltroMenosCaminata.isChecked = false

            binding.lyMasRapido.setBackgroundResource(R.color.transparente)
            binding.lyMasEco.setBackgroundResource(R.color.transparente)
            binding.lyMenosTransbordos.setBackgroundResource(R.color.transparente)
            binding.lyMenosCaminata.setBackgroundResource(R.color.transparente)

        } else {
            filtroMasEco = true
            binding.checKfiltroMasRapido.isChecked = false
            binding.checKfiltroMasEco.isChecked = true
            binding.checKfiltroMenosTransbordos.isChecked = false
            binding.checKfiltroMenosCaminata.isChecked = false

            binding.lyMasRapido.setBackgroundResource(R.color.transparente)
            binding.lyMasEco.setBackgroundResource(R.color.fondo_favoritos)
            binding.lyMenosTransbordos.setBackgroundResource(R.color.transparente)
            binding.lyMenosCaminata.setBackgroundResource(R.color.transparente)

        }
        validarBoton()

    }

    /**
     * Same toggle as `seleccionarMasRapido`, applied to the fewer-transfers option and its row.
     */
    fun seleccionarMenosTransbordos() {
        filtroMasRapido = false
        filtroMasEco = false
        filtroMenosCaminata = false


        if (filtroMenosTrans) {
            filtroMenosTrans = false

            binding.checKfiltroMasRapido.isChecked = false
            binding.checKfiltroMasEco.isChecked = false
            binding.checKfiltroMenosTransbordos.isChecked = false
            binding.checKfiltroMenosCaminata.isChecked = false

            binding.lyMasRapido.setBackgroundResource(R.color.transparente)
            binding.lyMasEco.setBackgroundResource(R.color.transparente)
            binding.lyMenosTransbordos.setBackgroundResource(R.color.transparente)
            binding.lyMenosCaminata.setBackgroundResource(R.color.transparente)

        } else {
            filtroMenosTrans = true
            binding.checKfiltroMasRapido.isChecked = false
            binding.checKfiltroMasEco.isChecked = false
            binding.checKfiltroMenosTransbordos.isChecked = true
            binding.checKfiltroMenosCaminata.isChecked = false

            binding.lyMasRapido.setBackgroundResource(R.color.transparente)
            binding.lyMasEco.setBackgroundResource(R.color.transparente)
            binding.lyMenosTransbordos.setBackgroundResource(R.color.fondo_favoritos)
            binding.lyMenosCaminata.setBackgroundResource(R.color.transparente)

        }
        validarBoton()

    }

    /**
     * Same toggle as `seleccionarMasRapido`, applied to the less-walking option and its row.
     */
    fun seleccionarMenosCaminata() {
        filtroMasRapido = false
        filtroMasEco = false
        filtroMenosTrans = false


        if (filtroMenosCaminata) {
            filtroMenosCaminata = false

            binding.checKfiltroMasRapido.isChecked = false
            binding.checKfiltroMasEco.isChecked = false
            binding.checKfiltroMenosTransbordos.isChecked = false
            binding.checKfiltroMenosCaminata.isChecked = false

            binding.lyMasRapido.setBackgroundResource(R.color.transparente)
            binding.lyMasEco.setBackgroundResource(R.color.transparente)
            binding.lyMenosTransbordos.setBackgroundResource(R.color.transparente)
            binding.lyMenosCaminata.setBackgroundResource(R.color.transparente)

        } else {
            filtroMenosCaminata = true
            binding.checKfiltroMasRapido.isChecked = false
            binding.checKfiltroMasEco.isChecked = false
            binding.checKfiltroMenosTransbordos.isChecked = false
            binding.checKfiltroMenosCaminata.isChecked = true

            binding.lyMasRapido.setBackgroundResource(R.color.transparente)
            binding.lyMasEco.setBackgroundResource(R.color.transparente)
            binding.lyMenosTransbordos.setBackgroundResource(R.color.transparente)
            binding.lyMenosCaminata.setBackgroundResource(R.color.fondo_favoritos)

        }

        validarBoton()

    }

    fun validarBoton() {
        // The label depends only on the flags: the close string when all four are false, the apply
        // string as soon as any one is set.
        if (!filtroMasRapido && !filtroMasEco && !filtroMenosTrans && !filtroMenosCaminata) {

            binding.btnAplicarFiltros.text = getString(R.string.cerrar)

        } else {
            binding.btnAplicarFiltros.text = getString(R.string.aplicar_filtro)

        }
    }

    fun mostrarPublicidad() {
        // The advert list comes from the profile stored in the app's local database.
        val profile = MaasApp.database.profileDao().getProfileJson()

        if (profile != null) {
            val arrayListUrlAdvertising = ArrayList<UrlAdvertisingSchedule>()
            profile.urlAdvertisingSchedule.forEach {
                // An advert is kept only if `Utils.fechaValida` accepts its date and its
                // `visibility` is true.
                if (Utils.fechaValida(it.dateAdvertising) && it.visibility) {
                    arrayListUrlAdvertising.add(it)
                }
            }

            // With no advert to show, both the pager and its tab indicators are hidden, and no
            // rotation is started.
            if (arrayListUrlAdvertising.isEmpty()) {
                binding.viewPagerPublicidad.visibility = View.GONE
                binding.tabLayout.visibility = View.GONE
            } else {
                //carga la publicidad de acuerdo con el timer configurado desde el back
                binding.viewPagerPublicidad.visibility = View.VISIBLE
                binding.tabLayout.visibility = View.VISIBLE
                serviceAdvertisingScheduleSpace(arrayListUrlAdvertising)
            }

        } else {
            // Without a stored profile, the loading dialog is hidden and the activity from
            // `Utils.somethingWrong` is opened with "login".
            Utils.ocultarDialogoCargando(this)
            startActivity(
                Utils.somethingWrong(
                    this,
                    "login",
                    true
                )
            )
        }

    }

    fun serviceAdvertisingScheduleSpace(data: List<UrlAdvertisingSchedule>) {
        adapterListAdvertising(data)
        // `timeChange` is multiplied by 1000 and used as the `postDelayed` delay in milliseconds;
        // `data[0]` is safe here only because `mostrarPublicidad` passes a non-empty list.
        var timeTimer: Long = data[0].timeChange.toLong() * 1000

        val handler = handlerPublicidad

        // A single advert is shown without rotation.
        if (data.size > 1) {
            // `post` runs the first tick right away, so the pager moves one page ahead at once;
            // later ticks follow at the stored delay.
            handler.post(object : Runnable {
                override fun run() {
                    // Wraps around; with 3 adverts, reaching index 2 sends the pager back to page
                    // 0.
                    if (positionPager == (data.size - 1)) {
                        positionPager = 0
                        binding.viewPagerPublicidad.setCurrentItem(0)
                    } else {
                        binding.viewPagerPublicidad.setCurrentItem(positionPager + 1)
                    }

                    // Index of the page that follows `positionPager`, wrapping to 0 past the end;
                    // its `timeChange` becomes the next delay.
                    val position =
                        if (positionPager + 1 <= data.size - 1) {
                            positionPager + 1
                        } else {
                            0
                        }
                    // The reschedule uses `timeTimer` before it is updated, so each wait is the
                    // value computed on the previous tick.
                    handler.postDelayed(this, timeTimer)

                    timeTimer = data[position].timeChange.toLong() * 1000
                }
            })
        }
    }

    fun adapterListAdvertising(listAdvertising: List<UrlAdvertisingSchedule>) {
        // An empty list hides the pager and returns before any adapter is built.
        if (listAdvertising.isEmpty()) {
            binding.viewPagerPublicidad.visibility = View.GONE
            return
        } else {
            binding.viewPagerPublicidad.visibility = View.VISIBLE
        }
        // If building the adapter throws, the error is logged and `viewPagerPublicidadAdapter`
        // keeps its earlier value (null the first time), so the setup block below is skipped.
        try {
            ViewPagerPublicidadAdapter(storageS3ViewModel, this)
                .also { viewPagerPublicidadAdapter = it }
                .setupList(listAdvertising)
        } catch (e: Exception) {
            Log.v("error lista", e.message.toString())
        }
        viewPagerPublicidadAdapter?.let { viewPagerPublicidad ->

            binding.viewPagerPublicidad.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Side padding in pixels, together with `clipToPadding` set to false, lets the
            // neighbouring pages show at the edges.
            binding.viewPagerPublicidad.setPadding(55, 0, 55, 0)
            binding.viewPagerPublicidad.clipToPadding = false

            binding.viewPagerPublicidad.margin(15)
            binding.viewPagerPublicidad.adapter = viewPagerPublicidad

            // Keeps every advert page attached instead of recreating pages while rotating.
            binding.viewPagerPublicidad.offscreenPageLimit = listAdvertising.size
            // Tracks manual swipes and programmatic moves alike into `positionPager`, which the
            // rotation runnable reads.
            binding.viewPagerPublicidad.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    positionPager = position
                }
            })

            // The configure lambda leaves each tab empty, so the `TabLayout` shows one unlabelled
            // tab per page as a position indicator.
            TabLayoutMediator(binding.tabLayout, binding.viewPagerPublicidad) { _, _ ->

            }.attach()

        }
    }

    override fun onDestroy() {
        // Removing every callback stops the self-reposting rotation runnable from touching the
        // pager after the activity is gone.
        handlerPublicidad.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun setupEdgeToEdge() {
        // The root gets left, right and bottom padding from the system bars; top is 0, so content
        // draws under the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainRlyActivityFiltroRutas) { v, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Aplicar padding a la vista raíz para evitar que el contenido se oculte
            v.setPadding(
                systemBarsInsets.left,
                0,
                systemBarsInsets.right,
                systemBarsInsets.bottom
            )


            // The bottom padding is then replaced by the combined keyboard, system-bar and cutout
            // inset, so an open keyboard pushes the content up.
            val imeInsets = insets.getInsets(
                WindowInsetsCompat.Type.ime() or
                        WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout()
            )


            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                imeInsets.bottom
            )

            WindowInsetsCompat.CONSUMED
            // The lambda's last expression is its result, so the insets are passed on unconsumed
            // to child views.
            insets
        }

        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // A light status-bar appearance gives dark status-bar icons, for a light background behind
        // them.
        windowInsetsController.isAppearanceLightStatusBars = true
    }
}
