package app.util

/** Short labels of what the BLE cards show. */
object Formatters {
    /** A device by the end of its address, as the mapping list shows one without a name: "AA:BB:CC:DD:EE:FF" gives "EE:FF". */
    fun deviceLabel(deviceId: String): String = deviceId.takeLast(5)
}
