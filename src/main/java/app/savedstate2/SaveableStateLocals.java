/*
 * Composition local through which SaveableStateHolder gives content its entry's registry; it is
 * created from DefaultRegistryFactory.INSTANCE.
 */
package app.savedstate2;

import app.compose.CompositionLocalKey;

public abstract class SaveableStateLocals {
    public static final CompositionLocalKey LocalSaveableRegistry;

    static {
        DefaultRegistryFactory factory = DefaultRegistryFactory.INSTANCE;
        LocalSaveableRegistry = new CompositionLocalKey(factory);
    }
}
