// Stand-in (not the app's code): Compose animation names in package app.ui.compose (= p.*): the
// fade transitions, ContentTransform, Enter/ExitTransition and AnimatedContentScope, and the
// EnterExitState of a transition.
package app.ui.compose

typealias j0_2 = p.j0_2
typealias e0_2 = p.e0_2
typealias k0_2 = p.k0_2
typealias l0_2 = p.l0_2
typealias o_2 = p.o_2

/** EnterExitState */
enum class f0_2 { PreEnter, Visible, PostExit }
