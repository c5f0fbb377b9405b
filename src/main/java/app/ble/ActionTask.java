package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * One Runnable type whose action code picks the job. 0 is the connect timeout, 1 starts a scan, 2
 * stops a scan, 3 disconnects, 4 is a reconnect attempt, 5 is the reconnect timeout, 6 follows a
 * finished write, 7 processes the queue, 8 ends scanning, and any other code applies server
 * options.
 */
public final class ActionTask implements Runnable {
    public final int action;

    public ActionTask(int action) {
        this.action = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0: {
                MutableStateFlow connectionState = AppGlobals.connectionState;
                // A timeout that fires after the connection succeeded or failed does nothing.
                if (connectionState.getValue() == ConnectionState.CONNECTING) {
                    try {
                        BluetoothGatt bluetoothGatt = AppGlobals.gatt;
                        // Exceptions from disconnect are swallowed so the reset below always runs.
                        if (bluetoothGatt != null) {
                            bluetoothGatt.disconnect();
                        }
                    } catch (Exception unused) {
                    }
                    // Unlike action 5, this clears services and selection and schedules no
                    // reconnect.
                    AppGlobals.resetGatt(true);
                    connectionState.setValue(ConnectionState.ERROR);
                    AppGlobals.services.setValue(kotlin.collections.CollectionsKt.emptyList());
                    AppGlobals.selectedCharacteristic.setValue(null);
                }
                break;
            }
            case 1: {
                Context context = AppGlobals.context;
                AppGlobals.startScan();
                break;
            }
            case 2: {
                Context context = AppGlobals.context;
                AppGlobals.stopScan();
                break;
            }
            case 3: {
                Context context = AppGlobals.context;
                AppGlobals.disconnect();
                break;
            }
            case 4: {
                boolean reconnectRequested = AppGlobals.reconnectRequested;
                MutableStateFlow reconnecting = AppGlobals.reconnecting;
                // Reconnect only when requested, enabled, and an address is known. Otherwise
                // control falls through and reconnecting is cleared.
                if (reconnectRequested && AppGlobals.autoReconnect) {
                    String str = AppGlobals.deviceAddress.getValue();
                    if (str != null) {
                        Context context = AppGlobals.context;
                        MutableStateFlow mutableStateFlow = AppGlobals.connectionState;
                        Runnable runnable = AppGlobals.timeoutTask;
                        Handler handler = AppGlobals.handler;
                        // Cancel any earlier timeout first, so it cannot fire against the GATT
                        // created below.
                        if (runnable != null) {
                            handler.removeCallbacks(runnable);
                        }
                        AppGlobals.timeoutTask = null;
                        AppGlobals.resetGatt(false);
                        reconnecting.setValue(Boolean.TRUE);
                        // The attempt number logged is 1-based: reconnectAttempts 0 prints 1.
                        AppGlobals.log("开始重连 " + str + "（第 " + (AppGlobals.reconnectAttempts + 1) + " 次）");
                        Context context4 = AppGlobals.context;
                        if (context4 == null) {
                            reconnecting.setValue(Boolean.FALSE);
                            return;
                        }
                        BluetoothAdapter bluetoothAdapter = AppGlobals.getAdapter();
                        if (bluetoothAdapter == null) {
                            reconnecting.setValue(Boolean.FALSE);
                            return;
                        }
                        BluetoothDevice remoteDevice;
                        try {
                            remoteDevice = bluetoothAdapter.getRemoteDevice(str);
                        } catch (Exception invalidAddress) {
                            // An unparseable address ends this attempt and clears reconnecting,
                            // without changing connection state or scheduling another.
                            reconnecting.setValue(Boolean.FALSE);
                            return;
                        }
                        try {
                            // autoConnect false with TRANSPORT_LE makes a direct LE connection.
                            BluetoothGatt bluetoothGattConnectGatt = remoteDevice.connectGatt(context4, false, AppGlobals.gattCallback, BluetoothDevice.TRANSPORT_LE);
                            AppGlobals.gatt = bluetoothGattConnectGatt;
                            // The request is consumed once connectGatt has run, so a repeated post
                            // of action 4 starts no second attempt.
                            AppGlobals.reconnectRequested = false;
                            if (bluetoothGattConnectGatt == null) {
                                mutableStateFlow.setValue(ConnectionState.ERROR);
                                AppGlobals.scheduleReconnect();
                                return;
                            }
                            mutableStateFlow.setValue(ConnectionState.CONNECTING);
                            // Give the reconnect attempt 15 s before action 5 treats it as timed out
                            AppGlobals.timeoutTask = new ActionTask(5);
                            handler.postDelayed(AppGlobals.timeoutTask, 15000L);
                            return;
                        } catch (Exception connectFailed) {
                            mutableStateFlow.setValue(ConnectionState.ERROR);
                            AppGlobals.scheduleReconnect();
                            return;
                        }
                    }
                }
                reconnecting.setValue(Boolean.FALSE);
                break;
            }
            case 5: {
                MutableStateFlow connectionState = AppGlobals.connectionState;
                // This only acts if the reconnect is still CONNECTING when the 15 s expire.
                if (connectionState.getValue() == ConnectionState.CONNECTING) {
                    try {
                        BluetoothGatt bluetoothGatt2 = AppGlobals.gatt;
                        if (bluetoothGatt2 != null) {
                            bluetoothGatt2.disconnect();
                        }
                    } catch (Exception unused) {
                    }
                    Context context = AppGlobals.context;
                    AppGlobals.resetGatt(false);
                    connectionState.setValue(ConnectionState.ERROR);
                    // Unlike action 0, a timed-out reconnect schedules another one.
                    AppGlobals.scheduleReconnect();
                }
                break;
            }
            case 6: {
                // INIT_MARKER is set in a static block, not a constant. Reading it therefore
                // initializes GattEventCallback before the call.
                int marker = GattEventCallback.INIT_MARKER;
                Context context = AppGlobals.context;
                AppGlobals.enqueueWrite(AppGlobals.writeQueue);
                break;
            }
            case 7: {
                int marker = GattEventCallback.INIT_MARKER;
                AppGlobals.processQueue();
                break;
            }
            case 8: {
                int marker = BleScanCallback.NO_FLAGS;
                AppGlobals.scanning.setValue(Boolean.FALSE);
                break;
            }
            // Every code other than 0 through 8 lands here.
            default: {
                int marker = GattServerCallback.NO_FLAGS;
                Context context = AppGlobals.context;
                AppGlobals.onNotificationSent(AppGlobals.pendingNotifications);
                break;
            }
        }
    }
}
