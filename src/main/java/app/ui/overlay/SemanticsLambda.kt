package app.ui.overlay

/**
 * Shared single-argument callbacks: semantics markers for popups and dialogs,
 * plus no-op frame and layout callbacks.
 */
class SemanticsLambda private constructor(private val kind: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            // Kinds 0 and 3 set different properties, so popup and dialog nodes stay
            // distinguishable.
            0 -> (arg as t1.i_2).d(t1.q_2.r, Unit)
            3 -> (arg as t1.i_2).d(t1.q_2.q, Unit)
            // The frame and layout callbacks do nothing.
            else -> Unit
        }
    }

    /**
     * The constructor is private, so these shared instances are the only kinds, 0 to 4.
     */
    companion object {
        @JvmField
        val popupSemantics = SemanticsLambda(0)

        @JvmField
        val ignoreFrame = SemanticsLambda(1)

        @JvmField
        val emptyPlacement = SemanticsLambda(2)

        @JvmField
        val dialogSemantics = SemanticsLambda(3)

        @JvmField
        val emptyLayout = SemanticsLambda(4)
    }
}
