// Stand-in (not the app's code): the snapshot list of lines (the ping's output, a sample log) under the
// name the app's Kotlin files give it; it is the real SnapshotStateList (Java callers name that class).
package app.net

typealias NetCallback = androidx.compose.runtime.snapshots.SnapshotStateList<String>
