// Stand-in (not the app's code): an R8 bag of Compose UI graphics helpers on packed values:
// c = Color(argb) packed, h = two floats packed (TransformOrigin/Offset).
package androidx.compose.ui.graphics

object a_2 {
    /** Color(0xAARRGGBB) as its packed value */
    @JvmStatic fun c(argb: Long): Long = Color(argb).value.toLong()

    /** TransformOrigin(pivotX, pivotY) packed */
    @JvmStatic fun h(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFF_FFFFL)
}
