/*
 * Turns a native error into the Throwable that callers see. convertToPublic branches first on the
 * error's domain: server errors become ServiceException, runtime errors are sorted by error type
 * and then by numeric code range, and every other domain falls back to ArcGISException.create. For
 * two code ranges it first tries toPlatformExceptionOrNull to get a standard Java exception.
 * toAuthenticationException serves both the authentication range and the inner error of a
 * cancelled challenge. Results that are not ArcGISException get an ArcGISException for the same
 * error as their cause.
 */
package com.sytenix.internal

import com.sytenix.exceptions.ArcGISAuthenticationException
import com.sytenix.exceptions.ArcGISException
import com.sytenix.exceptions.ExpirationException
import com.sytenix.exceptions.FeatureFormValidationException
import com.sytenix.exceptions.GeocodeException
import com.sytenix.exceptions.GeodatabaseException
import com.sytenix.exceptions.GeotriggerException
import com.sytenix.exceptions.JsonException
import com.sytenix.exceptions.LicensingException
import com.sytenix.exceptions.MappingException
import com.sytenix.exceptions.MotionSensorException
import com.sytenix.exceptions.NetworkAnalystException
import com.sytenix.exceptions.ObjectAlreadyOwnedException
import com.sytenix.exceptions.OperationCancelledException
import com.sytenix.exceptions.ServiceException
import com.sytenix.exceptions.SymbolDictionaryException
import com.sytenix.internal.jni.CoreError
import com.sytenix.internal.jni.CoreErrorDomainType
import com.sytenix.internal.jni.CoreErrorType
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.TimeoutException

/**
 * The [CoreErrorType] matching the code of this [CoreError].
 */
internal val CoreError.errorType: CoreErrorType
    get() = CoreErrorType.fromValue(code)

/**
 * Crafts an appropriate public instance or derivative of [ArcGISException] out of this [CoreError].
 */
@Suppress("CyclomaticComplexMethod")
internal fun CoreError.convertToPublic(): Throwable {
    return when (domain) {
        CoreErrorDomainType.ARCGISSERVER -> {
            // The message joins message and additionalMessage, and the cause is the
            // ArcGISException for the same error, so callers get the service code, the full text
            // and the generic exception together.
            ServiceException(
                code,
                concatenatedMessage(),
                ArcGISException.create(this)
            )
        }
        CoreErrorDomainType.ARCGISRUNTIME -> when (errorType) {
            CoreErrorType.COMMONUSERDEFINEDFAILURE -> {
                // Returns the Throwable the error carries as it is, with no wrapping and no cause
                // added.
                userDefinedFailure as Throwable
            }

            CoreErrorType.AUTHENTICATIONCHALLENGECANCELED -> {
                val cancelledException = OperationCancelledException(message)
                // initCause returns the exception it is called on, so the block's value is
                // cancelledException. Its cause is the mapped underlying error, or null when there
                // is none.
                cancelledException.initCause(
                    underlyingError?.let { innerCoreError ->
                        toAuthenticationException(innerCoreError, innerCoreError.errorType)
                    }
                )
            }

            else -> {
                val type = errorType

                // Ranges are tested top to bottom and the first match wins. For example, code 4500
                // yields GeocodeException, while code 2500 matches no range and gets
                // ArcGISException.create. Only codes in 0..999 and 10000..10999 try a Java
                // platform exception first.
                val platformException = if (code in 0..999 || code in 10000..10999) {
                    toPlatformExceptionOrNull(this, type) ?: ArcGISException.create(this)
                } else if (code in 3000..3999) {
                    GeodatabaseException(this)
                } else if (code in 4000..4999) {
                    GeocodeException(this)
                } else if (code in 5000..5999 || code == CoreErrorType.NAVIGATIONREROUTINGNOTSUPPORTEDBYSERVICE.value) {
                    NetworkAnalystException(this)
                } else if (code in 6000..6999) {
                    JsonException(this)
                } else if (code in 7000..7999) {
                    MappingException(this)
                } else if (code in 8000..8999) {
                    LicensingException(this)
                } else if (code in 16000..16999) {
                    GeotriggerException(this)
                } else if (code in 17000..17999) {
                    MotionSensorException(this)
                } else if (code in 18000..18999) {
                    toAuthenticationException(this, type)
                } else if (code in 19000..19999) {
                    SymbolDictionaryException(this)
                } else if (code in 20000..20999) {
                    FeatureFormValidationException.create(this)
                } else {
                    ArcGISException.create(this)
                }

                // Platform exceptions keep an ArcGISException for this error as their cause.
                if (platformException !is ArcGISException) {
                    // For example, an IndexOutOfBoundsException from the 0..999 range ends up with
                    // an ArcGISException built from the same error as its cause.
                    platformException.initCause(ArcGISException.create(this))
                }

                platformException
            }
        }
        else -> ArcGISException.create(this) // Catch-all
    }
}

