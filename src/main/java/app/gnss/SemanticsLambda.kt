/*
 * One shared semantics block that passes each receiver, with 0, to d on t1.s_2.
 */
package app.gnss

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        t1.s_2.d(receiver, 0)
    }

    companion object {
        val INSTANCE = SemanticsLambda()
    }
}
