package stream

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
