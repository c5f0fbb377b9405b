// Stand-in (not the app's code): the restart scope that endRestartGroup returns (RecomposeScopeImpl
// under its obfuscated name), with field d = the restart block. The block is handed to the real scope
// when the scope is made, and it reads d (with the composer wrapped) when the runtime restarts the group.
package app.compose;

import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class d2_2 {
    public Function2 d;

    public d2_2(ScopeUpdateScope scope) {
        scope.updateScope((composer, changed) -> {
            Function2 block = d;
            if (block != null) block.invoke(j0.b0_2.wrap(composer), changed);
            return Unit.INSTANCE;
        });
    }
}
