/*
 * Mirrors one device's entry in the global connection map into two UI flags when run as a
 * coroutine body. connectedState becomes true when AppGlobals.connections has a key for the
 * device's instanceId. indicateState becomes true only when the value stored under that key equals
 * "INDICATE". A null device leaves both flags untouched.
 */
package app.ble.ui;

import java.util.concurrent.ConcurrentHashMap;

import app.ble.AppGlobals;
import app.ble.BleGattCharacteristic;
import app.compose.MutableState;
import app.ui.gateway.ResultUtils;

import lambdas.SuspendLambda;
import functions.Function2;
import core.Unit;
import kotlin.coroutines.Continuation;
import continuations.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class ConnectionStateUpdater extends SuspendLambda implements Function2 {
    public final BleGattCharacteristic device;
    public final MutableState connectedState;
    public final MutableState indicateState;

    public ConnectionStateUpdater(BleGattCharacteristic device, MutableState connectedState, MutableState indicateState, Continuation completion) {
        super(2, completion);
        this.device = device;
        this.connectedState = connectedState;
        this.indicateState = indicateState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConnectionStateUpdater(this.device, this.connectedState, this.indicateState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectionStateUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        BleGattCharacteristic bleGattCharacteristic = this.device;
        if (bleGattCharacteristic != null) {
            ConcurrentHashMap concurrentHashMap = AppGlobals.connections;
            // The int is boxed to an Integer for the lookups, so the map keys must be Integer
            // instance ids for a match.
            int i = bleGattCharacteristic.instanceId;
            MutableState mutableState = this.connectedState;
            // A key that is present counts as connected whatever its value, so a device stored
            // with another value shows as connected while indicateState is false.
            mutableState.setValue(Boolean.valueOf(concurrentHashMap.containsKey(i)));
            boolean areEqual = Intrinsics.areEqual(concurrentHashMap.get(i), "INDICATE");
            this.indicateState.setValue(Boolean.valueOf(areEqual));
        }
        return Unit.INSTANCE;
    }
}
