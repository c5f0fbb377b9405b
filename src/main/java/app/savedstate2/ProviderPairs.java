/*
 * Builds one shared ProviderPair at class load from the SaveContentFunction and CanBeSavedFunction
 * singletons; createPair only wraps its two arguments in a new ProviderPair.
 */
package app.savedstate2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class ProviderPairs {
    public static final ProviderPair defaultPair;

    static {
        SaveContentFunction content = SaveContentFunction.INSTANCE;
        CanBeSavedFunction canBeSaved = CanBeSavedFunction.INSTANCE;
        defaultPair = createPair(content, canBeSaved);
    }

    public static final ProviderPair createPair(Function2 f0, Function1 f1) {
        return new ProviderPair(f0, f1);
    }
}
