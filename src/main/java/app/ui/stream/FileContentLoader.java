/*
 * Reads a content Uri fully into memory as a coroutine body and returns a Pair of a display name
 * and the byte contents. It first asks the content resolver for the _display_name column and falls
 * back to a localized default string. It then opens the Uri as a stream and collects its bytes
 * into an array. A null stream, or any Exception along the way, makes the result null instead of a
 * Pair.
 */
package app.ui.stream;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.torsavo.zaltavel.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Pair;
import base.Unit;
import functions.Function2;
import icons.AppIcons;
import lambdas.SuspendLambda;
import app.ui.gateway.ResultUtils;
import kotlin.coroutines.Continuation;
import runtime.Intrinsics;

public final class FileContentLoader extends SuspendLambda implements Function2 {
    public final Context $context;
    public final Uri $uri;

    public FileContentLoader(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each new coroutine instance reuses the captured context and uri and takes only the given
        // continuation.
        return new FileContentLoader(this.$context, this.$uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FileContentLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        Context context = this.$context;
        Uri uri = this.$uri;
        try {
            String string = context.getString(R.string.stream_file_default_name);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // A null cursor, an empty result, a missing column (index -1) or a null cell each
            // leaves the default name in place.
            Cursor query = context.getContentResolver().query(uri, null, null, null, null);
            if (query != null) {
                try {
                    if (query.moveToFirst()) {
                        int columnIndex = query.getColumnIndex("_display_name");
                        if (columnIndex >= 0) {
                            String string2 = query.getString(columnIndex);
                            if (string2 != null) {
                                string = string2;
                            }
                        }
                    }
                } catch (Throwable th) {
                    // The original throwable is passed to AppIcons.closeFinally along with the
                    // cursor and then rethrown. On the normal path, closeFinally gets null
                    // instead.
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        AppIcons.closeFinally(query, th);
                        throw th2;
                    }
                }
                AppIcons.closeFinally(query, null);
            }
            InputStream openInputStream = context.getContentResolver().openInputStream(uri);
            // When the provider yields no stream, the result is null even if a display name was
            // found.
            if (openInputStream == null) {
                return null;
            }
            byte[] byteArray;
            try {
                // The initial capacity is at least 8192: an available() of 3000 gives 8192, and
                // one of 20000 gives 20000. The buffer still grows if the stream turns out longer.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(8192, openInputStream.available()));
                Intrinsics.u(openInputStream, byteArrayOutputStream, 8192);
                byteArray = byteArrayOutputStream.toByteArray();
                Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
            } catch (Throwable th3) {
                try {
                    throw th3;
                } catch (Throwable th4) {
                    AppIcons.closeFinally(openInputStream, th3);
                    throw th4;
                }
            }
            AppIcons.closeFinally(openInputStream, null);
            return new Pair(string, byteArray);
        } catch (Exception unused) {
            return null;
        }
    }
}
