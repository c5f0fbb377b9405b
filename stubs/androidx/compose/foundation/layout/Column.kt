// Stand-in for Compose foundation's Column, Row, Box, Spacer, FlowRow and BoxWithConstraints (not the
// real library): each one emits a LinearLayout (Column vertical, Row and FlowRow horizontal, Box
// vertical with the content alignment as gravity) and composes its content into it once.
@file:JvmName("ColumnKt")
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

@Composable
fun Column(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit
) {
    LinearNode(
        LinearLayout.VERTICAL, modifier,
        (verticalArrangement.gravity and Gravity.VERTICAL_GRAVITY_MASK) or horizontalAlignment.gravity,
        verticalArrangement.spacing
    ) { ColumnScopeInstance.content() }
}
