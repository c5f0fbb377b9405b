package monitor

import androidx.compose.runtime.Composable

/** The monitor page's top bar slots (ToolbarContent): its back icon and its title. */
object StatsIcons {
    @JvmField val statsIcon: @Composable () -> Unit = { ToolbarContent.backButtonContent() }
    @JvmField val statsTitle: @Composable () -> Unit = { ToolbarContent.monitorTitleContent() }
}
