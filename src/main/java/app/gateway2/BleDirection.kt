package app.gateway2

/** Whether a mapped BLE characteristic feeds the gateway's input or is one of its outputs. */
enum class BleDirection { INPUT, OUTPUT }
