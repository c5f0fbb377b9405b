// Stand-in (not the app's code): a merged lambda class of the runtime under its obfuscated name; variant
// 10 is SnapshotStateObserver's sendNotifications, which the app's copy of the apply observer
// (zaltavel.ui.ZaltaVelLambda kind 3) hands to the observer's executor. The observing behind s0.z_2 is
// the real SnapshotStateObserver, which sends its own notifications through that executor, so here
// there is nothing left to send.
package q

class i0_2(private val captured: Any?, private val variant: Int) : () -> Unit {
    override fun invoke() {}
}
