// Replacement for part of com.amplifyframework:aws-storage-s3 (no registry serves it): the S3 Storage
// plugin's configuration with the one setting the app hands it, the key prefix resolver.
package com.amplifyframework.storage.s3.configuration

import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.StorageException

/** Gives the key prefix of an access level (and identity) before an object is addressed. */
interface AWSS3PluginPrefixResolver {
    fun resolvePrefix(
        accessLevel: StorageAccessLevel,
        targetIdentity: String?,
        onSuccess: Consumer<String>,
        onError: Consumer<StorageException>?
    )
}

class AWSS3StoragePluginConfiguration private constructor(builder: Builder) {
    val awsS3PluginPrefixResolver: AWSS3PluginPrefixResolver? = builder.awsS3PluginPrefixResolver

    class Builder {
        var awsS3PluginPrefixResolver: AWSS3PluginPrefixResolver? = null
    }

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = AWSS3StoragePluginConfiguration(Builder().apply(block))
    }
}
