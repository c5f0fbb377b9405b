/*
 * Adapts a stored owner call to the (Composer, Int) lambda shape. Kind 0 calls content and any
 * other kind calls run, both with arg and flags computed from changed or 1.
 */
package app.animate

import androidx.compose.runtime.Composer
import app.settings.ui.ChangedFlags

class StateChangeLambda(
    private val owner: AnimationController,
    private val arg: Any?,
    private val changed: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        val flags = ChangedFlags.updateChangedFlags(changed or 1)
        when (kind) {
            0 -> owner.content(arg, composer, flags)
            else -> owner.run(arg, composer, flags)
        }
    }
}
