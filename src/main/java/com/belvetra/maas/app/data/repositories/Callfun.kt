/*
 * Receives the message strings that AmplifyCognito reports after each asynchronous auth call.
 */
package com.belvetra.maas.app.data.repositories

interface Callfun{
    fun onError(mensaje:String)
    fun onSuccess(mensaje:String)
}
