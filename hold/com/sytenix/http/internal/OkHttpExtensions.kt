package com.sytenix.http.internal

import com.sytenix.http.internal.pki.PkiKeyManager
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import java.net.CookieManager
import javax.net.ssl.SSLContext
import javax.net.ssl.X509ExtendedKeyManager
import javax.net.ssl.X509TrustManager
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * Compared exactly, case included, with the scheme of each challenge OkHttp parses from the
 * response.
 */
const val NTLM = "NTLM"
const val BASIC = "Basic"
const val ANDROID_CA_STORE = "AndroidCAStore"
const val WWW_AUTHENTICATE_HEADER = "WWW-Authenticate"
const val TLS = "TLS"

/**
 * True if the server response uses NTLM authentication.
 */
internal val Response.isAuthenticationSchemeNtlm
    get() = challenges().any { it.scheme == NTLM }

/**
 * True if the server response uses Basic authentication.
 */
internal val Response.isAuthenticationSchemeBasic
    get() = challenges().any { it.scheme == BASIC }

/**
 * True if the server response uses an authentication scheme that the HttpClient supports.
 */
internal val Response.isAuthenticationSchemeSupported
    get() = isAuthenticationSchemeNtlm || isAuthenticationSchemeBasic

/**
 * Uses the [SslUtils.ServerTrustManager] and a [PkiKeyManager] to configure the
 * sslSocketFactory and trustManager for the OkHttpClient.
 */
internal fun OkHttpClient.Builder.configureSslSocketFactory(
    authenticationDispatcher: AuthenticationDispatcher
): OkHttpClient.Builder =
    apply {
        // Only built when the key manager array below is created for init.
        val keyManager by lazy { PkiKeyManager(authenticationDispatcher) }
        val context: SSLContext = SSLContext.getInstance(TLS)
        val trustManager: X509TrustManager = SslUtils.ServerTrustManager(authenticationDispatcher)
        context.apply {
            // A null SecureRandom makes the context use the provider's default source of
            // randomness.
            init(
                arrayOf<X509ExtendedKeyManager>(keyManager),
                arrayOf<X509TrustManager>(trustManager),
                null
            )
        }
        val sslSocketFactory = context.socketFactory
        // The same trust manager given to init goes to OkHttp, which uses it to clean certificate
        // chains for this socket factory.
        sslSocketFactory(sslSocketFactory, trustManager)
    }

/**
 * Set a [CookieManager] as the cookie store.
 */
internal fun OkHttpClient.Builder.configureCookieStore(cookieManager: CookieManager) =
    apply { cookieJar(JavaNetCookieJar(cookieManager)) }
