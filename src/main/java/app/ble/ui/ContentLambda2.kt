/*
 * Draws the given text as one Compose element whose layout, color and typography are picked by the
 * integer kind, so one class can serve as several small content lambdas. The instance is itself a
 * @Composable function value. Invoking it runs renderContent, which branches once on kind and
 * emits a single Box, Row or Text. Colors are read from AboutColors during composition, and only
 * kind 5 passes the text through a string resource.
 */
package app.ble.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R
import app.ui.content.AboutColors
import app.ui.viewinterop.AppIcons

/** Renders [text] in one of several layouts and styles selected by [kind]. */
class ContentLambda2(
    val text: String,
    val kind: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        renderContent()
    }

    @Composable
    fun renderContent() {
        when (kind) {
            // Kind 0 centers a small label inside a Box with 9 dp of side padding.
            0 -> Box(
                modifier = Modifier.padding(horizontal = 9.dp), contentAlignment = Alignment.Center
            ) {
                Text(
                    text = text, color = AboutColors.current(),
                    style = MaterialTheme.typography.labelSmall,
                )
            }

            // Kind 1 is a full-width row. weight(1f) gives the text all the space the dropdown
            // icon does not use, so a long value is cut to one ellipsized line instead of pushing
            // the icon out of view.
            1 -> Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = text,
                    modifier = Modifier.weight(1f),
                    color = AboutColors.current(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Icon(
                    AppIcons.arrowDropDown(),
                    contentDescription = null,
                    tint = AboutColors.secondary()
                )
            }

            // Kinds 2 and 3 draw the same way: the default text style in the current color.
            2, 3 -> Text(
                text = text, color = AboutColors.current(),
            )

            4 -> Text(
                text = text, color = AboutColors.secondary(),
            )

            // Kind 5 does not show the text as is. It is inserted as the argument of the
            // sensor_motion_unit string resource and drawn in the tertiary color.
            5 -> Text(
                text = stringResource(R.string.sensor_motion_unit, text),
                modifier = Modifier.padding(horizontal = 6.dp),
                color = AboutColors.tertiary(),
                style = MaterialTheme.typography.labelSmall,
            )

            6 -> Text(
                text = text, color = AboutColors.current(),
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.bodyMedium,
            )

            7 -> Text(
                text = text,
                modifier = Modifier.padding(vertical = 6.dp),
                color = AboutColors.secondary(),
                style = MaterialTheme.typography.labelSmall,
            )

            // Kind 8 fills the width and centers the text between 28 dp margins. Any other kind,
            // negatives included, falls to the last branch, which wraps up to 8 lines before
            // ellipsizing.
            8 -> Text(
                text = text,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 28.dp),
                color = AboutColors.secondary(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )

            else -> Text(
                text = text, color = AboutColors.current(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 8,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
