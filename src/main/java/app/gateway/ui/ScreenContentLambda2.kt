/*
 * Renders SectionBoxContent with the captured navigator, settings, layout values and four
 * callbacks, then re-enters the composer with the stored changed and defaults flags. The kind
 * field selects a branch, but all three branches make the same call with the same arguments, so
 * the output never depends on kind.
 */
package app.gateway.ui

import app.ui.util.SectionBoxContent
import androidx.compose.runtime.Composer
import app.screen.AppNavigator
import app.screen.ScreenSettings
import app.settings.ui.ChangedFlags
import u0.d_2
import u0.p_2

internal class ScreenContentLambda2(
    private val navigator: AppNavigator,
    private val settings: ScreenSettings,
    private val modifier: p_2,
    private val dimens: d_2,
    private val onSelect: (Any) -> Unit,
    private val onChange: (Any) -> Unit,
    private val onConfirm: (Any) -> Unit,
    private val onDismiss: (Any) -> Unit,
    private val changed: Int,
    private val defaults: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming flags are ignored; changed is OR-ed with 1 before
     * ChangedFlags.updateChangedFlags, so for example 6 becomes 7 and 7 stays 7.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
       0  ->  {
                SectionBoxContent(navigator, settings, modifier, dimens, onSelect, onChange, onConfirm, onDismiss, composer, ChangedFlags.updateChangedFlags(changed or 1), defaults)
            }
      1  ->  {
                SectionBoxContent(navigator, settings, modifier, dimens, onSelect, onChange, onConfirm, onDismiss, composer, ChangedFlags.updateChangedFlags(changed or 1), defaults)
            }
        else ->  {
                SectionBoxContent(navigator, settings, modifier, dimens, onSelect, onChange, onConfirm, onDismiss, composer, ChangedFlags.updateChangedFlags(changed or 1), defaults)
            }
    }
    }
}
