// Stand-in for Compose UI's graphics values (not the real library): Color packed as in the real
// Color(ULong) (sRGB ARGB in the high 32 bits), brushes, shapes and ImageBitmap over android Bitmap.
@file:JvmName("ColorKt")
package androidx.compose.ui.graphics

import android.graphics.Bitmap

@JvmInline
value class Color(val value: ULong) {
    private val argb: Int get() = (value shr 32).toInt()
    val alpha: Float get() = ((argb ushr 24) and 0xFF) / 255f
    val red: Float get() = ((argb ushr 16) and 0xFF) / 255f
    val green: Float get() = ((argb ushr 8) and 0xFF) / 255f
    val blue: Float get() = (argb and 0xFF) / 255f

    fun copy(alpha: Float = this.alpha, red: Float = this.red, green: Float = this.green, blue: Float = this.blue): Color =
        Color(red, green, blue, alpha)

    override fun toString() = if (this == Unspecified) "Color.Unspecified" else "Color(#%08X)".format(argb)

    /** The packed value, as the decompiled code reads it (z0.q_2 / state.q_2 is Color). */
    val a: Long get() = value.toLong()

    companion object {
        val Black = Color(0xFF000000)
        val DarkGray = Color(0xFF444444)
        val Gray = Color(0xFF888888)
        val LightGray = Color(0xFFCCCCCC)
        val White = Color(0xFFFFFFFF)
        val Red = Color(0xFFFF0000)
        val Green = Color(0xFF00FF00)
        val Blue = Color(0xFF0000FF)
        val Yellow = Color(0xFFFFFF00)
        val Cyan = Color(0xFF00FFFF)
        val Magenta = Color(0xFFFF00FF)
        val Transparent = Color(0x00000000)
        /** Not a colour: "use the one from the context" (the real library's value). */
        val Unspecified = Color(0x10UL)

        // Under the obfuscated names the decompiled code uses (z0.q_2 / state.q_2): b = Black, and packed
        // c/d/g/h = Gray/White/Yellow/Transparent; on packed values b(c, a) = copy(alpha = a), a = convert
        // (one colour space here), h/g/e/d = red/green/blue/alpha.
        val b: Color get() = Black
        val c: Long get() = Gray.a
        val d: Long get() = White.a
        val g: Long get() = Yellow.a
        val h: Long get() = Transparent.a
        fun b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).a
        fun a(color: Long, colorSpace: Any?): Long = color
        fun h(color: Long): Float = Color(color.toULong()).red
        fun g(color: Long): Float = Color(color.toULong()).green
        fun e(color: Long): Float = Color(color.toULong()).blue
        fun d(color: Long): Float = Color(color.toULong()).alpha
    }
}

fun Color(color: Long): Color = Color(((color.toULong() and 0xFFFF_FFFFUL) shl 32))
fun Color(color: Int): Color = Color(((color.toULong() and 0xFFFF_FFFFUL) shl 32))
fun Color(red: Int, green: Int, blue: Int, alpha: Int = 0xFF): Color =
    Color(((alpha and 0xFF) shl 24) or ((red and 0xFF) shl 16) or ((green and 0xFF) shl 8) or (blue and 0xFF))
fun Color(red: Float, green: Float, blue: Float, alpha: Float = 1f): Color =
    Color((red * 255 + 0.5f).toInt(), (green * 255 + 0.5f).toInt(), (blue * 255 + 0.5f).toInt(), (alpha * 255 + 0.5f).toInt())

fun Color.toArgb(): Int = (value shr 32).toInt()
val Color.isSpecified: Boolean get() = this != Color.Unspecified
val Color.isUnspecified: Boolean get() = this == Color.Unspecified
inline fun Color.takeOrElse(block: () -> Color): Color = if (isSpecified) this else block()

fun lerp(start: Color, stop: Color, fraction: Float): Color = Color(
    start.red + (stop.red - start.red) * fraction, start.green + (stop.green - start.green) * fraction,
    start.blue + (stop.blue - start.blue) * fraction, start.alpha + (stop.alpha - start.alpha) * fraction)

abstract class Brush
data class SolidColor(val value: Color) : Brush()

interface Shape
object RectangleShape : Shape

@JvmInline
value class PathFillType(val value: Int) {
    companion object {
        val NonZero = PathFillType(0)
        val EvenOdd = PathFillType(1)
    }
}

/** An image: the real android Bitmap it wraps. */
class ImageBitmap(val bitmap: Bitmap) {
    val width: Int get() = bitmap.width
    val height: Int get() = bitmap.height
}

fun Bitmap.asImageBitmap(): ImageBitmap = ImageBitmap(this)
fun ImageBitmap.asAndroidBitmap(): Bitmap = bitmap
