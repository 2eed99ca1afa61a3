/*
 * Groups app-wide helpers in one companion object that shares three pieces of state: the
 * encrypted-preferences cache, the loading-dialog tag and the map-icon cache. The Tu Llave flow
 * runs hasCard, then validarEstadorecarga, and ends by opening TuLlaveActivity; it reads the
 * "recarga" encrypted preferences and shows the loader and dialogs defined here. The card-endpoint
 * AES layer needs a fixed order: generarLlaveAES, then encriptarClave for the server, then
 * guardarLlaveAES, and only after that encriptarAESFormato and desEncriptarAES, which fail while
 * Model.AESKey is empty. Signing out clears that key together with the tokens.
 */
package com.belvetra.maas.app.presentation.util

import android.Manifest
import android.app.Activity
import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.nfc.NfcAdapter
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Base64
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.amplifyframework.core.Amplify
import com.android.volley.VolleyError
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classObject.TransaccionTuLlave
import com.belvetra.maas.app.data.models.classResponseObject.HasCardResponse
import com.belvetra.maas.app.data.models.classResponseObject.Parada
import com.belvetra.maas.app.data.models.classResponseObject.StusRecargaResponse
import com.belvetra.maas.app.data.models.classResponseObject.Viaje
import com.belvetra.maas.app.databinding.LyBusNumeroBinding
import com.belvetra.maas.app.presentation.adapters.ServicesHasCardJsonRequest
import com.belvetra.maas.app.presentation.adapters.ValidarEstadorecargaJsonRequest
import com.belvetra.maas.app.presentation.navigation.Navigation
import com.belvetra.maas.app.presentation.screens.commons.dialogs.DialogErrorRecarga
import com.belvetra.maas.app.presentation.screens.commons.dialogs.DialogLoading
import com.belvetra.maas.app.presentation.screens.commons.dialogs.DialogRecargaCurso
import com.belvetra.maas.app.presentation.screens.commons.dialogs.DialogServicioCaido
import com.belvetra.maas.app.presentation.screens.commons.dialogs.DialogoMantenimiento
import com.belvetra.maas.app.presentation.screens.commons.dialogs.DialogoNoInternet
import com.belvetra.maas.app.presentation.screens.commons.dialogs.DialogoTuLLaveBloqueada
import com.belvetra.maas.app.presentation.screens.commons.somethingWrong.SomethingWrong
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.FRANQUICIA
import com.belvetra.maas.app.presentation.screens.tullave.addCard.AgregarTuLLaveActivity
import com.belvetra.maas.app.presentation.screens.tullave.home.TuLlaveActivity
import com.belvetra.maas.app.presentation.screens.tullave.home.dialogsSAM.DialogBateriaBaja
import com.belvetra.maas.app.presentation.screens.userflow.login.LoginActivity
import com.clevertap.android.sdk.CleverTapAPI
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.gson.GsonBuilder
import org.json.JSONObject
import java.io.File
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Shared helpers of the screens: preferences, connectivity, loading and error dialogs, events,
 * the AES layer of the card endpoints, formatting and map icons.
 */
class Utils {

