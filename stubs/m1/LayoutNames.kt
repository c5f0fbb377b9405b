// Stand-in (not the app's code): Compose UI's layout types under obfuscated names. j0_2, k0_2, m0_2 are
// the real-name MeasurePolicy, MeasureResult, MeasureScope; the rest are the shapes the app's copies of
// library code (lazy layout, wrap content, popup positioning, subcomposition) compile against. Nothing
// is measured or placed here: the views lay themselves out.
@file:Suppress("UNUSED_PARAMETER")
package m1

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureScope

typealias j0_2 = androidx.compose.ui.layout.MeasurePolicy
typealias k0_2 = androidx.compose.ui.layout.MeasureResult
typealias m0_2 = MeasureScope

/** SubcomposeMeasureScope */
interface h1_2 : MeasureScope

/** SubcomposeLayoutState */
open class g1_2

/** SubcomposeLayout's NodeState: e = whether its content is active */
class b0_2 {
    @JvmField val e: j0.m1_2<Boolean> = c0.k1_2.J(true, androidx.compose.runtime.structuralEqualityPolicy<Boolean>()) as j0.m1_2<Boolean>
}

/** BeyondBoundsLayout.BeyondBoundsScope: a = hasMoreContent */
interface e_2 {
    fun a(): Boolean
    val hasMoreContent: Boolean get() = a()
}

/** Placeable: b = width, e = height */
abstract class x0_2 {
    @JvmField var b: Int = 0
    @JvmField var e: Int = 0
}

/** Placeable.PlacementScope; c = place(placeable, packed IntOffset, zIndex) */
abstract class w0_2 {
    companion object {
        @JvmStatic fun c(placeable: x0_2, position: Long, zIndex: Float) {}
    }
}

/** OnGloballyPositionedElement(callback) */
class t0_2(@JvmField val a: Function1<*, *>) : Modifier.Element

/** LayoutCoordinates: i = parentLayoutCoordinates, j = localPositionOf(source, packed offset) */
interface u_2 {
    fun i(): u_2?
    fun j(source: u_2, relativeToSource: Long): Long
}

/** The ModifierLocal the copied text code reads (the layout coordinates provider) */
object u0_2 {
    @JvmField val a: Any = Any()
}
