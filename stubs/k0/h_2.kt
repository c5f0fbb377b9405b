// Stand-in (not the app's code): the runtime's MutableVector under its obfuscated name, as far as the
// app's copies of Compose UI internals use it: b = the content array, i = the size, b(x) = add.
package k0

open class h_2 {
    @JvmField
    var b: Array<*> = arrayOfNulls<Any>(16)

    @JvmField
    var i: Int = 0

    /** add */
    fun b(element: Any?): Boolean {
        if (i == b.size) b = b.copyOf(i * 2)
        @Suppress("UNCHECKED_CAST")
        (b as Array<Any?>)[i++] = element
        return true
    }
}
