/*
 * A zero-argument lambda that reads the owner's current and limit values. Kind 0 returns current
 * as a float, 1 the limit as a float, 2 whether current is above zero, and any other kind whether
 * current is below the limit.
 */
package app.ui2

import kotlin.jvm.internal.Lambda

internal class SizeComparisonLambda(
    val owner: MeasureState,
    val kind: Int,
) : Lambda<Any?>(0),
    Function0<Any?> {
    private fun computeBool(): Boolean = when (this.kind) {
        2 -> this.owner.current.value() > 0
        else -> this.owner.current.value() < this.owner.limit.value()
    }

    override fun invoke(): Any? = when (this.kind) {
        0, 0 -> (if (this.kind == 0) this.owner.current.value().toFloat() else this.owner.limit.value()
            .toFloat())
        1, 1 -> (if (this.kind == 0) this.owner.current.value().toFloat() else this.owner.limit.value()
            .toFloat())
        2 -> computeBool()
        else -> computeBool()
    }
}
