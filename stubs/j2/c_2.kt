// Stand-in (not the app's code): the content lambda of the copied Popup (variant 2): the popup's current
// content, held in a state, composed in place. Variant 3 is the app's: the label of the BLE page's
// clear-mappings button (app.ble.ui.ClearMappingsLabel) over the state holding the mappings.
@file:Suppress("UNCHECKED_CAST")
package j2

class c_2(@JvmField val state: androidx.compose.runtime.State<*>, @JvmField val variant: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) {
        when (variant) {
            2 -> (state.value as Function2<Any?, Any?, Any?>).invoke(composer, 0)
            3 -> host.Lowered.compose(composer as androidx.compose.runtime.Composer) { app.ble.ui.ClearMappingsLabel(state.value as List<*>) }
        }
    }
}
