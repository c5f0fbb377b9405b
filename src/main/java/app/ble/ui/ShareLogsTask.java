/*
 * Launches the exporter with the value of AppGlobals.requiredPermissions() when enabledState holds
 * true at the moment the coroutine body runs, and otherwise does nothing. The check and the launch
 * happen in a single run, so the launch depends on the state at run time, not on the state at
 * creation.
 */
package app.ble.ui;

import app.ble.AppGlobals;
import app.compose.MutableState;
import app.ui.actions.ActivityLauncher;
import app.ui.gateway.ResultUtils;

import lambdas.SuspendLambda;
import functions.Function2;
import core.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

public final class ShareLogsTask extends SuspendLambda implements Function2 {
    public final ActivityLauncher exporter;
    public final MutableState enabledState;

    public ShareLogsTask(ActivityLauncher exporter, MutableState enabledState, Continuation completion) {
        super(2, completion);
        this.exporter = exporter;
        this.enabledState = enabledState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShareLogsTask(this.exporter, this.enabledState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShareLogsTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        MutableState mutableState = this.enabledState;

        // The Boolean is unboxed in the condition, so a null value in enabledState fails with a
        // NullPointerException rather than skipping the launch.
        if ((Boolean) mutableState.getValue()) {
            this.exporter.launch(AppGlobals.requiredPermissions());
        }
        return Unit.INSTANCE;
    }
}
