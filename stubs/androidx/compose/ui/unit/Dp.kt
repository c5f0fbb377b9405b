// Stand-in for Compose UI's units (not the real library): Dp and TextUnit are value classes packed
// as in the real API (TextUnit: unit type in the high 32 bits, the float's bits in the low ones),
// so lowered callers that pass them unboxed (Float, Long) mean the same values.
@file:JvmName("DpKt")
package androidx.compose.ui.unit

@JvmInline
value class Dp(val value: Float) : Comparable<Dp> {
    operator fun plus(other: Dp) = Dp(value + other.value)
    operator fun minus(other: Dp) = Dp(value - other.value)
    operator fun unaryMinus() = Dp(-value)
    operator fun times(other: Float) = Dp(value * other)
    operator fun times(other: Int) = Dp(value * other)
    operator fun div(other: Float) = Dp(value / other)
    operator fun div(other: Int) = Dp(value / other)
    override operator fun compareTo(other: Dp) = value.compareTo(other.value)
    override fun toString() = if (value.isNaN()) "Dp.Unspecified" else "$value.dp"

    companion object {
        val Hairline = Dp(0f)
        val Infinity = Dp(Float.POSITIVE_INFINITY)
        val Unspecified = Dp(Float.NaN)
    }
}

inline val Int.dp: Dp get() = Dp(this.toFloat())
inline val Float.dp: Dp get() = Dp(this)
inline val Double.dp: Dp get() = Dp(this.toFloat())

val Dp.isSpecified: Boolean get() = !value.isNaN()

private const val UNIT_SP = 0x1_0000_0000L
private const val UNIT_EM = 0x2_0000_0000L

@JvmInline
value class TextUnit(val packedValue: Long) {
    val type: Long get() = packedValue and 0xFF_0000_0000L
    val value: Float get() = Float.fromBits((packedValue and 0xFFFF_FFFFL).toInt())
    val isSp: Boolean get() = type == UNIT_SP
    val isEm: Boolean get() = type == UNIT_EM
    override fun toString() = when (type) { UNIT_SP -> "$value.sp"; UNIT_EM -> "$value.em"; else -> "Unspecified" }

    companion object {
        /**
         * Packed as 0L, so its value reads 0f, whereas Compose UI packs Unspecified with NaN in
         * the low bits, so its value there is NaN.
         */
        val Unspecified = TextUnit(0L)
    }
}

fun TextUnit(value: Float, sp: Boolean): TextUnit =
    TextUnit((if (sp) UNIT_SP else UNIT_EM) or (value.toRawBits().toLong() and 0xFFFF_FFFFL))

val TextUnit.isSpecified: Boolean get() = type != 0L
val TextUnit.isUnspecified: Boolean get() = type == 0L

val Int.sp: TextUnit get() = TextUnit(this.toFloat(), true)
val Float.sp: TextUnit get() = TextUnit(this, true)
val Double.sp: TextUnit get() = TextUnit(this.toFloat(), true)
val Int.em: TextUnit get() = TextUnit(this.toFloat(), false)

/** The screen's density, as the host's DisplayMetrics give it. */
interface Density {
    val density: Float
    val fontScale: Float

    fun Dp.toPx(): Float = value * density
    fun Dp.roundToPx(): Int = Math.round(toPx())
    fun Int.toDp(): Dp = Dp(this / density)
    fun Float.toDp(): Dp = Dp(this / density)
    // Any unit, em or unspecified too, is scaled as sp here, while Compose UI's toPx throws unless
    // the unit is sp.
    fun TextUnit.toPx(): Float = value * fontScale * density
}

fun Density(density: Float, fontScale: Float = 1f): Density = object : Density {
    override val density = density
    override val fontScale = fontScale
}

enum class LayoutDirection { Ltr, Rtl }

@JvmInline
value class IntSize(val packedValue: Long) {
    val width: Int get() = (packedValue shr 32).toInt()
    val height: Int get() = packedValue.toInt()

    companion object {
        val Zero = IntSize(0L)
    }
}

fun IntSize(width: Int, height: Int) = IntSize((width.toLong() shl 32) or (height.toLong() and 0xFFFF_FFFFL))

/** Layout constraints in pixels (only carried: nothing here measures). */
class Constraints(val minWidth: Int = 0, val maxWidth: Int = Infinity, val minHeight: Int = 0, val maxHeight: Int = Infinity) {
    val hasBoundedWidth: Boolean get() = maxWidth != Infinity
    val hasBoundedHeight: Boolean get() = maxHeight != Infinity

    fun copy(minWidth: Int = this.minWidth, maxWidth: Int = this.maxWidth, minHeight: Int = this.minHeight, maxHeight: Int = this.maxHeight) =
        Constraints(minWidth, maxWidth, minHeight, maxHeight)

    companion object {
        const val Infinity = Int.MAX_VALUE
    }
}

data class DpOffset(val x: Dp, val y: Dp)
