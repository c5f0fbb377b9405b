package app.serial;

import com.hoho.android.usbserial.util.SerialInputOutputManager;

import app.data.ConnectionState;
import app.data.LogLevel;

/**
 * Passes port input and read failures on to the owning SerialWriter.
 */
public final class SerialWriterListener implements SerialInputOutputManager.Listener {
    public final SerialWriter this$0;

    public SerialWriterListener(SerialWriter writer) {
        this.this$0 = writer;
    }

    @Override
    public final void onNewData(byte[] data) {
        SerialWriter writer = this.this$0;
        // Input is forwarded only while started and with receiving enabled. dataCallback may be
        // null.
        if (writer.started.get() && writer.receiveEnabled) {
            kotlin.jvm.functions.Function1 function1 = writer.dataCallback;
            if (function1 != null) {
                function1.invoke(data);
            }
        }
    }

    @Override
    public final void onRunError(Exception exc) {
        // Errors after stop are ignored, so closing the port starts no reconnect.
        if (!this.this$0.started.get()) {
            return;
        }
        SerialWriter writer = this.this$0;
        writer.logCallback.invoke(LogLevel.ERROR, "串口输出 [" + writer.name + "] 读取错误: " + exc.getMessage());
        // The disconnected flag is set before RECONNECTING is reported.
        this.this$0.disconnected = true;
        this.this$0.stateCallback.invoke(ConnectionState.RECONNECTING);
    }
}
