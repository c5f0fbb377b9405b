// Stand-in (not the app's code): the members that R8 merged into this class: the data-class hashCode
// steps it outlined (each folds one field into the running hash as (acc + hash(value)) * multiplier),
// and the theme's accent and content colours as the BLE page's icons read them.
package app.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.AboutColors

object ComposeLayoutKt {
    @JvmStatic
    fun booleanHashStep(value: Boolean, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun stringHashStep(value: String?, acc: Int, multiplier: Int): Int = (acc + java.util.Objects.hashCode(value)) * multiplier

    @Composable
    fun accentColor(): Color = AboutColors.accentColor()

    @Composable
    fun contentColor(): Color = AboutColors.textColor()
}
