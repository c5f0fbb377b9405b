package app.ui.stream

import androidx.compose.runtime.MutableState
import app.ui.actions.ActivityLauncher

class OpenFilePickerAction(
    private val launcher: ActivityLauncher,
    private val state: MutableState<Boolean>,
    private val index: Int
) : Function0<Unit> {
    /**
     * Every index does the same thing: it hides the flag before opening a picker that accepts any
     * MIME type.
     */
    override fun invoke() {
        when (index) {
            0 -> {
                state.value = false
                launcher.launch(arrayOf("*/*"))
            }
            else -> {
                state.value = false
                launcher.launch(arrayOf("*/*"))
            }
        }
    }
}
