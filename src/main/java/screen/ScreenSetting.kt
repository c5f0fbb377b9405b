package screen

import com.torsavo.zaltavel.R

/** The remote screen's settings, by part: its size and look, its refresh (direction, format, touches), its preview. */
enum class ScreenSetting(val label: Int) {
    PARAMS(R.string.sensor_screen_params),
    REFRESH(R.string.sensor_screen_refresh_color),
    PREVIEW(R.string.sensor_screen_effect_preview),
}

/** The order the screen fills its pixels (the frame's scan byte, ScreenParams.scanMode). */
typealias RefreshDirection = app.data.Orientation

/** The screen's pixel format (ScreenParams.colorFormat). */
typealias PixelFormat = app.data.ColorFormat
