package stream

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui.stream.StreamScreenKt

/** The stream tools' Modbus function codes and the character pad's entries. */
object StreamQuickKt {
    @JvmField
    val codeOptions: List<Pair<Int, Int>> = StreamScreenKt.MODBUS_FUNCTIONS

    /** The character pad: "__SPACE__" stands for the space key, the others are typed as shown. */
    @JvmField
    val quickChars: List<String> = listOf(
        "__SPACE__", "\\r", "\\n", "\\t", ",", ".", ":", ";", "=", "+", "-", "*", "/", "#", "@", "$", "%", "&", "|",
        "(", ")", "[", "]", "{", "}", "<", ">", "?", "!", "\"", "'", "_", "~",
    )

    /** The function code the state holds. */
    @JvmStatic
    fun currentCode(state: State<*>): Int = (state.value as Number).toInt()
}

/** The Modbus slave's register editor: its cancel and save buttons' labels. */
object ModbusSlaveContent {
    @JvmField
    val cancelLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit =
        { androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(com.torsavo.zaltavel.R.string.common_cancel)) }

    @JvmField
    val saveLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit =
        { androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(com.torsavo.zaltavel.R.string.stream_modbus_save)) }
}

/** The Modbus slave's register regions: coils, discrete inputs, input and holding registers (string resources). */
object ModbusSlaveDefaults {
    @JvmField
    val registerTypes: List<Int> = listOf(
        com.torsavo.zaltavel.R.string.stream_modbus_slave_region_coil, com.torsavo.zaltavel.R.string.stream_modbus_slave_region_discrete,
        com.torsavo.zaltavel.R.string.stream_modbus_slave_region_input, com.torsavo.zaltavel.R.string.stream_modbus_slave_region_holding,
    )
}
