/*
 * Undoes one registerProvider call on a SaveableRegistryImpl by removing its provider from the
 * list kept under its key.
 */
package app.savedstate2;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class RegistryEntry implements RegistryHandle {
    public final SaveableRegistryImpl registry;
    public final String key;
    public final Function0 valueProvider;

    public RegistryEntry(SaveableRegistryImpl registry, String key, Function0 valueProvider) {
        this.registry = registry;
        this.key = key;
        this.valueProvider = valueProvider;
    }

    public final void unregister() {
        SaveableRegistryImpl registryImpl = this.registry;
        Map valueProviders = registryImpl.valueProviders;
        String str = this.key;
        // The list is taken out of the map and put back only if providers remain, so a key with
        // none left disappears. For example, [p1, p2] without p1 goes back as [p2], while [p1]
        // without p1 drops the key.
        List list = (List) valueProviders.remove(str);
        if (list != null) {
            list.remove(this.valueProvider);
        }
        if (!(list == null || list.isEmpty())) {
            registryImpl.valueProviders.put(str, list);
        }
    }
}
