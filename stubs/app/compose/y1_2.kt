// Stand-in (not the app's code): Compose UI's vector PathBuilder under an obfuscated name: the path
// commands a decompiled icon is built from, kept in a (the nodes list) as the real-name PathBuilder does.
package app.compose

import androidx.compose.ui.graphics.vector.PathNode

class y1_2(@Suppress("UNUSED_PARAMETER") capacity: Int) {
    @JvmField val a: MutableList<PathNode> = ArrayList()

    /** moveTo */
    fun j(x: Float, y: Float): y1_2 = add(PathNode.MoveTo(x, y))
    /** lineTo */
    fun h(x: Float, y: Float): y1_2 = add(PathNode.LineTo(x, y))
    /** lineToRelative */
    fun i(dx: Float, dy: Float): y1_2 = add(PathNode.RelativeLineTo(dx, dy))
    /** horizontalLineToRelative */
    fun g(dx: Float): y1_2 = add(PathNode.RelativeHorizontalTo(dx))
    /** verticalLineToRelative */
    fun o(dy: Float): y1_2 = add(PathNode.RelativeVerticalTo(dy))
    /** curveToRelative */
    fun e(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float): y1_2 =
        add(PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3))
    /** close */
    fun c(): y1_2 = add(PathNode.Close)

    private fun add(node: PathNode): y1_2 {
        a.add(node)
        return this
    }
}
