/*
 * Composable lambda that shows a FixRate's label as Text, colored by whether it is the selected
 * entry.
 */
package app.sensor

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.data.FixRate
import kotlin.jvm.internal.Lambda

class ColoredTextComposable(
    val item: FixRate,
    val selected: FixRate,
    val kind: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    @Composable
    fun compose(composer: Composer, changed: Int) {
        // Masked value 2 means no argument changed, so drawing is skipped only then and only if
        // the composer allows skipping.
        if ((changed and 0xB) != 2 || !composer.skipping) {
            Text(
                text = item.label,
                color = if (item === selected) {
                    selectedColor(composer)
                } else {
                    unselectedColor(composer)
                },
                style = h0.f8.a.current.k,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    override fun invoke(composer: Composer, changed: Int) = host.Lowered.compose(composer) { compose(composer, changed) }
}
