// Stand-in (not the app's code): the snapshot system's id bookkeeping under the names of the app's copy
// of it (app.animate.DigitFilter kinds 2 and 3): a registry that hands out ids under its lock and keeps
// the set of open ones, a read-only snapshot of an id with its invalid set and read observer. The real
// runtime keeps its own (private) registry for the snapshots it takes; this one serves the copy only.
package app.snapshot

/** An immutable set of snapshot ids. */
class SnapshotIdSet(private val ids: Set<Int> = emptySet()) {
    fun plusId(id: Int): SnapshotIdSet = SnapshotIdSet(ids + id)

    operator fun contains(id: Int): Boolean = id in ids
}

object SnapshotRegistry {
    @JvmField val lock = Any()
    @JvmField var nextId: Int = 1
    @JvmField var openIds: SnapshotIdSet = SnapshotIdSet()
}

/** A taken snapshot: id() is its id. */
interface TakenSnapshot {
    fun id(): Int
}

class ReadonlySnapshot(private val id: Int, val invalid: SnapshotIdSet, val readObserver: ((Any?) -> Any?)?) : TakenSnapshot {
    override fun id(): Int = id
}
