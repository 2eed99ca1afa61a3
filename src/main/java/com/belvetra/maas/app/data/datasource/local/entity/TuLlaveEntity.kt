/*
 * Holds one mutable record of lists and numeric and text values, so every field can be reassigned
 * after construction and the data class supplies equality, copy and toString.
 */
package com.belvetra.maas.app.data.datasource.local.entity

import com.belvetra.maas.app.data.models.UrlAdvertisingSchedule
import com.belvetra.maas.app.data.models.classResponseObject.ButtonsValues
import com.belvetra.maas.app.data.models.classResponseObject.CardActiveRecharge
import com.belvetra.maas.app.data.models.classResponseObject.DataLsam

data class TuLlaveEntity(
    var id: Int =0,
    var buttonsValues: List<ButtonsValues> = emptyList(),
    var cardActiveRecharge: List<CardActiveRecharge> = emptyList(),
    var urlAdvertisingSchedule: List<UrlAdvertisingSchedule> = emptyList(),
    var valorComision: Int =0,
    var iva: Int =0,
    var dataLsam: DataLsam?,
    var pSEClientId: Int = 4,
    var dominioTransaccionPSE:String = "",
    var tiempoEsperaPSE: Int = 12,
    var razonSocial: String?,
)
