// Stand-in for Compose foundation's Column, Row, Box, Spacer, FlowRow and BoxWithConstraints (not the
// real library): each one emits a LinearLayout (Column vertical, Row and FlowRow horizontal, Box
// vertical with the content alignment as gravity) and composes its content into it once.
@file:JvmName("SpacerKt")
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
fun Spacer(modifier: Modifier) {
    val context = hostContext()
    ComposeNode<Space, ViewApplier>(
        factory = { Space(context) },
        update = { set(modifier) { Views.apply(this, it) } }
    )
}
