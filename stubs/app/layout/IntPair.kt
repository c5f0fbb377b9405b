// Stand-in (not the app's code): IntSize(width, height) packed into a Long, under the project-style name
// app.layout.IntPair.
package app.layout

object IntPair {
    @JvmStatic
    fun of(width: Int, height: Int): Long = (width.toLong() shl 32) or (height.toLong() and 0xFFFF_FFFFL)
}
