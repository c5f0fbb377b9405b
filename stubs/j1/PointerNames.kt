// Stand-in (not the app's code): Compose UI's pointer input under obfuscated names. m0_2.a is the
// real-name Modifier.pointerInput (no pointer events reach a block here); z_2 a pointer change as the
// decompiled drag code reads it (a = consume); e0_2 is the real-name PointerInputScope, t0_2 its node
// (z = the packed size).
@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
package j1

import androidx.compose.ui.Modifier

/** PointerInputChange: a = consume */
open class z_2 {
    @JvmField var consumed: Boolean = false
    fun a() {
        consumed = true
    }
}

typealias e0_2 = androidx.compose.ui.input.pointer.PointerInputScope

/** SuspendingPointerInputModifierNodeImpl: z = the packed size of the node */
abstract class t0_2 : androidx.compose.ui.input.pointer.PointerInputScope {
    @JvmField var z: Long = 0L
}

/** SuspendingPointerInputFilterKt: a = Modifier.pointerInput(key1, block) */
object m0_2 {
    @JvmStatic fun a(modifier: Modifier, key1: Any?, block: Any): Modifier = modifier
}
