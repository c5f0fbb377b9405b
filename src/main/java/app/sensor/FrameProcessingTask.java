/*
 * Runnable run on the owner's executor for a camera frame handed over by ImageAvailableListener.
 * It samples the frame's luminance at half resolution and passes it to
 * ResultUtils.decodeLuminance. When that returns a non-empty string, it posts the string and a
 * full-size bitmap to the listener through the owner's main handler. It clears the owner's started
 * flag when done, which lets the next frame be claimed.
 */
package app.sensor;

import android.graphics.Bitmap;

import app.tasks.DispatchRunnable;
import app.tree.ScanResultRunnable;
import app.ui.gateway.ResultUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Work for the executor: kind 0 posts a bitmap of the frame to a callback; any other kind
 * decodes a half-size luminance copy of the frame and posts a non-empty result with a bitmap.
 */
public final class FrameProcessingTask implements Runnable {
    public final int width;
    public final int height;
    public final CameraController owner;
    public final byte[] frameData;
    public final Function continuation;
    public final int kind;

    public FrameProcessingTask(int width, int height, CameraController owner, byte[] frameData, Function2 continuation) {

        // The constructor fixes kind at 1, which selects the sampling branch in run.
        this.kind = 1;
        this.width = width;
        this.height = height;
        this.owner = owner;
        this.frameData = frameData;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.owner, "$this_runCatching");
                Function1 callback = (Function1)this.continuation;
                Bitmap bitmap = this.owner.convertToBitmap(this.width, this.height, this.frameData);
                this.owner.mainHandler.post((Runnable)(new DispatchRunnable(10, callback, bitmap)));
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.owner, "$this_runCatching");
                Function2 listener = (Function2)this.continuation;
                AtomicBoolean busy = this.owner.started;

                // Any exception from sampling, decoding or bitmap conversion is dropped. The
                // finally block clears the started flag so ImageAvailableListener can claim the
                // next frame even after a failure.
                try {
                    int halfWidth = width / 2;
                    int halfHeight = height / 2;
                    int reducedWidth = width / 2;
                    int reducedHeight = height / 2;
                    // A 640 x 480 frame gives a 320 x 240 array of 76800 bytes; only the first
                    // width * height bytes of frameData are ever read.
                    byte[] reducedLuminance = new byte[reducedWidth * reducedHeight];
                    int reducedIndex = 0;

                    // Take every second pixel of every second row
                    for (int row = 0; row < reducedHeight; ++row) {
                        // Row r of the reduced image reads source row 2r, and column c reads
                        // source column 2c; an odd width or height drops the last column or row.
                        int start = row * 2 * this.width;

                        for (int col = 0; col < reducedWidth; ++col) {
                            int index = start + col * 2;
                            reducedLuminance[reducedIndex++] = this.frameData[index];
                        }
                    }

                    String text = ResultUtils.decodeLuminance(halfWidth, halfHeight, halfWidth, reducedLuminance);
                    if (!(text == null || text.length() == 0)) {
                        Bitmap bitmap = this.owner.convertToBitmap(this.width, this.height, this.frameData);
                        this.owner.mainHandler.post((Runnable)(new ScanResultRunnable(listener, text, bitmap, 1)));
                    }
                } catch (Exception ignored) {
                } finally {
                    busy.set(false);
                }
                break;
            }
        }
    }
}
