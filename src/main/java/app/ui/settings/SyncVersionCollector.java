/*
 * Coroutine body that reads the current GatewayUiState from state and stores its
 * settings.streamLimit Integer in target, without suspending.
 */
package app.ui.settings;

import app.compose.ReadableState;

import app.gateway2.GatewayUiState;

import app.ui.gateway.ResultUtils;

import app.compose.m1_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Copies settings.streamLimit into target once per launch; it does not keep observing state.
 */
public final class SyncVersionCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReadableState state;
    public final m1_2 target;

    /**
     * The 2 passed to SuspendLambda is the arity of invoke (scope and continuation); arguments
     * arrive as target, then state.
     */
    public SyncVersionCollector(m1_2 target, ReadableState state, Continuation $completion) {
        super(2, $completion);
        this.state = state;
        this.target = target;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create builds a fresh collector with the same state and target for each launch and
        // ignores the scope argument.
        ReadableState state = this.state;
        m1_2 target = this.target;
        return new SyncVersionCollector(target, state, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Continuation $completion = (Continuation) p2;
        // invoke makes that fresh collector, runs its body at once and returns Unit.
        SyncVersionCollector collector = (SyncVersionCollector) create((CoroutineScope) p1, $completion);
        Unit u = Unit.INSTANCE;
        collector.invokeSuspend(u);
        return u;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        // The cast requires state to hold a GatewayUiState; otherwise it throws
        // ClassCastException.
        Integer version = ((GatewayUiState) this.state.getValue()).settings.streamLimit;
        this.target.setValue(version);
        return Unit.INSTANCE;
    }
}
