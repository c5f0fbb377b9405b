/*
 * Composable callback that draws nothing, apart from the early-return check on changed. The
 * private constructor makes the two companion instances the only ones, and both behave the same.
 */
package app.ui.overlay

import app.compose.b0_2
import app.compose.m_2

/** Composable content that draws nothing. */
class EmptyContent private constructor() : (m_2, Int) -> Unit {

    override fun invoke(composer: m_2, changed: Int) {
        if ((changed and 0xb) == 2) {
            val impl = composer as b0_2
            if (impl.H()) {
                impl.b0()
            }
        }
    }

    companion object {
        @JvmField
        val content = EmptyContent()

        @JvmField
        val alternateContent = EmptyContent()
    }
}
