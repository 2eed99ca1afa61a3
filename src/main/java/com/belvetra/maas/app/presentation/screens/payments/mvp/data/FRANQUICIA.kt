/*
 * Serializable enum of payment brand constants; the InformacionMetodoPago.franquiciaEnum field
 * keeps one of these values when that object is serialized.
 */
package com.belvetra.maas.app.presentation.screens.payments.mvp.data

import java.io.Serializable

enum class FRANQUICIA: Serializable {
    VISA,
    MASTER,
    AMERICAN,
    NEQUI,
    NEQUINODISPONIBLE,
    PSE,
    PSENODISPONIBLE,
    OTRA,
    MAASPAY
}
