// Stand-in (not the app's code): Compose UI's graphics names as the decompiled code in package state
// calls them (= z0.*): Color, SolidColor, RectangleShape.
package state

typealias q_2 = androidx.compose.ui.graphics.Color

/** SolidColor(packed colour) */
fun m0_2(color: Long): androidx.compose.ui.graphics.Brush = z0.m0_2(color)

/** SolidColor(colour) */
@JvmName("m0_2Color")
fun m0_2(color: androidx.compose.ui.graphics.Color): androidx.compose.ui.graphics.Brush = z0.m0_2(color)

/** RectangleShapeKt: a = RectangleShape */
object e0_2 {
    @JvmField val a: androidx.compose.ui.graphics.Shape = androidx.compose.ui.graphics.RectangleShape
}
