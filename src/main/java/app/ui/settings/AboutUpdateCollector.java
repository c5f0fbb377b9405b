/*
 * One-shot coroutine body that reacts to the current update status without suspending. UpToDate
 * shows a short toast naming its latestVersion, and UpdateAvailable.FIRST shows a short failure
 * toast. In both cases the view model's linkStatus is then set to UpdateAvailable.SECOND; any
 * other status leaves everything unchanged. The state is read once per launch, not observed.
 */
package app.ui.settings;

import android.content.Context;
import android.widget.Toast;

import com.torsavo.zaltavel.R;
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel;

import app.compose.ReadableState;

import app.gateway2.UpdateAvailable;
import app.gateway2.UpToDate;
import app.gateway2.UpdateStatus;

import app.ui.gateway.ResultUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class AboutUpdateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final GatewayViewModel viewModel;
    public final ReadableState updateState;

    public AboutUpdateCollector(Context context, GatewayViewModel viewModel, ReadableState updateState, Continuation $completion) {
        super(2, $completion);
        this.context = context;
        this.viewModel = viewModel;
        this.updateState = updateState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance with the same captured context, view model and state is made for each
        // launch; the scope argument is not stored.
        return new AboutUpdateCollector(this.context, this.viewModel, this.updateState, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Continuation $completion = (Continuation) p2;
        // Runs the body to completion on the spot and returns Unit, since invokeSuspend never
        // suspends.
        AboutUpdateCollector collector = (AboutUpdateCollector) create((CoroutineScope) p1, $completion);
        Unit u = Unit.INSTANCE;
        collector.invokeSuspend(u);
        return u;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        // The cast assumes updateState holds an UpdateStatus; anything else throws
        // ClassCastException.
        UpdateStatus s = (UpdateStatus) this.updateState.getValue();
        if (s instanceof UpToDate) {
            Toast.makeText(this.context, this.context.getString(R.string.about_update_latest, ((UpToDate) s).latestVersion), Toast.LENGTH_SHORT).show();
            this.viewModel.linkStatus.setValue(UpdateAvailable.SECOND);
        } else if (Intrinsics.areEqual(s, UpdateAvailable.FIRST)) {
            Toast.makeText(this.context, this.context.getString(R.string.about_update_failed), Toast.LENGTH_SHORT).show();
            this.viewModel.linkStatus.setValue(UpdateAvailable.SECOND);
        }
        return Unit.INSTANCE;
    }
}
