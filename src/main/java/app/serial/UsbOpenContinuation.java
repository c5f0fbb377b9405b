/*
 * Suspension state for SerialPortConnection.openPort. invokeSuspend stores the resumed value, sets
 * the top bit of state, and calls openPort again with null, false and itself as the continuation.
 * Its fields for the USB manager, device, driver, permission flag, index and count start unset.
 */
package app.serial;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.hoho.android.usbserial.driver.UsbSerialDriver;

import kotlinx.coroutines.CoroutineScope;

public final class UsbOpenContinuation extends b6.c_2 {
    public boolean granted;
    public int index;
    public SerialPortConnection owner;
    public CoroutineScope scope;
    public int count;
    public UsbDevice device;
    public UsbSerialDriver driver;
    public Object result;
    public UsbManager usbManager;
    public int state;
    public final SerialPortConnection outer;

    public UsbOpenContinuation(SerialPortConnection owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.outer.openPort(null, false, this);
    }
}
