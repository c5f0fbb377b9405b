// Stand-in for Compose UI's ComposeUiNode (not the real library): what lowered code creates with
// `composer.createNode(ComposeUiNode.Constructor)`. Here a node is a LinearLayout (host.UiNodeView)
// made with the Context of the host last composed; SetMeasurePolicy gives it the orientation,
// gravity and spacing of a Row/Column/Box policy; the locals and key hash need nothing.
package androidx.compose.ui.node

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import host.HostLocals
import host.UiNodeView

interface ComposeUiNode {
    var measurePolicy: MeasurePolicy
    var modifier: Modifier
    var compositionLocalMap: CompositionLocalMap
    var compositeKeyHash: Int

    companion object {
        val Constructor: () -> ComposeUiNode = {
            UiNodeView(checkNotNull(HostLocals.lastContext) { "no host composed yet (host.HostLocals.Provide)" })
        }
        val SetMeasurePolicy: ComposeUiNode.(MeasurePolicy) -> Unit = { this.measurePolicy = it }
        val SetModifier: ComposeUiNode.(Modifier) -> Unit = { this.modifier = it }
        val SetResolvedCompositionLocals: ComposeUiNode.(CompositionLocalMap) -> Unit = { this.compositionLocalMap = it }
        val SetCompositeKeyHash: ComposeUiNode.(Int) -> Unit = { this.compositeKeyHash = it }
    }
}
