package app.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.AboutColors
import com.torsavo.zaltavel.R

/** A top bar's button that runs [action]: back (modes 1, 7 and 13) or close (other modes). */
class ScreenBarSlot(private val action: () -> Unit, private val mode: Int) {
    @Composable
    fun drawContent() {
        IconButton(onClick = action) {
            if (mode == 1 || mode == 7 || mode == 13) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.common_back), tint = AboutColors.onTopBarColor())
            } else {
                Icon(Icons.Filled.Close, stringResource(R.string.common_cancel), tint = AboutColors.onTopBarColor())
            }
        }
    }
}

/** A top bar's action that runs [action]: refresh (mode 0) or settings (other modes). */
class ScreenBarActions(private val action: () -> Unit, private val mode: Int) {
    @Composable
    fun drawContent() {
        IconButton(onClick = action) {
            if (mode == 0) {
                Icon(Icons.Filled.Refresh, stringResource(R.string.common_refresh), tint = AboutColors.onTopBarColor())
            } else {
                Icon(Icons.Filled.Settings, stringResource(R.string.common_settings), tint = AboutColors.onTopBarColor())
            }
        }
    }
}

/** The title of the file share bar's first variant: the files sent. */
object PrimaryTopBarSlots {
    val title: @Composable () -> Unit = { Text(stringResource(R.string.fileshare_send_title), color = AboutColors.onTopBarColor()) }
}

/** The title of the file share bar's second variant: the share address. */
object SecondaryTopBarSlots {
    val title: @Composable () -> Unit = { Text(stringResource(R.string.fileshare_clipboard_label), color = AboutColors.onTopBarColor()) }
}
