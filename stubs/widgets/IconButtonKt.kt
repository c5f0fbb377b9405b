// Stand-in (not the app's code): the lowered IconButton under the project-style holder widgets.IconButtonKt.
package widgets

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object IconButtonKt {
    /** IconButton(onClick, modifier, enabled, colors, interactionSource, content) */
    @JvmStatic
    fun IconButton(onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?, content: Any,
                   composer: Composer, changed: Int, default: Int) =
        host.BagCalls.iconButton(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, default)
}
