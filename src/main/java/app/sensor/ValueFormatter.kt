/*
 * A one-argument function picked by a kind code and shared through five instances: float
 * formatting, byte-to-hex, wrapping a Context, a list cast, and a constant null.
 */
package app.sensor

import android.content.Context
import app.ui.gateway2.ContextView

class ValueFormatter(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> ((p1 as Number).toFloat()).let {
                // Magnitudes of 1000 or more, or nonzero magnitudes below 0.001, use scientific
                // notation: 12345 gives 1.23e+04, 0.5 gives 0.50.
                if (Math.abs(it) >= 1000f || (it != 0f && Math.abs(it) < 0.001f)) {
                    String.format("%.2e", it)
                } else {
                    String.format("%.2f", it)
                }
            }
            // Masking with 255 keeps the byte unsigned: -1 gives FF, and 300 truncates to 44,
            // giving 2C.
            1 -> String.format("%02X", (p1 as Number).toByte().toInt() and 255)
            2 -> ContextView(p1 as Context)
            3 -> {
                p1 as List<*>
                Unit
            }
            else -> null
        }
    }

    companion object {
        @JvmField val FLOAT_FORMATTER = ValueFormatter(0)
        @JvmField val BYTE_HEX_FORMATTER = ValueFormatter(1)
        @JvmField val CONTEXT_FACTORY = ValueFormatter(2)
        @JvmField val LIST_CHECK = ValueFormatter(3)
        @JvmField val NULL_PROVIDER = ValueFormatter(4)
    }
}