    companion object {
        /**
         * One shared tag lets mostrarDialogCargando refuse to add a second loader and lets
         * ocultarDialogoCargando find the one to dismiss.
         */
        private const val TAG_LOADING = "dialogo_loading"
        /**
         * Colombian Spanish locale, so the month names in the ticket and parking formats come out
         * in Spanish.
         */
        private val LOCALE_CO = Locale("es", "CO")
        /**
         * Weak keys drop a context's entry once that context is unreachable; because the keys are
         * application contexts, in practice there is one entry per process.
         */
        private val prefsCache = java.util.WeakHashMap<Context, HashMap<String, SharedPreferences>>()
        /**
         * Holds drawable markers under "d<id>" and bus markers under "bus<tipo>-<numero>"; entries
         * last until clearCacheIconos.
         */
        private val cacheIconos = HashMap<String, BitmapDescriptor>()

        // ---------------------------------------------------------------- preferences, cache

        /** EncryptedSharedPreferences file [name], its master key in the Android keystore. */
        fun getEncryptedPrefs(context: Context, name: String): SharedPreferences {
            // The application context is used when there is one, so the cache and the preferences
            // never hold on to an Activity.
            val app = context.applicationContext ?: context
            // The lock makes concurrent callers share one instance per (context, file name)
            // instead of each creating the encrypted file and key.
            return synchronized(prefsCache) {
                prefsCache.getOrPut(app) { HashMap() }.getOrPut(name) {
                    val masterKey = MasterKey.Builder(app).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
                    EncryptedSharedPreferences.create(
                        app, name, masterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    )
                }
            }
        }

        fun deleteCache(context: Context) {
            context.cacheDir?.let { borrarDirectorio(it) }
        }

        /**
         * Children are deleted first because File.delete fails on a non-empty directory; only the
         * result of deleting dir itself is returned, and deleteCache ignores it.
         */
        private fun borrarDirectorio(dir: File): Boolean {
            if (dir.isDirectory) dir.listFiles()?.forEach { borrarDirectorio(it) }
            return dir.delete()
        }

        // ---------------------------------------------------------------- device state

        fun isConnected(context: Context): Boolean {
            // With no connectivity service the phone counts as offline.
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
            val caps = cm.getNetworkCapabilities(cm.activeNetwork)
            // A network with the internet capability is enough; otherwise the older NetworkInfo
            // check decides.
            if (caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return true
            @Suppress("DEPRECATION")
            return cm.activeNetworkInfo?.isConnected == true
        }

        /**
         * Either the fine or the coarse permission counts as granted.
         */
        fun isLocationGranted(context: Context): Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

        fun isLocationEnabled(context: Context): Boolean {
            // Reports whether location is switched on in settings, independent of permission; it
            // is false when there is no location service.
            val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
            return LocationManagerCompat.isLocationEnabled(lm)
        }

        fun actualizarUbicacion(location: Location) {
            // Only stores the fix in Model for other screens to read.
            Model.lat = location.latitude
            Model.long = location.longitude
        }

        /** True when the battery is above 10 %; otherwise the low-battery dialog is shown. */
        fun nivelBateria(activity: AppCompatActivity): Boolean {
            // With a null receiver, registerReceiver returns the last sticky battery intent
            // without registering anything; if there is none, the battery is treated as fine.
            val estado = ContextCompat.registerReceiver(activity, null, IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED) ?: return true
            val nivel = estado.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val escala = estado.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // Integer percentage: level 9 of 100 gives 9, so the dialog shows; level 21 of 200
            // gives 10, which is not above 10, so it shows too. Missing extras (-1) count as fine.
            if (nivel < 0 || escala <= 0 || nivel * 100 / escala > 10) return true
            mostrarDialogo(activity, DialogBateriaBaja().newInstance(), "dialog_bateria_baja_centrado")
            return false
        }

        /** True when the phone has NFC switched on; [mostrar] tells the user to switch it on. */
        fun validarPresenciaNFC(context: Context, mostrar: Boolean = true): Boolean {
            // Without NFC hardware the answer is false and no toast is shown.
            val adapter = NfcAdapter.getDefaultAdapter(context) ?: return false
            if (adapter.isEnabled) return true
            if (mostrar) Toast.makeText(context, R.string.active_la_funcion_nfc_en_su_celular, Toast.LENGTH_LONG).show()
            return false
        }

        fun ocultarTeclado(view: View) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        private fun runOnUiThread(accion: () -> Unit) {
            // Runs at once on the main thread, and otherwise posts to the main looper, so
            // navigation from the sign-out callback reaches the UI thread from whatever thread
            // calls it.
            if (Looper.myLooper() == Looper.getMainLooper()) accion() else Handler(Looper.getMainLooper()).post(accion)
        }

        // ---------------------------------------------------------------- navigation, dialogs

        fun getAnimation(context: Context): Bundle? =
            ActivityOptions.makeCustomAnimation(context, R.anim.left_in, R.anim.left_out).toBundle()

        /**
         * The same slide animations as getAnimation, built as ActivityOptionsCompat.
         */
        fun getAnimationContract(context: Context): ActivityOptionsCompat =
            ActivityOptionsCompat.makeCustomAnimation(context, R.anim.left_in, R.anim.left_out)

        /** Intent of the error screen; [goToMain] is the extra that tells it where to return. */
        fun somethingWrong(context: Context, goToMain: String, withDecore: Boolean): Intent =
            Intent(context, SomethingWrong::class.java).putExtra(goToMain, withDecore)

        private fun mostrarDialogo(activity: FragmentActivity, dialogo: DialogFragment, tag: String) {
            // Nothing is shown over a finishing or destroyed activity. Duplicates are not checked
            // here; sinInternet does its own check.
            if (activity.isFinishing || activity.isDestroyed) return
            // commitAllowingStateLoss does not throw after onSaveInstanceState, but a dialog added
            // then can be lost on restore.
            activity.supportFragmentManager.beginTransaction().add(dialogo, tag).commitAllowingStateLoss()
        }

        fun mostrarDialogCargando(context: FragmentActivity, text: String, tipoLoading: Int) {
            val fm = context.supportFragmentManager
            // Only one loader at a time: a second call while one is added under TAG_LOADING does
            // nothing.
            if (context.isFinishing || context.isDestroyed || fm.findFragmentByTag(TAG_LOADING) != null) return
            // Only the loader's own transaction runs now: another dialog's pending dismiss (e.g. the permission sheet whose
            // result is being handled) stays pending until the caller returns.
            val agregar = fm.beginTransaction().add(DialogLoading().newInstance(text, tipoLoading), TAG_LOADING)
            // The immediate commit makes the tag visible to the next findFragmentByTag at once. If
            // the fragment manager throws IllegalStateException (for example, while it is already
            // running transactions), the add is queued instead.
            try { agregar.commitNowAllowingStateLoss() } catch (e: IllegalStateException) { agregar.commitAllowingStateLoss() }
        }

        fun ocultarDialogoCargando(context: FragmentActivity) {
            val fm = context.supportFragmentManager
            // Runs queued transactions first, so a loader added by the queued fallback above is
            // attached and can be found and dismissed; an IllegalStateException there is ignored.
            try { fm.executePendingTransactions() } catch (e: IllegalStateException) { }
            (fm.findFragmentByTag(TAG_LOADING) as? DialogFragment)?.dismissAllowingStateLoss()
        }

        /** The offline dialog; [splash] 1 restarts the splash once the phone is back online. */
        fun sinInternet(activity: FragmentActivity, splash: Int) {
            // Keeps a single offline dialog, even when several requests fail at once.
            if (activity.supportFragmentManager.findFragmentByTag("dialogo_no_internet") == null)
                mostrarDialogo(activity, DialogoNoInternet().newInstance(splash), "dialogo_no_internet")
        }

        /** The maintenance dialog of service [tipo] (1 general, 3 Tu Llave, 10 parking, ...). */
        fun mostrarDialogMantenimiento(activity: FragmentActivity, tipo: Int) {
            mostrarDialogo(activity, DialogoMantenimiento().newInstance(tipo), "dialogo_mantenimiento")
        }

        fun mostrarDialogServicioCaido(activity: FragmentActivity, tipo: Int, finaliza: Boolean) {
            mostrarDialogo(activity, DialogServicioCaido().newInstance(tipo, finaliza), "dialogo_servicio_caido")
        }

        fun mostrarDialogTarjetaBloqueada(activity: FragmentActivity, finaliza: Boolean) {
            mostrarDialogo(activity, DialogoTuLLaveBloqueada().newInstance(finaliza), "dialogo_tarjeta_bloqueada")
        }

        fun dialogRecarga(activity: FragmentActivity, tarjeta: String, saldoPendiente: Int, saldoTarjeta: Int, tipo: Int) {
            mostrarDialogo(activity, DialogErrorRecarga().newInstance(tarjeta, saldoPendiente, saldoTarjeta, tipo), "dialogo_error_recarga")
        }

        /**
         * The session was opened on another device: the user is told so and, on accepting, signed
         * out here and sent to the login.
         */
        fun modalSesionInciada(context: Context) {
            val activity = context as? Activity
            // With no usable Activity to host the dialog, the user is signed out straight away
            // without being asked.
            if (activity == null || activity.isFinishing) {
                cerrarSesion(context)
                return
            }
            (activity as? FragmentActivity)?.let { ocultarDialogoCargando(it) }
            // The alert cannot be cancelled, so its button, which signs out, is the only way out.
            AlertDialog.Builder(activity)
                .setTitle(R.string.sesion_iniciada_en_otro_dispositivo)
                .setCancelable(false)
                .setPositiveButton(R.string.entendido) { dialog, _ ->
                    dialog.dismiss()
                    cerrarSesion(activity)
                }
                .show()
        }

        private fun cerrarSesion(context: Context) {
            // Clearing AESKey makes cifrador refuse any further encrypted card request until a new
            // key is agreed.
            Model.accesToken = ""
            Model.idToken = ""
            Model.AESKey = ""
            // From an Activity, Navigation.goToLogin is used; from any other context,
            // LoginActivity starts with screen=login in a new, cleared task, since NEW_TASK is
            // required outside an Activity.
            val irALogin = {
                runOnUiThread {
                    val activity = context as? Activity
                    if (activity != null) Navigation.goToLogin(activity)
                    else context.startActivity(Intent(context, LoginActivity::class.java).putExtra("screen", "login")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
            try {
                // The login opens from the signOut callback. If signOut itself throws, the login
                // opens immediately.
                Amplify.Auth.signOut { irALogin() }
            } catch (e: Exception) {
                irALogin()
            }
        }

        /** After the server closed the session (log out): signs out of Cognito and opens the login. */
        fun validateUser(activity: AppCompatActivity) = cerrarSesion(activity)

        // ---------------------------------------------------------------- Tu Llave

        /**
         * Asks the server for the user's Tu Llave card and routes: no card (31) to linking it,
         * 39 to the session modal, blocked (54/55) and service down (65/66) to their dialogs,
         * otherwise on to [validarEstadorecarga].
         */
        fun hasCard(activity: AppCompatActivity, finaliza: Boolean = false) {
            // Loader type 1 stays up: each branch below hides it, and the else branch leaves it
            // for validarEstadorecarga, which hides it before opening the screen or showing a
            // dialog.
            mostrarDialogCargando(activity, "", 1)
            val request = ServicesHasCardJsonRequest({ response ->
                try {
                    val rta = GsonBuilder().create().fromJson(response.toString(), HasCardResponse::class.java)
                    // Routing example: "65" shows the service-down dialog with type 2 and "66"
                    // with type 1; any code not listed continues to the recharge check.
                    when (rta.code) {
                        "31" -> {
                            ocultarDialogoCargando(activity)
                            activity.startActivity(Intent(activity, AgregarTuLLaveActivity::class.java), getAnimation(activity))
                        }
                        "39" -> { ocultarDialogoCargando(activity); modalSesionInciada(activity) }
                        "54", "55" -> { ocultarDialogoCargando(activity); mostrarDialogTarjetaBloqueada(activity, false) }
                        "65" -> { ocultarDialogoCargando(activity); mostrarDialogServicioCaido(activity, 2, false) }
                        "66" -> { ocultarDialogoCargando(activity); mostrarDialogServicioCaido(activity, 1, false) }
                        else -> validarEstadorecarga(rta, activity, finaliza = finaliza)
                    }
                } catch (e: Exception) {
                    // A response that Gson cannot map, or any exception inside the branches, ends
                    // on the error screen with the "login" extra set to true.
                    ocultarDialogoCargando(activity)
                    activity.startActivity(somethingWrong(activity, "login", true), getAnimation(activity))
                }
            }, { error ->
                ocultarDialogoCargando(activity)
                // HTTP errors keep "<status> <body>" in Model.errorHttp; errors without a
                // response, such as timeouts, clear it.
                if (error.networkResponse != null) guardarErrorHttp(error) else Model.errorHttp = ""
                activity.startActivity(somethingWrong(activity, "login", true), getAnimation(activity))
            })
            // Requests are queued on the shared MySingleton queue, and both callbacks run later.
            MySingleton.getInstance(activity).addToRequestQueue(request)
        }

        /**
         * Opens the Tu Llave screen for the card in [respuesta]. When a PSE recharge of that card
         * is stored (enc prefs "recarga"), its status is asked first and handed on; a pending one
         * not yet checked in shows the in-progress dialog ([mant] makes its button go home).
         */
        fun validarEstadorecarga(
            respuesta: HasCardResponse, activity: AppCompatActivity, iniciarActivacion: Boolean = false,
            recuperarActivacion: Boolean = false, finaliza: Boolean = false, mant: Boolean = false
        ) {
            val prefs = getEncryptedPrefs(activity, "recarga")
            // The "recarga" file holds the pending PSE recharge id and the card it belongs to.
            val idRecarga = prefs.getString("idRecarga", "")
            val tarjetaRecarga = prefs.getString("tarjeta", "")
            val abrir = { estado: String ->
                ocultarDialogoCargando(activity)
                val intent = Intent(activity, TuLlaveActivity::class.java)
                intent.putExtra("data_tu_llave", respuesta)
                intent.putExtra("status", estado)
                intent.putExtra("iniciarActivacion", iniciarActivacion)
                intent.putExtra("recuperarActivacion", recuperarActivacion)
                activity.startActivity(intent, getAnimation(activity))
                if (finaliza) activity.finish()
            }
            // The status is only asked for when an id and a card are stored and that card equals
            // the card in respuesta; otherwise the screen opens with an empty status.
            if (idRecarga.isNullOrEmpty() || tarjetaRecarga.isNullOrEmpty() || tarjetaRecarga != respuesta.data?.cardBalance?.card) {
                abrir("")
                return
            }
            // The stored recharge id goes at the end of the status path.
            val url = "https://api.transit.example/api/Card/RetrieveStatusRecharge/$idRecarga"
            val request = ValidarEstadorecargaJsonRequest(url, { response ->
                try {
                    val status = GsonBuilder().create().fromJson(response.toString(), StusRecargaResponse::class.java).data
                    // Only an explicit checkIn of false counts as not checked in; with a null
                    // checkIn a pending recharge opens the screen like any other status.
                    if (status != null && status.status.equals("PENDIENTE", true) && status.checkIn == false) {
                        ocultarDialogoCargando(activity)
                        mostrarDialogo(activity, DialogRecargaCurso().newInstance(mant), "dialog_recarga_curso")
                        // Returns from the response lambda only, so the Tu Llave screen is not
                        // opened and the in-progress dialog stays.
                        return@ValidarEstadorecargaJsonRequest
                    }
                    // newStatus is preferred over status; if both are null, the status is an empty
                    // string.
                    abrir(status?.newStatus ?: status?.status ?: "")
                } catch (e: Exception) {
                    abrir("")
                }
            }, { error ->
                if (error.networkResponse != null) guardarErrorHttp(error) else Model.errorHttp = ""
                // An HTTP error still opens the screen, with an empty status, after noting the
                // error.
                abrir("")
            })
            MySingleton.getInstance(activity).addToRequestQueue(request)
        }

        /** The card number read over NFC (first slot of the reader's answer). */
        fun obtenerNumeroTarjeta(respuesta: Array<String>): String = respuesta.firstOrNull()?.trim() ?: ""

        /**
         * %02X applied to a Byte prints its unsigned value, so [0x0A, -1] gives "0AFF".
         */
        fun bytesToHex(bytes: ByteArray): String = bytes.joinToString("") { String.format("%02X", it) }

        /**
         * The card's movements from the reader's flat (date, amount, name) triples; a triple with
         * no amount and no name (empty, or the chip's status in the date slot) is left out, a single
         * blank field shows "N/A".
         */
        fun procesarTransacciones(trans: Array<String>): List<TransaccionTuLlave> {
            val lista = mutableListOf<TransaccionTuLlave>()
            // Incomplete trailing groups are dropped: 7 entries make two triples plus one lone
            // entry, which is ignored.
            trans.toList().chunked(3).filter { it.size == 3 }.forEach { t ->
                val (fecha, monto, nombre) = t.map { c -> c?.trim().orEmpty().takeUnless { it.isEmpty() || it.equals("null", true) } }
                if (monto == null && nombre == null) return@forEach
                // A non-integer amount shows "N/A"; a valid one is formatted by
                // UtilsMaass.formatNumberMoney.
                val valor = monto?.toIntOrNull()?.let { com.belvetra.maas.app.core.UtilsMaass.formatNumberMoney(it) } ?: "N/A"
                lista.add(TransaccionTuLlave(fecha?.let { formatoFechaMovimiento(it) } ?: "N/A", valor,
                    nombre?.let { renombrarMovimientos(it) } ?: "N/A", "0"))
            }
            return lista
        }

        /** "D/M/Y H:M[:S]" from the card into "Y <mes> D HH:MM"; anything else gives "N/A". */
        private fun formatoFechaMovimiento(fecha: String): String {
            // The string is split on whitespace: the first part is day/month/year and the second
            // is hours:minutes; seconds, if present, are ignored.
            val partes = fecha.split("\\s+".toRegex())
            val dma = partes[0].split("/")
            val hm = partes.getOrNull(1)?.split(":") ?: return "N/A"
            // Fewer than three date parts or two time parts, including a date with no time, give
            // "N/A".
            if (dma.size < 3 || hm.size < 2) return "N/A"
            // Without the 1..12 check, obtenerMesTexto would throw on a month it cannot index; a
            // non-numeric or out-of-range month gives "N/A".
            val mes = dma[1].toIntOrNull()?.takeIf { it in 1..12 }?.let { obtenerMesTexto(it) } ?: return "N/A"
            // The year comes first and the month becomes text; day and year are not checked. Hour
            // 7 and minute 5 are padded to "07:05".
            return "${dma[2]} $mes ${dma[0]} ${hm[0].padStart(2, '0')}:${hm[1].padStart(2, '0')}"
        }

        /**
         * Only exact names, after trimming, are renamed; any other name passes through trimmed.
         */
        private val MOVIMIENTOS = mapOf(
            "Recarga de tarjeta" to "Recarga",
            "Viaje en bus" to "Viaje",
            "Recarga automatica" to "Recarga automática",
            "Cancelacion compra de tarjeta" to "Cancelación compra de tarjeta",
            "Cancelacion ultima recarga" to "Cancelación última recarga",
            "Cancelacion pago diferido" to "Cancelación pago diferido",
            "Transaccion invalida" to "Transacción inválida"
        )

        /** The reader's name of a movement as the user reads it. */
        fun renombrarMovimientos(nombre: String): String = MOVIMIENTOS[nombre.trim()] ?: nombre.trim()

        /**
         * mes must be 1..12: it indexes the list at mes - 1, so 0 or 13 throws
         * IndexOutOfBoundsException.
         */
        fun obtenerMesTexto(mes: Int): String =
            listOf("Ene", "Feb", "Mar", "Abr", "May", "Jun", "Jul", "Ago", "Sep", "Oct", "Nov", "Dic")[mes - 1]

        // ---------------------------------------------------------------- errors and events

        fun guardarErrorHttp(error: VolleyError) {
            val respuesta = error.networkResponse
            // Kotlin's String(ByteArray) decodes the body as UTF-8, so a 404 becomes "404 <body
            // text>".
            Model.errorHttp = if (respuesta == null) "" else "${respuesta.statusCode} ${respuesta.data?.let { String(it) } ?: ""}"
        }

        fun imprimirError(url: String, metodo: String, body: JSONObject?, headers: Map<String, String>, error: VolleyError) {
            Model.url = url
            // Only the header names are logged, not their values; the URL is also kept in
            // Model.url.
            Log.e("HTTP", "$metodo $url -> ${error.networkResponse?.statusCode} body=$body headers=${headers.keys}", error)
        }

        /**
         * Null when CleverTap throws while returning its default instance; callers then skip the
         * event.
         */
        fun getClevertap(context: Context): CleverTapAPI? = try {
            CleverTapAPI.getDefaultInstance(context.applicationContext ?: context)
        } catch (e: Exception) {
            null
        }

        fun addEventClevertap2(context: Context, evento: String, propiedades: Map<*, *>?) {
            val ct = getClevertap(context) ?: return
            val mapa = HashMap<String, Any>()
            // Entries with a null key or value are dropped, and keys are turned into strings with
            // toString.
            propiedades?.forEach { (k, v) -> if (k != null && v != null) mapa[k.toString()] = v }
            ct.pushEvent(evento, mapa)
        }

        fun agregarEventoFacebook(context: Context, evento: String, parametros: Bundle?) {
            // Reuses Model.logger when it is set and otherwise builds a logger for this call; a
            // failure is only logged, so the recharge flow goes on.
            try {
                (Model.logger ?: AppEventsLogger.newLogger(context)).logEvent(evento, parametros)
            } catch (e: Exception) {
                Log.w("Facebook", "evento $evento no enviado: ${e.message}")
            }
        }

        /** Firebase Analytics isn't served to this build: the event goes to the log. */
        fun agregarEventoAnalytics(evento: String, parametros: Bundle? = null) {
            Log.i("Analytics", "$evento ${parametros ?: ""}")
        }

        fun agregarEventoRecargaExitosa(context: Context, valor: Int, costo: Int, metodoPago: String) =
            eventoRecarga(context, "Recarga_exitosa", valor, costo, metodoPago)

        fun agregarEventoRecargaFallida(context: Context, valor: Int, costo: Int, metodoPago: String) =
            eventoRecarga(context, "Recarga_fallida", valor, costo, metodoPago)

        private fun eventoRecarga(context: Context, evento: String, valor: Int, costo: Int, metodoPago: String) {
            // The same event name goes to both services; CleverTap gets capitalised keys and
            // Facebook gets lower-case ones.
            addEventClevertap2(context, evento, mapOf("Valor" to valor, "Costo" to costo, "Metodo_pago" to metodoPago))
            agregarEventoFacebook(context, evento, Bundle().apply {
                putInt("valor", valor); putInt("costo", costo); putString("metodo_pago", metodoPago)
            })
        }

        fun getMetodoPago(franquicia: FRANQUICIA): String? = when (franquicia) {
            FRANQUICIA.VISA -> "Visa"
            FRANQUICIA.MASTER -> "Mastercard"
            FRANQUICIA.AMERICAN -> "American Express"
            FRANQUICIA.NEQUI -> "Nequi"
            FRANQUICIA.PSE -> "PSE"
            FRANQUICIA.MAASPAY -> "MaasPay"
            else -> null
        }

        // ---------------------------------------------------------------- AES of the card endpoints

        /** A new 256-bit AES key, Base64. */
        fun generarLlaveAES(): String {
            // 32 random bytes from SecureRandom form the AES-256 key; with NO_WRAP its Base64 text
            // is 44 characters.
            val llave = ByteArray(32)
            SecureRandom().nextBytes(llave)
            return Base64.encodeToString(llave, Base64.NO_WRAP)
        }

        /** [llaveAES] encrypted with the server's RSA public key ([llaveRSA]: X.509, Base64 or PEM), Base64. */
        fun encriptarClave(llaveAES: String, llaveRSA: String): String {
            // PEM header and footer lines and all whitespace are removed, so bare Base64 and PEM
            // both decode to the same DER bytes.
            val der = Base64.decode(llaveRSA.replace("-----(BEGIN|END) PUBLIC KEY-----".toRegex(), "").replace("\\s".toRegex(), ""), Base64.DEFAULT)
            val publica = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(der))
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publica)
            // Encrypts the UTF-8 bytes of the Base64 text, all 44 of them, not the raw 32 key
            // bytes.
            return Base64.encodeToString(cipher.doFinal(llaveAES.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        }

        /** The key the server accepted: from now on card bodies go encrypted with it. */
        fun guardarLlaveAES(llaveAES: String) {
            // Kept only in memory in Model, where cerrarSesion clears it.
            Model.AESKey = llaveAES
        }

        private fun cifrador(modo: Int, iv: ByteArray): Cipher {
            // check throws IllegalStateException while no key has been stored with
            // guardarLlaveAES.
            check(Model.AESKey.isNotEmpty()) { "No AES key agreed with the server" }
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // Decodes the stored Base64 back to 32 bytes, so the cipher runs as AES-256.
            cipher.init(modo, SecretKeySpec(Base64.decode(Model.AESKey, Base64.DEFAULT), "AES"), IvParameterSpec(iv))
            return cipher
        }

        /** [json] as {"data": Base64(IV(16) + AES-CBC-PKCS5(json))} with the agreed key. */
        fun encriptarAESFormato(json: JSONObject): JSONObject {
            // A fresh random IV for each message travels in front of the ciphertext, so the
            // receiver needs no other IV.
            val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
            val cifrado = cifrador(Cipher.ENCRYPT_MODE, iv).doFinal(json.toString().toByteArray(Charsets.UTF_8))
            // A 10-byte JSON pads to 16 bytes of ciphertext, so "data" decodes to 32 bytes: the
            // 16-byte IV plus that ciphertext.
            return JSONObject().put("data", Base64.encodeToString(iv + cifrado, Base64.NO_WRAP))
        }

        /** The JSON inside an answer in the [encriptarAESFormato] form. */
        fun desEncriptarAES(json: JSONObject): JSONObject {
            val bytes = Base64.decode(json.getString("data"), Base64.DEFAULT)
            // The first 16 bytes are the IV and the rest is ciphertext; a different key or a
            // corrupted body makes doFinal throw.
            val claro = cifrador(Cipher.DECRYPT_MODE, bytes.copyOfRange(0, 16)).doFinal(bytes, 16, bytes.size - 16)
            // A plaintext that is not a JSON object throws JSONException.
            return JSONObject(String(claro, Charsets.UTF_8))
        }

        // ---------------------------------------------------------------- device data of the session

        /**
         * The device data for /api/User/ValidateUserAuthenticate; empty when it is the same as the
         * last data the server accepted ([guardarDatosEnviadosDatosDispositivo]).
         */
        fun validarCambioTomarDatos(context: Context): JSONObject {
            // versionName becomes empty when the package lookup fails.
            val version = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            } catch (e: Exception) { "" }
            val datos = JSONObject()
                .put("Brand", Build.MANUFACTURER ?: "")
                .put("Model", Build.MODEL ?: "")
                .put("OperatingSystem", "Android")
                .put("OsVersion", Build.VERSION.RELEASE ?: "")
                .put("AppVersion", version)
                .put("IdAdvertising", Model.idPublicidad)
            // Compared as JSON text, so a change in any one field sends all the fields again.
            val enviados = getEncryptedPrefs(context, "dispositivo").getString("datos", "")
            // Nothing is stored here; the caller stores the data with
            // guardarDatosEnviadosDatosDispositivo once the server accepts it.
            return if (enviados == datos.toString()) JSONObject() else datos
        }

        fun guardarDatosEnviadosDatosDispositivo(context: Context, datos: JSONObject) {
            getEncryptedPrefs(context, "dispositivo").edit().putString("datos", datos.toString()).apply()
        }

        // ---------------------------------------------------------------- validation and text

        /** At least 8 characters with an upper-case and a lower-case letter, a digit and a symbol; no spaces. */
        fun isValidPassword(password: String): Boolean =
            password.length >= 8 && !password.any { it.isWhitespace() } && password.any { it.isUpperCase() } &&
                password.any { it.isLowerCase() } && password.any { it.isDigit() } && password.any { !it.isLetterOrDigit() }

        /**
         * The email is trimmed before it is matched against Patterns.EMAIL_ADDRESS.
         */
        fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

        /** True when the domain of [email] is one of [bloqueados] ("gmail.co" or "@gmail.co"), ignoring case. */
        fun esDominioBloqueado(bloqueados: List<String>?, email: String): Boolean {
            // The domain is the text after the last '@'; an email without '@' has an empty domain
            // and is never blocked.
            val dominio = email.substringAfterLast('@', "").trim().lowercase()
            // A null list blocks nothing; list entries are trimmed, lower-cased and stripped of a
            // leading '@' before comparing.
            return dominio.isNotEmpty() && bloqueados.orEmpty().any { it.trim().removePrefix("@").lowercase() == dominio }
        }

        /** "3001234567" → "300 123 4567". */
        fun formatPhoneNumber(numero: String): String {
            // Non-digits are removed, then split 3/3/rest with empty groups dropped: "300-123-45"
            // gives "300 123 45", and "30" stays "30".
            val d = numero.filter { it.isDigit() }
            return listOf(d.take(3), d.drop(3).take(3), d.drop(6)).filter { it.isNotEmpty() }.joinToString(" ")
        }

        /** Digits grouped in threes from the right: "12345678" → "12 345 678". */
        fun formatoDocumento(documento: String): String =
            documento.filter { it.isDigit() }.reversed().chunked(3).joinToString(" ").reversed()

        /** Card number in groups of four: "1010000012345678" → "1010 0000 1234 5678". */
        fun formatoTarjeta(tarjeta: String): String = tarjeta.replace(" ", "").chunked(4).joinToString(" ")

        /**
         * Removes everything except ASCII letters and digits, including spaces and accented
         * letters: "Peña 12" becomes "Pea12".
         */
        fun removeSpecialCharacters(texto: String): String = texto.replace("[^A-Za-z0-9]".toRegex(), "")

        /** Colours the given views and buttons as in error (or back to normal), as [UiFormField] does. */
        fun resaltarElementosComoError(error: Boolean, vistas: List<View>) = UiFormField(vistas).resaltarComoError(error)

        /** Shows [html] in [textView] with [textoClickable] as a link that runs [accion]. */
        fun setClickableHtmlText(textView: TextView, html: String, textoClickable: String, accion: () -> Unit) {
            val texto = SpannableString(android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY))
            // Looks for the link text in the text after HTML parsing, not in the raw markup, and
            // only its first occurrence gets the span.
            val inicio = texto.indexOf(textoClickable)
            // If the link text is not found, the text is still shown, just without a link.
            if (inicio >= 0) texto.setSpan(ClickableHtmlSpan(accion, textView.currentTextColor), inicio, inicio + textoClickable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = texto
            // Without LinkMovementMethod the span receives no clicks.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }

        /** A contract text as HTML where each web address becomes a link. */
        fun procesarLinkTerminosCondiciones(descripcion: String?): String =
            (descripcion ?: "").replace("(?<![\"'>=])(https?://[^\\s<\"']+)".toRegex(), "<a href=\"$1\">$1</a>")

        /**
         * Produces the same output as procesarLinkTerminosCondiciones.
         */
        fun procesarLinkTerminosCondicionesCabify(descripcion: String?): String = procesarLinkTerminosCondiciones(descripcion)

        // ---------------------------------------------------------------- dates

        private val FORMATOS_ENTRADA = listOf("yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd", "dd/MM/yyyy")

        private fun parsearFecha(fecha: String): Date? {
            // A trailing Z is dropped, so the value is read in the device's time zone.
            val limpia = fecha.trim().removeSuffix("Z")
            for (f in FORMATOS_ENTRADA) {
                // A new SimpleDateFormat is made for each attempt, since instances are not
                // thread-safe; strict parsing rejects values such as month 13.
                val formato = SimpleDateFormat(f, Locale.US).apply { isLenient = false }
                val pos = java.text.ParsePosition(0)
                val d = formato.parse(limpia, pos)
                // A format is accepted only if it parsed the whole string. Without this,
                // "yyyy-MM-dd" would also accept a string that has a time after the date.
                if (d != null && pos.index == limpia.length) return d
            }
            return null
        }

        private fun formatear(fecha: String, patron: String): String =
            parsearFecha(fecha)?.let { SimpleDateFormat(patron, LOCALE_CO).format(it) } ?: ""

        /** An ad date is valid until the end of that day; an empty date never expires. */
        fun fechaValida(fecha: String?): Boolean {
            // A null or blank date never expires, while a date that cannot be parsed counts as
            // expired.
            if (fecha.isNullOrBlank()) return true
            val d = parsearFecha(fecha) ?: return false
            // The end of that day is 23:59:59 in the device's time zone.
            val fin = Calendar.getInstance().apply { time = d; set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59) }
            return !Date().after(fin.time)
        }

        /** Minutes from now until [fecha], as "7 min" (negative once past). */
        fun calcularDiferenciaFechas(fecha: Date): String = "${(fecha.time - System.currentTimeMillis()) / 60000} min"

        fun formatoFechaTicket(fecha: String): String = formatear(fecha, "d-MMMM-yyyy")

        /**
         * hh with a gives 12-hour time with the locale's AM/PM marker.
         */
        fun formatoHoraTicket(fecha: String): String = formatear(fecha, "hh:mm a")

        fun formatoHoraParking(fecha: String): String = formatear(fecha, "d MMMM yyyy hh:mm a")

        fun formatoFechaMostrarParking(fecha: String): String = formatear(fecha, "d 'de' MMMM 'de' yyyy, hh:mm a")

        // ---------------------------------------------------------------- trip planner

        /** Minutes of a duration "PT1H25M" or "01:25:00". */
        private fun minutos(duracion: String?): Int {
            // A null duration counts as 0 minutes.
            val d = duracion?.trim() ?: return 0
            // ISO-like form: "PT1H25M" gives 85 and "P1DT2H" gives 1440 + 120 = 1560; seconds are
            // ignored.
            Regex("^P(?:\\d+D)?T?(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?$").find(d)?.let { m ->
                val dias = Regex("^P(\\d+)D").find(d)?.groupValues?.get(1)?.toInt() ?: 0
                return dias * 1440 + (m.groupValues[1].toIntOrNull() ?: 0) * 60 + (m.groupValues[2].toIntOrNull() ?: 0)
            }
            // Colon form: "01:25:00" gives 85, a single number such as "45" counts as minutes, and
            // a non-numeric part counts as 0.
            val p = d.split(":").map { it.toIntOrNull() ?: 0 }
            return when (p.size) { 1 -> p[0]; else -> p[0] * 60 + p[1] }
        }

        /** A duration as "45 min", "2 h" or "1:25 h". */
        fun obtenerTiempo(duracion: String?): String {
            // Examples: 45 gives "45 min", 120 gives "2 h", 65 gives "1:05 h" and 0 gives "0 min".
            val total = minutos(duracion)
            val h = total / 60
            val m = total % 60
            return when {
                h == 0 -> "$m min"
                m == 0 -> "$h h"
                else -> "$h:${m.toString().padStart(2, '0')} h"
            }
        }

        /**
         * A trip with no leg list is treated as having no legs.
         */
        private fun tramos(viaje: Viaje): List<Parada> = viaje.opcionesViaje.viajes.orEmpty()

        /**
         * TRSF legs count as walking, so transfer walks add to the walking minutes and are not
         * counted as rides.
         */
        private fun esCaminata(p: Parada) = p.tipo.equals("WALK", true) || p.tipo.equals("TRSF", true)

        /**
         * A leg counts as TransMilenio when its category, name or type contains "transmi" in any
         * case.
         */
        private fun esTransmilenio(p: Parada) =
            listOf(p.categoria, p.nombre, p.tipo).any { it.contains("transmi", true) }

        fun calcularTiempoTotalRuta(viaje: Viaje): Int = minutos(viaje.duracion)

        /** Minutes on foot along the trip. */
        fun calcularDistanciaCaminando(viaje: Viaje): Int = tramos(viaje).filter { esCaminata(it) }.sumOf { minutos(it.duracion) }

        /**
         * Ride legs minus one, never below zero: 3 ride legs give 2 transfers, and an all-walking
         * trip gives 0 (and costs 0 in calcularCostoViaje).
         */
        fun calcularTransbordos(viaje: Viaje): Int = maxOf(0, tramos(viaje).count { !esCaminata(it) } - 1)

        /** The fare plus the extra of each transfer. */
        fun calcularCostoViaje(viaje: Viaje): Int =
            if (tramos(viaje).none { !esCaminata(it) }) 0 else Model.costoPasaje + calcularTransbordos(viaje) * Model.costoTransbordoPer

        /** Trips on zonal (SITP) buses only. */
        fun filtrarRutasSitp(viajes: ArrayList<Viaje>): ArrayList<Viaje> =
            ArrayList(viajes.filter { v -> tramos(v).none { !esCaminata(it) && esTransmilenio(it) } })

        /** Trips that use TransMilenio. */
        fun filtrarRutasTransmi(viajes: ArrayList<Viaje>): ArrayList<Viaje> =
            ArrayList(viajes.filter { v -> tramos(v).any { !esCaminata(it) && esTransmilenio(it) } })

        /** The public id of a stop: its first non-empty alternative id. */
        fun obtenerIdEstacion(ids: List<String>?): String = ids.orEmpty().map { it.trim() }.firstOrNull { it.isNotEmpty() } ?: ""

        // ---------------------------------------------------------------- map icons

        private fun icono(context: Context, drawable: Int): BitmapDescriptor = synchronized(cacheIconos) {
            // The first context's resources draw each drawable once; later calls get the cached
            // descriptor. A drawable that cannot be loaded throws on !!.
            cacheIconos.getOrPut("d$drawable") {
                BitmapDescriptorFactory.fromBitmap(ContextCompat.getDrawable(context, drawable)!!.toBitmap())
            }
        }

        /**
         * Empties both the drawable and the bus-number entries.
         */
        fun clearCacheIconos() = synchronized(cacheIconos) { cacheIconos.clear() }

        fun obtenerIconoTransmi(context: Context) = icono(context, R.drawable.estacion_transmilenio)
        fun obtenerIconoSitp(context: Context) = icono(context, R.drawable.estacion_sitp)
        fun obtenerPuntoTransmi(context: Context) = icono(context, R.drawable.punto_circulo_transmi)
        fun obtenerPuntoZonal(context: Context) = icono(context, R.drawable.punto_circulo_zonal)
        fun obtenerIconoOrigen(context: Context) = icono(context, R.drawable.ic_marcador_inicio)
        fun obtenerIconoDestino(context: Context) = icono(context, R.drawable.ic_marcador_fin)
        fun obtenerPinOrigen(context: Context) = icono(context, R.drawable.pin_ubicacion_origen)
        fun obtenerPinDestino(context: Context) = icono(context, R.drawable.pin_ubicacion_destino)

        /** A bus marker with its route number; [tipo] 1 TransMilenio, 2 zonal. */
        fun obtenerBusNumero(context: Context, numero: String?, tipo: Int): BitmapDescriptor = synchronized(cacheIconos) {
            // One marker for each type and number; a null number is keyed "bus<tipo>-null" but
            // drawn as empty text.
            cacheIconos.getOrPut("bus$tipo-$numero") {
                val binding = LyBusNumeroBinding.inflate(LayoutInflater.from(context))
                binding.imgBus.setImageResource(if (tipo == 1) R.drawable.bus_transmi else R.drawable.bus_sitp)
                binding.txtNumeroBus.text = numero ?: ""
                val vista = binding.root
                // UNSPECIFIED specs let the layout take its natural size, and laying it out is
                // needed before it can be drawn off-screen.
                vista.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                vista.layout(0, 0, vista.measuredWidth, vista.measuredHeight)
                // At least 1×1, because createBitmap throws on a zero width or height.
                val bitmap = Bitmap.createBitmap(maxOf(1, vista.measuredWidth), maxOf(1, vista.measuredHeight), Bitmap.Config.ARGB_8888)
                vista.draw(Canvas(bitmap))
                BitmapDescriptorFactory.fromBitmap(bitmap)
            }
        }
    }
}
