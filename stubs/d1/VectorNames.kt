// Stand-in (not the app's code): Compose UI's vector images under obfuscated names: f_2 is the real-name
// ImageVector; e_2 is its Builder as the decompiled code builds an icon (the constructor with the
// defaults mask, a = addPath with defaults, b = build); the vector group/node types are compile-level.
@file:Suppress("UNUSED_PARAMETER")
package d1

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.Dp

typealias f_2 = ImageVector

/** ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tint, blendMode, autoMirror) */
class e_2(name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, tint: Long, blendMode: Int, autoMirror: Boolean, mask: Int) {
    private val builder = ImageVector.Builder(name, Dp(width), Dp(height), viewportWidth, viewportHeight)

    /** build */
    fun b(): ImageVector = builder.build()

    companion object {
        /** addPath(nodes, fillType, fill) with the defaults */
        @JvmStatic fun a(builder: e_2, nodes: List<PathNode>, fillType: Int, fill: Brush?): e_2 {
            builder.builder.addPath(nodes, PathFillType(fillType), fill)
            return builder
        }
    }
}

/** VectorNode */
open class l0_2

/** VectorGroup */
open class j0_2 : l0_2()

/** A vector entry of the render tree: g holds the child's group (g) and its configs (h). */
class o0_2(@JvmField var g: Child) {
    class Child(@JvmField val g: Any?, @JvmField val h: Any?)
}
