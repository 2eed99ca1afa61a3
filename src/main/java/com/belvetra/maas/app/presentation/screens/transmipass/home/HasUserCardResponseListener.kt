/*
 * Parses a successful has-user-card response and resumes the waiting coroutine with the decoded
 * HasUserCardResponse. The card data arrives as a JSON array embedded in the moreInformation
 * string, so the listener cuts that array out with a regex, reparses it and hands its text to
 * HasUserCardResponse.fromJson. Each path, including exceptions, resumes the continuation once.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import android.util.Log
import com.android.volley.Response
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.HasUserCardResponse
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class HasUserCardResponseListener(
    private val continuation: Continuation<Result<HasUserCardResponse>>
) : Response.Listener<JSONObject> {

    override fun onResponse(response: JSONObject) {
        try {
            val jsonObj = JSONObject(response.toString())

            // Extracción del arreglo JSON incrustado en el mensaje con RegEx
            val jsonObjRaw = jsonObj.getString("moreInformation")
            // The lazy pattern matches from the first opening bracket to the first closing
            // bracket, so for the message "cards: [{"id":1}] found" it yields "[{"id":1}]".
            val regex = "\\[(.*?)\\]".toRegex()
            val matchResult = regex.find(jsonObjRaw)
            // If no bracketed text is found, "[]" is used, so fromJson receives an empty array
            // rather than this line throwing.
            val extractedJsonArray = matchResult?.value ?: "[]"
            val jsonArray = org.json.JSONArray(extractedJsonArray)


            // Deserializar el JSONArray a objeto
            val result = HasUserCardResponse.fromJson(jsonArray.toString())

            // A null from fromJson becomes a NullPointerException failure instead of a success.
            if (result != null) {
                Log.d("TAG", "subscriberHasUserCard: result -> $result")
                continuation.resume(Result.success(result))
            } else {
                continuation.resume(Result.failure(NullPointerException("Response is null")))
            }

        } catch (e: Exception) {
            // A missing moreInformation key (getString throws) or bracketed text that is not a
            // valid JSON array ends up here as a failure.
            continuation.resume(Result.failure(e))
        }
    }

}
