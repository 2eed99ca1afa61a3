/*
 * Requests a location permission for a fragment and, once it is granted, reads the last known
 * location and subscribes to high-accuracy updates, copying each usable fix into Model and
 * CleverTap. Construction registers the launcher and a destroy observer; runWithPermission stores
 * the callback and launches the request, and updates are removed on ON_DESTROY.
 */
package com.belvetra.maas.app.domain.use_cases.location

import android.content.Context
import android.location.Location
import android.os.Looper
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.clevertap.android.sdk.CleverTapAPI
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.belvetra.maas.app.core.Model

class PermissionRequesterLocationFragment(
    private val fragment: Fragment,
    private val permission: String,
    onDenied: () -> Unit = {},
    onShowRationale: () -> Unit = {}
) {

    private lateinit var fusedLocationClient: FusedLocationProviderClient
    // Both are set only in initLocation, the client first, so stopLocationUpdates checks the
    // callback to skip cleanup when no grant has happened.
    private lateinit var locationCallback: LocationCallback

    private val launcher: ActivityResultLauncher<String> = fragment.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // The caller's callback runs before location setup starts, so Model coordinates from
            // this grant are not yet available to it.
            onGranted.invoke()
            initLocation(fragment.requireContext())
        } else if (fragment.shouldShowRequestPermissionRationale(permission)) {
            onShowRationale()
        } else {
            onDenied()
        }
    }

    private var onGranted: () -> Unit = {}

    init {
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) stopLocationUpdates()
        })
    }

    private fun stopLocationUpdates() {
        if (::locationCallback.isInitialized) {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
    }

    fun runWithPermission(onGranted: () -> Unit) {
        this.onGranted = onGranted
        launcher.launch(permission)
    }

    private fun initLocation(context: Context) {
        // Drops any earlier subscription so that a repeated grant does not leave two callbacks
        // active.
        stopLocationUpdates()
        fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(fragment.requireActivity())
        // lastLocation and requestLocationUpdates can throw SecurityException without the
        // permission; the exception is only logged.
        try {
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location: Location? ->
                    location?.let {
                        saveLocation(it, context)
                    } ?: Log.d("requestPermissions", "No se pudo obtener la ubicación")
                }
            // Asks for high-accuracy fixes at a 3000 ms interval.
            val locationRequest = LocationRequest.Builder(
                LocationRequest.PRIORITY_HIGH_ACCURACY, 3000L
            ).build()
            locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    locationResult.lastLocation?.let { location ->
                        saveLocation(location, context)
                    }
                }
            }
            // Results arrive on the main looper, so saveLocation runs on the UI thread.
            fusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
        } catch (e: SecurityException) {
            Log.d("requestPermissions", "sin permiso " + e.message)
        }
    }

    companion object {
        fun saveLocation(location: Location, context: Context) {
            // A fix with a latitude or longitude of exactly 0.0 is ignored, and Model keeps its
            // previous values; for example, (4.6, 0.0) is dropped.
            if(location.latitude == 0.0) return
            if(location.longitude == 0.0) return
            Model.lat = location.latitude
            Model.long = location.longitude
            // Throws if no CleverTap default instance exists for this context.
            val clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(context)!!
            val clevertapLocation = clevertapDefaultInstance.location
            // Only an existing CleverTap location is updated; when none exists, Model is still
            // updated but CleverTap is not.
            if (clevertapLocation != null) {
                clevertapLocation.longitude = location.longitude
                clevertapLocation.latitude = location.latitude
                clevertapDefaultInstance.location = clevertapLocation
            } else {
                Log.d("requestPermissions", "sin ubicación de clevertap")
            }
            clevertapDefaultInstance.enableDeviceNetworkInfoReporting(true)
        }
    }
}
