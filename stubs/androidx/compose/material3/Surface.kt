// Stand-in for Material3's Surface and Card (not the real library): a vertical LinearLayout with the
// container colour, shape and border as its background; the clickable forms run onClick when the
// view is clicked. Content colour is provided to the content as LocalContentColor. The Surface
// overload with `composer`, `changed`, `changed1` serves lowered callers (colour as Long, content as
// a composable lambda object, `changed1` the defaults mask).
@file:JvmName("SurfaceKt")
package androidx.compose.material3

import android.view.Gravity
import android.widget.LinearLayout
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import host.ViewApplier
import host.Views
import host.hostContext

/** The LinearLayout under Surface, Card and the buttons. */
@Composable
fun ContainerNode(
    modifier: Modifier,
    orientation: Int,
    gravity: Int,
    color: Color,
    shape: Shape,
    border: BorderStroke?,
    onClick: (() -> Unit)?,
    enabled: Boolean,
    contentColor: Color,
    content: @Composable () -> Unit
) {
    val context = hostContext()
    ComposeNode<LinearLayout, ViewApplier>(
        factory = { LinearLayout(context).also { Views.describeByIcon(it) } },
        update = {
            set(orientation) { this.orientation = it }
            set(gravity) { this.gravity = it }
            set(modifier) { Views.apply(this, it) }
            set(listOf(color, shape, border)) {
                Views.setBase(this, if (color == Color.Transparent) null else color, shape, border?.width?.value ?: 0f, border?.color)
            }
            set(onClick) { Views.setOnClick(this, it) }
            set(enabled) { isEnabled = it }
        },
        content = { CompositionLocalProvider(LocalContentColor provides contentColor, content = content) }
    )
}

@Composable
fun Surface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = contentColorFor(color),
    tonalElevation: Dp = 0.dp,
    shadowElevation: Dp = 0.dp,
    border: BorderStroke? = null,
    content: @Composable () -> Unit
) {
    // tonalElevation and shadowElevation are ignored, so no shadow is drawn and the colour gets no
    // tonal tint, whereas Material3 Surface casts a shadow and tints a surface colour by its tonal
    // elevation.
    ContainerNode(modifier, LinearLayout.VERTICAL, Gravity.NO_GRAVITY, color, shape, border, null, true, contentColor, content)
}

@Composable
fun Surface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = contentColorFor(color),
    tonalElevation: Dp = 0.dp,
    shadowElevation: Dp = 0.dp,
    border: BorderStroke? = null,
    content: @Composable () -> Unit
) {
    ContainerNode(modifier, LinearLayout.VERTICAL, Gravity.NO_GRAVITY, color, shape, border, onClick, enabled, contentColor, content)
}

/** Surface as lowered callers call it (see the file comment). */
fun Surface(
    modifier: Modifier?,
    shape: Shape?,
    color: Long,
    contentColor: Long = 0L,
    tonalElevation: Float = 0f,
    shadowElevation: Float = 0f,
    border: BorderStroke?,
    content: Function2<Composer, Int, Any?>,
    composer: Composer,
    changed: Int,
    changed1: Int
) {
    val d = changed1
    fun dflt(i: Int) = (d ushr i) and 1 != 0
    val body: @Composable () -> Unit = {
        val c = if (dflt(2)) MaterialTheme.colorScheme.surface else Color(color.toULong())
        Surface(
            if (dflt(0) || modifier == null) Modifier else modifier,
            if (dflt(1) || shape == null) RectangleShape else shape,
            c,
            if (dflt(3)) contentColorFor(c) else Color(contentColor.toULong()),
            if (dflt(4)) 0.dp else Dp(tonalElevation),
            if (dflt(5)) 0.dp else Dp(shadowElevation),
            if (dflt(6)) null else border
        ) { content.invoke(currentComposer, 0) }
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}

class CardColors(val containerColor: Color, val contentColor: Color, val disabledContainerColor: Color, val disabledContentColor: Color)

class CardElevation internal constructor(val defaultElevation: Dp)

object CardDefaults {
    val shape: Shape @Composable get() = MaterialTheme.shapes.medium

    @Composable
    fun cardColors(
        containerColor: Color = MaterialTheme.colorScheme.surfaceVariant,
        contentColor: Color = contentColorFor(containerColor),
        disabledContainerColor: Color = containerColor,
        disabledContentColor: Color = contentColor.copy(alpha = 0.38f)
    ) = CardColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)

    @Composable
    fun cardElevation(defaultElevation: Dp = 1.dp) = CardElevation(defaultElevation)
}

@Composable
fun Card(
    modifier: Modifier = Modifier,
    shape: Shape = CardDefaults.shape,
    colors: CardColors = CardDefaults.cardColors(),
    elevation: CardElevation = CardDefaults.cardElevation(),
    border: BorderStroke? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // elevation is ignored, so no shadow is drawn for any elevation value, whereas Material3 Card
    // draws a shadow for a raised elevation.
    ContainerNode(modifier, LinearLayout.VERTICAL, Gravity.NO_GRAVITY, colors.containerColor, shape, border, null, true, colors.contentColor) {
        ColumnScopeInstance.content()
    }
}

@Composable
fun Card(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = CardDefaults.shape,
    colors: CardColors = CardDefaults.cardColors(),
    elevation: CardElevation = CardDefaults.cardElevation(),
    border: BorderStroke? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    ContainerNode(
        modifier, LinearLayout.VERTICAL, Gravity.NO_GRAVITY,
        if (enabled) colors.containerColor else colors.disabledContainerColor, shape, border, onClick, enabled,
        if (enabled) colors.contentColor else colors.disabledContentColor
    ) { ColumnScopeInstance.content() }
}
