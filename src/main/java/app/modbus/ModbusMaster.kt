package app.modbus

import app.ui.util.appendCrc
import app.ui.util.buildReadRequest
import app.ui.util.buildWriteMultipleRequest

/** The Modbus master sheet's functions: the function code, then its name (a "Write" one takes values, not a quantity). */
val modbusFunctions: List<String> = listOf(
    "01 Read Coils",
    "02 Read Discrete Inputs",
    "03 Read Holding Registers",
    "04 Read Input Registers",
    "05 Write Single Coil",
    "06 Write Single Register",
    "15 Write Multiple Coils",
    "16 Write Multiple Registers",
)

/**
 * The RTU request that the master sheet's fields make, CRC included, or what is wrong with a field. [value] is the
 * quantity of a read, the value of a single write (a coil 1 or 0) or the comma-separated values of a multiple write.
 */
fun buildModbusRequest(slaveId: String, function: String, start: String, value: String): Pair<ByteArray?, String?> {
    val id = slaveId.trim().toIntOrNull()?.takeIf { it in 1..247 } ?: return null to "Slave ID: 1-247"
    val code = function.substringBefore(' ').toInt()
    val address = start.trim().toIntOrNull()?.takeIf { it in 0..65535 } ?: return null to "Start address: 0-65535"
    return when (code) {
        1, 2, 3, 4 -> {
            val max = if (code <= 2) 2000 else 125
            val quantity = value.trim().toIntOrNull()?.takeIf { it in 1..max } ?: return null to "Quantity: 1-$max"
            buildReadRequest(id, code, address, quantity) to null
        }
        5, 6 -> {
            val max = if (code == 5) 1 else 65535
            val v = value.trim().toIntOrNull()?.takeIf { it in 0..max } ?: return null to "Value: 0-$max"
            // A coil is switched on by FF 00 and off by 00 00.
            val word = if (code == 5) v * 0xFF00 else v
            appendCrc(byteArrayOf(id.toByte(), code.toByte(), (address shr 8).toByte(), address.toByte(), (word shr 8).toByte(), word.toByte())) to null
        }
        else -> {
            val max = if (code == 15) 1 else 65535
            val values = value.split(',').map { it.trim().toIntOrNull()?.takeIf { v -> v in 0..max } ?: return null to "Values: 0-$max, comma separated" }
            val most = if (code == 15) 1968 else 123
            if (values.size > most) return null to "Values: at most $most"
            buildWriteMultipleRequest(id, code, address, ArrayList(values)) to null
        }
    }
}
