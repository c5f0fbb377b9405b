/*
 * Builds top bar pieces for one of several layouts chosen by mode. Mode 0 is an icon button whose
 * click is a CombinedCallback built from both actions. Mode 1 is a TopAppBar with the
 * FileShareSlots title that nests a mode-0 host as its navigation icon. Modes 2 and 3 pass
 * primaryAction to a ScreenBarSlot navigation icon and secondaryAction to ScreenBarActions. Any
 * other mode puts ScreenBarSlot pieces in both the title and the navigation slot. Every layout
 * uses topBarContainerColor for its container.
 */
package app.fileshare

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.screens.PrimaryTopBarSlots
import app.screens.ScreenBarActions
import app.screens.ScreenBarSlot
import app.screens.SecondaryTopBarSlots
import app.theme.topBarContainerColor

/**
 * Top bar pieces selected by [mode]: the navigation button (mode 0) or a top app bar
 * built from [primaryAction] and [secondaryAction] (other modes).
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ShareDialogHost(
    private val mode: Int,
    private val primaryAction: () -> Unit,
    private val secondaryAction: () -> Unit,
) {
    @Composable
    fun drawContent() {
        when (mode) {
            0 -> {
                // Keyed on both lambdas, so the callback is rebuilt only when either action
                // instance changes. If callers pass new lambdas on every recomposition, it is
                // rebuilt each time.
                val onClick = remember(primaryAction, secondaryAction) {
                    CombinedCallback(primaryAction, secondaryAction, 1)
                }
                IconButton(onClick = onClick, content = FileShareSlots.navigationIcon)
            }
            // A fresh mode-0 host inside the navigation slot gives the button the same action pair
            // as this bar.
            1 -> TopAppBar(
                title = FileShareSlots.topBarTitle,
                navigationIcon = { ShareDialogHost(0, primaryAction, secondaryAction).drawContent() },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = topBarContainerColor()),
            )
            2 -> TopAppBar(
                title = PrimaryTopBarSlots.title,
                navigationIcon = { ScreenBarSlot(primaryAction, 1).drawContent() },
                actions = { ScreenBarActions(secondaryAction, 0).drawContent() },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = topBarContainerColor()),
            )
            // Differs from mode 2 only in its title slot and in the variant numbers passed to
            // ScreenBarSlot and ScreenBarActions.
            3 -> TopAppBar(
                title = SecondaryTopBarSlots.title,
                navigationIcon = { ScreenBarSlot(primaryAction, 7).drawContent() },
                actions = { ScreenBarActions(secondaryAction, 1).drawContent() },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = topBarContainerColor()),
            )
            else -> TopAppBar(
                title = { ScreenBarSlot(primaryAction, 12).drawContent() },
                navigationIcon = { ScreenBarSlot(secondaryAction, 13).drawContent() },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = topBarContainerColor()),
            )
        }
    }
}
