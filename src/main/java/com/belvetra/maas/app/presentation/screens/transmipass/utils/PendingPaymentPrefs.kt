/*
 * Stores a single pending payment in the preferences returned by Utils.getEncryptedPrefs as a flag
 * plus a JSON payload. save sets both, clear removes both, and clearFlag removes only the flag.
 * get reads the flag and getPayload reads the payload.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.utils

import android.content.Context

import com.google.gson.Gson
import com.belvetra.maas.app.presentation.util.Utils

object PendingPaymentPrefs {
    private const val PREFS_NAME = "pse_prefs"
    private const val KEY_PENDING = "tiene_pago_pendiente"
    private const val KEY_PAYLOAD  = "payload_pago_pse"
    private val gson = Gson()

    fun save(context: Context, info: PendingPaymentInfo) {
        val json = gson.toJson(info)
        val prefs = Utils.getEncryptedPrefs(context, PREFS_NAME)
        val editor = prefs.edit()
        editor.putBoolean(KEY_PENDING, true)
        editor.putString(KEY_PAYLOAD, json).commit()
        editor.apply()
    }

    fun clear(context: Context) {
        val prefs = Utils.getEncryptedPrefs(context, PREFS_NAME)
        val editor = prefs.edit()
        editor.remove(KEY_PENDING)
        editor.remove(KEY_PAYLOAD).commit()
        editor.apply()
    }

    fun clearFlag(context: Context) {
        val editor = Utils.getEncryptedPrefs(context, PREFS_NAME)
            .edit()
        // The payload is kept, so getPayload still returns the saved payment after the flag is
        // gone.
        editor.remove(KEY_PENDING).commit()
        editor.apply()
    }

    fun get(context: Context): Boolean {
        return Utils.getEncryptedPrefs(context, PREFS_NAME)
            .getBoolean(KEY_PENDING, false)
    }

    fun getPayload(context: Context): PendingPaymentInfo? {
        val json = Utils.getEncryptedPrefs(context, PREFS_NAME)
            .getString(KEY_PAYLOAD, null) ?: return null

        return gson.fromJson(json, PendingPaymentInfo::class.java)
    }
}
