/*
 * Coroutine body that uploads the content behind a device URI to a TFTP server. The remote file
 * name is a plain string fixed at construction. Host, port and transfer mode are read from state
 * objects when the body runs. A new TFTP client is opened for the single transfer and closed
 * afterwards, and the input stream is closed on both success and failure. The outcome comes back
 * as a Result: Unit on success, otherwise a failure built from the thrown exception. That includes
 * an IllegalStateException when no input stream can be opened.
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

import java.io.InputStream;

import kotlinx.coroutines.CoroutineScope;

import org.apache.commons.net.tftp.TFTPClient;

public final class TftpUploadFromUri extends SuspendLambda implements Function2 {
    public final Context context;
    public final Uri uri;
    public final String remoteFile;
    public final MutableState host;
    public final MutableState port;
    public final MutableState binaryMode;

    public TftpUploadFromUri(Context context, Uri uri, String str, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.remoteFile = str;
        this.host = mutableState;
        this.port = mutableState2;
        this.binaryMode = mutableState3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies share the fixed remote name and the same state objects, so the values read depend
        // on the state at run time.
        TftpUploadFromUri tftpUploadFromUri = new TftpUploadFromUri(this.context, this.uri, this.remoteFile, this.host, this.port, this.binaryMode, continuation);
        tftpUploadFromUri.scope = obj;
        return tftpUploadFromUri;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TftpUploadFromUri) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        Object result;
        try {
            // openInputStream may return null instead of throwing. That case leaves sent null and
            // becomes the "open input failed" error below.
            InputStream stream = this.context.getContentResolver().openInputStream(this.uri);
            Object sent = null;
            if (stream != null) {
                // Closes the stream like Kotlin's use(), keeping the original failure
                try {
                    String hostName = StringsKt.trim((String) this.host.getValue()).toString();
                    // The port text is parsed untrimmed. "6969" gives 6969, while "", "x" or "
                    // 6969" fall back to 69.
                    Integer parsedPort = StringsKt.toIntOrNull((String) this.port.getValue());
                    int portNumber = parsedPort != null ? parsedPort.intValue() : 69;
                    // 1 selects binary and 0 selects ASCII, the mode values Commons Net uses.
                    int mode = ((Boolean) this.binaryMode.getValue()).booleanValue() ? 1 : 0;
                    TFTPClient tftpClient = new TFTPClient();
                    // Timeout is 5000 milliseconds per wait. open must run before sendFile so the
                    // local socket exists.
                    tftpClient.setDefaultTimeout(5000);
                    tftpClient.open();
                    try {
                        // Unlike the host, remoteFile is sent exactly as given, with no trimming.
                        tftpClient.sendFile(this.remoteFile, mode, stream, hostName, portNumber);
                    } finally {
                        // Closing in finally frees the socket even if sendFile throws, and the
                        // exception still reaches the stream-closing catch.
                        tftpClient.close();
                    }
                } catch (Throwable t) {
                    AppIcons.closeFinally(stream, t);
                    // Rethrowing after the close lets the outer catch wrap this same exception as
                    // the Result failure.
                    throw t;
                }
                AppIcons.closeFinally(stream, null);
                sent = Unit.INSTANCE;
            }
            if (sent == null) {
                throw new IllegalStateException("open input failed");
            }
            result = Unit.INSTANCE;
        } catch (Throwable t) {
            result = ResultUtils.createFailure(t);
        }
        return new Result(result);
    }

    public Object scope;
}
