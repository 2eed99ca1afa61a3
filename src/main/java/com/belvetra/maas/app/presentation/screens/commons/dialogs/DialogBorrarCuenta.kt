/*
 * Shows a full-screen bottom sheet for account deletion, set up through the "tipo" argument from
 * newInstance. Tapping btnBorrar runs borrarCuenta, which posts a Volley request. A response code
 * "0" clears the session fields in Model and the CleverTap messaging flags, then cerrarAmplify
 * deletes the Amplify Auth user and restarts at ViewPagerActivity. The failure paths end in
 * algoSalioMal, which hides the loader and replaces the activity with an error screen.
 */
package com.belvetra.maas.app.presentation.screens.commons.dialogs

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.amplifyframework.core.Amplify
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.LogOutResponse
import com.belvetra.maas.app.databinding.DialogoBorrarCuentaBinding
import com.belvetra.maas.app.presentation.screens.commons.viewPager.ViewPagerActivity
import com.belvetra.maas.app.presentation.util.Utils
import org.json.JSONObject

class DialogBorrarCuenta: BottomSheetDialogFragment() {
    lateinit var binding: DialogoBorrarCuentaBinding
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogoBorrarCuentaBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        habilitarEdgeToEdge(view)
        // A missing argument gives 0, which takes the same path as every value other than 2:
        // deletion section shown and sheet at the bottom.
        val tipo = requireArguments().getInt("tipo",0)
        if(tipo==2){
            binding.lyBorrarCuenta.visibility=View.GONE
            binding.lyTxCurso.visibility=View.VISIBLE
        }
        binding.btnBorrar.setOnClickListener { borrarCuenta() }
        binding.btnVolver.setOnClickListener { dismissAllowingStateLoss() }

        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                // Bound to this fragment's lifecycle, so back presses dismiss the same way
                // btnVolver does only while the fragment is alive.
                override fun handleOnBackPressed() {
                    dismissAllowingStateLoss()
                }
            })

        (dialog as? BottomSheetDialog)?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            // Runs on each show of a BottomSheetDialog and moves the root layout: centred for tipo
            // 2, bottom otherwise.
            val layout =
                bottomSheetDialog.findViewById<View>(R.id.dialog_borrar_cuenta_usuario)

            if (layout != null) {
                // The cast expects a FrameLayout parent; the new gravity applies only once the
                // params are assigned back below.
                val params = layout.layoutParams as FrameLayout.LayoutParams

                if(tipo==2){
                    params.gravity = Gravity.CENTER
                }else{
                    params.gravity = Gravity.BOTTOM

                }

                layout.layoutParams = params
            }
        }


        val drawable= ResourcesCompat.getDrawable(resources, R.drawable.fondo_dialogo, null)
        val bottomBarAlturaProvisional =(dialog as BottomSheetDialog?)?.window
        bottomBarAlturaProvisional!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        (dialog as BottomSheetDialog?)?.window?.setBackgroundDrawable(drawable)
        // Filling the screen in both directions, together with habilitarEdgeToEdge, lets the sheet
        // cover the whole display.
        bottomBarAlturaProvisional.setLayout( WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        bottomBarAlturaProvisional.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        (dialog as BottomSheetDialog?)?.setCancelable(true)

    }

    /**
     * As a member function it needs an instance to be called on, but it returns a separate new
     * fragment carrying tipo and leaves the receiver unchanged.
     */
    fun newInstance(tipo: Int): DialogBorrarCuenta {
        val dialog = DialogBorrarCuenta()
        val args = Bundle()
        args.putInt("tipo", tipo)
        dialog.arguments = args
        return dialog
    }


    private fun borrarCuenta(){
        val activity = requireActivity() as AppCompatActivity
        if (!Utils.isConnected(activity)) {
            Utils.sinInternet(activity,2)
            return
        }
        Utils.addEventClevertap2(activity,"Maas_perfil_eliminar",null)
        // The loader is hidden later, either directly in the listeners and cerrarAmplify or
        // through algoSalioMal.
        Utils.mostrarDialogCargando(activity,"",1)

        val listener = Response.Listener<JSONObject> { response ->
            if (response != null) {
                try {
                    val gson = GsonBuilder().create()
                    val respuesta: LogOutResponse? = gson.fromJson(
                        response.toString(),
                        LogOutResponse::class.java)
                    if ( respuesta != null ) {
                        // Only code "0" continues to deletion; the Model session fields are
                        // already blank when cerrarAmplify runs, whatever its outcome.
                        if(respuesta.code == "0"){
                            try {
                                Utils.deleteCache(activity)
                                Model.celular = ""
                                Model.numCel = ""
                                Model.sessionToken = ""
                                Model.AESKey = ""
                                val cleverTapDefaultInstance = Utils.getClevertap(activity)
                                // onUserLogin receives the four MSG- subscription flags, all set
                                // to false.
                                val profileUpdate = HashMap<String, Any>()
                                profileUpdate["MSG-email"] = false
                                profileUpdate["MSG-push"] = false
                                profileUpdate["MSG-sms"] = false
                                profileUpdate["MSG-whatsapp"] = false

                                cleverTapDefaultInstance?.onUserLogin(profileUpdate)
                                cerrarAmplify(activity)
                            } catch (e: Exception) {
                                algoSalioMal(activity)
                            }
                        }else {
                            Utils.ocultarDialogoCargando(activity)

                            // Code "39" goes to Utils.modalSesionInciada instead of the generic
                            // error screen.
                            if (respuesta.code == "39")
                                Utils.modalSesionInciada(activity)
                            else
                                algoSalioMal(activity)
                        }
                    }
                }catch (e:Exception){
                    algoSalioMal(activity)
                }
            }else{
                algoSalioMal(activity)
            }
        }
        val errorListener = Response.ErrorListener { error ->
            Utils.ocultarDialogoCargando(activity)

            // Errors with an HTTP response are stored by Utils.guardarErrorHttp; those without
            // one, such as timeouts, blank Model.errorHttp.
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else
                Model.errorHttp = ""

            algoSalioMal(activity)
        }
        val postRequest: JsonObjectRequest = object : JsonObjectRequest( Request.Method.POST, "https://api.green.service.example/api/User/DeleteAccount",
            null, listener, errorListener
        ) {
            // Volley reads the headers when it sends the request, so Authorization and Firmware
            // take the Model values current at dispatch time.
            override fun getHeaders(): Map<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                headers["Content-Type"] = "application/json"
                headers["Localization"] = "Bogota"
                headers["Authorization"] = Model.accesToken
                headers["Firmware"] = Model.firmware
                return headers
            }
        }
        // Volley delivers responses on the main thread, where the listeners update the UI.
        MySingleton.getInstance(activity).addToRequestQueue(postRequest)
    }

    fun cerrarAmplify(activity: AppCompatActivity) {
        // On success the loader is hidden and ViewPagerActivity is started before the host
        // activity finishes; on failure algoSalioMal runs.
        Amplify.Auth.deleteUser({
            Utils.ocultarDialogoCargando(activity)
            val intent = Intent(activity, ViewPagerActivity::class.java)
            intent.putExtra("screen","ViewPagerActivity")
            startActivity(intent,Utils.getAnimation(activity));
            activity.finish()
        }, {
            algoSalioMal(activity)
        })
    }


    /**
     * Opens the intent from Utils.somethingWrong and finishes the host activity, which removes it
     * from the back stack.
     */
    fun algoSalioMal(activity: AppCompatActivity) {
        Utils.ocultarDialogoCargando(activity)
        startActivity(Utils.somethingWrong(activity,"login",true),Utils.getAnimation(activity))
        activity.finish()

    }

    /**
     * Lets the dialog draw behind the system bars with dark status-bar icons, then pads the root
     * so its content clears them.
     */
    fun habilitarEdgeToEdge(view: View) {
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowCompat.getInsetsController(window, view).apply {
                isAppearanceLightStatusBars = true
            }
        }
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding stays 0 so the sheet reaches under the status bar; the bottom set here
            // is replaced just below.
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)

            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            val imeHeight = imeInsets.bottom
            // Bottom padding is the larger of bar and keyboard heights, e.g. a 48 px bar and an
            // 800 px keyboard give 800, so the two are not added together.
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                maxOf(systemBars.bottom, imeHeight)
            )

            windowInsets
        }
    }

    override fun getTheme(): Int {
        return R.style.DialogFullScreenEdgeToEdge
    }

}
