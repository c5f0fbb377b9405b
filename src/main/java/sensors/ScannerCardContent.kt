/*
 * Holds the scanner result card's fixed pieces as composable lambdas: a small padded badge and
 * three button labels. Each resolves its string during composition, so the text follows the
 * current locale.
 */
package sensors

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R
import theme.AppColors

/** The scanner result card's labels (app.settings.ui.scanResultContent). */
object ScannerCardContent {
    /** The badge of a binary result, shown as Base64. */
    val BinaryBadge: @Composable () -> Unit = {
        Text(stringResource(R.string.sensor_scanner_base64_tag), Modifier.padding(horizontal = 6.dp, vertical = 1.dp),
            color = AppColors.textPrimary(), style = MaterialTheme.typography.labelSmall)
    }
    /**
     * The copy, share and scan-again labels take RowScope so they fit Button content slots
     * directly.
     */
    val CopyLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_copy)) }
    val ShareLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_share)) }
    val ScanAgainLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.sensor_scanner_scan_again)) }
}
