/*
 * A two-argument lambda that ignores its scope and returns the saved value of the given
 * MeasureState. SAVER is the shared instance.
 */
package app.ui2

import kotlin.jvm.internal.Lambda

internal class ScrollStateSaver(
    arity: Int,
) : Lambda<Any?>(arity),
    Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, state: Any?): Any? {
        return (state as MeasureState).saveValue()
    }

    public companion object {
        public val SAVER: ScrollStateSaver = ScrollStateSaver(2)
    }
}
