package com.belvetra.maas.app.data.models

import com.android.volley.VolleyError
import org.json.JSONObject

/**
 * The success response is never null; an error is always given.
 */
interface VolleyCallBackMaas {
    fun onSuccess(response: JSONObject)
    fun onError(error: VolleyError)
}
