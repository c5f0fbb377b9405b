package app.engine

/** A BLE characteristic mapped to the input or an output channel, under the mapping card's names. */
typealias BleMapping = app.gateway2.BleCharMapping

typealias BleMappingDirection = app.gateway2.BleDirection
