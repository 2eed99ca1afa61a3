package com.belvetra.maas.app

import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationManager
import android.provider.Settings
import android.util.Log
import androidx.room.Room
import com.amplifyframework.AmplifyException
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.plugin.Plugin
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import com.amplifyframework.storage.s3.configuration.AWSS3StoragePluginConfiguration
import com.belvetra.maas.app.core.Constants
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.datasource.local.MaasAppDatabase
import com.belvetra.maas.app.presentation.util.AWSS3PrefixResolver
import com.clevertap.android.sdk.ActivityLifecycleCallback
import com.clevertap.android.sdk.CleverTapAPI
import com.facebook.FacebookSdk

class MaasApp : Application() {

    companion object {
        /**
         * The app's Room database; main-thread queries are allowed because the screens call the
         * DAOs synchronously.
         */
        lateinit var database: MaasAppDatabase
    }

    override fun onCreate() {
        ActivityLifecycleCallback.register(this)
        super.onCreate()

        database = Room.databaseBuilder(this, MaasAppDatabase::class.java, Constants.DATABASE_KEY)
            .allowMainThreadQueries()
            .build()

        Model.firmware = idDispositivo()

        // App id and client token come from the manifest meta-data; the splash fully initializes it.
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(applicationContext)

        CleverTapAPI.createNotificationChannel(
            applicationContext, Constants.DEFAULT_CHANNEL, Constants.CHANNEL_NAME,
            Constants.CHANNEL_DESCRIPTION, NotificationManager.IMPORTANCE_MAX, true
        )

        configurarAmplify()
    }

    @SuppressLint("HardwareIds")
    private fun idDispositivo(): String =
        Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * Adds the Auth and Storage plugins and configures Amplify from res/raw/amplifyconfiguration.
     * The system property `maas.amplify.plugins` (comma-separated class names) replaces the
     * Cognito and S3 plugins with the ones it names.
     */
    private fun configurarAmplify() {
        try {
            val plugins = System.getProperty("maas.amplify.plugins")
            if (plugins.isNullOrBlank()) {
                Amplify.addPlugin(AWSCognitoAuthPlugin())
                Amplify.addPlugin(AWSS3StoragePlugin(AWSS3StoragePluginConfiguration {
                    awsS3PluginPrefixResolver = AWSS3PrefixResolver()
                }))
            } else {
                plugins.split(",").filter { it.isNotBlank() }.forEach {
                    Amplify.addPlugin(Class.forName(it.trim()).getDeclaredConstructor().newInstance() as Plugin<*>)
                }
            }
            Amplify.configure(applicationContext)
        } catch (error: AmplifyException) {
            Log.e("MaasApp", "Could not initialize Amplify", error)
        }
    }
}
