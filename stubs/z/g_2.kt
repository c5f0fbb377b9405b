// Stand-in (not the app's code): the bring-into-view modifier node under its obfuscated name: H0 = its
// layout coordinates (none here: nothing is laid out by Compose), B() = their position in the root.
package z

open class g_2 {
    interface Coordinates {
        fun B(): Long
    }

    fun H0(): Coordinates? = null
}
