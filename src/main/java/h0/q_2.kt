package h0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

/** The BLE page's filter button content ([kind] 6): the filter icon, in the accent colour while [state] (the panel) is on. */
class q_2(private val state: State<*>, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) {
        host.Lowered.compose(composer as Composer) { app.ble.ui.DialogActionContent(0, state.value as Boolean)() }
    }
}
