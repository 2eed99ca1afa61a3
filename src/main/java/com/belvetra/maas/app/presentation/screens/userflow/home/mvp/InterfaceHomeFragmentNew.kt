/*
 * Declares the MVP contract for the home screen as three nested interfaces. The view interface
 * holds the callbacks for loading, errors, logout, blocking and dialogs. The presenter interface
 * holds the actions the screen triggers. The model interface holds suspend calls whose results
 * feed those actions, including IP lookup, card loading, recharge checks, a key exchange and block
 * flags. The contract fixes signatures only: it imposes no call order and no shared state.
 */
package com.belvetra.maas.app.presentation.screens.userflow.home.mvp

import android.content.Context
import com.android.volley.VolleyError
import org.json.JSONException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

interface InterfaceHomeFragmentNew {
    /**
     * mostrarError takes a nullable VolleyError, so every implementation must handle a null error;
     * the last callback also takes a Boolean pedirTerminos flag.
     */
    interface ViewHomeFragmentNew { fun mostrarCargando(); fun ocultarCargando(); fun actualizarIp(ipPublica: String); fun continuarProceso(); fun mostrarError(volleyError: VolleyError?); fun enviarAActivar(); fun obtenerPublicidadVista(); fun realizarCierreSesion(); fun mostrarDialogoRecargaCursoPSE(); fun bloquearUsuario(); fun ocultarDialogoBloqueo(); fun continuarCabify(pedirTerminos: Boolean) }

    interface PresenterHomeFragmentNew { fun terminarJob(); fun validarSesionUsuario(); fun consultarIp(); fun validarDesbloqueoUsuario(); fun validarRecargaCurso(); fun checkAcceptedTermsConditionsCabify(); fun verificarBloqueoUsuario(); fun hacerIntercambioLlaves() }

    interface ModelHomeFragmentNew {
        suspend fun cargarTarjetasUsuario(context: Context): Boolean
        suspend fun consultarIp(context: Context): String
        suspend fun validarNequi(context: Context): Boolean
        suspend fun buscarRecargaPSE(context: Context): String
        suspend fun validarRecargaCursoPSE(context: Context, idTransaccion: String): Boolean
        suspend fun tienePendienteActivacion(context: Context): Boolean
        suspend fun recibirLlaveEncriptacionRSA(context: Context): Pair<String, String>
        @Throws(
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            InvalidKeySpecException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class,
            JSONException::class
        )
        suspend fun enviarLlaveEncriptacionAES(idLlaveRSA: String, llaveRSA: String, context: Context): Boolean
        suspend fun validarAceptacionTerminosCabify(valorKeyCabify: String, context: Context): Boolean
        suspend fun checkFlagBloqueo(context: Context): Boolean
        /**
         * Returns two Booleans in a Pair, so callers rely on position to tell the flags apart.
         */
        suspend fun checkFlagBloqueoEndpoint(context: Context): Pair<Boolean, Boolean>
        /**
         * Returns Unit, so a caller learns of a failure only through a thrown exception.
         */
        suspend fun borrarFlagBloqueo(context: Context)
    }
}
