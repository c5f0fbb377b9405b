package app.modbus

import app.ui.util.crc16
import app.ui.util.toHexString
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** What the slave simulator shows: whether it answers, its address, its counts and the last frames. */
data class ModbusSlaveState(
    val enabled: Boolean = false,
    val address: Int = 1,
    val stats: String = "",
    val lastRx: String = "",
    val lastTx: String = "",
)

/**
 * The Modbus RTU slave simulator. While enabled it reads the input's bytes as requests, answers the
 * ones for its address from its four tables (read coils, discrete inputs, holding and input
 * registers; write single and multiple coils and holding registers) and sends the reply back to the
 * input through [reply]. Unknown functions get exception 01, addresses outside a table exception 02.
 */
class ModbusSlaveManager(private val reply: (ByteArray) -> Boolean) {
    val lock = Any()
    // The tables' sizes are those the slave sheet's reset (GatewayActionLambda kind 23) gives them.
    val coils = MutableStateFlow(IntArray(64))
    val discreteInputs = MutableStateFlow(IntArray(64))
    val holdingRegisters = MutableStateFlow(IntArray(32))
    val inputRegisters = MutableStateFlow(IntArray(32))
    val state = MutableStateFlow(ModbusSlaveState())
    private val buffer = ByteArrayOutputStream()
    private var requests = 0
    private var replies = 0

    fun setEnabled(enabled: Boolean) {
        synchronized(lock) { buffer.reset() }
        state.update { it.copy(enabled = enabled) }
    }

    fun setPort(address: Int) {
        state.update { it.copy(address = address) }
    }

    /** Starts the request and reply counts and the last frames afresh. */
    fun clearStats() {
        synchronized(lock) {
            requests = 0
            replies = 0
        }
        state.update { it.copy(stats = "", lastRx = "", lastTx = "") }
    }

    /** Takes the input's bytes; each complete request for this slave is answered. */
    fun feed(bytes: ByteArray) {
        if (!state.value.enabled) return
        val replies = ArrayList<ByteArray>()
        synchronized(lock) {
            buffer.write(bytes)
            var data = buffer.toByteArray()
            while (data.size >= 4) {
                val length = requestLength(data) ?: break
                if (length > data.size) break
                val frame = data.copyOfRange(0, length)
                val crc = crc16(frame.copyOfRange(0, length - 2))
                if ((frame[length - 2].toInt() and 0xFF) != (crc and 0xFF) || (frame[length - 1].toInt() and 0xFF) != (crc shr 8)) {
                    // Not a frame at this byte: look for one at the next.
                    data = data.copyOfRange(1, data.size)
                    continue
                }
                data = data.copyOfRange(length, data.size)
                if ((frame[0].toInt() and 0xFF) != state.value.address) continue
                requests++
                answer(frame)?.let(replies::add)
                state.update { it.copy(lastRx = toHexString(frame), stats = "RX $requests / TX ${this.replies}") }
            }
            buffer.reset()
            buffer.write(data)
        }
        for (frame in replies) {
            if (reply(frame)) {
                synchronized(lock) { this.replies++ }
                state.update { it.copy(lastTx = toHexString(frame), stats = "RX $requests / TX ${this.replies}") }
            }
        }
    }

    /** The length of the request that starts [data], or null while its length is not known yet. */
    private fun requestLength(data: ByteArray): Int? = when (data[1].toInt() and 0xFF) {
        1, 2, 3, 4, 5, 6 -> 8
        15, 16 -> if (data.size < 7) null else 9 + (data[6].toInt() and 0xFF)
        // An unknown function is taken as address, function and CRC, so it gets its exception reply.
        else -> 4
    }

    private fun answer(frame: ByteArray): ByteArray? {
        val address = frame[0].toInt() and 0xFF
        val function = frame[1].toInt() and 0xFF
        if (frame.size < 8) return withCrc(byteArrayOf(address.toByte(), (function or 0x80).toByte(), 1))
        val start = word(frame, 2)
        val count = word(frame, 4)
        val out = ByteArrayOutputStream()
        out.write(address)
        fun error(code: Int): ByteArray = withCrc(byteArrayOf(address.toByte(), (function or 0x80).toByte(), code.toByte()))
        when (function) {
            1, 2 -> {
                val table = if (function == 1) coils.value else discreteInputs.value
                if (count < 1 || start + count > table.size) return error(2)
                val bits = ByteArray((count + 7) / 8)
                for (i in 0 until count) if (table[start + i] != 0) bits[i / 8] = (bits[i / 8].toInt() or (1 shl (i % 8))).toByte()
                out.write(function)
                out.write(bits.size)
                out.write(bits)
            }
            3, 4 -> {
                val table = if (function == 3) holdingRegisters.value else inputRegisters.value
                if (count < 1 || start + count > table.size) return error(2)
                out.write(function)
                out.write(count * 2)
                for (i in 0 until count) {
                    out.write(table[start + i] shr 8)
                    out.write(table[start + i] and 0xFF)
                }
            }
            5, 6 -> {
                if (start >= (if (function == 5) coils.value.size else holdingRegisters.value.size)) return error(2)
                if (function == 5) coils.value = coils.value.copyOf().also { it[start] = if (count == 0xFF00) 1 else 0 }
                else holdingRegisters.value = holdingRegisters.value.copyOf().also { it[start] = count }
                out.write(frame, 1, 5)
            }
            15, 16 -> {
                if (count < 1 || start + count > (if (function == 15) coils.value.size else holdingRegisters.value.size)) return error(2)
                if (function == 15) {
                    coils.value = coils.value.copyOf().also { table ->
                        for (i in 0 until count) table[start + i] = (frame[7 + i / 8].toInt() shr (i % 8)) and 1
                    }
                } else {
                    holdingRegisters.value = holdingRegisters.value.copyOf().also { table ->
                        for (i in 0 until count) table[start + i] = word(frame, 7 + 2 * i)
                    }
                }
                out.write(frame, 1, 5)
            }
            else -> return error(1)
        }
        return withCrc(out.toByteArray())
    }

    private fun word(frame: ByteArray, at: Int): Int = ((frame[at].toInt() and 0xFF) shl 8) or (frame[at + 1].toInt() and 0xFF)

    private fun withCrc(body: ByteArray): ByteArray {
        val crc = crc16(body)
        return body + byteArrayOf((crc and 0xFF).toByte(), (crc shr 8).toByte())
    }
}
