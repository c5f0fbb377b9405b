/*
 * Coroutine body that takes an FTP client and returns, wrapped in a Result, the listing of its
 * current working directory from GatewayScreens.listFtpDirectory. create copies the client into a
 * new instance for the given continuation and keeps the scope. invoke passes Unit straight to
 * invokeSuspend. A failed resume value is rethrown first, and exceptions thrown by the listing
 * come back as a failure Result.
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

public final class FtpStatusCoroutine extends SuspendLambda implements Function2 {
    public Object scope;
    public final FTPClient client;

    public FtpStatusCoroutine(FTPClient ftpClient, Continuation completion) {
        super(2, completion);
        this.client = ftpClient;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FtpStatusCoroutine coroutine = new FtpStatusCoroutine(this.client, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((FtpStatusCoroutine) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        FTPClient ftpClient = this.client;
        try {
            // The result is the same directory listing call used for plain listing, not a separate
            // status query.
            result = GatewayScreens.listFtpDirectory(ftpClient);
        } catch (Throwable th) {
            result = ResultUtils.createFailure(th);
        }
        return new Result(result);
    }
}
