// Stand-in (not the app's code): Compose foundation's scrolling types under obfuscated names in package
// app.ui.content: y1_2 = ScrollableState (a pager state is one), p1_2 = ScrollScope (a = scrollBy).
package app.ui.content

/** ScrollableState */
interface y1_2

/** ScrollScope: a = scrollBy(delta), the part consumed */
interface p1_2 {
    fun a(delta: Float): Float
}
