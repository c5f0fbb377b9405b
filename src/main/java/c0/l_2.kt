package c0

import androidx.compose.runtime.MutableState

/**
 * The BLE page's zero-argument callbacks on one state each; [kind] picks what they do: 21, 22, 25,
 * 28 and 29 flip a Boolean (filter panel, clear-mappings dialog, connectable, favourites and paired
 * filters), 23 clears the search text and 24 deletes its last character, 26 and 27 turn the named
 * (1) or unnamed (2) name filter on, or off (0) when it is already on.
 */
@Suppress("UNCHECKED_CAST")
class l_2(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            23 -> (state as MutableState<b2.f0_2>).value = b2.f0_2("", 0L, 6)
            24 -> {
                val text = (state.value as b2.f0_2).c()
                (state as MutableState<b2.f0_2>).value = b2.f0_2(text.dropLast(1), 0L, 6)
            }
            26 -> (state as MutableState<Int>).value = if (state.value == 1) 0 else 1
            27 -> (state as MutableState<Int>).value = if (state.value == 2) 0 else 2
            else -> (state as MutableState<Boolean>).value = !(state.value as Boolean)
        }
    }
}
