/*
 * Coroutine body that decodes a bitmap from the stored path through the view model and publishes
 * it to the view model's nfcTagState. create copies the view model and path into a new instance
 * and stores the scope there. invokeSuspend later casts that scope to CoroutineScope for the
 * ShareActionRunner.
 */
package app.gateway2;

import android.graphics.Bitmap;

import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel;

import app.fileshare.ShareActionRunner;
import app.ui.gateway.ResultUtils;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class LoadBackgroundCoroutine extends b6.i_2 implements kotlin.jvm.functions.Function2 {
    public Object scope;
    public final GatewayViewModel viewModel;
    public final String path;

    public LoadBackgroundCoroutine(GatewayViewModel gatewayViewModel, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = gatewayViewModel;
        this.path = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        LoadBackgroundCoroutine loadBackgroundCoroutine = new LoadBackgroundCoroutine(this.viewModel, this.path, continuation);
        loadBackgroundCoroutine.scope = obj;
        return loadBackgroundCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadBackgroundCoroutine loadBackgroundCoroutine = (LoadBackgroundCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Object unit = Unit.INSTANCE;
        loadBackgroundCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwIfFailure(obj);
        // scope is set only by create. An instance built directly from the constructor passes a
        // null scope here.
        Bitmap decodeBitmap = GatewayViewModel.decodeBitmap(this.viewModel, new ShareActionRunner((CoroutineScope) this.scope, this.path));
        // Whatever decodeBitmap returned is published. invoke still returns Unit, so callers get
        // nothing back directly.
        this.viewModel.nfcTagState.setValue(decodeBitmap);
        return Unit.INSTANCE;
    }
}
