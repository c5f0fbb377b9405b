package screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R

/** The tool pages' top-bar action: the settings icon. */
object ScreenActionContents {
    @JvmField
    val actionIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Settings, stringResource(R.string.common_settings))
    }
}
