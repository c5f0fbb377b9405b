/*
 * Listener for the usb-serial-for-android read loop that ignores all input and errors while
 * SerialConnection.connecting is false.
 */
package app.serial;

import com.hoho.android.usbserial.util.SerialInputOutputManager;

import app.data.ConnectionState;
import app.data.LogLevel;

/**
 * Passes port input and read failures on to the owning SerialConnection.
 */
public final class SerialWriterListener implements SerialInputOutputManager.Listener {
    public final SerialConnection this$0;

    public SerialWriterListener(SerialConnection writer) {
        this.this$0 = writer;
    }

    @Override
    public final void onNewData(byte[] data) {
        SerialConnection writer = this.this$0;
        // Bytes reach the listener only when the connection is active, receiving is enabled and a
        // listener is set; otherwise they are discarded, not buffered.
        if (writer.connecting.get() && writer.receiveEnabled) {
            kotlin.jvm.functions.Function1 function1 = writer.listener;
            if (function1 != null) {
                function1.invoke(data);
            }
        }
    }

    @Override
    public final void onRunError(Exception exc) {
        if (!this.this$0.connecting.get()) {
            return;
        }
        SerialConnection writer = this.this$0;
        writer.logger.invoke(LogLevel.ERROR, "串口输出 [" + writer.portName + "] 读取错误: " + exc.getMessage());
        // stopRequested is set before RECONNECTING is reported, so a state observer already sees
        // it.
        this.this$0.stopRequested = true;
        this.this$0.stateListener.invoke(ConnectionState.RECONNECTING);
    }
}
