package app.ui.compose

import androidx.compose.ui.layout.Placeable

/** Where a pass-through layout puts its child, read when it places it. */
interface PlacementSource {
    val x: Int
    val y: Int
}

/** A layout's placement: kind 1 places [placeable] where [source] says. */
class PlacementBlock(private val kind: Int, private val placeable: Placeable, private val source: PlacementSource) :
    (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) { placeable.place(source.x, source.y) }
    }
}
