/*
 * Extension functions that copy network response DTOs into Room entities for caching, and for two
 * types copy cached entities back into responses. Most fields pass across unchanged, and a few are
 * renamed between the DTO and entity sides. The TuLLave pair is the only place with null handling.
 * Its toEntity asserts several response fields and fills in a default DataLsam, and its
 * toLlaveResponse relies on that default being present.
 */
package com.belvetra.maas.app.data.mapper

import com.belvetra.maas.app.data.datasource.local.entity.AlmEntity
import com.belvetra.maas.app.data.datasource.local.entity.OnBoardingEntity
import com.belvetra.maas.app.data.datasource.local.entity.ProfileEntity
import com.belvetra.maas.app.data.datasource.local.entity.TuLlaveEntity
import com.belvetra.maas.app.data.models.classResponseObject.AlmResponseDto
import com.belvetra.maas.app.data.models.classResponseObject.DataLsam
import com.belvetra.maas.app.data.models.classResponseObject.OnBoardingInDTO
import com.belvetra.maas.app.data.models.classResponseObject.ProfileResponse
import com.belvetra.maas.app.data.models.classResponseObject.TuLLaveResponse

/**
 * Fields marked with !! must be present in the response. If valorComision, iva, pSEClientID,
 * dominioTransaccionPSE or tiempoEsperaPSE is null, this throws NullPointerException and no entity
 * is built.
 */
fun TuLLaveResponse.toEntity(): TuLlaveEntity {
    return TuLlaveEntity(
        urlAdvertisingSchedule = this.urlAdvertisingSchedule,
        buttonsValues = this.buttonsValues,
        cardActiveRecharge = this.cardActiveRecharge,
        valorComision = this.valorComision!!,
        iva = this.iva!!,
        // A missing DataLsam is stored with its default values
        dataLsam = this.dataLsam ?: DataLsam(),
        pSEClientId = this.pSEClientID!!,
        dominioTransaccionPSE = this.dominioTransaccionPSE!!,
        tiempoEsperaPSE = this.tiempoEsperaPSE!!,
        razonSocial = this.razonSocial
    )
}
fun OnBoardingInDTO.toEntity(): OnBoardingEntity {
    return OnBoardingEntity(
        blockedDomains = this.blockedDomains
    )
}
fun ProfileResponse.toEntity(): ProfileEntity {
    return ProfileEntity(
        urlTyCWalletDto = this.urlTyCWalletDto,
        urlRecarga = this.urlRecarga,
        urlAdvertisingSchedule = this.urlAdvertisingSchedule,
        urlPlanning = this.urlPlanning,
        erroresBanco = this.erroresBanco,
        appRegistro = this.appRegistro,
        appCreaBalm = this.appCreaBalm,
        appEnlaceBalm = this.appEnlaceBalm,
        appRegistroCabify = this.appCabifyRegistro,
        contacto = this.contacto,
        infoNequi = this.infoNequi,
        secondsToExecuteEndpoint = this.secondsToExecuteEndpoint,
        endpointReTries = this.endpointReTries
    )
}
/**
 * The dataLsam!! holds for entities written by toEntity, which always supplies a DataLsam. A row
 * whose dataLsam column is NULL makes this throw.
 */
fun TuLlaveEntity.toLlaveResponse(): TuLLaveResponse {
    return TuLLaveResponse(
        urlAdvertisingSchedule = this.urlAdvertisingSchedule,
        buttonsValues = this.buttonsValues,
        cardActiveRecharge = this.cardActiveRecharge,
        valorComision = this.valorComision,
        iva = this.iva,
        dataLsam = this.dataLsam!!,
        pSEClientID = this.pSEClientId,
        dominioTransaccionPSE = this.dominioTransaccionPSE,
        tiempoEsperaPSE = this.tiempoEsperaPSE,
        razonSocial = this.razonSocial
    )
}
/**
 * Only urlTyCWalletDto is copied back. Every other ProfileResponse parameter is left to the
 * constructor, so the rest of what toEntity saved is not restored here.
 */
fun ProfileEntity.toProfileResponse(): ProfileResponse {
    return ProfileResponse(
        this.urlTyCWalletDto
    )
}
/**
 * Three fields change names here: urlPuntoscercanos becomes urlPuntosCercanos, and the PSE minimum
 * and maximum are stored as the recharge minimum and maximum.
 */
fun AlmResponseDto.toEntity(): AlmEntity {
    return AlmEntity(
        urlAdvertisingSchedule = this.urlAdvertisingSchedule,
        btnTraerPlata = this.btnTraerPlata,
        btnSacarPlata = this.btnSacarPlata,
        btnAyuda = this.btnAyuda,
        urlPuntosCercanos = this.urlPuntoscercanos,
        minimoRecarga = this.minimoPse,
        maximoRecarga = this.maximoPse
    )
}
