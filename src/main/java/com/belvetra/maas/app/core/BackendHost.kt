package com.belvetra.maas.app.core

import java.net.HttpURLConnection
import java.net.URL

/**
 * The network setting read where the app builds its network clients: the system property
 * `maas.backend` (a base URL such as http://127.0.0.1:8089). When it is set, every request for
 * one of the app's own hosts (*.example, the S3 bucket on amazonaws.com and the ArcGIS map services) goes to
 * `<maas.backend><path>?<query>` with the original host in the header `X-Original-Host`.
 * Unset, URLs are left as they are.
 */
object BackendHost {

    /** The URL a request for [url] is sent to. */
    fun target(url: URL): URL {
        val backend = System.getProperty("maas.backend")
        if (backend.isNullOrBlank() || !esHostPropio(url.host)) return url
        return URL(backend.trimEnd('/') + url.file)
    }

    /** Opens [url] (through [open], the client's own way) at its target, naming the original host. */
    fun connect(url: URL, open: (URL) -> HttpURLConnection = { it.openConnection() as HttpURLConnection }): HttpURLConnection {
        val to = target(url)
        return open(to).also { if (to !== url) it.setRequestProperty("X-Original-Host", url.host) }
    }

    private fun esHostPropio(host: String): Boolean =
        host.endsWith(".example") || host.endsWith(".amazonaws.com") || host.endsWith(".arcgis.com")
}
