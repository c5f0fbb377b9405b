// Stand-in (not the app's code): the pointer input scope under the project-style names of the app's
// copies (the stand-in's scope is the tap's, TapScope).
package app.input

typealias PointerScope = androidx.compose.ui.input.pointer.PointerInputScope
typealias PointerScopeImpl = androidx.compose.ui.input.pointer.TapScope
