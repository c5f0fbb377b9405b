// Stand-in (not the app's code): ComposeUiNode.Companion's constructor and setters under the project-style
// names node.NodeOps (the same as o1.l_2).
package node

object NodeOps {
    @JvmField val nodeFactory = o1.l_2.b
    @JvmField val setMeasurePolicy = o1.l_2.f
    @JvmField val setLocalMap = o1.l_2.e
    @JvmField val setKeyHash = o1.l_2.i
}
