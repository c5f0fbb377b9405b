// Stand-in (not the app's code): Compose UI's VelocityTracker under its obfuscated name: the positions
// added to it (no fling is computed here: nothing scrolls by itself).
package k1

class c_2 {
    @JvmField val positions: MutableList<Long> = ArrayList()
}
