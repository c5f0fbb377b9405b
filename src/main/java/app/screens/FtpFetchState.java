/*
 * Coroutine body that fetches the entry listing from a shared FTP client through
 * GatewayScreens.listFtpEntries. invoke makes a fresh copy through create and runs it at once. The
 * returned Result wraps either the listing exactly as listFtpEntries returned it, or a failure
 * built from any exception it threw. No filtering, sorting or retry happens in this class.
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

public final class FtpFetchState extends SuspendLambda implements Function2 {
    public final FTPClient client;

    public FtpFetchState(FTPClient fTPClient, Continuation continuation) {
        super(2, continuation);
        this.client = fTPClient;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FtpFetchState ftpFetchState = new FtpFetchState(this.client, continuation);
        // Each copy keeps its own scope argument and shares the same client.
        ftpFetchState.scope = obj;
        return ftpFetchState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FtpFetchState) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        Object result;
        try {
            result = GatewayScreens.listFtpEntries(this.client);
        } catch (Throwable t) {
            result = ResultUtils.createFailure(t);
        }
        return new Result(result);
    }

    public Object scope;
}
