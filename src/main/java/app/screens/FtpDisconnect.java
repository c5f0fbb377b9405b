/*
 * Coroutine body that logs an FTP client out and closes its connection, but only when the client
 * reports it is connected. Unlike the other FTP tasks it returns plain Unit, not a Result. invoke
 * runs invokeSuspend and returns Unit itself, and any exception is caught here, so errors from
 * logout or disconnect do not reach the caller.
 */
package app.screens;

import app.ui.gateway.ResultUtils;

import b6.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import org.apache.commons.net.ftp.FTPClient;

public final class FtpDisconnect extends SuspendLambda implements Function2 {
    public final FTPClient client;

    public FtpDisconnect(FTPClient fTPClient, Continuation continuation) {
        super(2, continuation);
        this.client = fTPClient;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // There is no scope field in this class, so the scope argument is not kept.
        return new FtpDisconnect(this.client, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FtpDisconnect ftpDisconnect = (FtpDisconnect) create((CoroutineScope) obj, (Continuation) obj2);
        Object unit = Unit.INSTANCE;
        ftpDisconnect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        try {
            // An unconnected client is left as it is, and the call still returns Unit.
            if (this.client.isConnected()) {
                // logout sends QUIT before the socket is closed. If logout throws, disconnect is
                // still reached.
                try {
                    this.client.logout();
                } finally {
                    this.client.disconnect();
                }
            }
        } catch (Throwable t) {
            ResultUtils.createFailure(t);
        }
        return Unit.INSTANCE;
    }
}
