/*
 * Coroutine body that changes the FTP client's working directory to a given path and then lists
 * the new directory through GatewayScreens.listFtpDirectory. create copies the client and path
 * into a fresh instance bound to the new continuation and records the scope. invoke runs that copy
 * straight to invokeSuspend with Unit. Any failure, including a refused directory change, is
 * caught and returned as a failed Result rather than thrown.
 */
package app.screens;

import app.ui.gateway.GatewayScreens;
import app.ui.gateway.ResultUtils;

import b6.SuspendLambda;
import kotlin.jvm.functions.Function2;
import v5.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.io.IOException;

import kotlinx.coroutines.CoroutineScope;

import org.apache.commons.net.ftp.FTPClient;

public final class FtpChangeDirCoroutine extends SuspendLambda implements Function2 {
    public Object scope;
    public final FTPClient client;
    public final String path;

    public FtpChangeDirCoroutine(FTPClient ftpClient, String str, Continuation completion) {
        super(2, completion);
        this.client = ftpClient;
        this.path = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FtpChangeDirCoroutine coroutine = new FtpChangeDirCoroutine(this.client, this.path, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((FtpChangeDirCoroutine) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any FTP call is made.
        ResultUtils.throwOnFailure(result);
        FTPClient ftpClient = this.client;
        String targetPath = this.path;
        try {
            // changeWorkingDirectory reports a server refusal as false rather than throwing, so
            // the refusal is turned into an IOException here to reach the same failure path as
            // network errors.
            if (!ftpClient.changeWorkingDirectory(targetPath)) {
                throw new IOException("cd failed");
            }
            result = GatewayScreens.listFtpDirectory(ftpClient);
        } catch (Throwable th) {
            result = ResultUtils.createFailure(th);
        }
        // Both the listing and a caught failure are wrapped in a Result for the caller.
        return new Result(result);
    }
}
