package app.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import kotlin.collections.CollectionsKt;

/**
 * Built from onConnectionStateChange and posted to the handler, so this state handling runs on the
 * handler's thread.
 */
public final class ConnectionStateTask implements Runnable {
    public final BluetoothGatt gatt;
    public final int newState;
    public final int status;

    public ConnectionStateTask(BluetoothGatt gatt, int newState, int status) {
        this.newState = newState;
        this.gatt = gatt;
        this.status = status;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int newState = this.newState;
        BluetoothGatt bluetoothGatt = this.gatt;
        int status = this.status;
        // Any state but disconnected and connected (connecting, disconnecting) is ignored.
        if (newState != BluetoothProfile.STATE_DISCONNECTED) {
            if (newState == BluetoothProfile.STATE_CONNECTED && AppGlobals.gatt == bluetoothGatt) {
                Runnable runnable = AppGlobals.timeoutTask;
                if (runnable != null) {
                    AppGlobals.handler.removeCallbacks(runnable);
                }
                AppGlobals.timeoutTask = null;
                AppGlobals.reconnectAttempts = 0;
                AppGlobals.errorCount = 0;
                AppGlobals.reconnecting.setValue(Boolean.FALSE);
                AppGlobals.connectionState.setValue(ConnectionState.CONNECTED);
                Context context = AppGlobals.context;
                AppGlobals.discoverServices();
                // Service discovery has been started, so the pending flag is cleared.
                AppGlobals.discoveryPending = false;
                boolean mtuRequested;
                try {
                    // Asks for a 247-byte MTU, which leaves 244 bytes per write (MTU minus the
                    // 3-byte ATT header).
                    mtuRequested = bluetoothGatt.requestMtu(247);
                } catch (Exception unused) {
                    mtuRequested = false;
                }
                // If the request is refused or throws, the queue runs now at the current MTU.
                if (!mtuRequested) {
                    AppGlobals.processQueue();
                    return;
                } else {
                    // Continue after 1.5 s even if no MTU callback arrives
                    AppGlobals.delayedTask = new ActionTask(7);
                    AppGlobals.handler.postDelayed(AppGlobals.delayedTask, 1500L);
                    return;
                }
            }
            return;
        }
        Context context = AppGlobals.context;
        // onDisconnected runs for every disconnect, even one from a stale GATT. The cleanup below
        // only runs for the current one.
        AppGlobals.onDisconnected();
        if (AppGlobals.gatt == bluetoothGatt) {
            Runnable runnable2 = AppGlobals.delayedTask;
            if (runnable2 != null) {
                AppGlobals.handler.removeCallbacks(runnable2);
            }
            AppGlobals.delayedTask = null;
            AppGlobals.discoveryPending = false;
            Runnable runnable3 = AppGlobals.timeoutTask;
            if (runnable3 != null) {
                AppGlobals.handler.removeCallbacks(runnable3);
            }
            AppGlobals.timeoutTask = null;
            // Auto-reconnect needs it enabled, a known address, and no user-requested disconnect.
            // That request flag is consumed either way.
            boolean z = AppGlobals.autoReconnect && AppGlobals.deviceAddress.getValue() != null && !AppGlobals.disconnectRequested;
            AppGlobals.disconnectRequested = false;
            if (z) {
                AppGlobals.log("蓝牙连接断开，自动重连中...");
                AppGlobals.connectionState.setValue(ConnectionState.DISCONNECTED);
                AppGlobals.logEntries.setValue(CollectionsKt.emptyList());
                AppGlobals.rssi.setValue(null);
                bluetoothGatt.close();
                if (AppGlobals.gatt == bluetoothGatt) {
                    AppGlobals.gatt = null;
                    synchronized (AppGlobals.lock) {
                        AppGlobals.pendingWrites.clear();
                        AppGlobals.writeInProgress = false;
                    }
                    // 23 is the default ATT MTU, used until a new negotiation succeeds.
                    AppGlobals.mtu = 23;
                }
                AppGlobals.scheduleReconnect();
                return;
            }
            // GATT_SUCCESS is a clean disconnect. Any other status is reported as ERROR.
            ConnectionState connectionState = status == BluetoothGatt.GATT_SUCCESS ? ConnectionState.DISCONNECTED : ConnectionState.ERROR;
            AppGlobals.connectionState.setValue(connectionState);
            AppGlobals.services.setValue(CollectionsKt.emptyList());
            AppGlobals.selectedCharacteristic.setValue(null);
            AppGlobals.logEntries.setValue(CollectionsKt.emptyList());
            AppGlobals.rssi.setValue(null);
            bluetoothGatt.close();
            if (AppGlobals.gatt == bluetoothGatt) {
                AppGlobals.gatt = null;
                synchronized (AppGlobals.lock) {
                    AppGlobals.pendingWrites.clear();
                    AppGlobals.writeInProgress = false;
                }
                AppGlobals.mtu = 23;
            }
            // Clearing the address stops action 4 from reconnecting.
            AppGlobals.deviceAddress.setValue(null);
            AppGlobals.reconnecting.setValue(Boolean.FALSE);
        }
    }
}
