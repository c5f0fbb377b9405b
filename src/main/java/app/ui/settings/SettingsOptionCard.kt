/*
 * Draws one tappable settings row whose variant picks the content: 0 shows the language icon and
 * title, and any other value shows the palette icon and theme title. The current value's string
 * and an arrow sit at the right end. A tap writes 1 or 4 into the shared selectedState, the only
 * state the row changes.
 */
package app.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R
import kotlin.jvm.internal.Lambda
import theme.AboutColors

class SettingsOptionCard(
    val titleRes: Int,
    val variant: Int,
    val selectedState: MutableState<Int>,
) : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {

    @Composable
    fun ColumnScope.Content() {
        // The click lambda is remembered with selectedState as its key, so recomposition reuses it
        // until a different state object is passed in; variant 0 stores 1 and every other variant
        // stores 4.
        val onClick = remember(selectedState) {
            { selectedState.value = if (variant == 0) 1 else 4 }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Weight 1 gives the icon and title all the width left after the value and arrow,
            // which pushes those two to the row's end.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // contentDescription is null, so accessibility services skip the icon and read the
                // title text beside it.
                Icon(
                    imageVector = if (variant == 0) Icons.Filled.Language else Icons.Filled.Palette,
                    contentDescription = null,
                    tint = AboutColors.iconColor(),
                    modifier = Modifier.size(20.dp),
                )
                Text(
                    text = stringResource(
                        if (variant == 0) R.string.settings_language_title else R.string.settings_theme_title
                    ),
                    style = MaterialTheme.typography.bodyLarge,
                    color = AboutColors.titleColor(),
                )
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // titleRes is resolved with stringResource, so it must be a valid string resource
                // id, or the lookup throws.
                Text(
                    text = stringResource(titleRes),
                    style = MaterialTheme.typography.bodyMedium,
                    color = AboutColors.valueColor(),
                )
                Text(
                    text = "→",
                    color = AboutColors.valueColor(),
                )
            }
        }
    }

    /**
     * Fills the three-argument function type the class extends, so the card can be passed where a
     * ColumnScope composable lambda is expected; all three arguments go to the composable body
     * unchanged.
     */
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        // Runs the composable body with the composer handed in by the caller.
        val content: @Composable ColumnScope.() -> Unit = { Content() }
        @Suppress("UNCHECKED_CAST")
        (content as (ColumnScope, Composer, Int) -> Unit).invoke(p1, p2, p3)
    }
}
