/*
 * Coroutine body that writes the stored bitmap as a PNG into a screen_bg folder under the app's
 * files directory. It returns the new File, or null when the write does not succeed. The name
 * carries the current time in milliseconds, for example bg_12345.png.
 */
package app.gateway2;

import android.graphics.Bitmap;

import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel;

import java.io.File;
import java.io.FileOutputStream;

import app.ui.gateway.ResultUtils;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import w5.CloseableUtils;

public final class SaveBitmapCoroutine extends b6.i_2 implements kotlin.jvm.functions.Function2 {
    public Object scope;
    public final GatewayViewModel viewModel;
    public final Bitmap bitmap;

    public SaveBitmapCoroutine(GatewayViewModel gatewayViewModel, Bitmap bitmap, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = gatewayViewModel;
        this.bitmap = bitmap;
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SaveBitmapCoroutine saveBitmapCoroutine = new SaveBitmapCoroutine(this.viewModel, this.bitmap, continuation);
        saveBitmapCoroutine.scope = obj;
        return saveBitmapCoroutine;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((SaveBitmapCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwIfFailure(obj);
        // mkdirs returns false without throwing when the folder already exists, and any thrown
        // error is dropped. A folder that cannot be made shows up later as a failure to open the
        // stream.
        File file = new File(this.viewModel.appContext.getFilesDir(), "screen_bg");
        try {
            file.mkdirs();
        } catch (Throwable th) {
            ResultUtils.toFailure(th);
        }
        File file2 = new File(file, "bg_" + System.currentTimeMillis() + ".png");
        Bitmap bitmap = this.bitmap;
        // Any failure while writing the PNG is captured as a result value; null is returned in that case.
        Object result;
        try {
            FileOutputStream stream = new FileOutputStream(file2);
            boolean compressed;
            try {
                // Android ignores the quality value for lossless PNG. compress returns false when
                // it cannot encode.
                compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            } catch (Throwable th) {
                // The stream is closed with the error attached, then the error is rethrown to the
                // outer catch, which turns it into a failure result.
                CloseableUtils.closeFinally(stream, th);
                throw th;
            }
            CloseableUtils.closeFinally(stream, null);
            result = compressed;
        } catch (Throwable th) {
            result = ResultUtils.toFailure(th);
        }
        // A v5.i_2 result, or anything other than Boolean.TRUE, gives null. A File comes back only
        // after the encode succeeds and the stream closes.
        boolean failed = result instanceof v5.i_2 || !Boolean.TRUE.equals(result);
        return failed ? null : file2;
    }
}
