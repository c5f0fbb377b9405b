/*
 * Renders the IR button editor inside a card whose color comes from the app theme's card color.
 * All twelve captured values are handed to IrButtonEditorBody unchanged and in declaration order.
 */
package app.ble.ui

import blechar.FieldKind
import blechar.FieldOption
import kotlin.jvm.internal.Lambda
import theme.AppColors

/**
 * Card with rounded corners that hosts the editor body.
 */
class IrButtonEditorContent(
    private val title: String,
    private val firstState: j0.m1_2<Any?>,
    private val secondState: j0.m1_2<Any?>,
    private val firstOption: FieldOption,
    private val kind: FieldKind,
    private val subtitle: String,
    private val secondOption: FieldOption,
    private val firstAction: () -> Unit,
    private val secondAction: () -> Unit,
    private val valueAction: (Any?, Any?, Any?, Any?) -> Any?,
    private val thirdState: j0.m1_2<Any?>,
    private val fourthState: j0.m1_2<Any?>
) : Lambda<Unit>(2), (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as androidx.compose.runtime.Composer
        // When the changed flags masked by 0xb equal 2 and H() returns true, only b0() runs and
        // the card is not built.
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as j0.b0_2).H()) {
            (composer as j0.b0_2).b0()
        } else {
            val colors = h0.z1_2.d(AppColors.cardColor(composer), composer, 0, 14)
            // A new body is created on each call and receives the state holders themselves rather
            // than their current values; a new constructor parameter has to be passed through here
            // as well.
            c0.k1_2.d(
                null, b0.f_2.a(12), colors, null, null,
                w5.a0_2.c0(
                    composer, -397878814,
                    IrButtonEditorBody(
                        title, firstState, secondState, firstOption, kind, subtitle, secondOption,
                        firstAction, secondAction, valueAction, thirdState, fourthState
                    )
                ),
                composer, 196608, 25
            )
        }
    }
}
