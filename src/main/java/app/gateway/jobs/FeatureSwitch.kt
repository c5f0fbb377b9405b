package app.gateway.jobs

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The on/off switch of a phone feature that the gateway page switches and no other page shows
 * (Bluetooth and Wi-Fi scan, battery, light sensor, flashlight); [apply] does what switching it means.
 */
class FeatureSwitch(private val apply: (Boolean) -> Unit = {}) {
    private val enabledFlow = MutableStateFlow(false)
    val enabled: StateFlow<Boolean> get() = enabledFlow

    fun setEnabled(on: Boolean) {
        val was = enabledFlow.value
        enabledFlow.value = on
        try {
            apply(on)
        } catch (e: CameraAccessException) {
            enabledFlow.value = was
        }
    }

    companion object {
        /** The flashlight: the torch of the first camera that has a flash goes on and off with the switch. */
        fun torch(context: Context) = FeatureSwitch { on ->
            val cameras = context.getSystemService(CameraManager::class.java) ?: return@FeatureSwitch
            val id = cameras.cameraIdList.firstOrNull {
                cameras.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            } ?: return@FeatureSwitch
            // throws CameraAccessException while another app uses the camera: its torch can't be
            // switched now, so the switch goes back
            cameras.setTorchMode(id, on)
        }
    }
}
