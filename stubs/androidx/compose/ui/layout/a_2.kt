// Stand-in (not the app's code): an R8 bag of Compose UI layout functions under obfuscated names.
// m and l are modifierMaterializerOf/materializerOf: a composable lambda that, invoked with the
// SkippableUpdater of the node just made, applies the modifier to that node's view (as the real-name
// materializerOf does). k = layoutId and n = onGloballyPositioned carry nothing a view shows (nothing is
// measured here), so they give the modifier as it is.
@file:Suppress("UNUSED_PARAMETER")
package androidx.compose.ui.layout

import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import host.Views

object a_2 {
    private const val KEY = -1586257396

    /** modifierMaterializerOf(modifier) */
    @JvmStatic fun m(modifier: Modifier): q0.b_2 = q0.b_2.instance(KEY, false, Materializer(modifier))

    /** materializerOf(modifier) */
    @JvmStatic fun l(modifier: Modifier): q0.b_2 = m(modifier)

    /** Modifier.layoutId(id) */
    @JvmStatic fun k(modifier: Modifier, layoutId: Any): Modifier = modifier

    /** Modifier.onGloballyPositioned(callback) */
    @JvmStatic fun n(modifier: Modifier, onGloballyPositioned: Function1<*, *>): Modifier = modifier

    /** (updater, composer, changed): the modifier set on the updater's node. */
    private class Materializer(private val modifier: Modifier) : Function3<Any?, Any?, Any?, Unit> {
        override fun invoke(updater: Any?, composer: Any?, changed: Any?) {
            SkippableUpdater<View>(j0.b0_2.unwrap(j0.v2_2.composer(updater))).update {
                set(modifier) { Views.apply(this, it) }
            }
        }

        override fun equals(other: Any?) = other is Materializer && other.modifier == modifier
        override fun hashCode() = modifier.hashCode()
    }
}
