/*
 * Shows the BLE screen in a titled, non-scrolling scaffold, passes the dismiss callback to it and
 * places the mode content inside.
 */
package app.ble.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.ui2.BleModeContent
import com.torsavo.zaltavel.R

class BleTitleContent(
    private val onDismiss: () -> Unit,
    private val bondState: MutableState<String?>,
    private val isBonded: Boolean,
    private val context: Context
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TitledScaffold(
            stringResource(R.string.ble_title),
            onDismiss,
            scrollable = false
        ) {
            // The same bondState instance is handed on, so whoever created it sees any writes made
            // through it.
            BleModeContent(bondState, isBonded, context)
        }
    }
}
