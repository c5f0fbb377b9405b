/*
 * For kinds other than 0 and 1, returns value when the input is true and value2 when it is false,
 * so false with value2 0.5f yields 0.5f; a null or non-Boolean input makes the cast throw.
 */
package zaltavel.ui

import kotlin.jvm.internal.Intrinsics

public class BooleanFloatSelector(
    @JvmField public val value: Float,
    @JvmField public val value2: Float,
    @JvmField public val kind: Int
) : Function1<Any?, Any?> {
    // Always fails: kinds 0 and 1 never receive a receiver
    public fun checkReceiver() {
        when (kind) {
            0 -> Intrinsics.checkNotNullParameter(null, "\$this\$\$receiver")
            1 -> Intrinsics.checkNotNullParameter(null, "\$this\$\$receiver")
            else -> Intrinsics.checkNotNullParameter(null, "\$this\$null")
        }
        throw NullPointerException()
    }

    public override fun invoke(input: Any?): Any? = when (kind) {
        // Kinds 0 and 1 end in an exception on every call.
        0, 1 -> {
            androidx.datastore.preferences.protobuf.a_2.D(input)
            checkReceiver()
            throw NullPointerException()
        }
        else -> if (input as Boolean) this.value else this.value2
    }
}
