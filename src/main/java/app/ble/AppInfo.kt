package app.ble

import java.util.UUID

/** The local peripheral's ids: its GATT service and the characteristic that carries its data. */
object AppInfo {
    val localServiceId: UUID get() = AppGlobals.serviceUuid
    val localCharacteristicId: UUID get() = AppGlobals.dataCharacteristicUuid
}
