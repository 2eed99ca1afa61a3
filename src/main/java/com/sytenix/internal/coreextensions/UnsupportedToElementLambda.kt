/*
 * Element conversion that rejects every value by throwing IllegalArgumentException.
 */
package com.sytenix.internal.coreextensions

internal val unsupportedToElementLambda = { unsupportedValue: Any? ->
    throw IllegalArgumentException(
        "cannot provide conversion to a CoreElement from $unsupportedValue"
    )
}
