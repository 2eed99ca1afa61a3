/*
 * Holds four integer spacing values, one per side, in the order left, top, right, bottom.
 */
package com.belvetra.maas.app.presentation.components.models

data class ModelMargin(
    val left : Int,
    val top : Int,
    val right : Int,
    val bottom : Int,
)
