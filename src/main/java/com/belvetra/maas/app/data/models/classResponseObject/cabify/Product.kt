/*
 * Describes one Cabify product as read by Gson, with every field nullable.
 */
package com.belvetra.maas.app.data.models.classResponseObject.cabify

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * It implements Serializable so that whole instances can go through Java serialization.
 */
data class Product(
    @SerializedName("ServiceType")
    val serviceType: String?,
    @SerializedName("Slug")
    val slug: String?,
    @SerializedName("Description")
    val description: String?,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("Id")
    val id: String?
):Serializable
