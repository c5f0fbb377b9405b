/*
 * Turns one edited form value into a new JT808 config in the state. invoke casts the raw value by
 * variant and routes it to applyInt, applyBoolean or applyText, which each pick the field. Every
 * branch replaces state.value with a copy of the config captured at construction, so an updater
 * carries over only the edits made before it was built.
 */
package app.screens

import androidx.compose.runtime.MutableState
import com.torsavo.zaltavel.data.model.Jt808Config
import com.torsavo.zaltavel.data.model.copy

/**
 * Writes one edited value back into the JT808 config state; [variant] selects the field and input type.
 */
internal class Jt808ConfigUpdater(
    private val variant: Int,
    private val config: Jt808Config,
    private val state: MutableState<Jt808Config>
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (variant) {
            // Variants 3 and 13 expect a Number, and any other type throws ClassCastException; the
            // same holds for non-Boolean values with 4, 5 and 7.
            3, 13 -> applyInt((value as Number).toInt())
            4, 5, 7 -> applyBoolean(value as Boolean)
            else -> applyText(value as String)
        }
    }

    fun applyInt(value: Int) {
        when (variant) {
            // Only 1 maps to 2013; any other number, such as 0, gives 2019.
            3 -> state.value = config.copy(protocolVersion = if (value == 1) 2013 else 2019)
            else -> state.value = config.copy(plateColor = value)
        }
    }

    fun applyText(s: String) {
        when (variant) {
            0 -> state.value = config.copy(host = s)
            // Non-digits are dropped and at most five are kept, so "75a13" gives 7513, and an
            // empty result falls back to 7513.
            1 -> state.value = config.copy(port = s.filter { it.isDigit() }.take(5).toIntOrNull() ?: 7513)
            2 -> state.value = config.copy(phoneNumber = s.filter { it.isDigit() }.take(20))
            // Keeping three digits caps the heartbeat at 999, and no digits gives 30.
            6 -> state.value = config.copy(heartbeatSec = s.filter { it.isDigit() }.take(3).toIntOrNull() ?: 30)
            8 -> state.value = config.copy(cityId = s.filter { it.isDigit() }.take(5).toIntOrNull() ?: 0)
            9 -> state.value = config.copy(provinceId = s.filter { it.isDigit() }.take(5).toIntOrNull() ?: 0)
            10 -> state.value = config.copy(model = s.trim())
            11 -> state.value = config.copy(terminalId = s.trim())
            12 -> state.value = config.copy(manufacturerId = s.trim())
            14 -> state.value = config.copy(authCode = s.trim())
            15 -> state.value = config.copy(plate = s.trim())
            16 -> state.value = config.copy(content = s)
            // Variant 18 and any unlisted number fall to the else below, which writes customBody.
            17 -> state.value = config.copy(customMsgId = s.trim().uppercase())
            else -> state.value = config.copy(customBody = s.trim().uppercase())
        }
    }

    fun applyBoolean(z: Boolean) {
        when (variant) {
            4 -> state.value = config.copy(autoRegister = z)
            5 -> state.value = config.copy(heartbeatEnabled = z)
            else -> state.value = config.copy(controlEnabled = z)
        }
    }
}
