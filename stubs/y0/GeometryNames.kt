// Stand-in (not the app's code): Compose UI's geometry values under obfuscated names, as the decompiled
// code uses them: packed into a Long (two floats' bits, x/width high, y/height low) and boxed by c_2
// (Offset) and f_2 (Size); d_2 is a Rect of four floats.
package y0

/** Offset: a = the packed value; d/e = x/y of a packed value; b = Zero, d = Unspecified (packed). */
class c_2(@JvmField val a: Long) {
    override fun equals(other: Any?) = other is c_2 && other.a == a
    override fun hashCode() = a.hashCode()
    override fun toString() = "Offset(${d(a)}, ${e(a)})"
    val packedValue: Long get() = a

    companion object {
        @JvmField val b: Long = 0L
        @JvmField val d: Long = 0x7fc00000_7fc00000L
        /** the packed zero, as app.geometry.Offset reads it */
        @JvmField val defaultBits: Long = 0L

        @JvmStatic fun d(packed: Long): Float = Float.fromBits((packed shr 32).toInt())
        @JvmStatic fun e(packed: Long): Float = Float.fromBits(packed.toInt())
        /** y of a packed value, as app.geometry.Offset reads it */
        @JvmStatic fun yOf(packed: Long): Float = e(packed)
    }
}

/** Size: a = the packed value; d/b = width/height of a packed value. */
class f_2(@JvmField val a: Long) {
    override fun equals(other: Any?) = other is f_2 && other.a == a
    override fun hashCode() = a.hashCode()

    val packedValue: Long get() = a
    fun getWidth(): Float = d(a)
    fun getHeight(): Float = b(a)

    companion object {
        /** the packed zero, as app.geometry.Size reads it */
        @JvmField val defaultBits: Long = 0L
        /** Size.Unspecified, packed */
        @JvmField val UNSPECIFIED: Long = 0x7fc00000_7fc00000L
        @JvmStatic fun d(packed: Long): Float = Float.fromBits((packed shr 32).toInt())
        @JvmStatic fun b(packed: Long): Float = Float.fromBits(packed.toInt())
    }
}

/** Rect(left, top, right, bottom); b() = its center, packed */
class d_2(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float) {
    fun b(): Long {
        val x = (a + c) / 2f
        val y = (b + d) / 2f
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFF_FFFFL)
    }
}
