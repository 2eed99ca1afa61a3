package com.belvetra.maas.app.data.models.classResponseObject.cabify

/**
 * Claves de servicio de Cabify.
 */
enum class ServiceKey {
    TAXI,
    TAXI_TIP,
    TAXI_PROMO,
    CUANTO_ANTES,
    CABIFY,
    EXTRA_COMFORT,
    UNKNOWN
}
