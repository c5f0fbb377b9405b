/*
 * Copies the signal strength of one scanned device into resultState when run as a coroutine body.
 * It acts only when ResultUtils.isEnabled(enabledState) is true and the captured enabled flag is
 * false. It then searches the current scan list for the first BleScanItem whose mac equals name
 * and passes that item's rssi to ResultUtils.updateState. If no item matches, resultState keeps
 * its value.
 */
package app.ble.ui;

import java.util.Iterator;
import java.util.List;

import app.ble.BleScanItem;
import app.compose.MutableState;
import app.compose.MutableState3;
import app.ui.gateway.ResultUtils;

import lambdas.SuspendLambda;
import functions.Function2;
import core.Unit;
import kotlin.coroutines.Continuation;
import continuations.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class DeviceLookup extends SuspendLambda implements Function2 {
    public final boolean enabled;
    public final MutableState enabledState;
    public final MutableState3 devicesState;
    public final String name;
    public final MutableState resultState;

    public DeviceLookup(boolean enabled, MutableState enabledState, MutableState3 devicesState, String name, MutableState resultState, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.enabledState = enabledState;
        this.devicesState = devicesState;
        this.name = name;
        this.resultState = resultState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeviceLookup(this.enabled, this.enabledState, this.devicesState, this.name, this.resultState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeviceLookup) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        // Both conditions must hold: the live check on enabledState, and the flag captured at
        // launch, which must be false.
        if (ResultUtils.isEnabled(this.enabledState) && !this.enabled) {
            Iterator it = ((List) this.devicesState.getValue()).iterator();
            Object next = null;
            // The search stops at the first matching mac, so when one address appears more than
            // once, the earliest entry in the list supplies the rssi.
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next2 = it.next();
                if (Intrinsics.areEqual(((BleScanItem) next2).mac, this.name)) {
                    next = next2;
                    break;
                }
            }
            BleScanItem bleScanItem = (BleScanItem) next;
            if (bleScanItem != null) {
                ResultUtils.updateState(this.resultState, bleScanItem.rssi);
            }
        }
        return Unit.INSTANCE;
    }
}
