// Stand-in (not the app's code): Compose foundation's text-field state names in package c0 (the same
// classes as app.settings.ui.f2_2/p0_2): p0_2 = the selection handle kind, f2_2 = LegacyTextFieldState as
// the copied cursor and IME code reads it (s = onImeActionPerformed, c() = the layout result proxy,
// a = the text delegate, g = the field's coordinates). Compile-level: the EditText stand-ins keep these.
@file:Suppress("UNUSED_PARAMETER")
package c0

/** Handle */
enum class p0_2 { Cursor, SelectionStart, SelectionEnd }

/** The laid-out text: b(offset) = bounding box, c(offset) = cursor rect, g = line of an offset, k/f = line start/end */
interface TextLayout {
    fun b(offset: Int): y0.d_2
    fun c(offset: Int): y0.d_2
    fun g(offset: Int): Int
    fun k(line: Int): Int
    fun f(line: Int, visibleEnd: Boolean): Int
}

/** TextLayoutResultProxy: a = the layout, b = the inner text field's coordinates */
class TextLayoutProxy(@JvmField val a: TextLayout, @JvmField val b: m1.u_2?)

/** TextDelegate: a = its text */
class TextDelegate(@JvmField val a: CharSequence)

/** LegacyTextFieldState */
class f2_2 {
    @JvmField var s: Function1<Any?, Any?> = { }
    @JvmField var a: TextDelegate? = null
    @JvmField var g: m1.u_2? = null
    @JvmField var layout: TextLayoutProxy? = null

    fun c(): TextLayoutProxy? = layout
}
