/*
 * Composable lambda that draws a full-width Row holding a FixRate's label and an icon, with text
 * and tint colors taken from AboutColors. kind only changes the vertical padding: 8.dp for 0 and
 * 12.dp for any other value. invoke routes the call through host.Lowered.compose, and compose
 * draws the row unless Compose reports that nothing changed.
 */
package app.sensor

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.FixRate
import app.ui.content.AboutColors
import kotlin.jvm.internal.Lambda

class TitledTextComposable(
    val item: FixRate,
    val kind: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    @Composable
    fun compose(composer: Composer, changed: Int) {
        // Only a masked value of 2 (no changed arguments) together with a skipping composer reuses
        // the previous output.
        if ((changed and 0xB) != 2 || !composer.skipping) {
            // Horizontal padding is 12.dp for every kind.
            val modifier = when (kind) {
                0 -> Modifier.fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp)

                else -> Modifier.fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 12.dp)
            }
            Row(
                modifier = modifier,
                horizontalArrangement = v.j_2.g,
                verticalAlignment = u0.a_2.q,
            ) {
                Text(
                    text = item.label,
                    color = host.Lowered.color(AboutColors.textColor(composer)),
                    style = h0.f8.a.current.k,
                )
                Icon(
                    imageVector = w5.a0_2.y0(),
                    contentDescription = null,
                    tint = host.Lowered.color(AboutColors.iconColor(composer)),
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * changed is forwarded untouched, so the skip decision stays inside compose.
     */
    override fun invoke(composer: Composer, changed: Int) = host.Lowered.compose(composer) { compose(composer, changed) }
}
