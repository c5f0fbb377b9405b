/*
 * Maps an integer kind to a default value. invoke returns the number 2 for kind 7 and sends every
 * other kind to createInitialState. createInitialState passes that kind's starting value and the
 * shared policy v3_2.a to c0.k1_2.J. The companion holds one prebuilt instance for each kind from
 * 0 to 14, which callers can share.
 */
package app.screens

import app.compose.v3_2

/** Creates the initial value of one screen state; [kind] selects which. */
public class DefaultStateFactory(
    @JvmField public val kind: Int,
) : kotlin.jvm.internal.Lambda<Any>(0), Function0<Any> {

    /**
     * Kinds without a branch, including 7 and 14, get the empty-string value. Kind 10 starts from
     * the Int 0, kind 11 from true, and all others from text.
     */
    public fun createInitialState(): j0.m1_2<*> {
        // The policy is read once, so every branch passes the same object.
        val policy = v3_2.a
        return when (kind) {
            0 -> c0.k1_2.J("", policy)
            1 -> c0.k1_2.J("", policy)
            2 -> c0.k1_2.J("21", policy)
            3 -> c0.k1_2.J("anonymous", policy)
            4 -> c0.k1_2.J("", policy)
            5 -> c0.k1_2.J("", policy)
            6 -> c0.k1_2.J("", policy)
            8 -> c0.k1_2.J("4", policy)
            9 -> c0.k1_2.J("223.5.5.5", policy)
            10 -> c0.k1_2.J(0, policy)
            11 -> c0.k1_2.J(true, policy)
            12 -> c0.k1_2.J("", policy)
            13 -> c0.k1_2.J("69", policy)
            else -> c0.k1_2.J("", policy)
        }
    }

    // Kind 7 yields the plain number 2 instead of a state.
    override fun invoke(): Any = if (kind == 7) 2 else createInitialState()

    /**
     * Instances hold no state but kind, so these fields can be shared freely. CONSTANT_TWO is the
     * only one whose invoke never reaches createInitialState.
     */
    public companion object {
        @JvmField
        public val FIRST_EMPTY_TEXT: DefaultStateFactory = DefaultStateFactory(0)

        @JvmField
        public val SECOND_EMPTY_TEXT: DefaultStateFactory = DefaultStateFactory(1)

        @JvmField
        public val PORT_21_TEXT: DefaultStateFactory = DefaultStateFactory(2)

        @JvmField
        public val ANONYMOUS_TEXT: DefaultStateFactory = DefaultStateFactory(3)

        @JvmField
        public val THIRD_EMPTY_TEXT: DefaultStateFactory = DefaultStateFactory(4)

        @JvmField
        public val FOURTH_EMPTY_TEXT: DefaultStateFactory = DefaultStateFactory(5)

        @JvmField
        public val FIFTH_EMPTY_TEXT: DefaultStateFactory = DefaultStateFactory(6)

        @JvmField
        public val CONSTANT_TWO: DefaultStateFactory = DefaultStateFactory(7)

        @JvmField
        public val FOUR_TEXT: DefaultStateFactory = DefaultStateFactory(8)

        @JvmField
        public val DEFAULT_SERVER_TEXT: DefaultStateFactory = DefaultStateFactory(9)

        @JvmField
        public val ZERO_INDEX: DefaultStateFactory = DefaultStateFactory(10)

        @JvmField
        public val TRUE_FLAG: DefaultStateFactory = DefaultStateFactory(11)

        @JvmField
        public val SIXTH_EMPTY_TEXT: DefaultStateFactory = DefaultStateFactory(12)

        @JvmField
        public val PORT_69_TEXT: DefaultStateFactory = DefaultStateFactory(13)

        @JvmField
        public val SEVENTH_EMPTY_TEXT: DefaultStateFactory = DefaultStateFactory(14)
    }
}
