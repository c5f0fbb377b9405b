/*
 * Re-invokes InputContent with the captured navigator, label, value, layout values and callbacks,
 * passing the composer it is called with. Only the stored changed and defaults flags are used.
 */
package app.gateway.ui

import app.ui.util.InputContent
import androidx.compose.runtime.Composer
import app.screen.AppNavigator
import app.settings.ui.ChangedFlags
import u0.d_2
import u0.p_2

internal class ScreenOverlayLambda(
    private val navigator: AppNavigator,
    private val label: String,
    private val modifier: p_2,
    private val dimens: d_2,
    private val value: String,
    private val onValueChange: (Any) -> Unit,
    private val onSelect: (Any) -> Unit,
    private val onChange: (Any) -> Unit,
    private val onConfirm: (Any) -> Unit,
    private val onDismiss: (Any) -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        // The flags parameter is unused; changed always has its lowest bit set before
        // ChangedFlags.updateChangedFlags, so 4 becomes 5.
        InputContent(navigator, label, modifier, dimens, value, onValueChange, onSelect, onChange, onConfirm, onDismiss, composer, ChangedFlags.updateChangedFlags(changed or 1), defaults)
    }
}
