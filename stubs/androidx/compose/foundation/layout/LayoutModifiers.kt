// Stand-in for Compose foundation's layout modifiers (not the real library): padding, size, fillMax*,
// min sizes and offset become host.ViewElements that set the view's padding and LayoutParams.
@file:JvmName("PaddingKt")
package androidx.compose.foundation.layout

import android.view.ViewGroup
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import host.ModState
import host.ViewElement

/** A view element given by what it does to the ModState; equal when made from equal values. */
class LayoutElement(private val key: Any, private val block: (ModState) -> Unit) : ViewElement {
    /**
     * Layout modifiers become keyed elements, and each one writes padding, size, minimum size,
     * offset, weight or alignment into the ModState that the host applies to the view. Two
     * elements with equal keys count as the same modifier.
     */
    override fun applyTo(state: ModState) = block(state)
    override fun equals(other: Any?) = other is LayoutElement && other.key == key
    override fun hashCode() = key.hashCode()
}

class PaddingValues(val start: Dp = 0.dp, val top: Dp = 0.dp, val end: Dp = 0.dp, val bottom: Dp = 0.dp) {
    constructor(all: Dp) : this(all, all, all, all)
    constructor(horizontal: Dp = 0.dp, vertical: Dp = 0.dp) : this(horizontal, vertical, horizontal, vertical)

    fun calculateTopPadding(): Dp = top
    fun calculateBottomPadding(): Dp = bottom
    fun calculateStartPadding(layoutDirection: LayoutDirection): Dp = start
    fun calculateEndPadding(layoutDirection: LayoutDirection): Dp = end

    override fun equals(other: Any?) = other is PaddingValues && other.start == start && other.top == top && other.end == end && other.bottom == bottom
    override fun hashCode() = ((start.hashCode() * 31 + top.hashCode()) * 31 + end.hashCode()) * 31 + bottom.hashCode()
}

fun Modifier.padding(start: Dp = 0.dp, top: Dp = 0.dp, end: Dp = 0.dp, bottom: Dp = 0.dp): Modifier =
    then(LayoutElement(listOf("padding", start, top, end, bottom)) { it.pad(start, top, end, bottom) })

fun Modifier.padding(horizontal: Dp = 0.dp, vertical: Dp = 0.dp): Modifier = padding(horizontal, vertical, horizontal, vertical)
fun Modifier.padding(all: Dp): Modifier = padding(all, all, all, all)
fun Modifier.padding(paddingValues: PaddingValues): Modifier =
    padding(paddingValues.start, paddingValues.top, paddingValues.end, paddingValues.bottom)

/**
 * Compose pads these by the system bar or keyboard insets; here all three return the modifier
 * unchanged, so content can run under those bars.
 */
fun Modifier.statusBarsPadding(): Modifier = this
fun Modifier.navigationBarsPadding(): Modifier = this
fun Modifier.imePadding(): Modifier = this

/**
 * The fraction is ignored here, so fillMaxWidth(0.5f) still gives MATCH_PARENT. Compose would give
 * half of the available width.
 */
private fun fill(fraction: Float) = ViewGroup.LayoutParams.MATCH_PARENT

fun Modifier.fillMaxWidth(fraction: Float = 1f): Modifier =
    then(LayoutElement(listOf("fillW", fraction)) { it.width = fill(fraction) })
fun Modifier.fillMaxHeight(fraction: Float = 1f): Modifier =
    then(LayoutElement(listOf("fillH", fraction)) { it.height = fill(fraction) })
fun Modifier.fillMaxSize(fraction: Float = 1f): Modifier =
    then(LayoutElement(listOf("fill", fraction)) { it.width = fill(fraction); it.height = fill(fraction) })

fun Modifier.width(width: Dp): Modifier = then(LayoutElement(listOf("w", width)) { it.width = it.pxSize(width) })
fun Modifier.height(height: Dp): Modifier = then(LayoutElement(listOf("h", height)) { it.height = it.pxSize(height) })
fun Modifier.size(size: Dp): Modifier =
    then(LayoutElement(listOf("size", size)) { it.width = it.pxSize(size); it.height = it.pxSize(size) })
fun Modifier.size(width: Dp, height: Dp): Modifier =
    then(LayoutElement(listOf("size", width, height)) { it.width = it.pxSize(width); it.height = it.pxSize(height) })
fun Modifier.requiredSize(size: Dp): Modifier = size(size)

fun Modifier.heightIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier =
    then(LayoutElement(listOf("hIn", min, max)) { it.minHeight = it.pxSize(min) })
fun Modifier.widthIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier =
    then(LayoutElement(listOf("wIn", min, max)) { it.minWidth = it.pxSize(min) })
fun Modifier.defaultMinSize(minWidth: Dp = Dp.Unspecified, minHeight: Dp = Dp.Unspecified): Modifier =
    then(LayoutElement(listOf("minSize", minWidth, minHeight)) { it.minWidth = it.pxSize(minWidth); it.minHeight = it.pxSize(minHeight) })

/**
 * The align and unbounded arguments only wrap the size here. Compose also places the content
 * inside by align.
 */
fun Modifier.wrapContentHeight(align: Alignment.Vertical = Alignment.CenterVertically, unbounded: Boolean = false): Modifier =
    then(LayoutElement(listOf("wrapH", align)) { it.height = ViewGroup.LayoutParams.WRAP_CONTENT })
fun Modifier.wrapContentWidth(align: Alignment.Horizontal = Alignment.CenterHorizontally, unbounded: Boolean = false): Modifier =
    then(LayoutElement(listOf("wrapW", align)) { it.width = ViewGroup.LayoutParams.WRAP_CONTENT })
fun Modifier.wrapContentSize(align: Alignment = Alignment.Center, unbounded: Boolean = false): Modifier =
    then(LayoutElement(listOf("wrap", align)) { it.width = ViewGroup.LayoutParams.WRAP_CONTENT; it.height = ViewGroup.LayoutParams.WRAP_CONTENT })

/** Nothing is measured here, so the ratio is kept only as a value. */
fun Modifier.aspectRatio(ratio: Float, matchHeightConstraintsFirst: Boolean = false): Modifier = this

fun Modifier.offset(x: Dp = 0.dp, y: Dp = 0.dp): Modifier =
    then(LayoutElement(listOf("offset", x, y)) { it.offsetX = it.px(x); it.offsetY = it.px(y) })

/** A child's share of the free space in a Row or Column (LinearLayout weight). */
class LayoutWeightElement(val weight: Float, val fill: Boolean) : ViewElement {
    override fun applyTo(state: ModState) { state.weight = weight }
    override fun equals(other: Any?) = other is LayoutWeightElement && other.weight == weight && other.fill == fill
    override fun hashCode() = weight.hashCode() * 31 + fill.hashCode()
}

/** A child's place in its parent (LayoutParams gravity). */
class AlignElement(val gravity: Int) : ViewElement {
    override fun applyTo(state: ModState) { state.gravity = gravity }
    override fun equals(other: Any?) = other is AlignElement && other.gravity == gravity
    override fun hashCode() = gravity
}
