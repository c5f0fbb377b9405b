/*
 * Coroutine body that lists the device's network interfaces for display. It skips interfaces that
 * are down or loopback, picks one address per remaining interface, and builds a NetIface from the
 * system name and a label that adds that address. The result is sorted with SortComparator(4). A
 * failure on one interface drops only that interface. If the enumeration itself throws, the
 * entries gathered so far are still returned.
 */
package app.screens;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import app.compose.SortComparator;
import app.ui.gateway.ResultUtils;

import b6.SuspendLambda;
import kotlin.jvm.functions.Function2;
import q6.StringUtils;
import kotlin.Unit;
import w5.CollectionUtils;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class ListNetworkInterfaces extends SuspendLambda implements Function2 {
    public ListNetworkInterfaces(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The arity handed to the constructor is ignored here; copies always get 2.
        return new ListNetworkInterfaces(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ListNetworkInterfaces) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        ArrayList arrayList = new ArrayList();
        try {
            // getNetworkInterfaces can return null when no interfaces are found. The empty list is
            // then returned directly.
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces == null) {
                return arrayList;
            }
            // Collections.list copies the enumeration into a list first, so the loop walks a fixed
            // snapshot.
            Iterator it = Collections.list(networkInterfaces).iterator();
            while (it.hasNext()) {
                NetworkInterface networkInterface = (NetworkInterface) it.next();
                // isUp and isLoopback can throw. The catch below skips just this interface and
                // discards the failure object it builds.
                try {
                    if (networkInterface.isUp()) {
                        if (!networkInterface.isLoopback()) {
                            Iterable<InterfaceAddress> interfaceAddresses = networkInterface.getInterfaceAddresses();
                            Intrinsics.checkNotNullExpressionValue(interfaceAddresses, "getInterfaceAddresses(...)");
                            ArrayList arrayList2 = new ArrayList();
                            // Addresses that come back null are left out, so the picks below only
                            // see real addresses.
                            for (InterfaceAddress address : interfaceAddresses) {
                                InetAddress address2 = address.getAddress();
                                if (address2 != null) {
                                    arrayList2.add(address2);
                                }
                            }
                            ArrayList arrayList3 = arrayList2;
                            // Prefer a non-loopback IPv4 address, then any IPv4 address, then the first one
                            InetAddress inetAddress = null;
                            Iterator addressIterator = arrayList3.iterator();
                            Object firstMatch = null;
                            while (true) {
                                if (!addressIterator.hasNext()) {
                                    // Reset so that running off the end means no match, rather
                                    // than leaving the last address examined.
                                    firstMatch = null;
                                    break;
                                }
                                firstMatch = addressIterator.next();
                                InetAddress candidate = (InetAddress) firstMatch;
                                if ((candidate instanceof Inet4Address) && !((Inet4Address) candidate).isLoopbackAddress()) {
                                    break;
                                }
                            }
                            InetAddress preferred = (InetAddress) firstMatch;
                            InetAddress inetAddress2 = preferred;
                            // Second choice is any IPv4 address, which at this point can only be a
                            // loopback one. If there is none, the first address of any kind is
                            // used. With only IPv6 addresses, the first IPv6 wins, and with no
                            // addresses at all, nothing is picked.
                            if (preferred == null) {
                                Iterator fallbackIterator = arrayList3.iterator();
                                while (true) {
                                    if (!fallbackIterator.hasNext()) {
                                        inetAddress = null;
                                        break;
                                    }
                                    inetAddress = (InetAddress) fallbackIterator.next();
                                    if (inetAddress instanceof Inet4Address) {
                                        break;
                                    }
                                }
                                inetAddress2 = inetAddress;
                                if (inetAddress2 == null) {
                                    inetAddress2 = (InetAddress) CollectionUtils.firstOrNull(arrayList3);
                                }
                            }
                            String hostAddress;
                            // Anything from '%' onward is dropped, so "fe80::1%wlan0" becomes
                            // "fe80::1". With no address picked, ip is empty.
                            String ip = (inetAddress2 != null && (hostAddress = inetAddress2.getHostAddress()) != null) ? StringUtils.substringBefore(hostAddress, '%') : "";
                            String label = ip.length() > 0 ? networkInterface.getName() + "  (" + ip + ")" : networkInterface.getName();
                            String name = networkInterface.getName();
                            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                            Intrinsics.checkNotNull(label);
                            arrayList.add(new NetIface(name, label));
                        }
                    }
                } catch (Throwable t) {
                    ResultUtils.createFailure(t);
                }
            }
        } catch (Exception e) {
        }
        // SortComparator(4) decides the order, and a new sorted list is returned.
        return CollectionUtils.sortedWith(arrayList, new SortComparator(4));
    }
}
