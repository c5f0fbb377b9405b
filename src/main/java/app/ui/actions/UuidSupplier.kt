/*
 * Supplies a fresh random UUID string for kind 0 and null for every other kind; the companion
 * holds one shared instance for each of kinds 0, 1 and 2.
 */
package app.ui.actions

import java.util.UUID

class UuidSupplier(
    val kind: Int
) : () -> String? {
    companion object {
        @JvmField
        val UUID_SOURCE = UuidSupplier(kind = 0)
        @JvmField
        val NULL_SOURCE = UuidSupplier(kind = 1)
        @JvmField
        val NULL_SOURCE_2 = UuidSupplier(kind = 2)
    }

    override operator fun invoke(): String? {
        return when (kind) {
            0 -> UUID.randomUUID().toString()
            else -> null
        }
    }
}
