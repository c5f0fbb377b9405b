/*
 * A single lambda class whose kind picks one of six fixed actions, each shared as one companion
 * instance. Kind 0 draws the content, 1 turns off focusability, 2 does nothing, 3 returns an
 * unspecified size, 4 writes a default semantics property, and any other kind wraps the integer
 * argument in a MeasureState.
 */
package app.ui2

import app.focus.FocusPropertiesScope
import kotlin.jvm.internal.Lambda

internal class ModifierActionLambda(
    val kind: Int,
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {
    override fun invoke(subject: Any?): Any? = when (this.kind) {
        0 -> {
            val drawScope = subject as DrawScope
            (drawScope as DrawContentHost).drawContent()

            Unit
        }

        1 -> {
            (subject as FocusPropertiesScope).canFocus = false
            Unit
        }

        2 -> Unit

        3 -> SizeValue(SizeValue.UNSPECIFIED)

        4 -> {
            val semanticsScope = subject as SemanticsScope
            SemanticsKey.propertyKey.setValue(
                semanticsScope,
                SemanticsKeys.delegatedProperties[1],
                PropertyValue.DEFAULT,
            )

            Unit
        }
        else -> MeasureState(
            (subject as Number).toInt(),
        )
    }

    public companion object {
        public val DRAW_WITH_CONTENT: ModifierActionLambda = ModifierActionLambda(0)

        public val FOCUS_PROPERTIES: ModifierActionLambda = ModifierActionLambda(1)

        public val LAYOUT: ModifierActionLambda = ModifierActionLambda(2)

        public val ZERO_OFFSET: ModifierActionLambda = ModifierActionLambda(3)

        public val SEMANTICS: ModifierActionLambda = ModifierActionLambda(4)

        /**
         * Kind 5 falls to the else branch, so its argument must be a Number, or the cast fails.
         */
        public val INT_TO_SIZE: ModifierActionLambda = ModifierActionLambda(5)
    }
}
