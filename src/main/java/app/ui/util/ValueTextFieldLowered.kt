package app.ui.util

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import host.Lowered

/** ValueTextField as lowered code calls it: its arguments, then the composer, the changed flags and the mask of defaulted ones. */
fun ValueTextField(
    value: String, onValueChange: (String) -> Unit, modifier: Modifier?, placeholder: String?, enabled: Boolean, singleLine: Boolean,
    minLines: Int, minHeight: Float, keyboardOptions: KeyboardOptions?, composer: Composer, changed: Int, default: Int,
) = Lowered.compose(composer) {
    ValueTextField(
        value, onValueChange, Lowered.mod(modifier), if (Lowered.dflt(default, 3)) "" else placeholder ?: "",
        Lowered.dflt(default, 4) || enabled, Lowered.dflt(default, 5) || singleLine, if (Lowered.dflt(default, 6)) 1 else minLines,
        if (Lowered.dflt(default, 7)) 44.dp else Dp(minHeight), keyboardOptions ?: KeyboardOptions.Default,
    )
}
