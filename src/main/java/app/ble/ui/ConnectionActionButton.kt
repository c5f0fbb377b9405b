/*
 * Emits the inner content of an action button (icon, spacer and label, or a spinner row) into the
 * caller's layout, choosing it by variant and reading favorited as a two-state flag. The favourite
 * variant builds an outline star vector on first use and caches it in the companion, so later
 * recompositions and other instances reuse it. All labels come from string resources.
 */
package app.ble.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R
import icons.bondIcon
import icons.favoriteIcon
import theme.buttonTextColor

// Button content: 0 favourite, 1 bond, 2/3 connection test, 4 NTRIP, else feedback submit
class ConnectionActionButton(val variant: Int, val favorited: Boolean) {

    /**
     * The cache is shared by every instance and never cleared. Null means the outline has not been
     * built yet.
     */
    companion object {
        // Built once on first use
        internal var starBorderIcon: ImageVector? = null
    }

    @Composable
    fun drawContent(scope: RowScope) {
        when (this.variant) {
            0 -> {
                // When favorited is true, the filled icon is shown. Otherwise the cached outline
                // is used, or the run block builds it and stores it via also, so building happens
                // only on first use.
                Icon(if (favorited) favoriteIcon() else starBorderIcon ?: run {
                    ImageVector.Builder(
                        name = "Filled.StarBorder",
                        defaultWidth = (24.0f).dp, defaultHeight = (24.0f).dp,
                        viewportWidth = 24.0f, viewportHeight = 24.0f
                    ).apply {
                        // The black fill is only the vector's own colour: Icon applies its tint
                        // when drawing, so this colour does not show by default.
                        path(fill = SolidColor(
                            Color.Black
                        )) {
                            // The first closed subpath traces the outer edge and returns to (22,
                            // 9.24).
                            moveTo(22.0f, 9.24f)
                            lineToRelative(-7.19f, -0.62f)
                            lineTo(12.0f, 2.0f)
                            lineTo(9.19f, 8.63f)
                            lineTo(2.0f, 9.24f)
                            lineToRelative(5.46f, 4.73f)
                            lineTo(5.82f, 21.0f)
                            lineTo(12.0f, 17.27f)
                            lineTo(18.18f, 21.0f)
                            lineToRelative(-1.63f, -7.03f)
                            lineTo(22.0f, 9.24f)
                            close()
                            // The second closed subpath starts at (12, 15.4), inside the outer
                            // edge, and forms the inner boundary.
                            moveTo(12.0f, 15.4f)
                            lineToRelative(-3.76f, 2.27f)
                            lineToRelative(1.0f, -4.28f)
                            lineToRelative(-3.32f, -2.88f)
                            lineToRelative(4.38f, -0.38f)
                            lineTo(12.0f, 6.1f)
                            lineToRelative(1.71f, 4.04f)
                            lineToRelative(4.38f, 0.38f)
                            lineToRelative(-3.32f, 2.88f)
                            lineToRelative(1.0f, 4.28f)
                            lineTo(12.0f, 15.4f)
                            close()
                        }
                    }.build().also { starBorderIcon = it }
                }, null, Modifier.size(16.dp))
                Spacer(Modifier.width(4.dp))
                Text(if (favorited) stringResource(R.string.ble_unfavorite) else stringResource(R.string.ble_favorite))
            }
            1 -> {
                Icon(bondIcon(), null, Modifier.size(16.dp))
                Spacer(Modifier.width(4.dp))
                // Here favorited means bonded: true shows the short unbond label and false the
                // bond label.
                Text(if (favorited) stringResource(R.string.ble_unbond_short) else stringResource(R.string.ble_bond))
            }
            // For variants 2 and 3, true selects net_test_connect and false net_test_disconnect.
            // Variant 3 differs only by adding the button text colour.
            2 -> Text(stringResource(if (favorited) R.string.net_test_connect else R.string.net_test_disconnect))
            3 -> Text(stringResource(if (favorited) R.string.net_test_connect else R.string.net_test_disconnect), color = buttonTextColor())
            4 -> Text(stringResource(if (favorited) R.string.net_ntrip_stop else R.string.net_ntrip_start))
            else -> {
                // Any variant outside 0 to 4 lands here, with favorited read as a submitting flag.
                // True shows an 18 dp spinner beside the submitting label, and false shows the
                // plain submit label.
                if (favorited) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        CircularProgressIndicator(modifier = Modifier.size(18.dp), color = buttonTextColor(), strokeWidth = 2.dp)
                        Text(stringResource(R.string.feedback_submitting), color = buttonTextColor())
                    }
                } else {
                    Text(stringResource(R.string.feedback_submit), color = buttonTextColor())
                }
            }
        }
    }
}
