/*
 * Coroutine body that uploads the content behind a device URI to one remote FTP path. It opens an
 * input stream through the context's content resolver and hands it to the client's storeFile. The
 * stream is closed whether the upload succeeds or fails. The outcome comes back as a Result: Unit
 * on success, otherwise a failure built from the thrown exception. That includes the IOExceptions
 * raised here when no stream can be opened or storeFile reports false.
 */
package app.screens;

import android.content.Context;
import android.net.Uri;

import app.ui.gateway.ResultUtils;

import b6.SuspendLambda;
import kotlin.jvm.functions.Function2;
import v5.Result;
import kotlin.Unit;
import w5.AppIcons;
import kotlin.coroutines.Continuation;

import java.io.IOException;
import java.io.InputStream;

import kotlinx.coroutines.CoroutineScope;

import org.apache.commons.net.ftp.FTPClient;

public final class FtpUploadFromUri extends SuspendLambda implements Function2 {
    public final Context context;
    public final Uri uri;
    public final FTPClient client;
    public final String remotePath;

    public FtpUploadFromUri(Context context, Uri uri, FTPClient fTPClient, String str, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.client = fTPClient;
        this.remotePath = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FtpUploadFromUri ftpUploadFromUri = new FtpUploadFromUri(this.context, this.uri, this.client, this.remotePath, continuation);
        ftpUploadFromUri.scope = obj;
        return ftpUploadFromUri;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FtpUploadFromUri) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        Object result;
        try {
            // openInputStream may return null instead of throwing. That case leaves stored null
            // and becomes the "open input failed" error below.
            InputStream stream = this.context.getContentResolver().openInputStream(this.uri);
            Object stored = null;
            if (stream != null) {
                // Closes the stream like Kotlin's use(), keeping the original failure
                try {
                    // storeFile reports an incomplete upload by returning false, not by throwing.
                    // The false is turned into an exception so the stream is still closed and the
                    // failure reaches the Result.
                    if (!this.client.storeFile(this.remotePath, stream)) {
                        throw new IOException("store failed");
                    }
                } catch (Throwable t) {
                    AppIcons.closeFinally(stream, t);
                    // Rethrowing after the close lets the outer catch wrap this same exception as
                    // the Result failure.
                    throw t;
                }
                AppIcons.closeFinally(stream, null);
                stored = Unit.INSTANCE;
            }
            // stored stays null only when no stream was opened, because every other path either
            // sets it or throws.
            if (stored == null) {
                throw new IOException("open input failed");
            }
            result = Unit.INSTANCE;
        } catch (Throwable t) {
            result = ResultUtils.createFailure(t);
        }
        return new Result(result);
    }

    public Object scope;
}