/**
 * For message "Failed" and additionalMessage "timeout" this yields "Failed: timeout"; a null or
 * empty additionalMessage yields message alone.
 */
private fun CoreError.concatenatedMessage() =
    if (additionalMessage.isNullOrEmpty()) {
        message
    } else {
        "$message: $additionalMessage"
    }

/**
 * Maps ten authentication error types to their own ArcGISAuthenticationException subclasses. Any
 * other type, including ones outside authentication, goes to ArcGISAuthenticationException.create.
 * The type is passed separately from the error so that callers can supply the inner error's own
 * type.
 */
private fun toAuthenticationException(error: CoreError, type: CoreErrorType) =
    when (type) {
        // Some direct subtypes of ArcGISAuthenticationException
        CoreErrorType.AUTHENTICATIONINVALIDCREDENTIALS -> ArcGISAuthenticationException.InvalidCredentialException(error)
        CoreErrorType.AUTHENTICATIONUNABLETODETERMINETOKENURL -> ArcGISAuthenticationException.UnableToDetermineTokenUrlException(error)
        CoreErrorType.AUTHENTICATIONTOKENEXPIRED -> ArcGISAuthenticationException.TokenExpiredException(error)

        CoreErrorType.AUTHENTICATIONTOKENREQUIRED -> ArcGISAuthenticationException.TokenRequiredException(error)
        CoreErrorType.AUTHENTICATIONINVALIDAPIKEY -> ArcGISAuthenticationException.InvalidApiKeyException(error)
        CoreErrorType.AUTHENTICATIONINVALIDTOKEN -> ArcGISAuthenticationException.InvalidTokenException(error)
        CoreErrorType.AUTHENTICATIONFORBIDDEN -> ArcGISAuthenticationException.ForbiddenException(error)
        CoreErrorType.AUTHENTICATIONSSLREQUIRED -> ArcGISAuthenticationException.SslRequiredException(error)
        CoreErrorType.AUTHENTICATIONCREDENTIALCANNOTBESHARED -> ArcGISAuthenticationException.CredentialCannotBeSharedException(error)
        CoreErrorType.AUTHENTICATIONOAUTHFAILURE -> ArcGISAuthenticationException.OAuthException(error)

        else -> ArcGISAuthenticationException.create(error)
    }

/**
 * Returns a standard exception for common error types, or null so that the caller falls back to
 * ArcGISException.create. The Java exceptions receive only the error's message, while the last
 * three branches receive the whole error.
 */
@Suppress("CyclomaticComplexMethod")
private fun toPlatformExceptionOrNull(error: CoreError, type: CoreErrorType): Throwable? =
    when (type) {
        // IndexOutOfBoundsException
        CoreErrorType.COMMONOUTOFRANGE,
        CoreErrorType.STDOUTOFRANGE -> {
            // Both out-of-range types share this mapping. These Java exceptions take only the
            // message, so the full error reaches callers through the ArcGISException cause that
            // the caller attaches.
            IndexOutOfBoundsException(error.message)
        }

        // IllegalArgumentException
        CoreErrorType.COMMONINVALIDARGUMENT,
        CoreErrorType.STDINVALIDARGUMENT,
        CoreErrorType.STDRANGEERROR -> {
            IllegalArgumentException(error.message)
        }

        // NullPointerException
        CoreErrorType.COMMONNULLPTR -> {
            NullPointerException(error.message)
        }

        // OperationCancelledException
        CoreErrorType.COMMONUSERCANCELED -> {
            OperationCancelledException(error.message)
        }

        // FileNotFoundException
        CoreErrorType.COMMONFILENOTFOUND -> {
            FileNotFoundException(error.message)
        }

        // UnsupportedOperationException
        CoreErrorType.COMMONNOTIMPLEMENTED -> {
            UnsupportedOperationException(error.message)
        }

        // TimeoutException
        CoreErrorType.COMMONTIMEOUT -> {
            TimeoutException(error.message)
        }

        // IOException
        CoreErrorType.COMMONIO,
        CoreErrorType.COMMONFILE -> {
            IOException(error.message)
        }

        // IllegalStateException
        CoreErrorType.COMMONILLEGALSTATE,
        CoreErrorType.COMMONINVALIDCALL,
        CoreErrorType.COMMONINVALIDACCESS,
        CoreErrorType.STDBADFUNCTIONCALL -> {
            // Four error types map to the same IllegalStateException with only the message, which
            // leaves the attached ArcGISException cause as the carrier of the full error.
            IllegalStateException(error.message)
        }

        // JsonException
        CoreErrorType.COMMONINVALIDJSON -> JsonException(error)

        // ObjectAlreadyOwnedException
        CoreErrorType.COMMONOBJECTALREADYOWNED -> ObjectAlreadyOwnedException(error)

        // ExpirationException
        CoreErrorType.COMMONEXPIRED -> ExpirationException(error)

        // Fallback
        else -> null
    }
