/*
 * Runs one of several small callbacks chosen by kind, casting target and argument to the types
 * that branch expects. Kind 0 is the step SerialExecutor queues: it runs one task and then asks
 * the executor for the next. The other kinds deliver a typeface or bitmap, schedule a delayed
 * profile write, forward bytes, publish a transfer snapshot, show a toast, append to a list or
 * restore a camera request.
 */
package app.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

import app.ble.AppGlobals;
import app.callbacks.BitmapCallback;
import app.data.LogLevel;
import app.fonts.TypefaceCallback;
import app.gateway2.GatewayBridge;
import app.os.AsyncHandlers;
import app.sensor.CameraController;
import app.serial.FileShareServer;
import app.serial.ForwardEngine;
import app.serial.TransferSnapshot;

/**
 * Runnable that picks one of several small tasks by {@code kind}, applied to
 * {@code target} and {@code argument}.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run; kinds 2, 3 and any value without its own case fall through to the
     * bitmap callback.
     */
    public final int kind;
    /**
     * Cast in run to the type the chosen branch expects, so a mismatched pair fails with
     * ClassCastException when run, not when constructed.
     */
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int kind, Object p1, Object p2) {
        this.kind = kind; this.target = p1; this.argument = p2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: { // run the queued task, then start the next one
                SerialExecutor executor = (SerialExecutor) target;
                Runnable task = (Runnable) argument;
                executor.getClass();
                // The finally makes scheduleNext run even when the task throws; without it, one
                // failing task would leave active set and stall every later task.
                try {
                    task.run();
                } finally {
                    executor.scheduleNext();
                }
                return;
            }
            case 1:
                ((TypefaceCallback) target).onTypefaceReady((Typeface) argument);
                return;
            case 4: { // schedule the profile write with a random extra delay
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) target;
                Context context = (Context) argument;
                initializer.getClass();
                // On API 28 and later the handler comes from AsyncHandlers.createAsync; older
                // versions get a plain handler on the main looper.
                Handler handler = Build.VERSION.SDK_INT >= 28
                        ? AsyncHandlers.createAsync(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so extra is 0 to 999 and the post lands 5000 to 5999
                // ms later; for extra 250 the delay is 5250 ms.
                int extra = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new ContextRunnable(context, 2), extra + 5000);
                return;
            }
            case 5: { // write bytes to the input channel and log the outcome
                ForwardEngine engine = (ForwardEngine) target;
                byte[] bytes = (byte[]) argument;
                // An inactive engine drops the bytes without writing or logging anything.
                if (engine.active) {
                    try {
                        // A false result returns quietly, so only a write that returns true
                        // reaches the info log below.
                        if (!engine.writeInput(bytes)) {
                            return;
                        }
                    } catch (Exception ex) {
                        // The error entry is a fixed prefix, the exception's simple class name,
                        // its message and its top stack frame; an empty stack trace appends null,
                        // and with no logger the error is dropped.
                        GatewayBridge logger = engine.logger;
                        if (logger != null) {
                            String simpleName = ex.getClass().getSimpleName();
                            String message = ex.getMessage();
                            StackTraceElement[] stackTrace = ex.getStackTrace();
                            StackTraceElement top = stackTrace.length != 0 ? stackTrace[0] : null;
                            logger.log(LogLevel.ERROR, new StringBuilder("\u5411\u8f93\u5165\u901a\u9053\u53d1\u9001\u5f02\u5e38 ")
                                    .append(simpleName).append(": ").append(message).append(" @ ")
                                    .append(top).toString());
                        }
                        return;
                    }
                    GatewayBridge logger = engine.logger;
                    if (logger != null) {
                        // The info entry carries the byte count, so a 12-byte array logs 12.
                        logger.log(LogLevel.INFO,
                                "\u5411\u8f93\u5165\u901a\u9053\u53d1\u9001 " + bytes.length + " \u5b57\u8282");
                    }
                }
                return;
            }
            case 6: {
                FileShareServer server = (FileShareServer) target;
                TransferSnapshot snapshot = (TransferSnapshot) argument;
                // Replaces the server's current snapshot value with the one passed in.
                server.snapshotState.setValue(snapshot);
                return;
            }
            case 7: { // warn that the action affects the running forward
                Context ctx = (Context) target;
                String action = (String) argument;
                // Any failure to show the toast is swallowed.
                try {
                    // The action text is placed between two fixed parts of the message.
                    Toast.makeText(ctx,
                            "\u84dd\u7259\u901a\u9053\u6b63\u5728\u4f7f\u7528\uff08\u6570\u636e\u8f6c\u53d1\u4e2d\uff09\uff0c"
                            + action + " \u5c06\u5f71\u54cd\u6570\u636e\u6d41\u8f6c\u53d1", Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {}
                return;
            }
            case 8:
                ((SnapshotStateList) target).add((String) argument);
                return;
            case 9: { // restore the repeating request after a focus trigger
                CameraController camera = (CameraController) target;
                CameraCaptureSession session = (CameraCaptureSession) argument;
                // Any exception in this block is swallowed, and setRepeatingRequest is then either
                // skipped or fails, so no new repeating request is set.
                try {
                    CaptureRequest.Builder builder = camera.requestBuilder;
                    if (builder != null) {
                        // The request is built before the trigger is reset and serves as the
                        // fallback if requestBuilder reads null the second time.
                        CaptureRequest request = builder.build();
                        if (request != null) {
                            CaptureRequest.Builder current = camera.requestBuilder;
                            if (current != null) {
                                // Resetting the AF trigger to IDLE keeps the repeating request
                                // from carrying the focus trigger; continuous-picture mode is set
                                // only when autoFocus holds true.
                                current.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
                                if ((Boolean) camera.autoFocus.getValue()) {
                                    current.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                                }
                            }
                            session.setRepeatingRequest(current != null ? current.build() : request, null,
                                    camera.backgroundHandler);
                        }
                    }
                } catch (Exception ignored) {}
                return;
            }
            default:
                ((BitmapCallback) target).invoke((Bitmap) argument);
                return;
        }
    }
}
