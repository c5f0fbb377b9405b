/*
 * Sets a shared Boolean state according to the index given at construction.
 */
package app.ui.stream

import androidx.compose.runtime.MutableState

class FlagSetterAction(
    private val flag: MutableState<Boolean>,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        // Index 1 toggles the flag, and 3, 4 and 7 clear it. Indices 0, 2, 5 and 6 set it to true,
        // as does any other index.
        when (index) {
            0 -> { flag.value = true }
            1 -> { flag.value = !flag.value }
            2 -> { flag.value = true }
            3 -> { flag.value = false }
            4 -> { flag.value = false }
            5 -> { flag.value = true }
            6 -> { flag.value = true }
            7 -> { flag.value = false }
            else -> { flag.value = true }
        }
    }
}
