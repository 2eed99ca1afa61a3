package com.sytenix.internal.location.indoors

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.sytenix.ArcGISEnvironment
import com.sytenix.internal.androidextensions.checkPermissions
import com.sytenix.internal.jni.CoreSensorType
import com.sytenix.location.WifiReading
import java.time.Instant
import java.util.Timer
import kotlin.concurrent.fixedRateTimer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The class communicates with WiFi service to collect fingerprint of rf signature.
 *
 * Scans are requested every 500 ms, and only when WiFi scan throttling is disabled.
 */
internal class WifiProvider(
    private val context: Context,
) : BroadcastReceiver() {

    private val wifiManager: WifiManager? by lazy {
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
    }

    private val scanInterval = 500L
    private var wifiScanTimer: Timer? = null

    private val wifiThrottlingActivatedMessage = "WiFi throttling is enabled. " +
            "IndoorsLocationDataSource WiFi positioning is not activated."

    // stateflow for wifi data received
    private val _wifiDataReceived = MutableStateFlow<WifiData?>(null)
    /**
     * The value is null until the first scan broadcast arrives.
     */
    fun getWifiDataReceived(): StateFlow<WifiData?> = _wifiDataReceived.asStateFlow()

    /**
     * Data class representing the processed WiFi scan results.
     *
     * @property scanFinishedTimestamp The timestamp indicating when the WiFi scan results were processed.
     * @property wifiReadings The list of processed WiFi readings, containing BSSID and signal strength.
     */
    data class WifiData(
        val scanFinishedTimestamp: Instant,
        val wifiReadings: List<WifiReading>
    )

    /**
     * Converts a BSSID string to a long value.
     *
     * Implementation: 64 bit number where most significant 16 bits are 0 and lower 48 bits are composed of consecutive bytes of the mac address,
     * a byte for each address octet, with the first of the address in the most significant bits.
     */
    object BssidLongConverter {
        private const val MAC_ADDRESS_BYTE_LENGTH = 6
        private const val BITS_PER_BYTE = 8

        // Example: "aa:bb:cc:dd:ee:ff" gives 0x0000AABBCCDDEEFF, with the first octet in bits
        // 47..40. A BSSID that does not split into exactly six parts returns 0. An octet that is
        // not hex makes toLong throw NumberFormatException.
        fun bssidToLong(bssid: String): Long {
            var result = 0L
            val macAddressOctets = bssid.split(":")

            if (macAddressOctets.size == MAC_ADDRESS_BYTE_LENGTH) {
                for (i in 0..5) {
                    val leastSignificantByte = macAddressOctets[i].toLong(16)
                    val shiftStep = (MAC_ADDRESS_BYTE_LENGTH - i - 1) * BITS_PER_BYTE
                    // Each octet lands in its own 8-bit slot, so adding equals OR-ing, but only
                    // while every octet is at most 0xFF. A longer hex group would spill into the
                    // neighbouring slot.
                    result += leastSignificantByte shl shiftStep
                }
            }
            return result
        }
    }

    /**
     * Starts Wifi scanning.
     *
     * @return Result.success if scanning started successfully; failure otherwise.
     */
    fun start(): Result<Unit> {

        val wifiManagerValue = wifiManager ?: return Result.failure(
            IllegalStateException(
                "WiFi service is not available."
            )
        )

        checkPermissions(CoreSensorType.WIFI, ArcGISEnvironment.applicationContext)
            .onFailure { return Result.failure(it) }

        if (!wifiManagerValue.isWifiEnabled) {
            // Return failure if WiFi is not enabled.
            return Result.failure(IllegalStateException("WiFi is deactivated."))
        }

        return if (checkForWifiThrottlingDisabled(wifiManagerValue)) {
            // register receiver and start timer
            context.registerReceiver(this, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
            // With an initial delay of 0, a scan is requested at once and then every 500 ms on the
            // timer's own thread. The Boolean return of startScan is ignored; results arrive only
            // through onReceive.
            wifiScanTimer = fixedRateTimer("WifiScanTimer", false, 0, scanInterval) {
                wifiManagerValue.startScan()
            }
            Result.success(Unit)
        } else {
            // we will not start scanning, throttling is limiting scans
            Result.failure(IllegalStateException(wifiThrottlingActivatedMessage))
        }
    }

    /**
     * Stops the Wifi scanning.
     */
    fun stop() {
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered.
        // Call this only after start() returned success.
        context.unregisterReceiver(this)
        wifiScanTimer?.cancel()
        wifiScanTimer?.purge()
    }

    /**
     * Checks if the Wi-Fi scan throttling is disabled based on the Android SDK version and system settings.
     *
     * Behavior by Android SDK version:
     * - Below SDK 28: Returns `true`.
     * - SDK 28: Returns `false`.
     * - SDK 29: Checks if Wi-Fi scan throttling is disabled via the global setting `wifi_scan_throttle_enabled`.
     * - SDK 30 and above: Returns the negation of [WifiManager.isScanThrottleEnabled].
     *
     * @param wifiManager The [WifiManager] instance used for accessing Wi-Fi settings and scan capabilities.
     * @return `true` if Wi-Fi scan throttling is disabled, `false` otherwise.
     */
    private fun checkForWifiThrottlingDisabled(wifiManager: WifiManager): Boolean {

        return when {
            // On API 28 this always reports throttling as active, so start() fails.
            Build.VERSION.SDK_INT == Build.VERSION_CODES.P -> {false}

            // On API 29 the global setting is read directly. If the setting is missing, throttling
            // is assumed to be on.
            Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> {
                try {
                    // throttling is disabled when the setting is 0
                    Settings.Global.getInt(context.contentResolver, "wifi_scan_throttle_enabled") == 0
                } catch (e: Settings.SettingNotFoundException) {
                    false
                }
            }

            // isScanThrottleEnabled exists only from API 30, which is why it is reached only above
            // Q.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.Q -> {
                // check the wifi state
                !wifiManager.isScanThrottleEnabled
            }

            else -> true
        }
    }

    /**
     * Collects readings from the latest scan results.
     */
    override fun onReceive(context: Context, intent: Intent) {

        val readings = mutableListOf<WifiReading>()
        val results = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
        // When the extra is false, the list stays empty but a new WifiData is still published.
        // Instant.now() makes each value distinct, so the StateFlow emits it instead of conflating
        // it.
        if (results) {
            wifiManager?.scanResults?.forEach { scanResult ->
                scanResult.BSSID?.let { bssid ->
                    val mInt = BssidLongConverter.bssidToLong(bssid)
                    // A well-formed six-octet result always has its top 16 bits clear, so it is
                    // never negative. Keeping only values above 0 drops the 0 that bssidToLong
                    // returns for a malformed BSSID.
                    if (mInt > 0) {
                        readings.add(
                            WifiReading(
                                mInt,
                                scanResult.level
                            )
                        )
                    } else {
                        Log.e("WifiProvider", "Invalid mac address $mInt")
                    }
                }
            }
        }

        // push an event that data was received
        _wifiDataReceived.value = WifiData(Instant.now(), readings)
    }
}
