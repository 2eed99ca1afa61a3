package com.belvetra.maas.app.data.models

import com.android.volley.VolleyError
import org.json.JSONObject

/**
 * Success and error both hand over a value.
 */
interface VolleyCallBackMaas {
    fun onSuccess(response: JSONObject)
    fun onError(error: VolleyError)
}
