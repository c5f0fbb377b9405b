/*
 * Coroutine body that hands a fixed payload to the view model's forwarding engine once and
 * completes with Unit. create ignores its first argument and binds a new instance to the given
 * continuation. invoke runs create and then invokeSuspend.
 */
package app.gateway2;

import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel;

import app.serial.ForwardEngine;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Sends a payload through the view model's forwarding engine.
 */
public final class SendBytesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GatewayViewModel viewModel;
    public final byte[] payload;


    public SendBytesAction(GatewayViewModel viewModel, byte[] payload, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.payload = payload;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new SendBytesAction(viewModel, payload, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SendBytesAction) create(p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Unlike the forwarding paths in GatewayFlowCollector, no running or sendEnabled check is
        // made before the send below.
        f0.b_2.m3(result);
        ((ForwardEngine) viewModel.forwardingEngine).send(payload);
        return Unit.INSTANCE;
    }
}
