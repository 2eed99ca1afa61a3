/*
 * Room type converters that store nested response objects and lists as JSON text columns and
 * rebuild them on read, all through Gson. Methods come in inverse pairs: one turns a value into a
 * JSON string for writing, and the other parses that string back into the same type. Each call
 * builds its own Gson instance, so the class holds no state and the methods can run in any order.
 * The read methods pass a TypeToken type to Gson so that list element types survive erasure.
 */
package com.belvetra.maas.app.data.mapper

import androidx.room.TypeConverter
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.belvetra.maas.app.data.models.UrlAdvertisingSchedule
import com.belvetra.maas.app.data.models.classResponseObject.ButtonsValues
import com.belvetra.maas.app.data.models.classResponseObject.CardActiveRecharge
import com.belvetra.maas.app.data.models.classResponseObject.ContactoCreacionEnlace
import com.belvetra.maas.app.data.models.classResponseObject.DataLsam
import com.belvetra.maas.app.data.models.classResponseObject.ErrorBanco
import com.belvetra.maas.app.data.models.classResponseObject.InfoNequi
import com.belvetra.maas.app.data.models.classResponseObject.UrlTyCWalletDto

class Converters {
    @TypeConverter
    fun urlTyWalletDTOToJson(urlTyCWalletDto: UrlTyCWalletDto): String {
        return Gson().toJson(urlTyCWalletDto)
    }
    @TypeConverter
    fun fromUrlTyWalletDTOJson(data: String): UrlTyCWalletDto {
        // The anonymous TypeToken subclass gives the Type of UrlTyCWalletDto. For a plain class,
        // this works the same as passing the class itself.
        return Gson().fromJson<UrlTyCWalletDto>(
            data,
            object : TypeToken<UrlTyCWalletDto>() {}.type
        )
    }
    @TypeConverter
    fun contactoDTOToJson(contacto: ContactoCreacionEnlace): String {
        return Gson().toJson(contacto)
    }
    @TypeConverter
    fun fromContactoDTOJson(data: String): ContactoCreacionEnlace {
        return Gson().fromJson<ContactoCreacionEnlace>(
            data,
            object : TypeToken<ContactoCreacionEnlace>() {}.type
        )
    }
    @TypeConverter
    fun infoNequiDTOToJson(infoNequi: InfoNequi): String {
        return Gson().toJson(infoNequi)
    }
    @TypeConverter
    fun fromInfoNequiDTOJson(data: String): InfoNequi {
        return Gson().fromJson<InfoNequi>(
            data,
            object : TypeToken<InfoNequi>() {}.type
        )
    }
    @TypeConverter
    fun fromString(value: String?): List<String>? {
        // The anonymous subclass keeps the String element type visible at runtime, so Gson builds
        // a typed list rather than an untyped one.
        val listType = object : TypeToken<List<String?>?>() {}.type
        return Gson().fromJson(value, listType)
    }
    @TypeConverter
    fun fromList(list: List<String?>?): String? {
        // Gson writes a null list as the text null, which fromString parses back to null, so the
        // pair round-trips. An empty list is stored as [].
        return Gson().toJson(list)
    }
    @TypeConverter
    fun buttonValuesToJson(valuesAmountTullave: List<ButtonsValues>): String {
        return Gson().toJson(valuesAmountTullave)
    }
    @TypeConverter
    fun fromButtonValuesJson(data: String): List<ButtonsValues> {
        // Without the list TypeToken, Gson would fill the list with generic maps instead of
        // ButtonsValues objects, and using an element would throw ClassCastException.
        return Gson().fromJson<List<ButtonsValues>>(
            data,
            object : TypeToken<List<ButtonsValues?>?>() {}.type
        )
    }
    @TypeConverter
    fun cardActiveRechargeToJson(cardActiveRecharge: List<CardActiveRecharge>): String {
        return Gson().toJson(cardActiveRecharge)
    }
    @TypeConverter
    fun fromCardActiveRechargeJson(data: String): List<CardActiveRecharge> {
        return Gson().fromJson<List<CardActiveRecharge>>(
            data,
            object : TypeToken<List<CardActiveRecharge?>?>() {}.type
        )
    }
    @TypeConverter
    fun urlAdvertisingScheduleToJson(urlAdvertisingSchedule: List<UrlAdvertisingSchedule>): String {
        return Gson().toJson(urlAdvertisingSchedule)
    }
    @TypeConverter
    fun fromUrlAdvertisingScheduleJson(data: String): List<UrlAdvertisingSchedule> {
        return Gson().fromJson<List<UrlAdvertisingSchedule>>(
            data,
            object : TypeToken<List<UrlAdvertisingSchedule?>?>() {}.type
        )
    }
    @TypeConverter
    fun fromErroresBancoJson(info: List<ErrorBanco>): String {
        return Gson().toJson(info)
    }
    @TypeConverter
    fun getErroresBanco(data: String): List<ErrorBanco> {
        return Gson().fromJson<List<ErrorBanco>>(data,
            object : TypeToken<List<ErrorBanco?>?>() {}.type)
    }
    @TypeConverter
    fun fromDataLsam(dataLsam: DataLsam?): String? {
        // Unlike fromList, a null DataLsam stays a database NULL instead of the text null, because
        // let runs only on a non-null value.
        return dataLsam?.let {
            Gson().toJson(dataLsam)
        }
    }
    @TypeConverter
    fun toDataLsam(data: String?): DataLsam? {
        // A NULL column returns null without calling Gson.
        return data?.let {
            Gson().fromJson<DataLsam>(
                data,
                object : TypeToken<DataLsam>() {}.type
            )
        }
    }
}
