/*
 * Holds fixed values shared by the repository layer.
 */
package com.belvetra.maas.app.data.repositories

object ModelConstants {
    /**
     * ModeloGlobalUsuario treats an error body whose Code equals this as a closed session.
     */
    const val CODIGO_CIERRE_SESION: Int = 39

    const val CARD_CURRENCY: String = "COP"
    const val DEFAULT_ADDITIONAL_DATA: String = ""

    const val OS: String = "Android"
    const val TIPO_DOCUMENTO: String = "4"

    const val MONTO_ADD_CARD: String = "100"
    const val ADD_CARD_ORDER: String = "Add card"

    const val ID_TYPE_CC_VSAM: Int = 1
}
