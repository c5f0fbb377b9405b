// Stand-in (not the app's code): Compose's units under project-style names: Dp is the real-name Dp,
// IntOffset the box of a packed IntOffset (h2.g_2).
package app.unit

typealias Dp = androidx.compose.ui.unit.Dp
typealias IntOffset = h2.g_2
