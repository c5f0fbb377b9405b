/*
 * Holds the per-key state of SaveableStateHolder. Its registry is seeded with the holder's saved
 * map for the key, and saveTo writes that registry's current contents back under the key while the
 * entry is active.
 */
package app.savedstate2;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SaveableEntry {
    public final Object key;
    public boolean active;
    public final SaveableRegistryImpl registry;

    public SaveableEntry(SaveableStateHolder holder, Object key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.active = true;
        Map map = (Map) holder.savedStates.get(key);
        ValidatorLambda validator = new ValidatorLambda(holder, 1);
        this.registry = new SaveableRegistryImpl(map, validator);
    }

    public final void saveTo(Map map) {
        Intrinsics.checkNotNullParameter(map, "map");
        if (this.active) {
            Map map2 = this.registry.toMap();
            // An empty result removes the key, so no empty maps are stored.
            if (map2.isEmpty()) {
                map.remove(this.key);
            } else {
                map.put(this.key, map2);
            }
        }
    }
}
