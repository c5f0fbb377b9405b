/*
 * Supplies two composable bodies chosen by action, and both take their arguments as Any? and cast
 * them. Code 0 draws a navigation entry through f0.b_2.A only while an equal entry is still in the
 * list held by state. Any other code draws one selectable chip at an index into payload, which is
 * a list of id and label-resource pairs. In that case state holds the selected id, and a
 * remembered LongStateSetter serves as the click handler.
 */
package app.gateway.ui

import kotlin.jvm.internal.Lambda
import state.ChipOptions
import state.LabelContent
import app.ui.gateway2.LongStateSetter
import theme.AboutColors

class NavHostContent(
    val payload: Any?,
    val state: androidx.compose.runtime.State<Any?>,
    val action: Int
) : Lambda<Unit>(4), (Any?, Any?, Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (action) {
            0 -> {
                val scope = p1 as p.o_2
                val entry = p2 as m3.i_2
                val composer = p3 as androidx.compose.runtime.Composer
                val visibleEntries = state.value as List<*>
                // lastOrNull keeps the latest equal entry; if the entry has left the list, nothing
                // is drawn.
                val match = visibleEntries.lastOrNull { entry == it } as m3.i_2?
                if (match != null) {
                    f0.b_2.A(
                        match,
                        payload as r0.e_2,
                        w5.a0_2.c0(composer, -1425390790, s.c0_2(12, match, scope)),
                        composer,
                        456
                    )
                }
            }
            else -> {
                val itemScope = p1 as w.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as androidx.compose.runtime.Composer
                val changed = (p4 as Number).toInt()
                // When the 0xe bits of changed are 0, f(itemScope) decides between 4 and 2;
                // likewise, when the 0x70 bits are 0, d(index) decides between 32 and 16.
                var dirty = if ((changed and 0xe) == 0) {
                    (if ((composer as j0.b0_2).f(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if ((composer as j0.b0_2).d(index)) 32 else 16)
                }
                // Skip the item when none of its inputs changed.
                if ((dirty and 0x2db) == 146) {
                    // For example, changed = 128 with f and d both false gives dirty 2 | 16 | 128
                    // = 146, which passes the mask; the item is then skipped only if H() is true,
                    // after b0() is called.
                    val skipComposer = composer as j0.b0_2
                    if (skipComposer.H()) {
                        skipComposer.b0()
                        return
                    }
                }
                val option = (payload as List<*>)[index] as Pair<*, *>
                val id = (option.first as Number).toLong()
                val labelRes = (option.second as Number).toInt()
                val selectedState = state as j0.m1_2<Any?>
                ChipOptions.items
                // A chip is selected when the stored id equals its own id, both compared as Long.
                val selected = (selectedState.value as Number).toLong() == id
                val composerImpl = composer as j0.b0_2
                // Between g0 and u(false), a new LongStateSetter is built and stored with t0 only
                // when f or e reports true or K() returns j0.l_2.b; otherwise the stored handler
                // is reused.
                composerImpl.g0(-1979702053)
                val inputsChanged = composerImpl.f(selectedState) or composerImpl.e(id)
                var onClick = composerImpl.K()
                if (inputsChanged || onClick == j0.l_2.b) {
                    onClick = LongStateSetter(id, selectedState, 0)
                    composerImpl.t0(onClick)
                }
                composerImpl.u(false)
                val label = w5.a0_2.c0(composer, 1239277864, LabelContent(labelRes, 6, selected))
                h0.o1_2.a
                val selectedContainer = z0.q_2.b(AboutColors.accent(composer), 0.15f)
                val container = AboutColors.surface(composer)
                val selectedLabel = AboutColors.accent(composer)
                h0.w0_2.a(
                    selected,
                    onClick as () -> Unit,
                    label,
                    null,
                    false,
                    null,
                    null,
                    null,
                    h0.o1_2.b(container, AboutColors.onSurface(composer), selectedContainer, selectedLabel, composer, 3452),
                    null,
                    h0.o1_2.a(AboutColors.outline(composer), AboutColors.accent(composer), composer, 60),
                    null,
                    composer,
                    384,
                    0,
                    2808
                )
            }
        }
    }
}
