package sensor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R

/** The sensor pages' top-bar action: the settings icon. */
object SensorActionContents {
    @JvmField
    val actionIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Settings, stringResource(R.string.common_settings))
    }
}

/** The labels of a sensor dialog's two buttons: dismiss and confirm. */
object SensorToolbarActions {
    @JvmField
    val firstAction: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_cancel)) }

    @JvmField
    val secondAction: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_confirm)) }
}

/** The scanner's history card: the clear button's label and an entry's remove icon. */
object ScannerHistoryContent {
    @JvmField
    val clearLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit =
        { androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(com.torsavo.zaltavel.R.string.common_clear)) }

    @JvmField
    val removeIcon: @Composable () -> Unit = {
        androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Filled.Delete,
            contentDescription = androidx.compose.ui.res.stringResource(com.torsavo.zaltavel.R.string.common_delete))
    }
}
