/*
 * Static navigation helpers that build Intents for the app's screens and start them with the
 * transition options from Utils.getAnimation. Most helpers take a Context and cast it to Activity,
 * so callers must pass an Activity. The one-argument goToHome and goToLogin clear the task and
 * finish the caller, so the back stack restarts at the destination. The goToHome overload that
 * returns an Intent leaves starting it to the caller. gotoParking is asynchronous: it shows a
 * loading dialog, queues an authenticated GET through MySingleton, and chooses onboarding or the
 * parking home from the reply.
 */
package com.belvetra.maas.app.presentation.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.ListarPlacasUsuarioResponse
import com.belvetra.maas.app.presentation.screens.parking.HomeParkingActivity
import com.belvetra.maas.app.presentation.screens.parking.OnboardingParking
import com.belvetra.maas.app.presentation.screens.payments.PaymentMethodsActivity
import com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.HomeActivity
import com.belvetra.maas.app.presentation.screens.userflow.login.LoginActivity
import com.belvetra.maas.app.presentation.screens.userflow.register.ActivityRegistro
import com.belvetra.maas.app.presentation.screens.userflow.restorePassword.cambioPassword.CambioPassword
import com.belvetra.maas.app.presentation.screens.userflow.restorePassword.requestEmail.CorreoPassword
import com.belvetra.maas.app.presentation.util.Utils

import org.json.JSONObject

class Navigation {



    companion object{
        fun goToHome(context: Context) {
            // The cast throws ClassCastException if context is not an Activity.
            val activity = context as Activity
            val bundle = Bundle()
            bundle.putString("section", "home")
            bundle.putString("button", "home_button")
            // Records the event options_home, with section and button values, through Utils before
            // navigating.
            Utils.agregarEventoFacebook(context, "options_home", bundle)
            val intent = Intent(context, HomeActivity::class.java)
            // CLEAR_TASK combined with NEW_TASK removes every existing activity in the task, so
            // HomeActivity becomes the only root and Back leaves the app.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("dialogo","si")
            activity.startActivity(intent,Utils.getAnimation(activity))
            activity.finish()
        }
        /**
         * Builds the Intent but does not start it. CLEAR_TOP without CLEAR_TASK reuses a
         * HomeActivity already in the stack and closes only the activities above it, unlike the
         * other overload.
         */
        fun goToHome(context: Context,keyPutExtra: String,valuePutExtra: String): Intent{
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra(keyPutExtra,valuePutExtra)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }
        /**
         * Clears the task the same way as goToHome, so the login screen becomes the only activity,
         * tagged with the extra screen=login.
         */
        fun goToLogin(activity: Activity,){
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtra("screen","login")
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent,Utils.getAnimation(activity))
            activity.finish()
        }

        /**
         * Pushes the registration screen on top of the caller, which stays on the back stack. The
         * values tipo and correo travel as extras.
         */
        fun goToRegistroUsuario(context: Context, tipo: Int, correo: String) {
            val intent = Intent(context, ActivityRegistro::class.java)
            val activity: Activity = context as Activity
            intent.putExtra("tipo", tipo)
            intent.putExtra("correo", correo)
            activity.startActivity(intent, Utils.getAnimation(activity))

        }

        fun goToEmailPassword(context: Context,email: String){
            val activity: Activity = context as Activity
            val intent = Intent(context, CorreoPassword::class.java)
            intent.putExtra("email", email)
            activity.startActivity(intent, Utils.getAnimation(activity))
        }

        /**
         * Works like goToEmailPassword with a different target; neither finishes the caller.
         */
        fun goToCambioPassword(context: Context, email: String){
            val activity: Activity = context as Activity
            val intent = Intent(context, CambioPassword::class.java)
            intent.putExtra("email", email)
            activity.startActivity(intent, Utils.getAnimation(activity))

        }

        /**
         * agregarTarjeta defaults to false, and origen is passed through unchanged as an extra.
         */
        fun goToPaymentMethods(activity: AppCompatActivity,origen: String, agregarTarjeta: Boolean = false){
            val intent = Intent(activity, PaymentMethodsActivity::class.java)
            intent.putExtra("origen", origen)
            intent.putExtra("agregarTarjeta", agregarTarjeta)
            activity.startActivity(intent, Utils.getAnimation(activity))

        }

