/*
 * Coroutine body that downloads one file over TFTP into a content URI on the device. Host, port,
 * remote file name and transfer mode are read from state objects when the body runs. A new TFTP
 * client is opened for the single transfer and closed afterwards. The output stream is closed
 * whether the transfer succeeds or fails. The outcome comes back as a Result: Unit on success,
 * otherwise a failure built from the thrown exception. That includes an IllegalStateException when
 * no output stream can be opened.
 */
package app.screens;

import android.content.Context;
import android.net.Uri;

import app.compose.MutableState;
import app.ui.gateway.ResultUtils;

import b6.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import v5.Result;
import kotlin.Unit;
import w5.AppIcons;
import kotlin.coroutines.Continuation;

import java.io.OutputStream;

import kotlinx.coroutines.CoroutineScope;

import org.apache.commons.net.tftp.TFTPClient;

public final class TftpDownloadToUri extends SuspendLambda implements Function2 {
    public final Context context;
    public final Uri uri;
    public final MutableState host;
    public final MutableState port;
    public final MutableState remoteFile;
    public final MutableState binaryMode;

    public TftpDownloadToUri(Context context, Uri uri, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.host = mutableState;
        this.port = mutableState2;
        this.remoteFile = mutableState3;
        this.binaryMode = mutableState4;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TftpDownloadToUri tftpDownloadToUri = new TftpDownloadToUri(this.context, this.uri, this.host, this.port, this.remoteFile, this.binaryMode, continuation);
        tftpDownloadToUri.scope = obj;
        return tftpDownloadToUri;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TftpDownloadToUri) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        Object result;
        try {
            // openOutputStream may return null instead of throwing. That case leaves received null
            // and becomes the "open output failed" error below.
            OutputStream stream = this.context.getContentResolver().openOutputStream(this.uri);
            Object received = null;
            if (stream != null) {
                // Closes the stream like Kotlin's use(), keeping the original failure
                try {
                    String hostName = StringsKt.trim((String) this.host.getValue()).toString();
                    // The port text is not trimmed before parsing. "8069" gives 8069, while "",
                    // "abc" and " 8069" all fail to parse and fall back to 69.
                    Integer parsedPort = StringsKt.toIntOrNull((String) this.port.getValue());
                    int portNumber = parsedPort != null ? parsedPort.intValue() : 69;
                    // The remote file name is trimmed like the host, so "fw.bin " asks for
                    // "fw.bin".
                    String fileName = StringsKt.trim((String) this.remoteFile.getValue()).toString();
                    // Commons Net uses 1 for binary and 0 for ASCII, so a false flag means ASCII
                    // transfer.
                    int mode = ((Boolean) this.binaryMode.getValue()).booleanValue() ? 1 : 0;
                    TFTPClient tftpClient = new TFTPClient();
                    // Timeout is 5000 milliseconds for each wait on the server.
                    tftpClient.setDefaultTimeout(5000);
                    // open binds the client's local socket; receiveFile needs it open first.
                    tftpClient.open();
                    try {
                        tftpClient.receiveFile(fileName, mode, stream, hostName, portNumber);
                    } finally {
                        // Closing in finally releases the socket even when receiveFile throws. The
                        // exception then still reaches the catch that closes the stream.
                        tftpClient.close();
                    }
                } catch (Throwable t) {
                    AppIcons.closeFinally(stream, t);
                    // Rethrowing after the close lets the outer catch wrap this same exception as
                    // the Result failure.
                    throw t;
                }
                AppIcons.closeFinally(stream, null);
                received = Unit.INSTANCE;
            }
            if (received == null) {
                throw new IllegalStateException("open output failed");
            }
            result = Unit.INSTANCE;
        } catch (Throwable t) {
            result = ResultUtils.createFailure(t);
        }
        return new Result(result);
    }

    public Object scope;
}
