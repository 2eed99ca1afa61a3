package com.belvetra.maas.app.data.models

import com.android.volley.VolleyError
import org.json.JSONObject

/**
 * A null success response is possible; an error is always given.
 */
interface VolleyCallBackMaas {
    fun onSuccess(response: JSONObject)
    fun onError(error: VolleyError)
}