        /**
         * When Model.servicioParking is false, shows a maintenance dialog and returns without
         * sending any request. Otherwise the reply to the customer record request chooses the
         * screen. finaliza closes the caller only after a successful parse.
         */
        fun gotoParking(activity: AppCompatActivity,finaliza: Boolean = false) {
            if (!Model.servicioParking) {
                Utils.mostrarDialogMantenimiento(activity, 10)
                return
            }
            // The loading dialog stays up until a listener hides it.
            Utils.mostrarDialogCargando(activity, "", 1)
            val responseListener: Response.Listener<JSONObject?> =
                Response.Listener { response ->
                    if (response != null) {
                        Utils.ocultarDialogoCargando(activity)
                        try {
                            val gson = GsonBuilder().create()
                            val respuesta = gson.fromJson(
                                response.toString(),
                                ListarPlacasUsuarioResponse::class.java
                            )
                            // A null or empty listaPlacas opens onboarding; a reply with, for
                            // example, one plate opens HomeParkingActivity instead.
                            if (respuesta.listaPlacas.isNullOrEmpty()) {
                                activity.startActivity(
                                    Intent(activity, OnboardingParking::class.java),
                                    Utils.getAnimation(activity)
                                )
                            } else {
                                activity.startActivity(
                                    Intent(activity, HomeParkingActivity::class.java),
                                    Utils.getAnimation(activity)
                                )
                            }
                            // Reached only when parsing and starting the screen threw nothing, so
                            // a parse failure leaves the caller open.
                            if (finaliza) {

                                activity.finish()
                            }
                        } catch (w: Exception) {
                            // Any exception during parsing falls back to the onboarding screen,
                            // not to an error page.
                            activity.startActivity(
                                Intent(activity, OnboardingParking::class.java),
                                Utils.getAnimation(activity)
                            )
                        }
                    } else activity.startActivity(
                        Intent(activity, OnboardingParking::class.java),
                        Utils.getAnimation(activity)
                    )
                }

            val failureListener: Response.ErrorListener =
                Response.ErrorListener { error ->
                    Utils.ocultarDialogoCargando(activity)
                    // When there is an HTTP reply, the error is stored through Utils. For failures
                    // without a reply, Model.errorHttp is reset to empty, so an earlier error is
                    // not left behind.
                    if (error.networkResponse != null) Utils.guardarErrorHttp(error) else Model.errorHttp =
                        ""
                    // Status 400 is handled like an empty plate list and opens onboarding. Any
                    // other status, or no reply at all, opens the generic error screen built by
                    // Utils.somethingWrong.
                    if (error.networkResponse != null && error.networkResponse.statusCode == 400) activity.startActivity(
                        Intent(activity, OnboardingParking::class.java),
                        Utils.getAnimation(activity)
                    ) else activity.startActivity(
                        Utils.somethingWrong(activity, "login", true),
                        Utils.getAnimation(activity)
                    )
                }

            val jsonObjectRequest = object : JsonObjectRequest(
                Request.Method.GET,
                "https://api.transit.example/api/MTParking/RetrieveMTParkingCustomerRecord", null, responseListener, failureListener
            ) {
                // Volley asks for headers when it sends the request, so the current
                // Model.accesToken and firmware are read at send time, not when the request object
                // is built.
                @Throws(com.android.volley.AuthFailureError::class)
                override fun getHeaders(): MutableMap<String, String> {
                    val params: MutableMap<String, String> = HashMap()
                    params["Content-Type"] = "application/json"
                    params["Localization"] = "Bogota"
                    // The token is sent exactly as stored; no scheme prefix is added here.
                    params["Authorization"] = Model.accesToken
                    params["Firmware"] = Model.firmware
                    return params
                }
            }

            // The method returns right after enqueuing. Navigation happens later in a listener,
            // which Volley delivers on the main thread by default.
            MySingleton.getInstance(activity).addToRequestQueue(jsonObjectRequest)
        }
    }

}
