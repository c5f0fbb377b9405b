// Stand-in (not the app's code): Compose UI's vector path nodes and builder under the project-style package
// vector.
package vector

import androidx.compose.ui.graphics.vector.PathNode

typealias VectorBuilder = app.dispatch.ImageVectorBuilder
typealias MoveTo = PathNode.MoveTo
typealias RelativeLineTo = PathNode.RelativeLineTo
typealias RelativeVerticalTo = PathNode.RelativeVerticalTo

object Close {
    @JvmField val INSTANCE: PathNode = PathNode.Close
}

object VectorKt {
    /** The default path fill type (non-zero). */
    @JvmField val defaultFillType: Int = 0
}
