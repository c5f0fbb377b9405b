// Stand-in (not the app's code): Compose UI's text values under obfuscated names: d0_2 is the real-name
// TextStyle (its companion has the decompiled copy$default as b); c0_2 holds TextRange's packed helpers.
package v1

typealias d0_2 = androidx.compose.ui.text.TextStyle

/** TextRange: a = equals of two packed ranges, c = Zero */
object c0_2 {
    @JvmField val c: Long = 0L

    @JvmStatic fun a(first: Long, second: Long): Boolean = first == second
}
