/*
 * Suspend lambda that finds this device's IPv4 address on the local network by walking its network
 * interfaces. create builds a fresh instance for each call and invoke runs it at once with Unit;
 * invokeSuspend has no suspension point, so the scan finishes in one call, and any exception
 * during the scan yields an empty string.
 */
package app.serial;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import app.ui.gateway.ResultUtils;

public final class LocalAddressLookup extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The incoming value is ignored because the lambda captures no state.
        return new LocalAddressLookup(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LocalAddressLookup) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /**
     * Returns the first site-local IPv4 address, otherwise the first other usable IPv4 address,
     * otherwise an empty string.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        String str = "";
        ResultUtils.throwOnFailure(result);
        try {
            // If getNetworkInterfaces returns null, Collections.list throws and the catch below
            // turns that into the empty result.
            Iterator it = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            String fallbackAddress = null;
            while (it.hasNext()) {
                NetworkInterface networkInterface = (NetworkInterface) it.next();
                // Loopback, down, virtual and point-to-point interfaces are skipped.
                if (!networkInterface.isLoopback() && networkInterface.isUp() && !networkInterface.isVirtual() && !networkInterface.isPointToPoint()) {
                    Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                    while (true) {
                        if (!inetAddresses.hasMoreElements()) {
                            break;
                        }
                        InetAddress nextElement = inetAddresses.nextElement();
                        if (!nextElement.isLoopbackAddress() && !nextElement.isAnyLocalAddress() && !nextElement.isLinkLocalAddress()) {
                            String hostAddress = nextElement.getHostAddress();
                            // IPv6 addresses contain ':' and are skipped
                            if (hostAddress != null && !kotlin.text.StringsKt.contains(hostAddress, ":", false)) {
                                if (nextElement.isSiteLocalAddress()) {
                                    return hostAddress;
                                }
                                if (fallbackAddress == null) {
                                    fallbackAddress = hostAddress;
                                }
                            }
                        }
                    }
                }
            }
            if (fallbackAddress != null) {
                str = fallbackAddress;
            }
        } catch (Exception unused) {
        }
        return str;
    }

    public LocalAddressLookup(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }
}
