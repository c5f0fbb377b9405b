package app.ui.actions

import app.ble.BleGattCharacteristic
import app.ble.BleGattService
import com.torsavo.zaltavel.data.model.FilterGroup

/**
 * A one-argument action picked by [kind]: 21 opens the tapped characteristic through [target]
 * (device address [first], service [second]); 28 hands the changed filter group (renamed, its mode
 * or switch turned) to [target] as the list [first] with it in place of the group of its id.
 */
@Suppress("UNCHECKED_CAST")
class ActionLambda(val target: Any?, val first: Any?, val second: Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            21 -> (target as (Any?, Any?, Any?) -> Any?)(first, (second as BleGattService).uuid, (value as BleGattCharacteristic).uuid)
            else -> {
                val changed = value as FilterGroup
                (target as (List<FilterGroup>) -> Any?)((first as List<FilterGroup>).map { if (it.id == changed.id) changed else it })
            }
        }
    }
}
