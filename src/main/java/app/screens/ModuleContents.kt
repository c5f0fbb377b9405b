/*
 * Holds the fixed blocks that settings and net pages put in their top bars. Some fields reuse
 * NetworkMenuScreen members. Others are lambdas that draw a string resource through BarTitle. All
 * of these use the top-bar text colour from AboutColors.
 */
package app.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.AboutColors
import com.torsavo.zaltavel.R

// The net pages' bar titles and back icons (NetworkMenuScreen) under the names the module holders
// (FileListModule, SendReceiveModule, TransferModule, NetworkModule, FtpModule) use: a title, then its back icon.

object ScreenContents {
    @JvmField val fileListContent = NetworkMenuScreen.ToolsItem
    @JvmField val directoryContent = NetworkMenuScreen.BackItem6
    @JvmField val loginContent = NetworkMenuScreen.TitleItem
    @JvmField val sendContent = NetworkMenuScreen.PingItem
    @JvmField val receiveContent = NetworkMenuScreen.BackItem
    @JvmField val uploadContent = NetworkMenuScreen.TftpClientItem
    @JvmField val downloadContent = NetworkMenuScreen.BackItem2
    /**
     * Each of these draws its string resource in the bar's text colour through BarTitle.
     */
    @JvmField val connectionContent: @Composable () -> Unit = { BarTitle(R.string.settings_connection_title) }
    @JvmField val transferContent: @Composable () -> Unit = { BarTitle(R.string.settings_transfer_title) }
}

// SettingsModule's blocks: the settings sections' bar titles, and their back icon (settingsContent).

object SessionContents {
    @JvmField val sessionContent: @Composable () -> Unit = { BarTitle(R.string.settings_session_title) }
}

/**
 * Shared by every title block in this file, so all bar titles draw in the top-bar text colour.
 */
@Composable
private fun BarTitle(text: Int) = Text(stringResource(text), color = AboutColors.onTopBarColor())

object ModuleContents {
    @JvmField val logoutContent = NetworkMenuScreen.BackItem7
    @JvmField val ftpContent = NetworkMenuScreen.BackItem8
    // The auto-mirrored arrow flips in right-to-left layouts. Its content description is the
    // common back string.
    @JvmField val settingsContent: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.common_back), tint = AboutColors.onTopBarColor())
    }
    @JvmField val storageContent: @Composable () -> Unit = { BarTitle(R.string.settings_storage_title) }
    @JvmField val profileContent: @Composable () -> Unit = { BarTitle(R.string.settings_profile_title) }
    @JvmField val diagnosticsContent: @Composable () -> Unit = { BarTitle(R.string.settings_diagnostics_title) }
}
