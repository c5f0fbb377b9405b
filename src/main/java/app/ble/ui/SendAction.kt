/*
 * Sends the typed text over BLE when invoked. It converts the input to bytes according to the
 * chosen mode, appends the selected line ending if it is missing, and writes through either the
 * peripheral path or the held connection. Bad input sets errorMessage and stops early. A failed
 * write shows a toast, while a successful one adds to the byte counter and appends the payload to
 * the shared log.
 */
package app.ble.ui

import app.ui.util.hexToBytes
import app.ui.util.parseEscapedBytes
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import app.ble.AppGlobals
import app.ble.BleGattCharacteristic
import app.data.SendMode
import app.ui.gateway.ResultUtils
import com.torsavo.zaltavel.R

/** Sends the typed content either as peripheral or to the connected characteristic. */
class SendAction(
    val context: Context,
    val isPeripheral: Boolean,
    val connection: BleGattCharacteristic?,
    val input: MutableState<TextFieldValue>,
    val formatMode: MutableState<SendMode>,
    val errorMessage: MutableState<String>,
    val lineEnding: MutableState<String>,
    val withResponse: MutableState<Boolean>,
    val bytesSent: MutableState<Long>,
    val logEntries: SnapshotStateList<app.ble.LogEntry>,
    val logList: MutableState<Boolean>,
    val logState: MutableLongState,
    val logSeq: MutableState<String>,
    val logTick: MutableIntState,
) : () -> Unit {

    /** Encodes the input, ensures the line ending, routes to peripheral or GATT, then updates counters and log. */
    override fun invoke() {
        val rawInput = input.value.text
        // Whitespace-only input is ignored silently, and any earlier error message stays as it
        // was.
        if (rawInput.trim().isEmpty()) return

        val dataToSend = when (formatMode.value) {
            // A null result from hexToBytes means the hex is malformed, so the method sets an
            // error and stops. Every other mode parses escape sequences instead.
            SendMode.HEX -> hexToBytes(rawInput) ?: run {
                errorMessage.value = context.getString(R.string.ble_char_hex_error)
                return
            }

            else -> parseEscapedBytes(rawInput)
        }

        // Input that is not blank can still parse to zero bytes, so this case is checked
        // separately.
        if (dataToSend.isEmpty()) {
            errorMessage.value = context.getString(R.string.ble_char_content_empty)
            return
        }
        errorMessage.value = ""

        // Append line ending if not already present at the tail
        val ending = when (lineEnding.value) {
            "\\r\\n" -> byteArrayOf(13, 10)
            "\\r" -> byteArrayOf(13)
            "\\n" -> byteArrayOf(10)
            else -> null
        }

        // The line-ending setting holds escape text, such as a backslash followed by r, not
        // control bytes. Example with the \r\n setting: "AT" (2 bytes) becomes 4 bytes with 13 and
        // 10 added, while input already ending in 13, 10 is sent unchanged. A 1-byte input is
        // shorter than the ending, so it always gets the ending appended.
        val payload = if (ending != null &&
            (dataToSend.size < ending.size ||
                    !dataToSend.copyOfRange(
                        dataToSend.size - ending.size,
                        dataToSend.size
                    ).contentEquals(ending))
        ) {
            dataToSend + ending
        } else {
            dataToSend
        }

        val ok = if (isPeripheral) {
            AppGlobals.sendToPeripheral(payload)
        } else {
            // Without a connection the method returns quietly, with no toast, no counter change
            // and no log entry.
            val conn = connection ?: return
            // The last argument is the negation of the withResponse flag.
            AppGlobals.writeCharacteristic(conn.gatt, payload, !withResponse.value)
        }

        if (!ok) {
            Toast.makeText(
                context, context.getString(
                    if (isPeripheral) R.string.ble_char_send_failed_periph
                    else R.string.ble_char_send_failed_write
                ), Toast.LENGTH_SHORT
            ).show()
        } else {
            // The counter and the log both use the full payload, including any appended line
            // ending.
            bytesSent.value += payload.size
            // The log entry records the payload with the current time, a SEND tag, and HEX or
            // ASCII according to the format mode. The constant 1048576 is passed alongside the log
            // state holders.
            ResultUtils.appendLog(
                logEntries,
                1048576,
                logList,
                logState,
                logSeq,
                logTick,
                payload,
                System.currentTimeMillis(),
                "SEND",
                if (formatMode.value == SendMode.HEX) "HEX" else "ASCII"
            )
        }
    }
}
