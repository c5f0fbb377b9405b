/*
 * Encodes or decodes the text held in a Compose state on demand, writing the converted text into
 * one state and a localized error into another. Mode 0 encodes; every other mode value decodes.
 * Each outcome writes both states, clearing the error on success and the result on failure, so one
 * of the two is always empty.
 */
package app.screens

import android.content.Context
import android.util.Base64
import androidx.compose.runtime.MutableState
import com.torsavo.zaltavel.R

class Base64Action(
    private val context: Context,
    private val input: MutableState<String>,
    private val errorState: MutableState<String>,
    private val result: MutableState<String>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> { // encode
                if (input.value.isEmpty()) {
                    errorState.value = context.getString(R.string.net_tools_b64_err_empty)
                    result.value = ""
                } else {
                    errorState.value = ""
                    // The text is converted to UTF-8 bytes first; NO_WRAP keeps the output on one
                    // line, so "hi" (bytes 0x68 0x69) becomes "aGk=".
                    result.value = Base64.encodeToString(input.value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                }
            }
            else -> { // decode
                if (input.value.isEmpty()) {
                    errorState.value = context.getString(R.string.net_tools_b64_err_empty)
                    result.value = ""
                } else {
                    val decoded = try {
                        // Leading and trailing whitespace is trimmed before decoding. Bytes that
                        // are not valid UTF-8 do not throw here; the String constructor
                        // substitutes replacement characters.
                        String(Base64.decode(input.value.trim(), Base64.DEFAULT), Charsets.UTF_8)
                    } catch (e: IllegalArgumentException) {
                        // Malformed Base64 throws IllegalArgumentException; mapping it to null
                        // sends it down the single decode-error path below.
                        null
                    }
                    if (decoded == null) {
                        errorState.value = context.getString(R.string.net_tools_b64_err_decode)
                        result.value = ""
                    } else {
                        errorState.value = ""
                        result.value = decoded
                    }
                }
            }
        }
    }
}
