/*
 * Single-row Room table of blocked domains; default id 0 matches what OnBoardingDao reads.
 */
package com.belvetra.maas.app.data.datasource.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class OnBoardingEntity(
    @PrimaryKey(autoGenerate = false)
    var id: Int = 0,
    val blockedDomains: List<String> = listOf()
)
