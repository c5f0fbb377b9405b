/*
 * Places a child using the space left over: layoutWidth and layoutHeight minus the placeable's b
 * and e are packed and handed, with the layout direction, to node.v, and the a field of its result
 * goes to m1.w0_2.c with 0.0f.
 */
package zaltavel.ui

import zaltavel.ui.y1_2

public class OffsetPlacementLambda(
    @JvmField public val node: y1_2,
    @JvmField public val layoutWidth: Int,
    @JvmField public val placeable: m1.x0_2,
    @JvmField public val layoutHeight: Int,
    @JvmField public val measureScope: m1.m0_2
) : Function1<m1.w0_2, Unit> {
    // Places the child at the offset the alignment callback computes for the free space
    public override fun invoke(placementScope: m1.w0_2) {
        val alignmentCallback = this.node.v
        val placeable = this.placeable
        val width = placeable.b
        // layoutWidth 100 and width 40 leave 60; a child wider than the layout gives a negative
        // value.
        val freeWidth = layoutWidth - width
        val height = placeable.e
        val freeSpace = d2.h_2.d(freeWidth, layoutHeight - height)
        m1.w0_2.c(
            placeable,
            (alignmentCallback.invoke(h2.i_2(freeSpace), measureScope.layoutDirection) as h2.g_2).a,
            0.0f
        )
    }
}
