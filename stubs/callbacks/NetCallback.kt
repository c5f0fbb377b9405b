// Stand-in (not the app's code): the runtime's SnapshotStateList under the name the Java BLE loggers
// take the characteristic log by (app.net.NetCallback in Kotlin). Java sees no type alias and the
// list's class is final, so this holds the real list, and everything logged goes to it.
package callbacks

class NetCallback(@JvmField val list: androidx.compose.runtime.snapshots.SnapshotStateList<app.ble.LogEntry>)
