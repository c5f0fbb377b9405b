/*
 * Immutable pair of a two-argument content function and a one-argument key selector, both fixed at
 * construction.
 */
package app.savedstate2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProviderPair {
    public final Function2 content;
    public final Function1 keySelector;

    public ProviderPair(Function2 content, Function1 keySelector) {
        this.content = content;
        this.keySelector = keySelector;
    }
}
