package app.ble;

/**
 * Keeps the last MTU of at least 23; an MTU below that leaves AppGlobals.negotiatedMtu unchanged.
 */
public final class MtuChangedTask implements Runnable {
    public final int mtu;

    public MtuChangedTask(int mtu) {
        this.mtu = mtu;
    }

    @Override
    public final void run() {
        int mtu = this.mtu;
        // 23 bytes is the default ATT MTU; smaller values are ignored
        if (mtu >= 23) {
            AppGlobals.negotiatedMtu = mtu;
        }
    }
}
