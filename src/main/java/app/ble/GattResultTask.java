package app.ble;

/**
 * kind 0 carries an MTU result and any other kind an RSSI read.
 */
public final class GattResultTask implements Runnable {
    public final int kind;
    public final int status;
    public final int value;

    public GattResultTask(int status, int value, int kind) {
        this.kind = kind;
        this.status = status;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        int i2 = this.value;
        int i3 = this.status;
        switch (i) {
            case 0:
                // MTU changed
                if (i3 == 0 && i2 >= 23) {
                    AppGlobals.mtu = i2;
                }
                AppGlobals.processQueue();
                break;
            default:
                // Remote RSSI read
                if (i3 == 0) {
                    AppGlobals.rssi.setValue(Integer.valueOf(i2));
                    break;
                }
                break;
        }
    }
}
