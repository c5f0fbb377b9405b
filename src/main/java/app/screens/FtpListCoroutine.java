/*
 * Coroutine body that lists the FTP client's current working directory through
 * GatewayScreens.listFtpDirectory and returns the listing wrapped in a Result. For each
 * continuation, create builds a new instance around the same client and records the scope. invoke
 * then runs that instance's invokeSuspend immediately with Unit. Exceptions from the listing are
 * caught and returned as a failure Result.
 */
package app.screens;

import app.ui.gateway.GatewayScreens;
import app.ui.gateway.ResultUtils;

import b6.SuspendLambda;
import kotlin.jvm.functions.Function2;
import v5.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import org.apache.commons.net.ftp.FTPClient;

public final class FtpListCoroutine extends SuspendLambda implements Function2 {
    public Object scope;
    public final FTPClient client;

    public FtpListCoroutine(FTPClient ftpClient, Continuation completion) {
        super(2, completion);
        this.client = ftpClient;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FtpListCoroutine coroutine = new FtpListCoroutine(this.client, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((FtpListCoroutine) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        FTPClient ftpClient = this.client;
        try {
            // Lists whatever directory the client is already in; no directory change is made
            // first.
            result = GatewayScreens.listFtpDirectory(ftpClient);
        } catch (Throwable th) {
            result = ResultUtils.createFailure(th);
        }
        return new Result(result);
    }
}
