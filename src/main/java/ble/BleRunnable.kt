package ble

/** The BLE central's posted tasks (connect timeout, reconnect …) under this package's name. */
typealias BleRunnable = app.ble.ActionTask
