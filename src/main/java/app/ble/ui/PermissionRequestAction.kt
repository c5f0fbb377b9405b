package app.ble.ui

import app.ble.AppGlobals

class PermissionRequestAction(
    val launcher: c.m_2<Any?, *>,
    val caseIndex: Int
) : () -> Unit {

    override fun invoke() {
        launchRequest()
    }

    fun launchRequest() {
        when (caseIndex) {
            0 -> launcher.g0(AppGlobals.requiredPermissions())
            // Cases 1 and 2 send the same wildcard array, and cases 3 and 8 the same CAMERA
            // permission.
            1 -> launcher.g0(arrayOf("*/*"))
            2 -> launcher.g0(arrayOf("*/*"))
            3 -> launcher.g0(android.Manifest.permission.CAMERA)
            4 -> launcher.g0(android.Manifest.permission.RECORD_AUDIO)
            5 -> launcher.g0(android.Manifest.permission.ACCESS_FINE_LOCATION)
            6 -> launcher.g0(android.Manifest.permission.READ_PHONE_STATE)
            7 -> launcher.g0(android.Manifest.permission.POST_NOTIFICATIONS)
            8 -> launcher.g0(android.Manifest.permission.CAMERA)
            else -> {
                // Media pick request limited to images
                val request = e.k_2()
                request.a = f.e_2.a
                launcher.g0(request)
            }
        }
    }
}
