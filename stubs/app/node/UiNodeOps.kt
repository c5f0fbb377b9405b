// Stand-in (not the app's code): ComposeUiNode.Companion's constructor and setters under the project-style
// names app.node.UiNodeOps (the same as o1.l_2).
package app.node

object UiNodeOps {
    @JvmField val constructor = o1.l_2.b
    @JvmField val setMeasurePolicy = o1.l_2.f
    @JvmField val setResolvedCompositionLocals = o1.l_2.e
    @JvmField val setCompositeKeyHash = o1.l_2.i
}
