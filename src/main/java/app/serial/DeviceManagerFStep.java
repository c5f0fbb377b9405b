/*
 * Continuation that keeps DeviceManager.openDevice's saved values while it is suspended;
 * invokeSuspend stores the resumed value in result, sets label's sign bit and calls openDevice
 * again with four nulls and this object.
 */
package app.serial;

public final class DeviceManagerFStep extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DeviceManager L$0;
    public Object result;
    public int label;
    public final DeviceManager this$0;

    public DeviceManagerFStep(DeviceManager deviceManager, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = deviceManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.openDevice(null, null, null, null, this);
    }
}
