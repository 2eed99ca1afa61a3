/*
 * Tells the Amplify S3 storage plugin which key prefix to use for each access level. Every level
 * reports an empty prefix through onSuccess, so object keys carry no level-based folder and
 * onError is never called.
 */
package com.belvetra.maas.app.presentation.util

import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.s3.configuration.AWSS3PluginPrefixResolver

class AWSS3PrefixResolver: AWSS3PluginPrefixResolver {
    /**
     * targetIdentity is ignored, so every user resolves to the same empty prefix at each level.
     */
    override fun resolvePrefix(
        accessLevel: StorageAccessLevel,
        targetIdentity: String?,
        onSuccess: Consumer<String>,
        onError: Consumer<StorageException>?
    ) {
        // Every access level resolves to an empty prefix
        when (accessLevel) {
            StorageAccessLevel.PUBLIC -> {
                onSuccess.accept("")
            }

            StorageAccessLevel.PROTECTED -> {
                onSuccess.accept("")
            }

            StorageAccessLevel.PRIVATE -> {
                onSuccess.accept("")
            }
        }

    }
}
