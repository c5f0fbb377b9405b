// Stand-in (not the app's code): Compose UI's LayoutNode under its obfuscated name, as far as the app's
// copies of library code (semantics and alignment-line passes) read it: C = the node chain, D = the
// layout delegate, t() = the place order, w() = the children, J()/z() = invalidate requests.
// Compile-level: there are no layout nodes here (views are the nodes). interopViewFactoryHolder is the
// view holder an AndroidView copy (app.ui.viewinterop) hangs on its node; nodes = the chain, parent and
// owner as a node attached to a tree would have them (none is, here).
package androidx.compose.ui.node

typealias LayoutNode = a_2

class a_2 {
    @JvmField var interopViewFactoryHolder: android.view.View? = null
    @JvmField var parent: a_2? = null
    @JvmField var owner: o1.j1_2? = null
    /** the collapsed semantics, cached (none are collected here) */
    @JvmField var s: Any? = null
    val nodes: o1.NodeChain get() = C
    @JvmField val C: o1.NodeChain = o1.NodeChain()
    @JvmField val D: o1.LayoutDelegate = o1.LayoutDelegate(this)
    @JvmField var i: Int = 0
    private val children = k0.h_2()

    fun t(): Int = Int.MAX_VALUE
    fun w(): k0.h_2 = children
    fun J() {}
    fun z() {}
}
