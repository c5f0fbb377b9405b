package r

import androidx.compose.runtime.MutableState
import kotlin.math.roundToInt

/**
 * The BLE page's one-argument setters: [kind] 7 sets the sort field (0 name, 1 MAC), 8 the search
 * text, and 9 the RSSI threshold from the slider's 0..1, which stands for -10 down to -150 dBm; the
 * slider's end (1) is no threshold.
 */
@Suppress("UNCHECKED_CAST")
class p1_2(private val state: MutableState<*>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            7 -> (state as MutableState<Int>).value = value as Int
            8 -> (state as MutableState<b2.f0_2>).value = value as b2.f0_2
            else -> {
                val position = value as Float
                (state as MutableState<Int?>).value = if (position >= 1f) null else (-10f - position * 140f).roundToInt()
            }
        }
    }
}
