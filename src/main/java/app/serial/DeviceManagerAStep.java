/*
 * Continuation that keeps DeviceManager.awaitWithTimeout's saved values, including a long, while
 * it is suspended; invokeSuspend stores the resumed value in result, sets label's sign bit and
 * calls the static awaitWithTimeout again with this object as continuation.
 */
package app.serial;

public final class DeviceManagerAStep extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DeviceManager L$0;
    public long J$0;
    public Object result;
    public int label;
    public final DeviceManager this$0;

    public DeviceManagerAStep(DeviceManager deviceManager, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = deviceManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return DeviceManager.awaitWithTimeout(this.this$0, 0L, this);
    }
}
