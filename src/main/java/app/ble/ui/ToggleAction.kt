/*
 * Acts as a zero-argument callback whose job depends on the integer kind. Kinds 2, 3 and 6 to 13
 * return a fresh mutable state to use as an initial value. All other kinds call a global action
 * and return Unit.
 */
package app.ble.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import app.ble.AppGlobals

class ToggleAction(private val kind: Int) : Function0<Any> {
    /**
     * Kind 8 gets an empty TextFieldValue, kinds 9 and 11 get 0, and the rest get false.
     */
    private fun provideInitialState(): MutableState<*> {
        return when (kind) {
            8 -> mutableStateOf(TextFieldValue(""))
            9, 11 -> mutableStateOf(0)
            else -> mutableStateOf(false)
        }
    }

    private fun runAction() {
        when (kind) {
            0 -> {
                AppGlobals.stop()
            }
            1 -> {}
            4 -> {
                AppGlobals.stop()
            }
            5 -> {
                AppGlobals.setFlag(true)
            }
            else -> {
                AppGlobals.stop()
            }
        }
    }

    override fun invoke(): Any {
        return when (kind) {
            // Kinds 0 and 4 and any unlisted kind stop AppGlobals, kind 5 sets its flag to true,
            // and kind 1 does nothing.
            2, 3, 6, 7, 8, 9, 10, 11, 12, 13 -> provideInitialState()
            else -> {
                runAction()
                Unit
            }
        }
    }
}
