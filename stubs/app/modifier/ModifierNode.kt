// Stand-in (not the app's code): Compose UI's Modifier.Node under the project-style name of the app's
// focus copy (app.focus.FocusTargetNode): the obfuscated u0.o_2 with its links and kind bits.
package app.modifier

typealias ModifierNode = u0.o_2
