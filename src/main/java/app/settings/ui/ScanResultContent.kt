/*
 * Builds the scanner's result card as a lambda to be run inside a Column, so nothing is composed
 * until the caller invokes it. The card stacks a success header, a result label with an optional
 * binary badge, the selectable result text, an optional binary note, a row with copy and share
 * buttons, and a full-width scan-again button. The caller owns the result string and the isBinary
 * flag. The three callbacks are the card's only way back out.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R
import sensors.ScannerCardContent
import theme.AppColors

// The scanner's result card (moved here from SectionContent.kt, whose other sections still lack pieces).

internal fun scanResultContent(
    onScanAgain: () -> Unit,
    result: String,
    onCopy: (String) -> Unit,
    onShare: (String) -> Unit,
    isBinary: Boolean,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The icon and the text share the success colour, so the header reads as one status line;
        // centring keeps the 18.dp icon level with the title text.
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a null contentDescription, accessibility services skip the icon; the success
            // text beside it carries the meaning.
            Icon(
                Icons.Filled.CheckCircle,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = AppColors.success(),
            )
            Text(
                stringResource(R.string.sensor_scanner_success),
                color = AppColors.success(),
                style = MaterialTheme.typography.titleSmall,
            )
        }
        // The label row holds the result heading and, for binary results, the badge to its right,
        // centred vertically on the heading.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                stringResource(R.string.sensor_scanner_result),
                color = AppColors.textPrimary(),
                style = MaterialTheme.typography.titleSmall,
            )
            if (isBinary) {
                // The badge's inner content comes from ScannerCardContent.BinaryBadge; this call
                // only supplies the 4.dp rounded shape and the success fill.
                Surface(
                    shape = RoundedCornerShape(4.dp),
                    color = AppColors.success(),
                    content = ScannerCardContent.BinaryBadge,
                )
            }
        }
        // Wrapped so the user can select part of the result by hand, in addition to the copy
        // button.
        SelectionContainer {
            // No maxLines is set, so a long result wraps over as many lines as it needs instead of
            // being cut off.
            Text(result)
        }
        // The note and the badge above both depend only on isBinary. The result text is shown the
        // same way either way.
        if (isBinary) {
            // The labelSmall style and secondary colour make the note read as an aside below the
            // result.
            Text(
                stringResource(R.string.sensor_scanner_binary_note),
                color = AppColors.textSecondary(),
                style = MaterialTheme.typography.labelSmall,
            )
        }
        // fillMaxWidth plus weight(1f) on each button splits the row evenly: on a 328.dp row with
        // 8.dp spacing, each button gets 160.dp.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Copy and share both receive the exact string displayed above.
            Button(
                onClick = { onCopy(result) },
                modifier = Modifier.weight(1f),
                content = ScannerCardContent.CopyLabel,
            )
            Button(
                onClick = { onShare(result) },
                modifier = Modifier.weight(1f),
                content = ScannerCardContent.ShareLabel,
            )
        }
        // onScanAgain is passed as is, because it takes no argument; the outlined style marks it
        // as secondary to copy and share.
        OutlinedButton(
            onClick = onScanAgain,
            modifier = Modifier.fillMaxWidth(),
            content = ScannerCardContent.ScanAgainLabel,
        )
    }
}
