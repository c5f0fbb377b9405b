// Stand-in (not the app's code): Compose foundation's lazy lists under obfuscated names: w_2/h_2 are the
// real-name LazyListScope (items as V1, item as w_2.b), c_2 the real-name LazyItemScope, c0_2 the
// real-name LazyListState; d_2 is the lazy layout's semantics state (a = list or pager, c = its state).
package w

typealias w_2 = androidx.compose.foundation.lazy.LazyListScope
typealias h_2 = androidx.compose.foundation.lazy.LazyListScope
typealias c_2 = androidx.compose.foundation.lazy.LazyItemScope
typealias c0_2 = androidx.compose.foundation.lazy.LazyListState

/** LazyLayoutSemanticState: a = 0 for a list, else a pager; c = its scrollable state; a() = the current position */
class d_2(@JvmField val a: Int, @JvmField val c: app.ui.content.y1_2) {
    fun a(): Int = when (c) {
        is y.i0_2 -> c.i()
        else -> 0
    }
}
