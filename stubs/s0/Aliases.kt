// Stand-in (not the app's code): snapshot collections under obfuscated names; they are the real ones:
// t_2 = SnapshotStateList (the app casts mutableStateListOf's lists to it), w_2 = SnapshotStateMap.
package s0

typealias t_2<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>
typealias w_2<K, V> = androidx.compose.runtime.snapshots.SnapshotStateMap<K, V>
