/*
 * Keeps one Volley RequestQueue per process, reached through getInstance. The queue is built
 * lazily on the first addToRequestQueue call. When the flavor enables pinning and has a
 * certificate resource, HTTPS connections to pinnedHost use a socket factory that accepts either
 * the system trust store or the bundled certificate. Every enqueued request resets shared Model
 * fields, gets a 60-second timeout with no retries, and clears the queue cache when it finishes.
 */
package com.belvetra.maas.app.data.models

import android.content.Context
import android.net.Uri
import android.util.Base64
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.RetryPolicy
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.Volley
import com.belvetra.maas.app.core.BackendHost
import com.belvetra.maas.app.core.Model
import java.io.ByteArrayInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class MySingleton(context: Context) {

    // ===== Datos de pinning por flavor =====
    private val flavor = "green"
    /**
     * With flavor fixed to "green", this is true and pinnedHost is set.
     */
    private val pinningEnabled = flavor == "green" || flavor == "produccion" || flavor == "pink"
    private val pinnedHost: String? = if (pinningEnabled) Uri.parse("https://api.green.example/").host else null
    /**
     * Only "green" and "produccion" name a raw resource; null here makes requestQueue skip pinning
     * even when pinningEnabled is true.
     */
    private val certResName: String? = when (flavor) {
        "green" -> "api_green"
        "produccion" -> "api_blue"
        else -> null
    }

    // ===== Construye un SSLSocketFactory que confía en el sistema o en el certificado empaquetado =====
    private fun buildPinnedFactory(ctx: Context, resId: Int): SSLSocketFactory {
        // 1) Factory sin filtrado para obtener el TM del sistema
        val systemTmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory load the platform's default CA store.
        systemTmf.init(null as KeyStore?)
        // Takes the first trust manager; the cast throws if the platform's first entry is not an
        // X509TrustManager.
        val systemTM = systemTmf.trustManagers[0] as X509TrustManager

        // 2) Carga el certificado hoja desde /res/raw (acepta DER o PEM con BOM / texto alrededor)
        val cf = CertificateFactory.getInstance("X.509")
        val bytes = ctx.resources.openRawResource(resId).use { it.readBytes() }
            .let { raw ->
                // Quita BOM UTF-8 si viene en PEM
                val hasBom = raw.size >= 3 && raw[0] == 0xEF.toByte() && raw[1] == 0xBB.toByte() && raw[2] == 0xBF.toByte()
                if (hasBom) raw.copyOfRange(3, raw.size) else raw
            }

        // First tries the bytes as the factory reads them; any exception sends them to the
        // PEM-extraction fallback.
        val cert = runCatching {
            cf.generateCertificate(ByteArrayInputStream(bytes)) as X509Certificate
        }.getOrElse {
            // Si no es DER, intenta extraer el bloque PEM aunque tenga texto alrededor
            val asText = runCatching { String(bytes, Charsets.US_ASCII) }.getOrDefault("")
            // The lazy match picks the first BEGIN/END block, and group 1 holds only its Base64
            // body.
            val m = Regex(
                "-----BEGIN CERTIFICATE-----([\\s\\S]*?)-----END CERTIFICATE-----",
                setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.MULTILINE)
            ).find(asText)
            if (m != null) {
                // Line breaks and spaces are stripped before decoding; invalid Base64 throws out
                // of getOrElse uncaught.
                val b64 = m.groupValues[1].replace("\\s+".toRegex(), "")
                val der = Base64.decode(b64, Base64.DEFAULT)
                cf.generateCertificate(ByteArrayInputStream(der)) as X509Certificate
            } else {
                throw CertificateException(
                    "No se encontró un bloque PEM BEGIN/END CERTIFICATE ni DER válido"
                )
            }
        }

        // 3) TrustStore sólo con ese certificado (hoja)
        val ks = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            // The KeyStore must be loaded, here as empty, before entries can be added.
            load(null, null)
            setCertificateEntry("leaf", cert)
        }
        val pinnedTmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        pinnedTmf.init(ks)
        // This manager trusts only chains that lead to the single stored certificate.
        val pinnedTM = pinnedTmf.trustManagers[0] as X509TrustManager

        // 4) TrustManager compuesto: confía si coincide con sistema O con la hoja
        val composite = object : X509TrustManager {
            override fun getAcceptedIssuers(): Array<X509Certificate> =
                systemTM.acceptedIssuers + pinnedTM.acceptedIssuers

            override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
                // Client checks use only the system trust store.
                systemTM.checkClientTrusted(chain, authType)
            }

            // Only a CertificateException from the system check triggers the pinned check; if that
            // also fails, its exception propagates and the TLS handshake fails.
            override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
                try {
                    systemTM.checkServerTrusted(chain, authType) // sistema OK
                } catch (_: CertificateException) {
                    pinnedTM.checkServerTrusted(chain, authType) // hoja OK
                }
            }
        }

        val sslContext = SSLContext.getInstance("TLS").apply {
            // Null key managers mean no client certificate; null randomness uses the default
            // source.
            init(null, arrayOf<TrustManager>(composite), null)
        }
        return sslContext.socketFactory
    }

    // ===== HurlStack que aplica la SSLSocketFactory sólo al host esperado =====
    private inner class PinningHurlStack(
        private val host: String,
        private val factory: SSLSocketFactory
    ) : HurlStack() {
        /**
         * The connection comes from BackendHost.connect, which is handed the stock HurlStack
         * factory. Only HTTPS connections whose host matches case-insensitively, for example
         * "API.GREEN.EXAMPLE", get the pinned factory.
         */
        override fun createConnection(url: URL): HttpURLConnection {
            val conn = BackendHost.connect(url) { super.createConnection(it) }
            if (conn is HttpsURLConnection && url.host.equals(host, ignoreCase = true)) {
                conn.sslSocketFactory = factory
            }
            return conn
        }
    }

    // ===== Cola de peticiones (aplica pinning si corresponde) =====
    private val requestQueue: RequestQueue by lazy {
        // pinnedHost!! holds here because pinnedHost is non-null whenever pinningEnabled is true.
        // If getIdentifier finds no resource it returns 0, opening that resource throws, and the
        // first queue access fails.
        val queue = if (pinningEnabled && certResName != null) {
            val factory = buildPinnedFactory(
                context,
                context.resources.getIdentifier(certResName, "raw", context.packageName)
            )
            Volley.newRequestQueue(context, PinningHurlStack(pinnedHost!!, factory))
        } else {
            Volley.newRequestQueue(context)
        }
        queue.addRequestEventListener(
            RequestQueue.RequestEventListener { _, event ->
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    // Emptying the cache after each finished request keeps Volley from serving
                    // stored responses to later requests.
                    queue.cache.clear()
                }
            }
        )
        queue
    }

    fun <T> addToRequestQueue(req: Request<T>) {
        // Shared Model state is reset and the URL recorded before queuing, so it reflects the
        // latest request.
        Model.errorHttp = ""
        Model.url = req.url
        // 60000 ms is the initial socket timeout. With max retries at -1, the first retry raises
        // the count to 1, which exceeds -1, so nothing is retried. The multiplier of 1.0 would
        // keep the timeout unchanged anyway.
        val retryPolicy: RetryPolicy = DefaultRetryPolicy(
            60000,
            -1,
            1.0f
        )
        // add returns the same request, so the policy is set on the queued object.
        requestQueue.add(req).retryPolicy = retryPolicy
    }

    companion object {
        @Volatile private var instance: MySingleton? = null
        /**
         * Double-checked locking creates the instance once. Only the first caller's context is
         * used; later calls return the existing instance.
         */
        fun getInstance(context: Context) =
            instance ?: synchronized(this) {
                instance ?: MySingleton(context).also { instance = it }
            }
    }
}
