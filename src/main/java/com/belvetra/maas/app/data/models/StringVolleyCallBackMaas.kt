package com.belvetra.maas.app.data.models

import com.android.volley.VolleyError

/**
 * Both callbacks hand over a value.
 */
interface StringVolleyCallBackMaas {
    fun onSuccess(string: String)
    fun onError(error: VolleyError)
}
