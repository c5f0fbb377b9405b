/*
 * Mode 0 tests its argument for equality with value. Other modes cast the argument to Number,
 * discard its Int and return value.
 */
package app.ui.compose

public class ConstantFunction(
    @JvmField public val value: Any?,
    @JvmField public val mode: Int,
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? = when (mode) {
        0 -> p0 == value
        1 -> {
            (p0 as Number).toInt()
            value
        }
        else -> {
            (p0 as Number).toInt()
            value
        }
    }
}
