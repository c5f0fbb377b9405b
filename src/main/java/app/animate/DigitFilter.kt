/*
 * Wraps a callback in a one-argument function whose behaviour depends on kind. It can forward a
 * long, create a read-only snapshot with a newly allocated id, register a taken snapshot's id as
 * open, or reduce a string to its digits. Snapshot ids are allocated and registered while holding
 * SnapshotRegistry.lock.
 */
package app.animate

import app.snapshot.ReadonlySnapshot
import app.snapshot.SnapshotIdSet
import app.snapshot.SnapshotRegistry
import app.snapshot.TakenSnapshot

class DigitFilter(
    private val kind: Int,
    private val callback: (Any?) -> Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> callback((value as Number).toLong())

        1 -> {
            androidx.datastore.preferences.protobuf.a_2.D(value)
            // this branch always fails: its receiver is never supplied
            throw NullPointerException()
        }

        2 -> {
            val invalid = value as SnapshotIdSet
            val id = synchronized(SnapshotRegistry.lock) {
                // The post-increment gives this snapshot the current id and advances the counter
                // under the lock, so two calls never get the same id.
                SnapshotRegistry.nextId++
            }
            ReadonlySnapshot(id, invalid, callback)
        }

        3 -> {
            val invalid = value as SnapshotIdSet
            val snapshot = callback(invalid) as TakenSnapshot
            synchronized(SnapshotRegistry.lock) {
                SnapshotRegistry.openIds = SnapshotRegistry.openIds.plusId(snapshot.id())
            }
            snapshot
        }

        5 -> {
            emitDigits(value as String)
            Unit
        }

        else -> {
            emitDigits(value as String)
            Unit
        }
    }

    fun emitDigits(s: String) {
        // For example, "a1-2b3" gives "123". Kind 5 then passes 123, and any other kind passes
        // "123".
        val digits = buildString { for (c in s) if (c.isDigit()) append(c) }
        when (kind) {
            // at most six digits, parsed as a number (0 when not parseable)
            5 -> callback(digits.take(6).toIntOrNull() ?: 0)
            else -> callback(digits)
        }
    }
}
