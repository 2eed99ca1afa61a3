/*
 * Maps the path string of an incoming dynamic link to a screen constant. Matching is exact and
 * case-sensitive, and any path not listed falls back to NOTHING.
 */
package com.belvetra.maas.app.presentation.navigation

enum class DynamicLinkScreen(val path:String){

    TULLAVE("tullave"),
    INBOX("inbox"),
    TRANSMIPASS("transmipass"),
    PARKING("parking"),
    ACTIVAR_RECARGA("activaTuRecarga"),
    RECARGA_TULLAVE("recargatullave"),
    PLANEADOR("planeador"),
    CABIFY("cabify"),
    NOTHING("")
    ;

    companion object{
        /**
         * Example: "inbox" gives INBOX, while "Inbox" or "" gives NOTHING. The empty string
         * reaches NOTHING through else, not through a match on NOTHING's own empty path.
         */
        fun fromString(path:String):DynamicLinkScreen{
            return when(path){
                TULLAVE.path -> TULLAVE
                INBOX.path -> INBOX
                TRANSMIPASS.path -> TRANSMIPASS
                PARKING.path -> PARKING
                ACTIVAR_RECARGA.path -> ACTIVAR_RECARGA
                RECARGA_TULLAVE.path -> RECARGA_TULLAVE
                PLANEADOR.path -> PLANEADOR
                CABIFY.path -> CABIFY
                else -> NOTHING
            }
        }
    }
}
