// Stand-in (not the app's code): Compose foundation's layout names as the decompiled code in package
// zaltavel.ui calls them (= the v.* ones): Arrangement, its Vertical and HorizontalOrVertical kinds,
// RowKt, RowScopeInstance, PaddingValues, WindowInsets, and the wrap-content node.
package zaltavel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density

typealias j_2 = v.j_2
typealias k1_2 = v.k1_2
typealias m1_2 = v.m1_2
typealias d1_2 = v.d1_2
typealias s1_2 = v.s1_2

/** Arrangement.Vertical, placing [size]d children in [totalSize] into [outPosition]. */
interface g_2 : Arrangement.Vertical {
    fun c(density: Density, totalSize: Int, size: IntArray, outPosition: IntArray)
}

/** Arrangement.HorizontalOrVertical */
interface d_2 : v.b_2, g_2, Arrangement.HorizontalOrVertical

/** WrapContentNode: v = the alignment callback (IntSize, LayoutDirection) -> IntOffset */
class y1_2(@JvmField val v: Function2<Any?, Any?, Any?>)
