// Replacement for com.amplifyframework:aws-storage-s3 (no registry serves it): the Amplify Storage
// plugin for S3 with the operation the app calls, getUrl, which builds the object's URL on S3's HTTP
// interface (https://<bucket>.s3.<region>.amazonaws.com/<prefix><key>) from the bucket and region in
// amplifyconfiguration.json and the configured prefix resolver. Other operations answer onError.
package com.amplifyframework.storage.s3

import android.content.Context
import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.StorageCategoryBehavior
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.StoragePlugin
import com.amplifyframework.storage.operation.StorageGetUrlOperation
import com.amplifyframework.storage.options.StorageGetUrlOptions
import com.amplifyframework.storage.result.StorageGetUrlResult
import com.amplifyframework.storage.s3.configuration.AWSS3StoragePluginConfiguration
import org.json.JSONObject
import java.lang.reflect.Proxy
import java.net.URL

open class AWSS3StoragePlugin(
    private val configuration: AWSS3StoragePluginConfiguration = AWSS3StoragePluginConfiguration {}
) : StoragePlugin<Any?>(), StorageCategoryBehavior by unsupported() {

    private var bucket = ""
    private var region = ""

    override fun getPluginKey() = "awsS3StoragePlugin"

    override fun configure(pluginConfiguration: JSONObject?, context: Context) {
        bucket = pluginConfiguration?.optString("bucket").orEmpty()
        region = pluginConfiguration?.optString("region").orEmpty()
        if (bucket.isEmpty() || region.isEmpty()) {
            throw StorageException("Missing bucket or region", "Set them under storage.plugins.awsS3StoragePlugin in amplifyconfiguration.json")
        }
    }

    override fun getEscapeHatch(): Any? = null

    override fun getVersion() = "replacement"

    /** Where the bucket's objects are read: S3's virtual-hosted address of the bucket. */
    protected open fun baseUrl() = "https://$bucket.s3.$region.amazonaws.com/"

    override fun getUrl(
        key: String,
        onSuccess: Consumer<StorageGetUrlResult>,
        onError: Consumer<StorageException>
    ): StorageGetUrlOperation<*> = getUrl(key, StorageGetUrlOptions.defaultInstance(), onSuccess, onError)

    override fun getUrl(
        key: String,
        options: StorageGetUrlOptions,
        onSuccess: Consumer<StorageGetUrlResult>,
        onError: Consumer<StorageException>
    ): StorageGetUrlOperation<*> {
        val toUrl = Consumer<String> { prefix ->
            onSuccess.accept(StorageGetUrlResult.fromUrl(URL(baseUrl() + prefix + key)))
        }
        val resolver = configuration.awsS3PluginPrefixResolver
        if (resolver == null) toUrl.accept("")
        else resolver.resolvePrefix(options.accessLevel ?: StorageAccessLevel.PUBLIC, options.targetIdentityId, toUrl, onError)
        return object : StorageGetUrlOperation<String>(key) { override fun start() {} }
    }
}

/** Every other Storage operation: reports that this replacement does not do it. */
private fun unsupported(): StorageCategoryBehavior =
    Proxy.newProxyInstance(StorageCategoryBehavior::class.java.classLoader, arrayOf(StorageCategoryBehavior::class.java)) { _, method, args ->
        @Suppress("UNCHECKED_CAST")
        (args?.lastOrNull { it is Consumer<*> } as Consumer<StorageException>?)
            ?.accept(StorageException("${method.name} is not supported", "Only getUrl is replaced"))
        null
    } as StorageCategoryBehavior
