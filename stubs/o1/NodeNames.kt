// Stand-in (not the app's code): Compose UI's node layer under obfuscated names. l_2 holds the
// ComposeUiNode constructor and setters of the real-name stand-in (the setters of density, layout
// direction and view configuration have nothing to set on a view); the other classes are the LayoutNode
// internals that the app's copies of library code read (a compile-level shape: plain fields, nothing
// here is measured or placed).
@file:Suppress("UNUSED_PARAMETER")
package o1

import androidx.compose.ui.node.ComposeUiNode

typealias k_2 = () -> ComposeUiNode

/** ComposeUiNode.Companion */
object l_2 {
    @JvmField val b: k_2 = ComposeUiNode.Constructor
    @JvmField val f: Function2<ComposeUiNode, *, Unit> = ComposeUiNode.SetMeasurePolicy
    @JvmField val e: Function2<ComposeUiNode, *, Unit> = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val i: Function2<ComposeUiNode, Int, Unit> = ComposeUiNode.SetCompositeKeyHash
    @JvmField val d: Function2<ComposeUiNode, Any?, Unit> = { _, _ -> }
    @JvmField val g: Function2<ComposeUiNode, Any?, Unit> = { _, _ -> }
    @JvmField val h: Function2<ComposeUiNode, Any?, Unit> = { _, _ -> }

    /** getConstructor */
    @JvmStatic fun a(): k_2 = b
}

/** NodeChain: e = head, d = first node after the head, b = the inner coordinator, tail the last node. */
class NodeChain {
    @JvmField var e: u0.o_2 = u0.o_2()
    @JvmField var d: u0.o_2? = null
    @JvmField var b: a1_2 = a1_2()
    val head: u0.o_2 get() = e
    @JvmField var tail: u0.o_2? = null
}

/** A measure or lookahead pass delegate: the values the copied passes keep per child. */
class PassDelegate {
    @JvmField var m: Int = Int.MAX_VALUE
    @JvmField var n: Int = Int.MAX_VALUE
    @JvmField var o: Int = 0
    @JvmField var q_3: Int = 0
    fun l0() {}
}

/** LayoutNodeLayoutDelegate */
class LayoutDelegate(@JvmField val a: androidx.compose.ui.node.a_2) {
    @JvmField var i: Int = 0
    @JvmField var j: Int = 0
    @JvmField var n: PassDelegate = PassDelegate()
    @JvmField var o: PassDelegate? = null
}

/** MeasureResult of a coordinator: e() = placeChildren */
class CoordinatorResult {
    fun e() {}
}

/** NodeCoordinator: F = the shared graphics-layer scope, I0 = updateLayerParameters, x0 = measureResult */
open class a1_2 {
    fun I0(scope: z0.o_2) {}
    fun x0(): CoordinatorResult = CoordinatorResult()

    companion object {
        @JvmField val F: z0.o_2 = z0.o_2()
    }
}

/** The lambda singletons handed to forEachChildAlignmentLinesOwner */
object g_2 {
    @JvmField val i: Function1<Any?, Unit> = {}
    @JvmField val j: Function1<Any?, Unit> = {}
    @JvmField val l: Function1<Any?, Unit> = {}
    @JvmField val m: Function1<Any?, Unit> = {}
}

/** Node helpers: p = currentValueOf(local), f = pop a node from a vector */
object h_2 {
    @JvmStatic fun p(node: Any?, local: Any?): Any? = null

    @JvmStatic fun f(vector: k0.h_2?): u0.o_2? {
        if (vector == null || vector.i == 0) return null
        vector.i--
        return vector.b[vector.i] as u0.o_2?
    }
}

/** LookaheadPassDelegate: A = the layout delegate, Q = forEachChildAlignmentLinesOwner */
class k0_2(@JvmField val A: LayoutDelegate) {
    fun Q(block: Function1<Any?, Unit>) {}
}

/** MeasurePassDelegate: D = the layout delegate, Q = forEachChildAlignmentLinesOwner */
class m0_2(@JvmField val D: LayoutDelegate) {
    fun Q(block: Function1<Any?, Unit>) {}
}

/** A lookahead delegate: x0 = measureResult */
class p0_2 {
    fun x0(): CoordinatorResult = CoordinatorResult()
}

/** SemanticsModifierNode */
interface p1_2 {
    fun e0(): Boolean
    fun g0(): Boolean
    fun v0(config: t1.i_2)
}

/** DelegatingNode: u = its first delegate (the others follow through child) */
open class p_2 : u0.o_2() {
    @JvmField var u: u0.o_2? = null
    val delegate: u0.o_2? get() = u

    /** delegate(node): a node joins the end of the delegate list (linked through child). */
    fun <T> delegate(node: T): T {
        if (node is u0.o_2) {
            var last = u
            if (last == null) {
                u = node
            } else {
                while (last!!.l != null) last = last.l
                last.l = node
            }
        }
        return node
    }
}

/** Owner: focusOwner = its focus owner */
interface j1_2 {
    val focusOwner: app.focus.FocusOwner
}
