/*
 * Turns FeatureFormSource values into what the core layer takes: the receiver cast to its public
 * class, its core element, its element type, and core vectors or arrays built from collections of
 * sources. A collection's element type comes from its first item, and each item is then mapped by
 * that one type.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.coreElementForArcGISFeatureTable
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.layers.SubtypeSublayer
import com.sytenix.mapping.layers.coreElementForSubtypeSublayer

/**
 * Returns the receiver itself typed as T; FeatureLayer is accepted here but not in coreElement or
 * coreElementType, and any other kind throws.
 */
internal fun <T> FeatureFormSource.toPublicClass(): T = when (this) {

    // cast to SubtypeSublayer
    is SubtypeSublayer -> this as T

    // cast to ArcGISFeatureTable
    is ArcGISFeatureTable -> this as T

    // cast to FeatureLayer
    is FeatureLayer -> this as T
    else -> throw UnsupportedOperationException(
        "Cannot convert FeatureFormSource to a public class"
    )
}

/**
 * Only SubtypeSublayer and ArcGISFeatureTable have a core element here; a FeatureLayer source
 * throws.
 */
internal val FeatureFormSource.coreElement: CoreElement get() {
    return when (this) {
        is SubtypeSublayer -> coreElementForSubtypeSublayer
        is ArcGISFeatureTable -> coreElementForArcGISFeatureTable
        else -> throw UnsupportedOperationException("Cannot convert FeatureFormSource to CoreElement")
    }
}

internal fun FeatureFormSource.coreElementType(): CoreElementType = when (this) {
    is SubtypeSublayer -> CoreElementType.SUBTYPESUBLAYER
    is ArcGISFeatureTable -> CoreElementType.ARCGISFEATURETABLE
    else -> throw UnsupportedOperationException(
        "Cannot convert FeatureFormSource to CoreElementType."
    )
}

internal fun Iterable<FeatureFormSource>.coreElementType(): CoreElementType {
    // An empty collection gives VARIANT; otherwise the first item decides, so [table, table] gives
    // ARCGISFEATURETABLE.
    return this.firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT
}

/**
 * The type inside the lambda is the collection's type, not the item's, so each item is cast to the
 * first item's public class before the vector is built with that same type.
 */
internal fun Iterable<FeatureFormSource>.createCoreVector(): CoreVector = createCoreVector(
    this.map { when (coreElementType()) {
        CoreElementType.SUBTYPESUBLAYER -> it.toPublicClass<SubtypeSublayer>()
        CoreElementType.ARCGISFEATURETABLE -> it.toPublicClass<ArcGISFeatureTable>()
        CoreElementType.VARIANT -> it
        else -> throw UnsupportedOperationException("Cannot convert Iterable<FeatureFormSource> to a CoreVector.")
    }},
    coreElementType(),
)

/**
 * Builds a core array the same way as createCoreVector above.
 */
internal fun Iterable<FeatureFormSource>.createCoreArray(): CoreArray = createCoreArray(
    this.map { when (coreElementType()) {
        CoreElementType.SUBTYPESUBLAYER -> it.toPublicClass<SubtypeSublayer>()
        CoreElementType.ARCGISFEATURETABLE -> it.toPublicClass<ArcGISFeatureTable>()
        CoreElementType.VARIANT -> it
        else -> throw UnsupportedOperationException("Cannot convert Iterable<FeatureFormSource> to a CoreArray.")
    }},
    coreElementType(),
)
