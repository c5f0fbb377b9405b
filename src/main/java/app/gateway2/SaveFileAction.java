/*
 * Coroutine body that writes a byte array into a subfolder of the public Downloads directory. It
 * returns the name it saved under, or null. The given name is cut to its part after the last slash
 * and trimmed, with a default when the result is blank. Below API 29 it writes through the
 * filesystem. From 29 on, it inserts a MediaStore Downloads row and streams into it. Any Exception
 * ends in null.
 */
package app.gateway2;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel;

import java.io.File;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * Saves received bytes under Download/ZaltaVel and yields the saved file name,
 * or null on failure.
 */
public final class SaveFileAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GatewayViewModel viewModel;
    public final String fileName;
    public final byte[] data;

    public SaveFileAction(GatewayViewModel viewModel, String fileName, byte[] data, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.fileName = fileName;
        this.data = data;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // create ignores its first argument. Each call yields a new instance with the same view
        // model, name and data.
        String fileName = this.fileName;
        byte[] data = this.data;
        return new SaveFileAction(viewModel, fileName, data, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SaveFileAction) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        f0.b_2.m3(result);
        Context context = viewModel.appContext;
        String fileName = this.fileName;
        // Passing the whole name as the fallback keeps names without a slash unchanged. For
        // example, "logs/ a.bin " becomes "a.bin".
        String name = StringsKt.trim(StringsKt.substringAfterLast(fileName, '/', fileName)).toString();
        // Falls back to received.bin when isBlank holds for the derived name.
        if (StringsKt.isBlank(name)) {
            name = "received.bin";
        }
        String path = null;
        try {
            // Below API 29 the file is written directly to the public Downloads/ZaltaVel
            // directory. From 29 on, it goes through MediaStore Downloads.
            if (Build.VERSION.SDK_INT < 29) {
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ZaltaVel");
                // Creates the folder, with any missing parents, when absent.
                if (!dir.exists()) dir.mkdirs();
                File file = new File(dir, name);
                w5.a0_2.I1(file, data);
                // Only the file name is returned, not the full path.
                path = file.getName();
            } else {
                ContentValues values = new ContentValues();
                values.put("_display_name", name);
                values.put("mime_type", "application/octet-stream");
                values.put("relative_path", "Download/ZaltaVel/");
                // insert may return null, and openOutputStream may return null. Either way path
                // stays null and the call yields null.
                Uri uri = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    OutputStream stream = context.getContentResolver().openOutputStream(uri);
                    if (stream != null) {
                        // t holds a write failure and is passed with the stream to the call in
                        // finally. The exception is then rethrown to the outer catch.
                        Throwable t = null;
                        try {
                            stream.write(data);
                        } catch (Throwable catchException) {
                            t = catchException;
                            throw catchException;
                        } finally {
                            w5.a0_2.Y(stream, t);
                        }
                        // Set only after the write completes, so a failed write yields null.
                        path = name;
                    }
                }
            }
        } catch (Exception ignored) {
            // Any failure leaves the result null.
        }
        return path;
    }
}
