/*
 * Holds the settings of one TCP server output, namely display name, port, coroutine scope, the
 * sendSnapshot flag and three callbacks, together with the runtime handles serverSocket,
 * clientSocket and job, which are all null when the object is built.
 */
package app.serial;

import java.net.ServerSocket;
import java.net.Socket;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import app.ui2.ByteSink;

public final class TcpServerChannel {
    public Job job;
    public final kotlin.jvm.functions.Function1 onData;
    public final kotlin.jvm.functions.Function2 onLog;
    public ServerSocket serverSocket;
    public final String name;
    public final int port;
    public final kotlin.jvm.functions.Function1 onError;
    public final boolean sendSnapshot;
    public final CoroutineScope scope;
    public Socket clientSocket;

    public TcpServerChannel(String id, String name, int port, CoroutineScope scope, StatusCallback onData, LogCallback onLog, boolean sendSnapshot, ByteSink onError) {
        this.name = name;
        this.port = port;
        this.scope = scope;
        this.onData = onData;
        this.onLog = onLog;
        this.sendSnapshot = sendSnapshot;
        this.onError = onError;
    }
}
