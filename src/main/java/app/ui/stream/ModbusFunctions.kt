package app.ui.stream

import androidx.compose.runtime.State
import com.torsavo.zaltavel.R

/** The Modbus master's function codes, each with its label. */
val MODBUS_FUNCTIONS: List<Pair<Int, Int>> get() = StreamScreenKt.MODBUS_FUNCTIONS

/** The stream screen's shared values under the holder name its callers use. */
object StreamScreenKt {
    @JvmField
    val MODBUS_FUNCTIONS: List<Pair<Int, Int>> = listOf(
        1 to R.string.stream_modbus_fn_read_coils,
        2 to R.string.stream_modbus_fn_read_discrete,
        3 to R.string.stream_modbus_fn_read_holding,
        4 to R.string.stream_modbus_fn_read_input,
        5 to R.string.stream_modbus_fn_write_coil,
        6 to R.string.stream_modbus_fn_write_register,
        15 to R.string.stream_modbus_fn_write_coils,
        16 to R.string.stream_modbus_fn_write_registers,
    )

    /**
     * A quick command's name made from its command text (an imported line without a "[name]"):
     * its first line, at most 16 characters, or [defaultName] when that is blank.
     */
    @JvmStatic
    fun extractCommandName(command: String, defaultName: String): String =
        command.trim().lineSequence().first().trim().take(16).ifBlank { defaultName }

    /** The function code a state holds. */
    @JvmStatic
    fun readInt(state: State<*>): Int = (state.value as Number).toInt()
}
