package com.sytenix.internal.platformextensions

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.sytenix.internal.coreextensions.toElementLambda
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreDateOnly
import com.sytenix.internal.jni.CoreDateTime
import com.sytenix.internal.jni.CoreDictionary
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreImage
import com.sytenix.internal.jni.CoreTimeOnly
import com.sytenix.internal.jni.CoreTimeZoneOffset
import com.sytenix.internal.jni.CoreTimestampOffset
import com.sytenix.internal.jni.CoreVector
import java.io.ByteArrayOutputStream
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * Returns [CoreImage] associated with the bitmap contained in [this] [BitmapDrawable].
 */
internal val BitmapDrawable.coreImage: CoreImage
    get() {
        // ByteArrayOutputStream holds only memory, so it needs no close.
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so Android ignores the quality argument of 100 for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return CoreImage(stream.toByteArray())
    }

/**
 * Returns [CoreDateTime] equivalent of [this] [Instant].
 */
internal val Instant.coreDateTime: CoreDateTime
    get() = CoreDateTime.fromUnixMilliseconds(toEpochMilli())

/**
 * Returns [CoreDateOnly] equivalent of [this] [LocalDate].
 */
internal val LocalDate.coreDateOnly: CoreDateOnly
    get() = CoreDateOnly(year, monthValue.toShort(), dayOfMonth.toShort())

/**
 * Returns [CoreTimeOnly] equivalent of [this] [LocalTime].
 */
internal val LocalTime.coreTimeOnly: CoreTimeOnly
    get() = CoreTimeOnly(hour.toShort(), minute.toShort(), second.toShort())

/**
 * Returns [CoreTimestampOffset] equivalent of [this] [OffsetDateTime].
 */
internal val OffsetDateTime.coreTimestampOffset: CoreTimestampOffset
    get() = CoreTimestampOffset(toString())

/**
 * Returns [CoreTimeZoneOffset] equivalent of [this] [ZoneOffset].
 */
internal val ZoneOffset.coreTimeZoneOffset: CoreTimeZoneOffset
    get() = CoreTimeZoneOffset(toString())

/**
 * Returns [CoreElement] equivalent of [this] [Iterable].
 */
internal val Iterable<*>.coreElement: CoreElement
    get() = CoreElement.fromArray(createCoreArray())

/**
 * Returns [CoreElement] equivalent of [this] [Map].
 */
internal val Map<*, *>.coreElement: CoreElement
    get() = CoreElement.fromDictionary(createCoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT))

/**
 * Returns a [CoreElement] with Boolean value equivalent to [this] [Boolean].
 */
internal val Boolean.coreElement: CoreElement
    get() = CoreElement.fromBool(this)

/**
 * Returns a [CoreElement] with Float value equivalent to [this] [Float].
 */
internal val Float.coreElement: CoreElement
    get() = CoreElement.fromFloat32(this)

/**
 * Returns a [CoreElement] with Double value equivalent to [this] [Double].
 */
internal val Double.coreElement: CoreElement
    get() = CoreElement.fromFloat64(this)

/**
 * Returns a [CoreElement] with Short value associated to [this] [Short].
 */
internal val Short.coreElement: CoreElement
    get() = CoreElement.fromInt16(this)

/**
 * Returns a [CoreElement] with Int value associated to [this] [Int].
 */
internal val Int.coreElement: CoreElement
    get() = CoreElement.fromInt32(this)

/**
 * Returns a [CoreElement] with Long value associated to [this] [Long].
 */
internal val Long.coreElement: CoreElement
    get() = CoreElement.fromInt64(this)

/**
 * Creates a [CoreVector] from [this] [Iterable], using the provided [CoreElementType].
 *
 * @param coreElementType The type of elements to be used. Defaults to [CoreElementType.VARIANT] if not specified.
 * @return A new [CoreVector] containing the elements of this [Iterable].
 */
internal fun <E> Iterable<E>.createCoreVector(coreElementType: CoreElementType? = null): CoreVector {
    // A null type falls back to VARIANT. Map.coreElement relies on this for its values, and
    // Iterable.coreElement for its elements.
    val elementType = coreElementType ?: CoreElementType.VARIANT
    val vector = CoreVector(elementType)
    // The lambda is chosen once per call from the element type. The cast throws ClassCastException
    // if the lambda returns something other than a CoreElement.
    val elementLambda = toElementLambda(elementType)
    this.forEach { element -> vector.add(elementLambda(element) as CoreElement) }
    return vector
}

/**
 * Creates a [CoreArray] from [this] [Iterable], using the provided [CoreElementType].
 *
 * @param coreElementType The type of elements to be used. Defaults to [CoreElementType.VARIANT] if not specified.
 * @return A new [CoreArray] containing the elements of this [Iterable].
 */
internal fun <E> Iterable<E>.createCoreArray(coreElementType: CoreElementType? = null): CoreArray {
    val elementType = coreElementType ?: CoreElementType.VARIANT
    val builder = CoreArray.createBuilder(elementType)
    val elementLambda = toElementLambda(elementType)
    this.forEach { element ->
        val coreElement = elementLambda(element) as CoreElement
        builder.add(coreElement)
        // Each element is disposed right after it is added. The builder must therefore not depend
        // on the element staying alive after add.
        coreElement.dispose()
    }
    // also runs before !!, so the builder is disposed even when moveToArray returns null. In that
    // case !! then throws NullPointerException.
    return builder.moveToArray().also { builder.dispose() }!!
}

/**
 * Creates a [CoreDictionary] from [this] [Map], using the provided [CoreElementType]s.
 *
 * @param keyElementType The type of keys to be used in the dictionary.
 * @param valueElementType The type of values to be used in the dictionary.
 * @return A new [CoreDictionary] populated with the elements of [this] [Map].
 */
internal fun <E, V> Map<E, V>.createCoreDictionary(
    keyElementType: CoreElementType,
    valueElementType: CoreElementType
): CoreDictionary {
    // Keys and values are converted with separate lambdas. For Map.coreElement this means STRING
    // keys and VARIANT values.
    val dictionary = CoreDictionary(keyElementType, valueElementType)
    val keyLambda = toElementLambda(keyElementType)
    val valueLambda = toElementLambda(valueElementType)
    // Entries are inserted in the map's own iteration order.
    this.forEach { (key, value) ->
        dictionary.insert(keyLambda(key) as CoreElement, valueLambda(value) as CoreElement)
    }
    return dictionary
}
