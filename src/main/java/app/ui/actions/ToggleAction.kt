/*
 * Runs one of two toggles: kind 0 writes enabled into a BackCallback's a field and calls its c
 * callback when set; every other kind passes the negated flag to target.
 */
package app.ui.actions

import b.r_2

class ToggleAction(
    val enabled: Boolean,
    val kind: Int,
    val target: Any?
) : () -> Unit {
    override operator fun invoke() {
        when (kind) {
            0 -> {
                val callback: r_2 = target as BackCallback
                callback.a = enabled
                val onEnabledChanged = callback.c
                onEnabledChanged?.invoke()
            }
            else -> {
                val callback = target as (Boolean) -> Any?
                callback(!enabled)
            }
        }
    }
}
