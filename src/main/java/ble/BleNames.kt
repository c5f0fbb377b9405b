package ble

import app.ble.AppGlobals
import java.util.UUID

/** A discovered GATT service, as the gateway's cards name it. */
typealias BleService = app.ble.BleGattService

/** A characteristic of a discovered service, as the gateway's cards name it. */
typealias BleCharacteristic = app.ble.BleGattCharacteristic

/** A device found by the scan. */
typealias BleDevice = app.ble.BleScanItem

/** Names of the standard GATT services, as AppGlobals knows them. */
object BleNames {
    /** The service's standard name, or its uuid when it has none. */
    @JvmStatic
    fun serviceName(uuid: String): String = AppGlobals.nameOf(uuid) ?: uuid
}

/** The local peripheral's GATT service and its two characteristics (AppGlobals' uuids). */
object PeripheralService {
    @JvmField val SERVICE_UUID: UUID = AppGlobals.serviceUuid
    /** The characteristic the peripheral notifies the central through. */
    @JvmField val TX_CHAR_UUID: UUID = AppGlobals.txUuid
    /** The characteristic the central writes to the peripheral. */
    @JvmField val RX_CHAR_UUID: UUID = AppGlobals.rxUuid
}
