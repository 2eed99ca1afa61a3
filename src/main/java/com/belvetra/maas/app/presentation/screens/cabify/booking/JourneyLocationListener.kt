/*
 * Parses a successful journey-location JSON reply and resumes the waiting coroutine with the whole
 * parsed response rather than one field. Each branch resumes the continuation exactly once.
 */
package com.belvetra.maas.app.presentation.screens.cabify.booking

import com.android.volley.Response
import com.belvetra.maas.app.data.models.classResponseObject.cabify.GetJourneyLocationResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

class JourneyLocationListener<T>(
    private val continuation: Continuation<Result<GetJourneyLocationResponse?>>
) : Response.Listener<JSONObject> {


    override fun onResponse(response: JSONObject?) {
        if(response != null){
            val jsonResponse = response.toString()

            val jsonModelResponse = GetJourneyLocationResponse.fromJson(jsonResponse)

            if(jsonModelResponse != null){
                continuation.resume(Result.success(jsonModelResponse))
            }else{
                // A parse that yields null is reported with the same message as an absent
                // response, so callers cannot tell the two apart.
                continuation.resume(Result.failure(NullPointerException("Response is null")))
            }
        }else{
            continuation.resume(Result.failure(NullPointerException("Response is null")))
        }
    }
}
