/*
 * Holds the settings of one UDP output, namely display name, host, port, keepAlive flag, coroutine
 * scope and three callbacks, plus the mutable socket and job, both null at construction.
 * UdpReceiveLoop2 reads socket from here and hands each datagram it receives to onError.
 */
package app.serial;

import java.net.DatagramSocket;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import app.ui2.ByteSink;

public final class UdpChannel {
    public final boolean keepAlive;
    public Job job;
    public final kotlin.jvm.functions.Function1 onData;
    public final kotlin.jvm.functions.Function2 onLog;
    public final kotlin.jvm.functions.Function1 onError;
    public final int port;
    public final CoroutineScope scope;
    public DatagramSocket socket;
    public final String host;
    public final String name;

    public UdpChannel(String id, String name, String host, int port, boolean keepAlive, CoroutineScope scope, StatusCallback onData, LogCallback onLog, ByteSink onError) {
        this.name = name;
        this.host = host;
        this.port = port;
        this.keepAlive = keepAlive;
        this.scope = scope;
        this.onData = onData;
        this.onLog = onLog;
        this.onError = onError;
    }
}
