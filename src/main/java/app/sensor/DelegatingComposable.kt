/*
 * Stores the arguments of one composable call and replays them when invoked. The two public
 * constructors set kind to 0 for a String label, which goes to SensorIoScreen.LabeledValue, or to
 * 1 for an (Int) -> Unit callback, which goes to GatewayScreens.ValuePicker. compose casts content
 * back according to kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sensor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.gateway.GatewayScreens
import kotlin.jvm.internal.Lambda

class DelegatingComposable private constructor(
    val kind: Int,
    val bits: Int,
    val content: Any,
    val modifier: Modifier,
    val changed: Int,
    val flags: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    constructor(bits: Int, content: (Int) -> Unit, modifier: Modifier, changed: Int, flags: Int) :
        this(1, bits, content, modifier, changed, flags)

    constructor(content: String, bits: Int, modifier: Modifier, changed: Int, flags: Int) :
        this(0, bits, content, modifier, changed, flags)

    @Suppress("UNCHECKED_CAST")
    fun compose(composer: Composer, changed: Int) {
        // The changed argument passed in is not used; the stored changed and flags from the
        // original call are passed again.
        when (kind) {
            // Setting bit 0 of the stored changed flags forces the replayed call to recompose
            // instead of skipping.
            0 -> SensorIoScreen.LabeledValue(
                content as String, bits, modifier, composer,
                updateChangedFlags(this.changed or 1), flags
            )

            else -> GatewayScreens.ValuePicker(
                bits, content as (Int) -> Unit, modifier, composer,
                updateChangedFlags(this.changed or 1), flags
            )
        }
    }

    override fun invoke(composer: Composer, changed: Int) = compose(composer, changed)
}
