// Stand-in (not the app's code): Compose UI's vector PathBuilder under the project-style names the
// decompiled screens build their icon paths with (the constructor takes the unused defaults mask;
// horizontalBy/verticalBy/horizontalTo/verticalTo are the relative and absolute lines).
@file:Suppress("UNUSED_PARAMETER")
package app.compose

import androidx.compose.ui.graphics.vector.PathNode

typealias VectorPathBuilder = PathBuilder

class PathBuilder(mask: Int) {
    private val path = androidx.compose.ui.graphics.vector.PathBuilder()

    val nodes: List<PathNode> get() = path.nodes

    fun moveTo(x: Float, y: Float) = apply { path.moveTo(x, y) }
    fun lineTo(x: Float, y: Float) = apply { path.lineTo(x, y) }
    fun lineToRelative(dx: Float, dy: Float) = apply { path.lineToRelative(dx, dy) }
    fun horizontalLineTo(x: Float) = apply { path.horizontalLineTo(x) }
    fun horizontalLineToRelative(dx: Float) = apply { path.horizontalLineToRelative(dx) }
    fun verticalLineTo(y: Float) = apply { path.verticalLineTo(y) }
    fun verticalLineToRelative(dy: Float) = apply { path.verticalLineToRelative(dy) }
    fun horizontalTo(x: Float) = horizontalLineTo(x)
    fun horizontalBy(dx: Float) = horizontalLineToRelative(dx)
    fun verticalTo(y: Float) = verticalLineTo(y)
    fun verticalBy(dy: Float) = verticalLineToRelative(dy)
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) =
        apply { path.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun close() = apply { path.close() }
}
