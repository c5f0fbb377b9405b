package app.sensor

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A row of the sensors' list as CardContentLambda draws it: its icon and title, and whether it
 * shows a settings button and an on/off switch.
 */
data class SensorCardState(
    val icon: ImageVector,
    val title: Int,
    val showAction: Boolean,
    val showSwitch: Boolean,
)
