// Stand-in for Compose foundation's Column, Row, Box, Spacer, FlowRow and BoxWithConstraints (not the
// real library): each one emits a LinearLayout (Column vertical, Row and FlowRow horizontal, Box
// vertical with the content alignment as gravity) and composes its content into it once.
@file:JvmName("LayoutsKt")
package androidx.compose.foundation.layout

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.Space
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import host.ViewApplier
import host.Views
import host.hostContext

interface ColumnScope {
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = then(LayoutWeightElement(weight, fill))
    fun Modifier.align(alignment: Alignment.Horizontal): Modifier = then(AlignElement(alignment.gravity))
}

interface RowScope {
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = then(LayoutWeightElement(weight, fill))
    fun Modifier.align(alignment: Alignment.Vertical): Modifier = then(AlignElement(alignment.gravity))

    /** Modifier.weight under the obfuscated name the decompiled code calls (v.l1_2 is RowScope). */
    fun a(weight: Float, fill: Boolean): Modifier = Modifier.weight(weight, fill)

    companion object {
        /** Modifier.weight(weight) on a RowScope, as the decompiled code calls it (v.l1_2.b). */
        @JvmStatic fun b(scope: RowScope, weight: Float): Modifier = scope.a(weight, true)
    }
}

interface BoxScope {
    fun Modifier.align(alignment: Alignment): Modifier = then(AlignElement(alignment.gravity))
    fun Modifier.matchParentSize(): Modifier = then(LayoutElement("matchParent") {
        it.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT; it.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT
    })
}

object ColumnScopeInstance : ColumnScope

object RowScopeInstance : RowScope

/** Space between the children of a LinearLayout: an empty divider of that size. */

internal fun spaceChildren(layout: LinearLayout, space: Dp) {
    val px = Math.round(space.value * layout.resources.displayMetrics.density)
    if (px <= 0) {
        layout.showDividers = LinearLayout.SHOW_DIVIDER_NONE
        return
    }
    layout.dividerDrawable = GradientDrawable().apply { setSize(px, px) }
    layout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
}

/** The LinearLayout under every container stand-in. */


@Composable
fun LinearNode(
    orientation: Int,
    modifier: Modifier,
    gravity: Int,
    space: Dp,
    content: @Composable () -> Unit
) {
    val context = hostContext()
    ComposeNode<LinearLayout, ViewApplier>(
        factory = { LinearLayout(context) },
        update = {
            set(orientation) { this.orientation = it }
            set(gravity) { this.gravity = it }
            set(space) { spaceChildren(this, it) }
            set(modifier) { Views.apply(this, it) }
        },
        content = content
    )
}








@RequiresOptIn(message = "This layout API is experimental.")
annotation class ExperimentalLayoutApi
