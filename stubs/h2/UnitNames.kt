// Stand-in (not the app's code): Compose UI's unit types under obfuscated names: b_2 (Density) and j_2
// (LayoutDirection) are the real-name stand-ins; a_2 (Constraints), g_2 (IntOffset) and i_2 (IntSize)
// are the boxes of their packed Long values as the decompiled code makes and reads them.
package h2

typealias b_2 = androidx.compose.ui.unit.Density
typealias j_2 = androidx.compose.ui.unit.LayoutDirection

/** Constraints: a = the packed value */
class a_2(@JvmField val a: Long)

/** IntOffset: a = the packed value (x high, y low) */
class g_2(@JvmField val a: Long) {
    override fun equals(other: Any?) = other is g_2 && other.a == a
    override fun hashCode() = a.hashCode()

    companion object {
        /** the packed zero, as app.unit.IntOffset reads it */
        @JvmField val defaultBits: Long = 0L
    }
}

/** IntSize: a = the packed value (width high, height low) */
class i_2(@JvmField val a: Long) {
    override fun equals(other: Any?) = other is i_2 && other.a == a
    override fun hashCode() = a.hashCode()
}
