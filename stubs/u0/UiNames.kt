// Stand-in (not the app's code): Compose UI's Modifier and Alignment under the obfuscated names the
// decompiled code uses. p_2 is the real-name Modifier stand-in itself (its then() is also l());
// m_2.c is an empty Modifier like the companion; j_2 is a composed modifier (its factory is d); the
// alignments of a_2 carry the same Gravity bits as the real-name ones and also compute an offset as
// the decompiled wrap-content layout asks (f_2.a, g_2.a).
package u0

import android.view.Gravity
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection

typealias p_2 = Modifier

/** An alignment passed through to project composables (the "dimens" parameter). */
typealias d_2 = Alignment

/** Modifier.Companion: the empty modifier. */
class m_2 private constructor() : Modifier {
    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R = initial
    override infix fun then(other: Modifier): Modifier = other
    override fun toString() = "Modifier"

    companion object {
        @JvmField
        val c = m_2()
    }
}

/** Modifier.Element; the app's StateFlowCollector also implements it with a suspending n(). */
interface n_2 : Modifier.Element {
    suspend fun n() {}
}

/** ComposedModifier: c = inspector info, d = the factory (Modifier.(Composer, Int) -> Modifier). */
class j_2(@JvmField val c: Any?, @JvmField val d: Function3<*, *, *, *>) : Modifier.Element

/** Modifier.Node (only the links and kind bits copied library code walks). */
open class o_2 {
    @JvmField var i: Int = 0
    @JvmField var j: Int = 0
    @JvmField var k: o_2? = null
    @JvmField var l: o_2? = null
    @JvmField var d: o_2? = null

    // The same under the names of the app's copies (app.modifier.ModifierNode): i = kindSet,
    // j = aggregateChildKindSet, k = parent, l = child; layoutNode is set while it is attached to one.
    val node: o_2 get() = this
    val kindSet: Int get() = i
    val aggregateChildKindSet: Int get() = j
    val parent: o_2? get() = k
    val child: o_2? get() = l
    @JvmField var layoutNode: androidx.compose.ui.node.a_2? = null
    val isAttached: Boolean get() = layoutNode != null

    /** coroutineScope: the scope of the node's work (Main). */
    val coroutineScope: kotlinx.coroutines.CoroutineScope by lazy {
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main + kotlinx.coroutines.SupervisorJob())
    }

    /** onReset: the node is taken off its layout node for reuse. */
    open fun onDetachFocus() {}
}

/** Alignment.Vertical with the offset of a child of [size] in [space]. */
interface f_2 : Alignment.Vertical {
    fun a(size: Int, space: Int): Int
}

/** Alignment with the packed IntOffset of a packed size in a packed space. */
interface g_2 : Alignment {
    fun a(size: Long, space: Long, layoutDirection: LayoutDirection): Long
}

private class Vertical(override val gravity: Int, private val bias: Float) : f_2 {
    override fun a(size: Int, space: Int): Int = Math.round((space - size) / 2f * (1 + bias))
    override fun equals(other: Any?) = other is Vertical && other.gravity == gravity
    override fun hashCode() = gravity
}

private class Horizontal(override val gravity: Int) : Alignment.Horizontal {
    override fun equals(other: Any?) = other is Horizontal && other.gravity == gravity
    override fun hashCode() = gravity
}

private class Bias(override val gravity: Int, private val h: Float, private val v: Float) : g_2 {
    override fun a(size: Long, space: Long, layoutDirection: LayoutDirection): Long {
        val w = ((space shr 32) - (size shr 32)) / 2f
        val ht = ((space and 0xFFFF_FFFFL) - (size and 0xFFFF_FFFFL)) / 2f
        val x = Math.round(w * (1 + if (layoutDirection == LayoutDirection.Ltr) h else -h))
        val y = Math.round(ht * (1 + v))
        return (x.toLong() shl 32) or (y.toLong() and 0xFFFF_FFFFL)
    }
    override fun equals(other: Any?) = other is Bias && other.gravity == gravity
    override fun hashCode() = gravity
}

/** Alignment.Companion: b = TopStart, j = CenterStart, k = Center, p = Top, q = CenterVertically, s = Start. */
object a_2 {
    @JvmField val b: g_2 = Bias(Gravity.TOP or Gravity.START, -1f, -1f)
    @JvmField val j: g_2 = Bias(Gravity.CENTER_VERTICAL or Gravity.START, -1f, 0f)
    @JvmField val k: g_2 = Bias(Gravity.CENTER, 0f, 0f)
    @JvmField val p: f_2 = Vertical(Gravity.TOP, -1f)
    @JvmField val q: f_2 = Vertical(Gravity.CENTER_VERTICAL, 0f)
    @JvmField val s: Alignment.Horizontal = Horizontal(Gravity.START)
}
