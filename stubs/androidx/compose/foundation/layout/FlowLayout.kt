// Stand-in for Compose foundation's Column, Row, Box, Spacer, FlowRow and BoxWithConstraints (not the
// real library): each one emits a LinearLayout (Column vertical, Row and FlowRow horizontal, Box
// vertical with the content alignment as gravity) and composes its content into it once.
@file:JvmName("FlowLayoutKt")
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

interface FlowRowScope : RowScope

private object FlowRowScopeInstance : FlowRowScope

@Composable
fun FlowRow(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    maxItemsInEachRow: Int = Int.MAX_VALUE,
    content: @Composable FlowRowScope.() -> Unit
) {
    LinearNode(
        LinearLayout.HORIZONTAL, modifier,
        horizontalArrangement.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK, horizontalArrangement.spacing
    ) { FlowRowScopeInstance.content() }
}
