package app.ui.screens

import androidx.compose.runtime.Composable

/** The logs page's back icon as an icon button's slot. */
object PanelIcons {
    @JvmField val panelIcon: @Composable () -> Unit = ActionIconContent.backIcon
}
