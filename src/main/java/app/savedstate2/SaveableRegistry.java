/*
 * Contract for a registry that validates values, merges provider outputs into a map and hands out
 * restored values per key.
 */
package app.savedstate2;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public interface SaveableRegistry {
    boolean canBeSaved(Object value);

    Map toMap();

    Object consumeRestored(String key);

    RegistryHandle registerProvider(String key, Function0 valueProvider);
}
