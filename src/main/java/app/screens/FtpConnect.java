/*
 * Coroutine body that connects a shared FTP client to the host, user and password held in state
 * objects, on a port fixed when the lambda is built. invoke makes a fresh copy through create and
 * runs invokeSuspend on it at once. The outcome comes back wrapped in a Result: Unit on success,
 * or a failure built from any exception thrown by connectFtp. Callers therefore check the Result
 * instead of catching.
 */
package app.screens;

import app.compose.MutableState;
import app.ui.gateway.GatewayScreens;
import app.ui.gateway.ResultUtils;

import b6.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import v5.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import org.apache.commons.net.ftp.FTPClient;

public final class FtpConnect extends SuspendLambda implements Function2 {
    public final FTPClient client;
    public final int port;
    public final MutableState host;
    public final MutableState user;
    public final MutableState password;

    public FtpConnect(FTPClient fTPClient, int i, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Continuation continuation) {
        super(2, continuation);
        this.client = fTPClient;
        this.port = i;
        this.host = mutableState;
        this.user = mutableState2;
        this.password = mutableState3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FtpConnect ftpConnect = new FtpConnect(this.client, this.port, this.host, this.user, this.password, continuation);
        // Each copy keeps its own scope argument but shares the same client and state objects with
        // the lambda it came from.
        ftpConnect.scope = obj;
        return ftpConnect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FtpConnect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        Object result;
        try {
            // State values are read when the body runs, not when the lambda was built. Only the
            // host is trimmed, so " ftp.local " becomes "ftp.local". User and password pass
            // unchanged, spaces included.
            GatewayScreens.connectFtp(this.client, StringsKt.trim((String) this.host.getValue()).toString(), this.port, (String) this.user.getValue(), (String) this.password.getValue());
            result = Unit.INSTANCE;
        } catch (Throwable t) {
            result = ResultUtils.createFailure(t);
        }
        return new Result(result);
    }

    public Object scope;
}
