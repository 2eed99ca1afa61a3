/*
 * Requests one runtime permission for a fragment and routes the outcome to a granted, rationale or
 * denied callback. The launcher is registered at construction, so this object must be created
 * before the fragment starts; runWithPermission stores the granted callback and then launches the
 * request.
 */
package com.belvetra.maas.app.domain.use_cases.location

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

class PermissionRequester(
    private val fragment: Fragment,
    private val permission: String,
    onDenied:() -> Unit = {},
    onShowRationale:()-> Unit ={}
) {
    private val launcher: ActivityResultLauncher<String> = fragment.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            onGranted()
        } else if (fragment.shouldShowRequestPermissionRationale(permission)) {
            onShowRationale()
        } else {
            onDenied()
        }
    }

    private var onGranted: () -> Unit = {}

    fun runWithPermission(onGranted: () -> Unit) {
        this.onGranted = onGranted
        launcher.launch(permission)
    }
}
