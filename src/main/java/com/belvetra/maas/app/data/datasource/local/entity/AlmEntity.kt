/*
 * Room row grouping a schedule list, three button flags, a URL and two integer limits.
 */
package com.belvetra.maas.app.data.datasource.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.belvetra.maas.app.data.models.UrlAdvertisingSchedule

/**
 * With the default id 0, each save replaces the one row AlmDao reads.
 */
@Entity
data class AlmEntity(
    @PrimaryKey(autoGenerate = false)
    var id: Int = 0,
    var urlAdvertisingSchedule: List<UrlAdvertisingSchedule> = listOf(),
    var btnTraerPlata: Boolean = false,
    var btnSacarPlata: Boolean = false,
    var btnAyuda: Boolean = false,
    var urlPuntosCercanos:String="",
    var minimoRecarga: Int = 0,
    var maximoRecarga: Int = 0
)
