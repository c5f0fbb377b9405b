// Stand-in (not the app's code): Compose UI's ImageVector and its Builder under the project-style names the
// decompiled screens build their icons with (ImageVectorBuilder, VectorIconBuilder and vector.VectorBuilder
// are the one builder: the constructor with the defaults mask, addPath with the defaults, build).
@file:Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
package app.dispatch

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.Dp

typealias ImageVector = androidx.compose.ui.graphics.vector.ImageVector
typealias VectorIconBuilder = ImageVectorBuilder

/** ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tint, blendMode, autoMirror) */
class ImageVectorBuilder(name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, tint: Long,
                         blendMode: Int, autoMirror: Boolean, mask: Int) {
    private val builder = androidx.compose.ui.graphics.vector.ImageVector.Builder(name, Dp(width), Dp(height), viewportWidth, viewportHeight)

    fun build(): ImageVector = builder.build()

    companion object {
        /** addPath(nodes, fillType, fill) with the defaults */
        @JvmStatic fun addPath(builder: ImageVectorBuilder, nodes: List<*>, fillType: Int, fill: Brush?): ImageVectorBuilder {
            builder.builder.addPath(nodes as List<PathNode>, PathFillType(fillType), fill)
            return builder
        }
    }
}

/** The default path fill type (non-zero). */
object VectorDefaults {
    @JvmField val fillType: Int = 0
}

object VectorFill {
    @JvmField val defaultFillType: Int = 0
}
