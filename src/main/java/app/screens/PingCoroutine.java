/*
 * Runs the system ping command against a host as a coroutine body and streams each output line to
 * a callback. invokeSuspend builds the argument list from count, the optional source interface and
 * host. It then tries each ping binary in turn until one starts. The started process goes to a
 * CapturedLambda built over resultRef, and each line read goes to a MultiActionLambda built over
 * the handler and listener. The result is the process exit code, or null after an error line has
 * been emitted.
 */
package app.screens;

import android.os.Handler;

import app.dispatch.CapturedLambda;
import app.gateway.ui.MultiActionLambda;
import app.ui.gateway.GatewayScreens;
import app.ui.gateway.ResultUtils;

import b6.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.Unit;
import w5.AppIcons;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.CoroutineScope;

public final class PingCoroutine extends SuspendLambda implements Function2 {
    public final int count;
    public final String host;
    public final SnapshotStateList listener;
    public final Handler handler;
    public final AtomicReference resultRef;
    public final String sourceInterface;

    public PingCoroutine(String str, int i, String str2, AtomicReference atomicReference, Handler handler, SnapshotStateList callback, Continuation continuation) {
        super(2, continuation);
        this.host = str;
        this.count = i;
        this.sourceInterface = str2;
        this.resultRef = atomicReference;
        this.handler = handler;
        this.listener = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PingCoroutine(this.host, this.count, this.sourceInterface, this.resultRef, this.handler, this.listener, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((PingCoroutine) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        CapturedLambda onProcessReady = new CapturedLambda(this.resultRef, 25);
        MultiActionLambda onLine = new MultiActionLambda(6, this.handler, this.listener);
        ArrayList command = GatewayScreens.newArrayListOf(new String[]{"-c", String.valueOf(this.count)});
        String iface = this.sourceInterface;
        // A null or empty interface leaves out the -I pair entirely.
        if (!(iface == null || iface.length() == 0)) {
            command.add("-I");
            command.add(iface);
        }
        command.add(this.host);
        // Holds the most recent start failure, reported if no binary can be started.
        Throwable throwable = null;
        // The absolute path is tried first, then plain ping, which ProcessBuilder looks up on the
        // search path.
        Iterator iterator = GatewayScreens.listOfElements(new String[]{"/system/bin/ping", "ping"}).iterator();
        while (true) {
            if (!iterator.hasNext()) {
                Throwable lastError = throwable;
                // Reached only after every binary failed to start; the message of the last failure
                // is reported, and the coroutine returns null instead of an exit code.
                onLine.invoke("error: " + (lastError != null ? lastError.getMessage() : null));
                return null;
            }
            String base = (String) iterator.next();
            Process process;
            try {
                ProcessBuilder processBuilder = new ProcessBuilder((List<String>) CollectionsKt.plus(GatewayScreens.listOfSingle(base), command));
                // Merging stderr into stdout means ping's own error messages also arrive through
                // onLine.
                processBuilder.redirectErrorStream(true);
                process = processBuilder.start();
            } catch (Exception e) {
                // This binary could not be started: try the next one
                throwable = e;
                continue;
            }
            Intrinsics.checkNotNull(process);
            // The process is handed on before any output is read, so the receiver has it for the
            // whole time the read loop below may block.
            onProcessReady.invoke(process);
            Exception failure;
            try {
                InputStream inputStream = process.getInputStream();
                Intrinsics.checkNotNullExpressionValue(inputStream, "getInputStream(...)");
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charsets.UTF_8);
                // The reader is buffered with 8192 characters; readLine returns null once the
                // process closes its output, which ends the loop.
                BufferedReader bufferedReader = (Object) inputStreamReader instanceof BufferedReader ? (BufferedReader) (Object) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
                try {
                    for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                        onLine.invoke(line);
                    }
                } catch (Throwable th) {
                    // On a read failure the reader is closed with the original throwable attached,
                    // then rethrown to the outer catch.
                    AppIcons.closeFinally(bufferedReader, th);
                    throw th;
                }
                AppIcons.closeFinally(bufferedReader, null);
                // Blocks until ping exits and returns its exit code as the coroutine result.
                return process.waitFor();
            } catch (Exception e) {
                failure = e;
            }
            // A failure after the process started ends the attempt here; the remaining binaries
            // are not tried.
            onLine.invoke("error: " + failure.getMessage());
            return null;
        }
    }
}
