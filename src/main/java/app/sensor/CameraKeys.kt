package app.sensor

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.torsavo.zaltavel.R

/** The camera settings' top bar slots: the camera's settings icon, and the bar's title. */
object CameraSettingKeys {
    @JvmField val settingsKey = sensorSlot(2)
    @JvmField val settingsTitle: @Composable () -> Unit = {
        Text(text = ResultUtils.localizedString(R.string.common_settings), color = AboutColors.primaryColor())
    }
}

/** The sensor pages' back icon as an icon button's slot. */
object CameraPrefKeys {
    @JvmField val prefKey = sensorSlot(1)
}
