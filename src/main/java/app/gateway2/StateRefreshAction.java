/*
 * Four-argument coroutine body that takes a BLE connection state and two flags. Each invoke casts
 * the three values and runs a new instance, whose invokeSuspend returns
 * GatewayViewModel.computeLinkStatus. That call takes no arguments, so the result rests only on
 * what computeLinkStatus reads.
 */
package app.gateway2;

import app.ble.ConnectionState;
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Recomputes the link status whenever one of the combined inputs changes.
 */
public final class StateRefreshAction extends SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public final GatewayViewModel viewModel;

    public StateRefreshAction(GatewayViewModel viewModel, Continuation continuation) {
        super(4, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object connectionState, Object isTransmitterConnected, Object isProcessorConnected, Object continuation) {
        ConnectionState state = (ConnectionState) connectionState;
        // Casting to Boolean and unboxing throws if either flag is null.
        boolean transmitterConnected = (Boolean) isTransmitterConnected;
        boolean processorConnected = (Boolean) isProcessorConnected;
        return new StateRefreshAction(viewModel, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        f0.b_2.m3(result);
        return GatewayViewModel.computeLinkStatus();
    }
}
