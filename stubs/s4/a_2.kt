// Stand-in (not the app's code): a lazy list's default key selector under its obfuscated name: the item itself.
package s4

object a_2 {
    @JvmField val v: (Any?) -> Any = { it!! }
}
