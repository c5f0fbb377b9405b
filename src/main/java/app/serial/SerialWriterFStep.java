/*
 * Continuation for SerialConnection.openPort that keeps its values across suspension: a
 * CoroutineScope, a UsbManager, a UsbSerialDriver, a UsbDevice, a boolean and two ints.
 * invokeSuspend saves the resumed value in result, sets label's sign bit and calls openPort again
 * with this object as continuation.
 */
package app.serial;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.hoho.android.usbserial.driver.UsbSerialDriver;

import kotlinx.coroutines.CoroutineScope;

public final class SerialWriterFStep extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SerialConnection L$0;
    public CoroutineScope L$1;
    public UsbManager L$2;
    public UsbSerialDriver L$3;
    public UsbDevice L$4;
    public boolean Z$0;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final SerialConnection this$0;

    public SerialWriterFStep(SerialConnection writer, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = writer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.openPort(null, false, this);
    }
}
