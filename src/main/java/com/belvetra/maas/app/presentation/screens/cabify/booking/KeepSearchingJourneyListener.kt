/*
 * Reduces the reply to a keep-searching POST to a yes-or-no outcome for the waiting coroutine. It
 * gives success(true) only when the server reports success, and otherwise a failure carrying the
 * server's explanation.
 */
package com.belvetra.maas.app.presentation.screens.cabify.booking

import com.android.volley.Response
import com.belvetra.maas.app.data.models.classResponseObject.cabify.KeepSearchingJourneyResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

class KeepSearchingJourneyListener<T>(
    private val continuation: Continuation<Result<Boolean?>>
) : Response.Listener<JSONObject> {


    override fun onResponse(response: JSONObject?) {
        if(response != null){
            val jsonResponse = response.toString()

            val jsonModelResponse = KeepSearchingJourneyResponse.fromJson(jsonResponse)

            if(jsonModelResponse != null){
                // Both checks must pass. For example, statusRequest true with httpCode 201
                // succeeds, while statusRequest true with httpCode 204, or a null statusRequest,
                // falls to the failure branch.
                if(jsonModelResponse.statusRequest == true && (jsonModelResponse.httpCode == 200 || jsonModelResponse.httpCode == 201)){
                    continuation.resume(Result.success(true))
                }else{
                    // Uses moreInformation as the exception message, falling back to a fixed text
                    // when it is null.
                    continuation.resume(Result.failure(IllegalStateException(jsonModelResponse.moreInformation ?: "KeepSearchingJourney failed")))
                }
            }else{
                // A null parse result is reported with the same message as a missing response.
                continuation.resume(Result.failure(NullPointerException("Response is null")))
            }
        }else{
            continuation.resume(Result.failure(NullPointerException("Response is null")))
        }
    }
}
