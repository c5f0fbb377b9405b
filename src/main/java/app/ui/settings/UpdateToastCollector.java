/*
 * One-shot coroutine body that reacts to the current ModeType in updateState with toasts and view
 * model updates, without suspending. Mode.Fourth shows latestMessage briefly, clears loadingState
 * to an empty string and sets ioLinkState to Mode.Second. Mode.First shows failureMessage for the
 * long duration and also sets ioLinkState to Mode.Second, but leaves loadingState as it was. Any
 * other mode changes nothing.
 */
package app.ui.settings;

import android.content.Context;
import android.widget.Toast;

import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel;

import app.compose.ReadableState;

import app.gateway2.Mode;
import app.gateway2.ModeType;

import app.ui.gateway.ResultUtils;

import app.compose.m1_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class UpdateToastCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String latestMessage;
    public final GatewayViewModel viewModel;
    public final String failureMessage;
    public final ReadableState updateState;
    public final m1_2 loadingState;

    /**
     * Both messages arrive as finished strings, so this class does no resource lookup.
     */
    public UpdateToastCollector(Context context, String latestMessage, GatewayViewModel viewModel, String failureMessage, ReadableState updateState, m1_2 loadingState, Continuation $completion) {
        super(2, $completion);
        this.context = context;
        this.latestMessage = latestMessage;
        this.viewModel = viewModel;
        this.failureMessage = failureMessage;
        this.updateState = updateState;
        this.loadingState = loadingState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies all six captured values into a new instance for each launch; the scope
        // argument is dropped.
        return new UpdateToastCollector(this.context, this.latestMessage, this.viewModel, this.failureMessage, this.updateState, this.loadingState, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Continuation $completion = (Continuation) p2;
        // invoke builds that instance, runs its body straight through and returns Unit.
        UpdateToastCollector collector = (UpdateToastCollector) create((CoroutineScope) p1, $completion);
        Unit u = Unit.INSTANCE;
        collector.invokeSuspend(u);
        return u;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        ModeType s = (ModeType) this.updateState.getValue();
        // Modes are matched with equals rather than instanceof, so only values equal to
        // Mode.Fourth or Mode.First trigger a branch.
        if (Intrinsics.areEqual(s, Mode.Fourth)) {
            Toast.makeText(this.context, this.latestMessage, Toast.LENGTH_SHORT).show();
            this.loadingState.setValue("");
            this.viewModel.ioLinkState.setValue(Mode.Second);
        } else if (Intrinsics.areEqual(s, Mode.First)) {
            Toast.makeText(this.context, this.failureMessage, Toast.LENGTH_LONG).show();
            this.viewModel.ioLinkState.setValue(Mode.Second);
        }
        return Unit.INSTANCE;
    }
}
