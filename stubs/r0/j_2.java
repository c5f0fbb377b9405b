// Stand-in (not the app's code): runtime-saveable's SaveableStateHolderImpl under its obfuscated name:
// d(key, content, composer, changed) = SaveableStateProvider, the body its restart lambda calls.
package r0;

import kotlin.jvm.functions.Function2;

public interface j_2 {
    void d(Object key, Function2 content, androidx.compose.runtime.Composer composer, int changed);
}
