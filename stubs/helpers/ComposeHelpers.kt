// Stand-in (not the app's code): Compose outlines and library members merged by the shrinker under the
// project-style holder helpers.ComposeHelpers: Updater.set, the invalid-applier error, the ArrowDropDown
// icon and the lowered TextButton.
@file:Suppress("UNCHECKED_CAST")
package helpers

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

object ComposeHelpers {
    /** Updater.set: the value remembered and the setter applied to the node when inserting or changed. */
    @JvmStatic
    fun setNodeValue(c: Composer, value: Any?, setter: Function2<*, *, *>) {
        if (c.inserting || c.rememberedValue() != value) {
            c.updateRememberedValue(value)
            c.apply(value, setter as Function2<Any?, Any?, Unit>)
        }
    }

    /** ComposablesKt.invalidApplier */
    @JvmStatic
    fun invalidApplier(): Nothing = error("Invalid applier")

    @JvmStatic
    fun arrowDropDown(): ImageVector = Icons.Filled.ArrowDropDown

    /** TextButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content) */
    @JvmStatic
    fun textButton(onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
                   contentPadding: Any?, interactionSource: Any?, content: Any, composer: Composer, changed: Int, default: Int) =
        host.BagCalls.button(false, onClick, modifier, enabled, shape as androidx.compose.ui.graphics.Shape?,
            colors as androidx.compose.material3.ButtonColors?, elevation, border as androidx.compose.foundation.BorderStroke?,
            contentPadding as androidx.compose.foundation.layout.PaddingValues?, interactionSource, content, composer, changed, default)
}
