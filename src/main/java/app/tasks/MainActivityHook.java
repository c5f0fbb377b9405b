/*
 * Runs one of two setup steps, chosen by kind, when the main activity's context becomes available.
 * Kind 0 prepares the connection state, consumes the restored state saved under the appcompat key
 * and then creates the state; any other kind does the Hilt component lookup once per activity.
 */
package app.tasks;

import com.torsavo.zaltavel.MainActivity;

import app.activity.ContextAvailableListener;
import app.ui.privacy.ActivityEntryPoint;
import app.ui.privacy.HiltBaseActivity;
import dagger.hilt.internal.UnsafeCasts;

/** Context-available listener for the main activity; the work depends on {@code kind}. */

public final class MainActivityHook implements ContextAvailableListener {

    public final int kind;

    public final CompatActivity host;

    public MainActivityHook(MainActivity host, int k) {
        this.kind = k; this.host = host;
    }

    @Override
    public final void onContextAvailable() {
        switch (kind) {
            case 0: {
                ConnState vm = host.getConnState();
                vm.prepare();
                host.savedStateController.registry.consumeRestoredState("androidx:appcompat");
                vm.create();
                return;
            }
            default: { // one-time Hilt component lookup
                HiltBaseActivity injectable = (HiltBaseActivity)host;
                // The flag is set before the lookup, so later calls skip the lookup even if it
                // throws.
                if (!injectable.injected) {
                    injectable.injected = true;
                    ActivityEntryPoint component = (ActivityEntryPoint)injectable.generatedComponent();
                    MainActivity activity = (MainActivity) UnsafeCasts.unsafeCast(injectable);
                    component.getClass();
                }
                return;
            }
        }
    }
}
