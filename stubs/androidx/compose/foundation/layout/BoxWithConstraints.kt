// Stand-in for Compose foundation's Column, Row, Box, Spacer, FlowRow and BoxWithConstraints (not the
// real library): each one emits a LinearLayout (Column vertical, Row and FlowRow horizontal, Box
// vertical with the content alignment as gravity) and composes its content into it once.
@file:JvmName("BoxWithConstraintsKt")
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

interface BoxWithConstraintsScope : BoxScope {
    val constraints: Constraints
    val maxWidth: Dp
    val maxHeight: Dp
    val minWidth: Dp
    val minHeight: Dp
}

@Composable
fun BoxWithConstraints(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    content: @Composable BoxWithConstraintsScope.() -> Unit
) {
    // Nothing is measured: the constraints are the screen's size.
    val metrics = hostContext().resources.displayMetrics
    val scope = object : BoxWithConstraintsScope, BoxScope by BoxScopeInstance {
        override val constraints = Constraints(0, metrics.widthPixels, 0, metrics.heightPixels)
        override val maxWidth = Dp(metrics.widthPixels / metrics.density)
        override val maxHeight = Dp(metrics.heightPixels / metrics.density)
        override val minWidth = Dp(0f)
        override val minHeight = Dp(0f)
    }
    LinearNode(LinearLayout.VERTICAL, modifier, contentAlignment.gravity, Dp(0f)) { scope.content() }
}
