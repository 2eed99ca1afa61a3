package com.belvetra.maas.app.core

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.module.GlideModule
import java.io.InputStream

/**
 * Glide under the network setting (see [BackendHost]): an image of one of the app's own hosts is
 * fetched from `maas.backend`, with the original host in `X-Original-Host`, as the Volley requests
 * are. Unset, Glide loads the URL as written. Registered in the manifest (meta-data "GlideModule").
 */
@Suppress("DEPRECATION")
class BackendGlideModule : GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) {}

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.replace(GlideUrl::class.java, InputStream::class.java, object : ModelLoaderFactory<GlideUrl, InputStream> {
            override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> = Loader()
            override fun teardown() {}
        })
    }

    private class Loader(private val http: HttpGlideUrlLoader = HttpGlideUrlLoader()) : ModelLoader<GlideUrl, InputStream> by http {
        override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? {
            val url = model.toURL()
            val to = BackendHost.target(url)
            val redirected = if (to === url) model else GlideUrl(to, LazyHeaders.Builder().addHeader("X-Original-Host", url.host).build())
            return http.buildLoadData(redirected, width, height, options)
        }
    }
}
