// Stand-in (not the app's code): the holder that rememberCoroutineScope remembers (the runtime's
// CompositionScopedCoroutineScopeCanceller): field b = the scope, cancelled when the holder leaves the
// composition.
package j0;

import androidx.compose.runtime.RememberObserver;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class m0_2 implements RememberObserver {
    public final CoroutineScope b;

    public m0_2(CoroutineScope scope) {
        this.b = scope;
    }

    @Override
    public void onRemembered() {
        if (b instanceof RememberObserver) ((RememberObserver) b).onRemembered();
    }

    @Override
    public void onForgotten() {
        if (b instanceof RememberObserver) ((RememberObserver) b).onForgotten();
        else CoroutineScopeKt.cancel(b, null);
    }

    @Override
    public void onAbandoned() {
        if (b instanceof RememberObserver) ((RememberObserver) b).onAbandoned();
        else CoroutineScopeKt.cancel(b, null);
    }
}
