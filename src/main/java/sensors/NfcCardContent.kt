/*
 * Holds the NFC card's settings button label as a row-scoped lambda for a Button's content.
 */
package sensors

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R

/** The NFC card's labels (app.settings.ui.nfcInfoContent). */
object NfcCardContent {
    val OpenSettingsLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_settings)) }
}
