/*
 * Coroutine body that runs one NTRIP connection attempt for an NtripClient, from connect to close.
 * It connects a TCP socket to the normalized host and port and sends the request the client
 * builds. In MASTER mode it also sends the client's payload, then hands the input stream to
 * readResponse. Each write in this file to client.socket, connectionState or the logs comes after
 * comparing the captured generation with client.generation, so a superseded attempt leaves a newer
 * attempt's state alone. When a current-generation attempt ends, normally or by error, it closes
 * the socket, clears client.socket and leaves connectionState at DISCONNECTED.
 */
package app.jt808;

import com.torsavo.zaltavel.data.model.NtripConfig;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Holds the client, the generation this attempt belongs to and the config as given; the config is
 * normalized only inside invokeSuspend.
 */
public final class NtripConnectTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final NtripClient owner;
    public final int generation;
    public final NtripConfig config;

    public NtripConnectTask(NtripClient owner, int generation, NtripConfig config, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.generation = generation;
        this.config = config;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invocation makes a fresh instance through create and runs the body straight
        // through, so invoke returns only after the connection has ended.
        NtripConnectTask task = (NtripConnectTask) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the coroutine was resumed with a failure, before any socket work starts.
        ResultKt.throwOnFailure(result);

        NtripClient client = this.owner;
        int gen = this.generation;
        // The address and request use the normalized copy, while create passes the original config
        // on to new instances.
        NtripConfig cfg = this.config.normalized();
        Socket socket = null;
        Exception connectError = null;

        try {
            try {
                socket = new Socket();
                // Blocks for up to 10000 ms, i.e. 10 seconds; a timeout throws an exception that
                // the catch below handles as a connect failure.
                socket.connect(new InetSocketAddress(cfg.host, cfg.port), 10000);
                // TCP_NODELAY sends the small request and payload writes without Nagle buffering.
                socket.setTcpNoDelay(true);

                // Late connection result: if generation changed while connect() was blocking, drop the just connected instance.
                if (gen != client.generation) {
                    try {
                        socket.close();
                    } catch (Throwable closeError) {
                        ResultKt.createFailure(closeError);
                    }
                } else {
                    // The socket becomes client.socket only after the generation check, so a stale
                    // socket is never stored on the client.
                    client.socket = socket;
                    byte[] request = client.buildRequest(cfg);
                    socket.getOutputStream().write(request);
                    socket.getOutputStream().flush();
                    client.addLog(LogLevel.TX, NtripClient.sanitizeForLog(request));
                    MutableStateFlow<Long> bytesSent = client.bytesSent;
                    // bytesSent grows by the request length; a 150-byte request adds 150.
                    bytesSent.setValue(((Number) bytesSent.getValue()).longValue() + request.length);

                    // Only MASTER mode sends its own payload on this connection.
                    if (client.mode == ConnectionMode.MASTER) {
                        client.sendPayload(gen, socket, cfg);
                    }

                    InputStream input = socket.getInputStream();
                    Intrinsics.checkNotNullExpressionValue(input, "getInputStream(...)");
                    // readResponse receives the same generation and runs on this thread; the
                    // cleanup below starts only once it returns or throws.
                    client.readResponse(gen, input);
                }
            } catch (Exception e) {
                // Any Exception from connecting, writing or reading ends the attempt here;
                // Throwables that are not Exceptions go to the outer catch.
                connectError = e;
            }

            // A failure is reported only for the current generation; a superseded attempt fails
            // without a log entry or state change.
            if (connectError != null && gen == client.generation) {
                client.connectionState.setValue(ConnectionState.DISCONNECTED);
                client.addLog(LogLevel.ERROR, "连接失败：" + connectError.getMessage());
            }
        } catch (Throwable failure) {
            if (gen == client.generation) {
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (Throwable closeError) {
                        ResultKt.createFailure(closeError);
                    }
                }

                client.socket = null;
                // The state ends at DISCONNECTED either way: it is set unless it is already
                // DISCONNECTED with a non-null lastResponse.
                if (client.connectionState.getValue() != ConnectionState.DISCONNECTED
                        || client.lastResponse.getValue() == null) {
                    client.connectionState.setValue(ConnectionState.DISCONNECTED);
                }
            }

            // sneakyThrow throws the original throwable itself; the throw keyword only marks that
            // control does not continue past this line.
            throw NtripConnectTask.<RuntimeException>sneakyThrow(failure);
        }

        // Normal-path cleanup, the same as in the catch above, done only while this attempt is
        // still the current generation; a superseded attempt does not touch client.socket or
        // connectionState here.
        if (gen == client.generation) {
            if (socket != null) {
                try {
                    socket.close();
                } catch (Throwable closeError) {
                    ResultKt.createFailure(closeError);
                }
            }

            client.socket = null;
            if (client.connectionState.getValue() != ConnectionState.DISCONNECTED
                    || client.lastResponse.getValue() == null) {
                client.connectionState.setValue(ConnectionState.DISCONNECTED);
            }
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Builds a new task with the same owner, generation and un-normalized config, bound to the
        // given completion.
        int gen = this.generation;
        NtripConfig cfg = this.config;
        return new NtripConnectTask(this.owner, gen, cfg, completion);
    }

    /** Rethrows any throwable without declaring it, as the coroutine body allows. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
