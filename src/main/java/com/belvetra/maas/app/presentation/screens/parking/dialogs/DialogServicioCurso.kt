/*
 * Displays a full-screen dialog holding a list of ServicioCurso items from its arguments, a card
 * logo and account text set through actualizarIu, a button that runs the caller's callback, and a
 * help row that fetches a FAQ page URL and opens it in WebViewActivity. newInstance puts the list
 * into arguments and keeps the callback in a field, and onViewCreated reads the list back. Insets
 * are handled twice: onViewCreated installs a listener on the fragment's root view, and onStart
 * installs another on the window's decor view. Back press dismisses through a dispatcher callback.
 */
package com.belvetra.maas.app.presentation.screens.parking.dialogs

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.databinding.DialogServicioCursoBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.screens.appPolicy.home.WebViewActivity
import com.belvetra.maas.app.presentation.screens.parking.adapters.ServicioCurso
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.FRANQUICIA
import com.belvetra.maas.app.presentation.util.Utils

class DialogServicioCurso : DialogFragment() {

    lateinit var binding: DialogServicioCursoBinding
    private var myFunction: (() -> Unit)? = null
    /**
     * Filled from the servicios argument in onViewCreated and empty until then.
     */
    private var misServicios:ArrayList<ServicioCurso> = arrayListOf()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogServicioCursoBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    /**
     * Uses binding, so it may only run after onCreateView; calling it earlier throws because
     * binding is lateinit.
     */
    fun actualizarIu(cuenta:String, franquicia: FRANQUICIA){
        when(franquicia){
            FRANQUICIA.VISA -> {

                binding.logoTarjeta.setImageResource(R.drawable.logo_visa)
            }
            FRANQUICIA.MASTER -> {
                binding.logoTarjeta.setImageResource(R.drawable.logo_mastercard)
            }
            FRANQUICIA.AMERICAN -> {
                binding.logoTarjeta.setImageResource(R.drawable.logo_american_express)
            }else -> {
                binding.logoTarjeta.setImageResource(R.drawable.logo_american_express)
            }
        }
        binding.tvCuenta.setText(cuenta)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
         habilitarEdgeToEdge(view)
         // The cast throws if the argument is missing, so the dialog must be created with a
         // servicios list.
         misServicios = requireArguments().parcelableArrayList<ServicioCurso>("servicios") as ArrayList<ServicioCurso>// Lista de servicios pasada como argumento
         (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(this,
             object : OnBackPressedCallback(true) {
                 override fun handleOnBackPressed() {
                     dismissAllowingStateLoss()
                 } })
         binding.btnCambiar.setOnClickListener {
             // myFunction is non-null only when the dialog was created through newInstance; after
             // recreation it is lost, so the dialog just closes.
             myFunction?.invoke() ?: dismissAllowingStateLoss()
         }
        binding.lyAyuda.setOnClickListener {
            val activity = (requireActivity() as AppCompatActivity)
            // Scoped to the activity, so the dialog shares the host's StorageS3ViewModel instance
            // instead of creating its own.
            val vmStorageS3: StorageS3ViewModel by requireActivity().viewModels()
            val enlace = "Android/Questions/frequent questions.html"
            // The loading dialog is shown before the request, and both callbacks hide it before
            // starting the next activity.
            Utils.mostrarDialogCargando(activity, "", 1)
            vmStorageS3.getStorageUrl(enlace,
                onError = {
                    Utils.ocultarDialogoCargando(activity)
                    val intent = Utils.somethingWrong(
                        activity, "login", true
                    )
                    startActivity(intent, Utils.getAnimation(activity))
                },
                onSuccess = {
                    Utils.ocultarDialogoCargando(activity)
                    val intent = Intent(activity, WebViewActivity::class.java)
                    intent.putExtra("url", it)
                    intent.putExtra("data", "1")
                    startActivity(intent, Utils.getAnimation(activity))
                })
        }
         // Neither cancel nor a tap outside closes the dialog; back still does, through the
         // callback registered above.
         dialog!!.setCancelable(false)
         dialog!!.setCanceledOnTouchOutside(false)
     }

    // Método para crear una instancia del diálogo con datos
    fun newInstance(
        list: List<ServicioCurso>,
        funcion: () -> Unit
    ): DialogServicioCurso {
        val fragment = DialogServicioCurso()
        fragment.myFunction = funcion
        val args = Bundle().apply {
            // The cast needs the caller's list to already be an ArrayList; any other List
            // implementation makes it throw.
            putParcelableArrayList("servicios", list as ArrayList<ServicioCurso>) // Convertir a ArrayList
        }
        fragment.arguments = args
        return fragment
    }


    private inline fun <reified T : Parcelable> Bundle.parcelableArrayList(key: String): ArrayList<T>? {
        // API 33 added the typed getter; older releases fall back to the untyped, deprecated one.
        return if (Build.VERSION.SDK_INT >= 33) {
            getParcelableArrayList(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableArrayList(key)
        }
    }

    fun habilitarEdgeToEdge(rootView: View) {
        val window = dialog?.window
        if (window != null) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val windowInsetsController = WindowCompat.getInsetsController(window, rootView)
            windowInsetsController.isAppearanceLightStatusBars = true // Cambiar según el tipo de tema
        }

        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(insets.left, 0, insets.right, insets.bottom)

            // Manejar la visibilidad del teclado (opcional)
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            val keyboardHeight = imeInsets.bottom
            // Replaces the bottom padding set above with the keyboard height alone, so with the
            // keyboard hidden this view's bottom padding is 0.
            view.updatePadding(bottom = keyboardHeight)

            WindowInsetsCompat.CONSUMED
            windowInsets
        }
    }

    /**
     * Runs on every start and replaces any listener already set on the decor view, which is a
     * different view from the root handled in habilitarEdgeToEdge.
     */
    override fun onStart() {
        super.onStart()
        // Ajusta el padding inferior al mayor entre el teclado y las barras del sistema
        dialog?.window?.decorView?.let { rootView ->
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, windowInsets ->
                val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Left and right padding stay as they are and top is reset to 0; with an 800 px
                // keyboard over a 48 px navigation bar the bottom is 800, and with the keyboard
                // hidden it is 48.
                view.setPadding(
                    view.paddingLeft,
                    0,
                    view.paddingRight,
                    kotlin.math.max(imeInsets.bottom, insets.bottom)
                )
                // Insets are returned unconsumed, so the content views inside still receive them.
                windowInsets
            }
            // Forces a fresh inset dispatch so the padding takes effect now instead of at the next
            // inset change.
            ViewCompat.requestApplyInsets(rootView)
        }
    }
    // Agregar el tema al Fragmento
    override fun getTheme(): Int {
        // Uses the same full-screen edge-to-edge style as the plate sheet.
        return R.style.DialogFullScreenEdgeToEdge
    }
}
