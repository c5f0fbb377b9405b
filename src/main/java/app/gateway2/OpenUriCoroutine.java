/*
 * Coroutine body that decodes a bitmap from the stored Uri through the view model and returns it
 * as its result without storing it. Unlike LoadBackgroundCoroutine, invoke hands back the value
 * from invokeSuspend, so the caller receives the decoded bitmap.
 */
package app.gateway2;

import android.net.Uri;

import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel;

import app.ui.gateway.ResultUtils;
import app.ui2.ViewModelActionLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class OpenUriCoroutine extends b6.i_2 implements kotlin.jvm.functions.Function2 {
    public Object scope;
    public final GatewayViewModel viewModel;
    public final Uri uri;

    public OpenUriCoroutine(GatewayViewModel gatewayViewModel, Uri uri, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = gatewayViewModel;
        this.uri = uri;
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        OpenUriCoroutine openUriCoroutine = new OpenUriCoroutine(this.viewModel, this.uri, continuation);
        openUriCoroutine.scope = obj;
        return openUriCoroutine;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((OpenUriCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwIfFailure(obj);
        // The scope set by create, the view model and the uri are wrapped in a
        // ViewModelActionLambda with the constant 25, which decodeBitmap then receives.
        return GatewayViewModel.decodeBitmap(this.viewModel, new ViewModelActionLambda((CoroutineScope) this.scope, this.viewModel, this.uri, 25));
    }
}
