// Stand-in (not the app's code): Compose foundation's text-field names in package app.settings.ui (= the
// c0 ones): the legacy field state, the handle kind, and the default cursor thickness.
package app.settings.ui

typealias f2_2 = c0.f2_2
typealias p0_2 = c0.p0_2

/** TextFieldCursorKt: b = DefaultCursorThickness (2.dp) */
object q1_2 {
    @JvmField val b: Float = 2f
}
