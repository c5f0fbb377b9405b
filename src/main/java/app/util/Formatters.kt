package app.util

/** Short labels of what the BLE cards show. */
object Formatters {
    /** A device by the end of its address, as the mapping list shows one without a name: "AA:BB:CC:DD:EE:FF" gives "EE:FF". */
    fun deviceLabel(deviceId: String): String = deviceId.takeLast(5)
}

/** Bytes as spaced hex pairs ("01 03 00 00"), as the Modbus master sheet shows its frame. */
fun formatHex(bytes: ByteArray): String = app.ui.util.toHexString(bytes)
