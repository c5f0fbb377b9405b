/*
 * Builds top-bar pieces chosen by an integer index, all wired to the same onClick: icon buttons,
 * titled scaffolds, labeled rows or full top app bars. Because the class is also a function of
 * Composer and change flags, an instance can be passed where a composable slot is expected, and
 * the file-level helpers turn holder objects into typed slots.
 */
package ad.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope
import app.screens.SettingsModule
import app.screens.FileListModule
import app.screens.SendReceiveModule
import app.sensor.CameraCache
import app.sensor.CameraPrefKeys
import app.sensor.CameraSettingKeys
import app.sensor.StateKeyHolder
import app.sensor.Theme
import app.ui.gateway.GatewayScreens
import app.ui.gateway2.ConfigKeys
import app.ui.gateway2.ExtrasKeys
import app.ui.gateway2.MiscKeys
import app.ui.screens.PanelIcons
import monitor.StatsIcons
import app.ble.ui.LogKeys
import app.theme.AboutColors
import app.common.AppIcons
import com.torsavo.zaltavel.R
import androidx.compose.ui.res.stringResource

/**
 * onClick is shared by every branch, including the nested navigation icon that the top-bar cases
 * build.
 */
class ScreenContentLambda(val onClick: () -> Unit, val index: Int) : (Composer, Int) -> Unit {
  /** The callers hand this class on as a composable lambda (a top bar's slot). */
  override fun invoke(composer: Composer, changed: Int) = host.Lowered.compose(composer) { Content() }

  /**
   * The opt-in is needed because TopAppBar and its color defaults are experimental in Material 3.
   */
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  fun Content() {
    // Index 0 uses prebuilt icon content from AdSingletons, 1 to 4 show titled scaffolds with BLE
    // string titles, and any index above 28 or below 0 falls to the camera preference button.
    when (index) {
      0 -> IconButton(onClick = onClick, content = AdSingletons.iconButtonContent)
      1 -> GatewayScreens.TitledScaffold(stringResource(R.string.ble_bonded_title), onClick)
      2 -> GatewayScreens.TitledScaffold(stringResource(R.string.ble_fav_title), onClick)
      3 -> GatewayScreens.TitledScaffold(stringResource(R.string.ble_local_title), onClick)
      4 -> GatewayScreens.TitledScaffold(stringResource(R.string.ble_rssi_title), onClick)
      5 -> IconButton(onClick = onClick, content = slot(LogKeys.logKey))
      6 -> IconButton(onClick = onClick, content = slot(ExtrasKeys.baseUrlKey))
      // Each bar case uses the index just below it as its navigation icon: 7 uses 6, 12 uses 11,
      // 14 uses 13, 16 uses 15, 18 uses 17 and 28 uses 27, creating a new instance with the same
      // onClick each time the icon is composed.
      7 -> TopAppBar(title = slot(ExtrasKeys.authKey), navigationIcon = { ScreenContentLambda(onClick, 6).Content() }, colors = TopAppBarDefaults.topAppBarColors(containerColor = AboutColors.topBarColor()))
      8 -> IconButton(onClick = onClick, content = slot(ConfigKeys.titleKey))
      9 -> IconButton(onClick = onClick, content = slot(MiscKeys.primaryKey))
      // Here and in cases 0, 11, 12, 27, 28 and the else branch, the holder value is passed
      // directly, so it must already have the slot's composable type; the other holder cases go
      // through slot or rowSlot first.
      10 -> IconButton(onClick = onClick, content = PanelIcons.panelIcon)
      11 -> IconButton(onClick = onClick, content = StatsIcons.statsIcon)
      12 -> TopAppBar(title = StatsIcons.statsTitle, navigationIcon = { ScreenContentLambda(onClick, 11).Content() }, colors = TopAppBarDefaults.topAppBarColors(containerColor = AboutColors.topBarColor()))
      13 -> IconButton(onClick = onClick, content = slot(SettingsModule.settingsModule))
      14 -> TopAppBar(title = slot(SettingsModule.connectionModule), navigationIcon = { ScreenContentLambda(onClick, 13).Content() }, colors = TopAppBarDefaults.topAppBarColors(containerColor = AboutColors.topBarColor()))
      15 -> IconButton(onClick = onClick, content = slot(FileListModule.directoryModule))
      16 -> TopAppBar(title = slot(FileListModule.fileListModule), navigationIcon = { ScreenContentLambda(onClick, 15).Content() }, colors = TopAppBarDefaults.topAppBarColors(containerColor = AboutColors.topBarColor()))
      17 -> IconButton(onClick = onClick, content = slot(SendReceiveModule.receiveModule))
      18 -> TopAppBar(title = slot(SendReceiveModule.sendModule), navigationIcon = { ScreenContentLambda(onClick, 17).Content() }, colors = TopAppBarDefaults.topAppBarColors(containerColor = AboutColors.topBarColor()))
      19 -> IconButton(onClick = onClick, content = slot(Theme.styleTwo))
      20 -> IconButton(onClick = onClick, content = slot(CameraCache.iconContent))
      // The labeled-row cases (21 to 23, 25 and 26) use rowSlot because their content runs with a
      // RowScope receiver, unlike the icon buttons' plain slot.
      21 -> AppIcons.labeledRow(onClick, content = rowSlot(CameraCache.buttonContent))
      22 -> AppIcons.labeledRow(onClick, content = rowSlot(StateKeyHolder.mainButtonContent))
      23 -> AppIcons.labeledRow(onClick, content = rowSlot(StateKeyHolder.altButtonContent))
      24 -> IconButton(onClick = onClick, content = slot(StateKeyHolder.iconContent))
      25 -> AppIcons.labeledRow(onClick, content = rowSlot(StateKeyHolder.extraButtonContent))
      26 -> AppIcons.labeledRow(onClick, content = rowSlot(StateKeyHolder.moreButtonContent))
      27 -> IconButton(onClick = onClick, content = CameraSettingKeys.settingsKey)
      28 -> TopAppBar(title = CameraSettingKeys.settingsTitle, navigationIcon = { ScreenContentLambda(onClick, 27).Content() }, colors = TopAppBarDefaults.topAppBarColors(containerColor = AboutColors.topBarColor()))
      else -> IconButton(onClick = onClick, content = CameraPrefKeys.prefKey)
    }

  }
}

/** A holder's composable lambda (built by the runtime's factory) as a slot of a real-name composable. */
private fun slot(block: Any): @Composable () -> Unit = { host.Lowered.content(block) }

/**
 * Same as slot but typed with a RowScope receiver; the receiver is not passed on, so block is
 * drawn the same way in either form.
 */
private fun rowSlot(block: Any): @Composable RowScope.() -> Unit = { host.Lowered.content(block) }
