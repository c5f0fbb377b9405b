// Stand-in helper (not the app's code): the Compose parts of the R8 bags f0.a_2 and f0.b_2 that need
// Kotlin (composable lambdas handed to real-name stand-ins, modifier folding); the Java bags hand on to
// these.
@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
package f0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import host.Lowered

object UiCalls {
    /** Modifier.composed(inspectorInfo, factory) */
    @JvmStatic fun composed(modifier: Modifier, inspectorInfo: Any?, factory: Function3<*, *, *, *>): Modifier =
        modifier.then(u0.j_2(inspectorInfo, factory))

    /** Composer.materialize(modifier): each composed element replaced by what its factory makes. */
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier {
        if (!modifier.any { it is u0.j_2 }) return modifier
        return modifier.foldIn(Modifier as Modifier) { acc, element ->
            if (element is u0.j_2) {
                val factory = host.Invoke.f3(element.d)
                acc.then(materialize(composer, factory.invoke(Modifier, composer, 0) as Modifier))
            } else {
                acc.then(element)
            }
        }
    }

    /**
     * NavBackStackEntry.LocalOwnersProvider(saveableStateHolder, content): the entry is the lifecycle owner of its
     * content, whose saved state the holder keeps under the entry's id.
     */
    @JvmStatic fun localOwnersProvider(entry: Any?, holder: Any?, content: Any?, composer: Composer) =
        Lowered.compose(composer) {
            val saved: @androidx.compose.runtime.Composable () -> Unit = {
                if (holder is SaveableStateHolder && entry is NavBackStackEntry) {
                    holder.SaveableStateProvider(entry.id) { Lowered.content(content) }
                } else {
                    Lowered.content(content)
                }
            }
            if (entry is LifecycleOwner) {
                CompositionLocalProvider(LocalLifecycleOwner provides entry) { saved() }
            } else {
                saved()
            }
        }

    /** A column holding a decompiled (scope, Composer, Int) content. */
    @JvmStatic fun column(content: Any?, composer: Composer) =
        Lowered.compose(composer) { androidx.compose.foundation.layout.Column { Lowered.content(this, content) } }

    /** SaveableStateProvider(holder, content): the content's saved state kept by the holder under its place in the composition. */
    @JvmStatic fun saveableStateProvider(holder: Any?, content: Any?, composer: Composer) =
        Lowered.compose(composer) {
            val key = androidx.compose.runtime.currentCompositeKeyHash
            if (holder is androidx.compose.runtime.saveable.SaveableStateHolder) {
                holder.SaveableStateProvider(key) { Lowered.content(content) }
            } else {
                Lowered.content(content)
            }
        }

    /** The app's screen image (app.sensor.RemoteScreenImage): the pixels the frames drew over [bitmap], at [params]. */
    @JvmStatic fun screenImage(params: com.torsavo.zaltavel.data.model.ScreenParams, bitmap: android.graphics.Bitmap?, pixels: Any?, frameTime: Long,
                               dimmed: Boolean, onClick: Any?, modifier: Modifier, enabled: Boolean, composer: Composer) =
        Lowered.compose(composer) {
            app.sensor.RemoteScreenImage(params, bitmap, pixels as IntArray, frameTime, dimmed,
                onClick as (androidx.compose.ui.geometry.Offset) -> Unit, modifier, enabled)
        }

    /** The app's labelled menu (common.DropdownSelector under common.FieldLabel): [entries] by [text], [selected] shown. */
    @JvmStatic fun labeledSelector(label: String, entries: List<*>, selected: Any?, text: Any?, onSelect: Any?, composer: Composer) =
        Lowered.compose(composer) {
            androidx.compose.foundation.layout.Column {
                common.FieldLabel(label)
                common.DropdownSelector(entries.map { it to (text as (Any?) -> String).invoke(it) }, selected, onSelect as (Any?) -> Unit)
            }
        }
}
