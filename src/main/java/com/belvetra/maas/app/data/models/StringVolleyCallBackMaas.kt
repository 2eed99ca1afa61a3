package com.belvetra.maas.app.data.models

import com.android.volley.VolleyError

/**
 * Both callbacks accept null, so implementations must handle a missing value.
 */
interface StringVolleyCallBackMaas {
    fun onSuccess(string: String?)
    fun onError(error: VolleyError?)
}
