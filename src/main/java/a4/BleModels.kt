package a4

/** The BLE models under the names the merged lambdas cast to: e_2 a GATT service, d_2 one of its characteristics. */
typealias e_2 = app.ble.BleGattService
typealias d_2 = app.ble.BleGattCharacteristic
