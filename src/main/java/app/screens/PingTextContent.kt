/*
 * Draws one line of text through c8.b and picks its colour by comparing two numbers. The String
 * constructor serves variants 0 to 2, which draw content as given and compare selectedValue with
 * compareValue. The state constructor fixes variant 3, which formats selectedValue in hex beside
 * the i3 text for compareValue and compares the state's value with selectedValue. invoke passes
 * straight to renderText, and each branch may return early without drawing.
 */
package app.screens

import app.gnss.c8
import app.gnss.e8
import app.gnss.f8

/**
 * Draws one line of text. Variants 0 to 2 show [content] as given; variant 3 shows
 * [selectedValue] in hex next to the string resource [compareValue]. The colour
 * depends on whether the line is the selected one.
 */
public class PingTextContent : kotlin.jvm.internal.Lambda<Unit>, Function2<androidx.compose.runtime.Composer, Int, Unit> {
    /** Selects which text line is drawn. */
    @JvmField
    public val variant: Int

    /** The value shown or checked against the selection. */
    @JvmField
    public val selectedValue: Int

    /** The value [selectedValue] is compared with; a string resource id for variant 3. */
    @JvmField
    public val compareValue: Int

    /** The text for variants 0 to 2, the selection state for variant 3. */
    @JvmField
    public val content: Any?

    public constructor(selectedValue: Int, compareValue: Int, selection: j0.m1_2<Int>) : super(2) {
        // Variant 3 keeps the selection state in content, and renderText later reads it as a
        // state, not as text.
        variant = 3
        this.selectedValue = selectedValue
        this.compareValue = compareValue
        content = selection
    }

    public constructor(text: String, selectedValue: Int, compareValue: Int, variant: Int) : super(2) {
        // Callers are expected to pass 0, 1 or 2, because any other variant reaches the branch
        // that treats content as a selection state, not a String.
        this.variant = variant
        content = text
        this.selectedValue = selectedValue
        this.compareValue = compareValue
    }

    public fun renderText(composer: androidx.compose.runtime.Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Nothing changed: skip recomposition.
                if ((changed and 0xb) == 2) {
                    val skipping = composer as j0.b0_2
                    if (skipping.H()) {
                        skipping.b0()
                        return
                    }
                }
                val text = content as String
                val impl = composer as j0.b0_2
                // Equal values take the K lookup and unequal ones take the J lookup.
                val color = if (selectedValue == compareValue) {
                    m3.u_2.K(impl, 1533614301, impl, false)
                } else {
                    m3.u_2.J(impl, 1533614314, impl, false)
                }
                val typography = f8.a
                // Variants 0 to 2 pass the k field of the e8 found through l(f8.a) as the style
                // argument and 65530 as the last flag. Variant 3 passes null and 131066 instead.
                c8.b(
                    text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ((composer as j0.b0_2).l(typography) as e8).k, composer, 0, 0, 65530
                )
            }

            // Variants 1 and 2 repeat variant 0 step for step; only the numbers passed to K and J
            // differ.
            1 -> {
                if ((changed and 0xb) == 2) {
                    val skipping = composer as j0.b0_2
                    if (skipping.H()) {
                        skipping.b0()
                        return
                    }
                }
                val text = content as String
                val impl = composer as j0.b0_2
                val color = if (selectedValue == compareValue) {
                    m3.u_2.K(impl, -467602092, impl, false)
                } else {
                    m3.u_2.J(impl, -467602079, impl, false)
                }
                val typography = f8.a
                c8.b(
                    text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ((composer as j0.b0_2).l(typography) as e8).k, composer, 0, 0, 65530
                )
            }

            2 -> {
                if ((changed and 0xb) == 2) {
                    val skipping = composer as j0.b0_2
                    if (skipping.H()) {
                        skipping.b0()
                        return
                    }
                }
                val text = content as String
                val impl = composer as j0.b0_2
                val color = if (selectedValue == compareValue) {
                    m3.u_2.K(impl, 419529765, impl, false)
                } else {
                    m3.u_2.J(impl, 419529778, impl, false)
                }
                val typography = f8.a
                c8.b(
                    text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ((composer as j0.b0_2).l(typography) as e8).k, composer, 0, 0, 65530
                )
            }

            else -> {
                if ((changed and 0xb) == 2) {
                    val skipping = composer as j0.b0_2
                    if (skipping.H()) {
                        skipping.b0()
                        return
                    }
                }
                // %02X pads to at least two upper-case hex digits. For example, 10 gives "0x0A",
                // 300 gives "0x12C" and -1 gives "0xFFFFFFFF", each followed by two spaces and the
                // i3 text.
                val text = String.format("0x%02X  %s", selectedValue, f0.b_2.i3(compareValue, composer))
                val color: Long
                if (s4.g0_2.N(content as j0.m1_2<Int>) == selectedValue) {
                    color = m3.u_2.I(composer as j0.b0_2, 501899845, composer, false)
                } else {
                    val impl = composer as j0.b0_2
                    impl.g0(501899858)
                    color = t4.c_2.f(composer)
                    impl.u(false)
                }
                c8.b(
                    text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 0, 0, 131066
                )
            }
        }
    }

    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        renderText(composer, changed)
    }
}
