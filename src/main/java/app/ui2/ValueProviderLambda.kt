/*
 * A zero-argument lambda that derives a value from one captured state, with kind choosing how the
 * state's current value is read. Kinds 1, 2 and 5 share computeFlag. Kinds 0, 3 and 4 copy, wrap
 * or call the value. Kind 6 filters a back stack, and any other kind builds a derived state.
 */
package app.ui2

import app.compose.MutableState3
import app.compose.SnapshotPolicy
import app.settings.ui.ChangedFlags
import app.ui.gateway.GatewayScreens
import app.ui.gateway.ResultUtils
import kotlin.jvm.internal.Lambda

internal class ValueProviderLambda(
    val source: MutableState3<*>,
    val kind: Int,
) : Lambda<Any?>(0),
    Function0<Any?> {
    private fun computeFlag(): Boolean = when (this.kind) {
        1 -> ResultUtils.isSpecified((this.source.value as SizeValue).packedValue)
        2 -> {
            val state = this.source.value as ContentState
            // True if the gate is ready, otherwise if the flag state is true, otherwise if a
            // pending value exists and is valid. A null pending value counts as false.
            state.gate.isReady || ((state.flagState.value as Boolean) || run {
                    val pending = state.pending
                    if (pending == null) {
                        return@run false
                    }
                    pending.isValid
            })
        }

        else -> this.source.value as Boolean
    }

    public override fun invoke(): Any? = when (this.kind) {
        0 -> SizeValue((this.source.value as SizeValue).packedValue)
        1 -> computeFlag()

        2 -> computeFlag()

        3 -> LazyItemKeyProvider(this.source.value as Function1<Any?, Any?>)
        4 -> {
            val provider = this.source.value as Function0<*>
            provider()
        }
        5 -> computeFlag()

        6 -> {
            // Keeps, in their original order, the entries whose destination route equals
            // "composable". An empty list gives an empty list.
            val entries = this.source.value as List<*>
            val composableEntries = ArrayList<Any?>()
            val iterator = entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if ((entry as BackStackEntry).destination.route == "composable") {
                    composableEntries.add(entry)
                }
            }
            composableEntries
        }

        else -> {
            // Any other kind reads the presence state of the source and wraps it in a derived
            // state with the structural policy.
            val state = GatewayScreens.readPresenceState(this.source)
            ChangedFlags.derivedStateOf(
                state,
                SnapshotPolicy.STRUCTURAL,
            )
        }
    }
}
