/*
 * Draws one element of a lazy list by casting items[index] to the type that v implies and
 * rendering it. A v of 0 or any value outside 1 to 3 treats the element as KindedText, with
 * separate styling for headers and body lines. A v of 1 and 2 hand a LogEntry or ResultDetail to
 * row composables in GatewayScreens and ResultUtils, and 3 draws a QuickCommand as a bulleted
 * two-line text. Nothing checks the element before the cast, so the caller must keep v matched to
 * what the list holds. A mismatched or null element throws at the cast, and an index outside the
 * list throws on the get.
 */
package app.ble.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.gateway2.ItemType
import app.gateway2.KindedText
import app.data.LogEntry
import app.result.ResultDetail
import app.ui.gateway.GatewayScreens
import app.ui.gateway.ResultUtils
import app.ui.actions.AboutColors
import com.torsavo.zaltavel.data.model.QuickCommand

/**
 * Draws one entry of a lazy list; [renderItem]'s `v` tells which kind of list the entry belongs to.
 */
class ListItemContent {

    /**
     * Composable item renderer.
     * Each case of v maps to a different list item variant.
     */
    @Composable
    fun renderItem(items: List<Any?>, index: Int, v: Int) {
        // v only decides the cast and the renderer, so passing the same list with a different v
        // fails at the cast instead of drawing anything.
        when (v) {
            0 -> {
                val item = items[index] as KindedText
                // Only HEADER gets the title colour, label style and vertical spacing, and every
                // other ItemType falls through to the plain body-text branch.
                if (item.type == ItemType.HEADER) {
                    // Carriage returns are shown as line breaks in headers
                    val txt = item.text.replace('\r', '\n')
                    // The fixed 12.sp line height and disabled font padding keep header lines
                    // tightly stacked, which matters once '\r' has split a header over several
                    // lines.
                    Text(
                        text = txt,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 0.dp, vertical = 4.dp),
                        color = AboutColors.titleText(),
                        style = MaterialTheme.typography.labelSmall.copy(
                            lineHeight = 12.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                        ),
                    )
                } else {
                    // Body text is passed through unchanged, so any carriage returns here are left
                    // as they are, unlike in headers.
                    Text(
                        text = item.text,
                        modifier = Modifier.fillMaxWidth(),
                        color = AboutColors.bodyText(),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            1 -> {
                // The row's look comes entirely from GatewayScreens.logEntryRow, and this branch
                // only supplies the cast entry.
                GatewayScreens.logEntryRow(
                    entry = items[index] as LogEntry,
                )
            }
            2 -> {
                // Likewise, ResultUtils.resultDetailRow decides how a ResultDetail is drawn.
                ResultUtils.resultDetailRow(
                    detail = items[index] as ResultDetail,
                )
            }
            3 -> {
                val cmd = items[index] as QuickCommand
                // Label and content are joined after a bullet and two spaces, and maxLines = 2
                // with Ellipsis cuts anything longer, so content running past the second line ends
                // in an ellipsis.
                Text(
                    text = "\u2022 ${cmd.label}  ${cmd.content}",
                    color = AboutColors.titleText(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            else -> {
                // Fallback for any v other than 1, 2 and 3 that case 0 does not catch; it repeats
                // the KindedText rendering of case 0, including the header handling.
                val item = items[index] as KindedText
                if (item.type == ItemType.HEADER) {
                    // Carriage returns are shown as line breaks in headers
                    val txt = item.text.replace('\r', '\n')
                    Text(
                        text = txt,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 0.dp, vertical = 4.dp),
                        color = AboutColors.titleText(),
                        style = MaterialTheme.typography.labelSmall.copy(
                            lineHeight = 12.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                        ),
                    )
                } else {
                    Text(
                        text = item.text,
                        modifier = Modifier.fillMaxWidth(),
                        color = AboutColors.bodyText(),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}
