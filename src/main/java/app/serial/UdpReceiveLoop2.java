/*
 * Suspend lambda that reads datagrams from a UdpChannel's socket for as long as the scope passed
 * to create is active, copying each one out and passing it to the channel's onError callback. An
 * IOException ends the loop and is logged as a warning only if the scope is still active.
 */
package app.serial;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Arrays;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import app.data.LogLevel;
import app.ui.gateway.ResultUtils;

public final class UdpReceiveLoop2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final UdpChannel this$0;

    public UdpReceiveLoop2(UdpChannel channel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = channel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        UdpReceiveLoop2 receiveLoop = new UdpReceiveLoop2(this.this$0, continuation);
        receiveLoop.L$0 = scope;
        return receiveLoop;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UdpReceiveLoop2) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        UdpChannel channel = this.this$0;
        ResultUtils.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        try {
            // 65535 bytes holds any UDP payload, so this one buffer, reused for every receive,
            // never truncates a datagram.
            byte[] buffer = new byte[65535];
            // Cancellation is checked only between datagrams; a receive that is already blocked is
            // not interrupted by it.
            while (CoroutineScopeKt.isActive(coroutineScope)) {
                DatagramPacket packet = new DatagramPacket(buffer, 65535);
                DatagramSocket socket = channel.socket;
                if (socket != null) {
                    socket.receive(packet);
                }
                byte[] data = packet.getData();
                // The shared buffer is overwritten by the next receive, so each callback gets its
                // own copy trimmed to the datagram: a 12-byte datagram yields a 12-byte array.
                byte[] received = Arrays.copyOf(data, packet.getLength());
                channel.onError.invoke(received);
            }
            return kotlin.Unit.INSTANCE;
        } catch (IOException e) {
            // An IOException after the scope is cancelled counts as part of shutdown and is not
            // logged.
            if (CoroutineScopeKt.isActive(coroutineScope)) {
                channel.onLog.invoke(LogLevel.WARN, "UDP 输出 [" + channel.name + "] 回传读取错误: " + e.getMessage());
            }
            return kotlin.Unit.INSTANCE;
        }
    }
}
