/*
 * Adapts a call with positional arguments and a default bitmask to ValueTextField, composed
 * through host.Lowered.
 */
package y2

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.util.ValueTextField

/** The project's text field (app.ui.util.ValueTextField) in its lowered shape; [default]'s bits leave the later arguments at their defaults. */
object b_2 {
    @JvmStatic
    fun c(value: String?, onValueChange: (String) -> Unit, modifier: Modifier?, placeholder: String, enabled: Boolean, singleLine: Boolean,
          minLines: Int, minHeight: Float, keyboardOptions: KeyboardOptions?, composer: Composer, changed: Int, default: Int) =
        host.Lowered.compose(composer) {
            // Each set bit of default overrides its argument: 16 forces enabled on, 32 forces
            // singleLine on, 64 sets minLines to 1 and 128 sets minHeight to 44 dp. For example,
            // default 48 with enabled and singleLine both false still gives an enabled single-line
            // field.
            ValueTextField(value ?: "", onValueChange, modifier ?: Modifier, placeholder, default and 16 != 0 || enabled,
                default and 32 != 0 || singleLine, if (default and 64 != 0) 1 else minLines, if (default and 128 != 0) 44.dp else minHeight.dp,
                keyboardOptions ?: KeyboardOptions.Default)
        }
}
