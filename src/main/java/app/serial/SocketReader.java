/*
 * Coroutine body that drains one accepted socket for a TcpServerChannel. It reads into a 4096-byte
 * buffer until the scope is no longer active, the socket is closed, or read signals end of stream.
 * While sendSnapshot is set, it passes a copy of each chunk to the listener's onError callback.
 * The socket is closed on every exit path.
 */
package app.serial;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.Arrays;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class SocketReader extends b6.i_2 implements kotlin.jvm.functions.Function2 {
    public final TcpServerChannel listener;
    public Object scope;
    public final Socket socket;

    public SocketReader(Socket socket, TcpServerChannel listener, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.socket = socket;
        this.listener = listener;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SocketReader socketReader = new SocketReader(socket, listener, continuation);
        // The scope passed to create is kept so invokeSuspend can check isActive on it.
        socketReader.scope = obj;
        return socketReader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SocketReader socketReader = (SocketReader) create(obj, (kotlin.coroutines.Continuation) obj2);
        Object unit = Unit.INSTANCE;
        socketReader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Socket socket = this.socket;
        f0.b_2.m3(obj);
        CoroutineScope receiver = (CoroutineScope) scope;
        try {
            InputStream input = socket.getInputStream();
            byte[] buffer = new byte[4096];
            // isActive is checked only between reads, so a read that is blocked waiting for input
            // holds the loop until data arrives or the socket is closed.
            while (CoroutineScopeKt.isActive(receiver) && !socket.isClosed()) {
                int read = input.read(buffer);
                // read returns -1 at end of stream; a result of 0 is treated the same way and also
                // ends the loop.
                if (read <= 0) break;
                TcpServerChannel listener = this.listener;
                // Bytes read while sendSnapshot is false or onError is null are consumed and
                // dropped.
                if (listener.sendSnapshot) {
                    kotlin.jvm.functions.Function1 callback = listener.onError;
                    if (callback != null) {
                        // Each chunk is copied at its exact length, for example 10 bytes out of
                        // the 4096-byte buffer, so the callback can keep the array while the
                        // buffer is reused for the next read.
                        byte[] received = Arrays.copyOf(buffer, read);
                        callback.invoke(received);
                    }
                }
            }
        } catch (IOException closed) {
        } finally {
            // The finally block closes the socket after any exit, and errors from close are
            // ignored.
            try { socket.close(); } catch (IOException ignored) {}
        }
        return Unit.INSTANCE;
    }
}
