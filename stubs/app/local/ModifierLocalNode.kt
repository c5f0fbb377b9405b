// Stand-in (not the app's code): Compose UI's ModifierLocalModifierNode under the app's name: a node that
// may provide or read modifier locals (none are provided here).
package app.local

interface ModifierLocalNode
