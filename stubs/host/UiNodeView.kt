// Stand-in helper (not the app's code): the view behind a ComposeUiNode that lowered code creates by
// hand: a LinearLayout that takes the orientation, gravity and spacing of its Row/Column/Box policy.
package host

import android.content.Context
import android.widget.LinearLayout
import androidx.compose.foundation.layout.LinearPolicy
import androidx.compose.foundation.layout.spaceChildren
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

class UiNodeView(context: Context) : LinearLayout(context), ComposeUiNode {
    override var measurePolicy: MeasurePolicy = LinearPolicy(VERTICAL, 0, androidx.compose.ui.unit.Dp(0f))
        set(value) {
            field = value
            if (value is LinearPolicy) {
                orientation = value.orientation
                gravity = value.gravity
                spaceChildren(this, value.space)
            }
        }
    override var modifier: Modifier = Modifier
        set(value) { field = value; Views.apply(this, value) }
    override var compositionLocalMap: CompositionLocalMap = CompositionLocalMap.Empty
    override var compositeKeyHash: Int = 0
}
