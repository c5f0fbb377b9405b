/*
 * Coroutine body that downloads one remote FTP file into a content URI on the device. It opens an
 * output stream through the context's content resolver and lets the FTP client write the remote
 * path into it. The stream is closed whether the transfer succeeds or fails. The outcome comes
 * back as a Result: Unit on success, otherwise a failure built from the thrown exception. That
 * includes the IOExceptions raised here when no stream can be opened or retrieveFile reports
 * false.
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
import java.io.OutputStream;

import kotlinx.coroutines.CoroutineScope;

import org.apache.commons.net.ftp.FTPClient;

public final class FtpDownloadToUri extends SuspendLambda implements Function2 {
    public final Context context;
    public final Uri uri;
    public final FTPClient client;
    public final String remotePath;

    public FtpDownloadToUri(Context context, Uri uri, FTPClient fTPClient, String str, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.client = fTPClient;
        this.remotePath = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FtpDownloadToUri ftpDownloadToUri = new FtpDownloadToUri(this.context, this.uri, this.client, this.remotePath, continuation);
        ftpDownloadToUri.scope = obj;
        return ftpDownloadToUri;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FtpDownloadToUri) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        Object result;
        try {
            // openOutputStream may return null instead of throwing. That case leaves retrieved
            // null and becomes the "open output failed" error below.
            OutputStream stream = this.context.getContentResolver().openOutputStream(this.uri);
            Object retrieved = null;
            if (stream != null) {
                // Closes the stream like Kotlin's use(), keeping the original failure
                try {
                    // retrieveFile signals an incomplete transfer by returning false, not by
                    // throwing. The false is turned into an exception so it takes the same
                    // close-and-fail path as a thrown error.
                    if (!this.client.retrieveFile(this.remotePath, stream)) {
                        throw new IOException("retrieve failed");
                    }
                } catch (Throwable t) {
                    AppIcons.closeFinally(stream, t);
                    // Rethrowing after the close lets the outer catch turn this same exception
                    // into the Result failure.
                    throw t;
                }
                AppIcons.closeFinally(stream, null);
                retrieved = Unit.INSTANCE;
            }
            // retrieved stays null only when no stream was opened, because every other path either
            // sets it or throws.
            if (retrieved == null) {
                throw new IOException("open output failed");
            }
            result = Unit.INSTANCE;
        } catch (Throwable t) {
            result = ResultUtils.createFailure(t);
        }
        return new Result(result);
    }

    public Object scope;
}
