// Stand-in for Compose UI's ImageVector (not the real library): a named vector whose path is kept as
// a list of commands; it is shown as a placeholder shape, so only its name and size matter on screen.
package androidx.compose.ui.graphics.vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class PathNode {
    data class MoveTo(val x: Float, val y: Float) : PathNode()
    data class LineTo(val x: Float, val y: Float) : PathNode()
    data class RelativeLineTo(val dx: Float, val dy: Float) : PathNode()
    data class RelativeHorizontalTo(val dx: Float) : PathNode()
    data class RelativeVerticalTo(val dy: Float) : PathNode()
    data class HorizontalTo(val x: Float) : PathNode()
    data class VerticalTo(val y: Float) : PathNode()
    data class RelativeCurveTo(val dx1: Float, val dy1: Float, val dx2: Float, val dy2: Float, val dx3: Float, val dy3: Float) : PathNode()
    data class CurveTo(val x1: Float, val y1: Float, val x2: Float, val y2: Float, val x3: Float, val y3: Float) : PathNode()
    object Close : PathNode()
}

class PathBuilder {
    private val _nodes = mutableListOf<PathNode>()
    val nodes: List<PathNode> get() = _nodes

    fun moveTo(x: Float, y: Float) = apply { _nodes.add(PathNode.MoveTo(x, y)) }
    fun lineTo(x: Float, y: Float) = apply { _nodes.add(PathNode.LineTo(x, y)) }
    fun lineToRelative(dx: Float, dy: Float) = apply { _nodes.add(PathNode.RelativeLineTo(dx, dy)) }
    fun horizontalLineTo(x: Float) = apply { _nodes.add(PathNode.HorizontalTo(x)) }
    fun horizontalLineToRelative(dx: Float) = apply { _nodes.add(PathNode.RelativeHorizontalTo(dx)) }
    fun verticalLineTo(y: Float) = apply { _nodes.add(PathNode.VerticalTo(y)) }
    fun verticalLineToRelative(dy: Float) = apply { _nodes.add(PathNode.RelativeVerticalTo(dy)) }
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) =
        apply { _nodes.add(PathNode.CurveTo(x1, y1, x2, y2, x3, y3)) }
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) =
        apply { _nodes.add(PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3)) }
    fun close() = apply { _nodes.add(PathNode.Close) }
}

class VectorPath(val nodes: List<PathNode>, val fill: Brush?, val pathFillType: PathFillType)

class ImageVector internal constructor(
    val name: String,
    val defaultWidth: Dp,
    val defaultHeight: Dp,
    val viewportWidth: Float,
    val viewportHeight: Float,
    val paths: List<VectorPath>
) {
    class Builder(
        private val name: String = "",
        private val defaultWidth: Dp,
        private val defaultHeight: Dp,
        private val viewportWidth: Float,
        private val viewportHeight: Float
    ) {
        private val paths = mutableListOf<VectorPath>()

        fun addPath(pathData: List<PathNode>, pathFillType: PathFillType = PathFillType.NonZero, fill: Brush? = null): Builder =
            apply { paths.add(VectorPath(pathData, fill, pathFillType)) }

        /**
         * Compose's builder is single use and throws on a second build or on any add after it;
         * here build can be called again, and each call copies the paths added so far.
         */
        fun build(): ImageVector = ImageVector(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, paths.toList())
    }

    override fun toString() = "ImageVector($name)"
}

/**
 * The name argument is dropped here, while Compose's path() passes it on to addPath; stroke, fill
 * alpha and line settings are not taken at all.
 */
inline fun ImageVector.Builder.path(
    name: String = "",
    fill: Brush? = null,
    pathFillType: PathFillType = PathFillType.NonZero,
    pathBuilder: PathBuilder.() -> Unit
): ImageVector.Builder = addPath(PathBuilder().apply(pathBuilder).nodes, pathFillType, fill)

/** A placeholder vector under [name] (the icon stand-ins are made with it). */
fun namedVector(name: String): ImageVector = ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).build()
