// Stand-in (not the app's code): the runtime's slot table internals under their obfuscated names
// (SlotTable x2_2, SlotWriter a3_2, Anchor d_2, RememberManager g0_2), as far as the app's copy of the
// movable-content insertion touches them. The real ones are internal to the runtime and this code path
// belongs to the real ComposerImpl, so they only let that copy compile: every operation refuses.
package j0

private fun internal(): Nothing = throw UnsupportedOperationException("slot table internals of the Compose runtime")

class x2_2 {
    /** openWriter */
    fun f(): a3_2 = internal()

    /** anchorIndex */
    fun a(anchor: d_2): Int = internal()
}

class a3_2 {
    /** beginInsert */
    fun e(): Unit = internal()

    /** moveFrom */
    fun v(table: x2_2, index: Int): List<d_2> = internal()

    /** endInsert */
    fun k(): Unit = internal()

    /** close */
    fun f(): Unit = internal()
}

class d_2

interface g0_2
