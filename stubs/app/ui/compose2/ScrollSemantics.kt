// Stand-in (not the app's code): the lazy layout's semantics state (w.d_2) under the name the scroll lambdas
// of app.ui.compose2 give it.
package app.ui.compose2

typealias ScrollSemantics = w.d_2
