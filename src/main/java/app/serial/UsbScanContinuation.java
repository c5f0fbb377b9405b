/*
 * Suspension state for HttpBridgeClient.reportWithRetry. invokeSuspend stores the resumed value,
 * sets the top bit of label, and calls reportWithRetry again with null and itself as the
 * continuation. The devices list, index and count fields start unset.
 */
package app.serial;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class UsbScanContinuation extends b6.c_2 {
    public int count;
    public HttpBridgeClient owner;
    public CoroutineScope scope;
    public int index;
    public List devices;
    public Object result;
    public int label;
    public final HttpBridgeClient outer;

    public UsbScanContinuation(HttpBridgeClient owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.reportWithRetry(null, this);
    }
}
