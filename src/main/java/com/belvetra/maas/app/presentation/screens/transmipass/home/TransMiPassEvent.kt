/*
 * The home screen has three events: load data from a URL, remove a user's card, and record
 * accepted terms.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import android.content.Context

import com.belvetra.maas.app.data.models.classObject.ContractsTypeByUserParcelable

sealed interface TransMiPassEvent {
    data class LoadData(val url: String, val context: Context) : TransMiPassEvent
    data class RemoveUserCard(val context: Context, val userId: Int, val cardId: String) : TransMiPassEvent
    /**
     * The tyc list may be null. Redirect is a flag handed to the handler.
     */
    data class AcceptedTermsAndConditions(val context: Context, val tyc: ArrayList<ContractsTypeByUserParcelable>?, val redirect: Boolean): TransMiPassEvent
}
