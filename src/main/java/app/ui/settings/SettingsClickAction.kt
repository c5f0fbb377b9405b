/*
 * Turns a settings tap into a no-argument callback whose work depends on kind. Kinds 0 and 1 set
 * the shared state to false and launch a coroutine on the given scope that writes the int through
 * SettingWriter; ModeWriter is only an alias, so both kinds run the same writer. Any other kind
 * puts the int into the state and hands the view model a copy of the current UI settings with
 * streamLimit replaced. The first public constructor fixes kind at 2 for that path.
 */
package app.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import app.gateway2.GatewayUiState
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ble.prefs.SettingsStore
import com.torsavo.zaltavel.data.model.copy

class SettingsClickAction private constructor(
    val kind: Int,
    val scope: Any,
    val state: MutableState<Any?>,
    val source: Any,
    val intValue: Int,
) : Lambda<Unit>(0), () -> Unit {

    constructor(
        intValue: Int,
        state: MutableState<Any?>,
        uiState: State<*>,
        viewModel: GatewayViewModel,
    ) : this(2, viewModel, state, uiState, intValue)

    constructor(
        scope: CoroutineScope,
        state: MutableState<Any?>,
        store: SettingsStore,
        intValue: Int,
        kind: Int,
    ) : this(kind, scope, state, store, intValue)

    /**
     * scope and source are stored untyped, and each branch casts them back, so the kind must match
     * the constructor used: 0 or 1 needs the CoroutineScope and SettingsStore form.
     */
    fun execute() {
        when (kind) {
            0 -> {
                state.value = false
                (scope as CoroutineScope).launch {
                    SettingWriter(source as SettingsStore, intValue).write()
                }
            }

            1 -> {
                state.value = false
                (scope as CoroutineScope).launch {
                    ModeWriter(source as SettingsStore, intValue).write()
                }
            }

            else -> {
                state.value = intValue
                val viewModel = scope as GatewayViewModel
                val app = (source as State<*>).value as GatewayUiState
                viewModel.applySettings(app.settings.copy(streamLimit = intValue))
            }
        }
    }

    override fun invoke() {
        execute()
    }
}
