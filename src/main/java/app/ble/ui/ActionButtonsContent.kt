/*
 * Draws one icon for a log toolbar action, chosen by [variant], with a label string and a tint
 * that shows whether the shared [lines] list holds any entries. Compose calls invoke with the
 * composer and a changed-flags integer, and invoke forwards both to content. Content either stops
 * early or passes the icon, label and tint to h0.s1_2.b. [lines] is read on each call, so the tint
 * follows the list as entries are added or cleared.
 */
package app.ble.ui

import com.torsavo.zaltavel.R
import kotlin.jvm.internal.Lambda
import theme.AppColors

/**
 * Icons of the save (0), copy (1) and clear (other) actions; the tint depends on
 * whether the log has lines.
 */
class ActionButtonsContent(private val lines: s0.t_2<Any?>, private val variant: Int) : Lambda<Unit>(2), (Any?, Any?) -> Unit {

    fun content(composer: androidx.compose.runtime.Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Masking with 0xb keeps bits 0, 1 and 3. For changed = 2 or 6 the result is 2,
                // and if impl.H() is true, impl.b0() runs and nothing is drawn. For changed = 0 or
                // 1 the icon is always drawn.
                if ((changed and 0xb) == 2) {
                    val impl = composer as j0.b0_2
                    if (impl.H()) {
                        impl.b0()
                        return
                    }
                }
                h0.s1_2.b(
                    f0.a_2.s1(), f0.b_2.i3(R.string.ble_char_action_save, composer), null,
                    if (!lines.isEmpty()) m3.u_2.I(composer as j0.b0_2, 1634278178, composer, false)
                    else m3.u_2.p(composer as j0.b0_2, 1634278191, composer, false),
                    composer, 0, 4
                )
            }
            1 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as j0.b0_2
                    if (impl.H()) {
                        impl.b0()
                        return
                    }
                }
                h0.s1_2.b(
                    w5.a0_2.z0(), f0.b_2.i3(R.string.ble_char_action_copy, composer), null,
                    if (!lines.isEmpty()) m3.u_2.I(composer as j0.b0_2, 1634278490, composer, false)
                    else m3.u_2.p(composer as j0.b0_2, 1634278503, composer, false),
                    composer, 0, 4
                )
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as j0.b0_2
                    if (impl.H()) {
                        impl.b0()
                        return
                    }
                }
                val icon = w5.a0_2.B0()
                val label = f0.b_2.i3(R.string.ble_char_action_clear, composer)
                val tint: Long
                // Only the clear action switches to the theme error color when the log has
                // entries; an empty log uses m3.u_2.p, as the other two icons do when they are
                // empty.
                if (!lines.isEmpty()) {
                    val impl = composer as j0.b0_2
                    impl.g0(1634278803)
                    tint = AppColors.errorColor(composer)
                    impl.u(false)
                } else {
                    tint = m3.u_2.p(composer as j0.b0_2, 1634278820, composer, false)
                }
                h0.s1_2.b(icon, label, null, tint, composer, 0, 4)
            }
        }
    }

    /**
     * All three branches make the same call, and the casts throw ClassCastException if anything
     * other than a Composer and a Number is passed.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (variant) {
            0 -> content(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
            1 -> content(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
            else -> content(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
        }
    }
}
