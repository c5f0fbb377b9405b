package app.ui.compose

/** The scope a route's content is composed in (a NavHost destination's AnimatedContentScope). */
typealias ComposableScope = androidx.compose.animation.AnimatedContentScope
