/*
 * Holds a subscription reply with current, last and next subscription objects plus request status
 * fields, read by Gson in fromJson. The getters combine these parts: hasSubscriptions,
 * hasNextSubscription and hasRenewalPending test isValid on them, selectedSubscription hands the
 * choice to chooseSubscriptionToDisplay, and hideDate builds on that selection.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.data.model

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

data class SubscriberSubscriptionResponse(

    @SerializedName("Subscriptions")
    val subscriptions: SubscriptionTransMiPassResponse?,

    @SerializedName("LastSubscriptions")
    val lastSubscriptions: SubscriptionTransMiPassResponse?,

    @SerializedName("NextSubscription")
    val nextSubscription: SubscriptionTransMiPassResponse?,

    @SerializedName("statusRequest")
    val statusRequest: Boolean?,

    @SerializedName("httpCode")
    val httpCode: Int?,

    @SerializedName("httpMessage")
    val httpMessage: String?,

    @SerializedName("moreInformation")
    val moreInformation: String?,

    @SerializedName("objJson")
    val objJson: Any?
) {

    companion object {
        /**
         * Any parse exception is logged and yields null, so callers must handle a missing
         * response.
         */
        fun fromJson(json: String): SubscriberSubscriptionResponse? {
            return try {
                GsonBuilder().create()
                    .fromJson(json, SubscriberSubscriptionResponse::class.java)
            } catch (e: Exception) {
                Log.e("SubscriberSubscriptionResponse", "fromJson error: ${e.message}")
                null
            }
        }
    }

    /**
     * true si alguna de Subscriptions, LastSubscriptions o NextSubscription es válida
     */
    val hasSubscriptions: Boolean
        get() = (subscriptions?.isValid() == true) || (lastSubscriptions?.isValid() == true) || (nextSubscription?.isValid() ?: false)

    val selectedSubscription: SubscriptionTransMiPassResponse?
        get() = SubscriptionTransMiPassResponse.chooseSubscriptionToDisplay(
            current = subscriptions,
            last = lastSubscriptions,
            next = nextSubscription
        )

    /**
     * True only when the next subscription is valid and the current or last one is too, so a reply
     * with only a valid next subscription gives false.
     */
    val hasRenewalPending: Boolean
        get() = hasNextSubscription && (subscriptions?.isValid() == true || lastSubscriptions?.isValid() == true)

    /**
     * Indica si existe una próxima semana vigente.
     */
    val hasNextSubscription: Boolean
        get() = nextSubscription?.isValid() ?: false

    val hideDate: Boolean
        get() {
            val selected = selectedSubscription ?: return false
            if (lastSubscriptions != null) return false
            // Reads qtyRemaining from the first card entry; a null or empty card list yields null,
            // which is not 65, so the date stays shown.
            return selected.transMiPassSubscriberResponses?.card?.firstOrNull()?.qtyRemaining == 65
        }
}
