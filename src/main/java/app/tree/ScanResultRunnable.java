package app.tree;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function2;

/**
 * Hands a decoded code's text and the frame's bitmap to the scanner's listener; posted to the
 * main thread by the frame decoder.
 */
public final class ScanResultRunnable implements Runnable {
    public final Function2 listener;
    public final String text;
    public final Bitmap bitmap;
    public final int kind;

    public ScanResultRunnable(Function2 listener, String text, Bitmap bitmap, int kind) {
        this.listener = listener;
        this.text = text;
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.listener.invoke(this.text, this.bitmap);
    }
}
