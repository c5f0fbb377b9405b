// Stand-in (not the app's code): a lambda of the copied SnapshotStateObserver (variant 10):
// sendNotifications, which drains the pending change sets into the observer until none are left.
package q

class i0_2(@JvmField val observer: s0.z_2, @JvmField val variant: Int) : () -> Unit {
    override fun invoke() {
        while (s0.z_2.a(observer)) {
            // each drained set has been handed to the observer
        }
    }
}
