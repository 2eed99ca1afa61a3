// Stand-in for S3 (Amplify's Storage plugin for the app's bucket): getUrl points at the files of the
// backend stand-in server, <maas.backend>/<key> (e.g. <maas.backend>/Android/params/profile.json).
// Handed to the app by the setting maas.amplify.plugins. Not the real service.
package com.belvetra.maas.host

import com.amplifyframework.storage.s3.AWSS3StoragePlugin

class StorageStandInPlugin : AWSS3StoragePlugin() {
    override fun baseUrl() = System.getProperty("maas.backend").orEmpty().trimEnd('/') + "/"
}
