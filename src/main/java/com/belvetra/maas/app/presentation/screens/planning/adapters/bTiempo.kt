package com.belvetra.maas.app.presentation.screens.planning.adapters

// CLASE PARA MANEJAR BUS + TIEMPO JUNTOS
data class bTiempo(
    val bus: SiguienteBus,
    val tiempo: Int
)
