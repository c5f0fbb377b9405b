/*
 * Forwards the primary and secondary buttons to the ones in app.common.AppIcons, passing the click
 * handler, modifier and row content straight through.
 */
package widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.common.AppIcons

// The app's buttons under this package's names (see app.common.AppIcons).

@Composable
fun PrimaryButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) =
    AppIcons.PrimaryButton(onClick, modifier, content)

/**
 * Same forwarding as PrimaryButton; the modifier falls back to the bare Modifier when a caller
 * leaves it out.
 */
@Composable
fun SecondaryButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) =
    AppIcons.SecondaryButton(onClick, modifier, content)
