/*
 * Relays each BLE scan event to AppGlobals.mainHandler as a posted task, so scan results and
 * failures are handled on that handler's thread in the order they are posted.
 */
package app.ble;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.List;

import b.ResultTask;
import kotlin.jvm.internal.Intrinsics;

public final class BleScanCallback extends ScanCallback {
    public static final int NO_FLAGS = 0;

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        // A null result fails here, before anything is posted.
        Intrinsics.checkNotNullParameter(result, "result");
        AppGlobals.mainHandler.post(new ResultTask(result, 12));
    }

    @Override
    public final void onBatchScanResults(List<ScanResult> results) {
        Intrinsics.checkNotNullParameter(results, "results");
        AppGlobals.mainHandler.post(new ResultTask(results, 13));
    }

    @Override
    public final void onScanFailed(int errorCode) {
        AppGlobals.mainHandler.post(new ActionTask(8));
    }
}
