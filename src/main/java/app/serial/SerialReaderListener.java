/*
 * Listener for the usb-serial-for-android SerialInputOutputManager that acts only while
 * SerialPortConnection.started is true, so bytes or errors its read loop delivers after that flag
 * is cleared are dropped.
 */
package app.serial;

import com.hoho.android.usbserial.util.SerialInputOutputManager;

import app.data.ConnectionState;
import app.data.LogLevel;

/**
 * Passes serial input and read failures on to the owning SerialPortConnection.
 */
public final class SerialReaderListener implements SerialInputOutputManager.Listener {
    public final SerialPortConnection this$0;

    public SerialReaderListener(SerialPortConnection reader) {
        this.this$0 = reader;
    }

    @Override
    public final void onNewData(byte[] data) {
        SerialPortConnection reader = this.this$0;
        if (reader.started.get()) {
            reader.onData.invoke(data);
        }
    }

    @Override
    public final void onRunError(Exception exc) {
        if (!this.this$0.started.get()) {
            return;
        }
        this.this$0.onLog.invoke(LogLevel.ERROR, "串口读取错误: " + exc.getMessage());
        // disconnected is set before RECONNECTING is announced, so code reacting to the state
        // change already sees the flag.
        this.this$0.disconnected = true;
        this.this$0.onStateChange.invoke(ConnectionState.RECONNECTING);
    }
}
