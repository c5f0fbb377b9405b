/*
 * Supplies the bundle saved for one saved-state key, built according to kind from the object held
 * in classes. Kind 0 returns an empty bundle, kind 1 flattens a saveable registry into one list
 * per key, and the default writes a set of class names under classes_to_restore.
 */
package app.tasks;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.savedstate.StateProvider;
import app.savedstate.StateRegistry;
import app.savedstate2.SaveableRegistry;

/** Saved-state provider whose bundle depends on {@code kind}. */

@SuppressWarnings({"rawtypes","unchecked"})
public final class RestarterStateProvider implements StateProvider {

    public final int kind;
    // Holds an activity for kind 0, a SaveableRegistry for kind 1 and a String set for any other
    // kind; saveState casts it to match.
    public final Object classes;

    public RestarterStateProvider(Object cl, int k) {
        this.kind = k; this.classes = cl;
    }

    /** 默认 kind=2: "androidx.savedstate.Restarter" 状态提供者。 */
    public RestarterStateProvider(StateRegistry registry) {
        this.kind = 2;
        this.classes = new LinkedHashSet<String>();
        // Registration comes last, after both fields are set, so the registry receives a provider
        // whose set already exists.
        registry.registerProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public final Bundle saveState() {
        switch (kind) {
            case 0: {
                Bundle result = new Bundle();
                ConnState sl = ((CompatActivity)classes).getConnState();
                sl.getClass();
                return result;
            }
            case 1: { // one parcelable list per registry key
                Map data = ((SaveableRegistry)classes).toMap();
                Bundle result = new Bundle();
                for (Map.Entry entry : (Set<Map.Entry>) data.entrySet()) {
                    String key = (String) entry.getKey();
                    List list = (List) entry.getValue();
                    // An existing ArrayList is stored as it is; any other list is copied, so an
                    // immutable two-element list becomes a new two-element ArrayList.
                    ArrayList arrayList = list instanceof ArrayList
                            ? (ArrayList) list : new ArrayList<>(list);
                    result.putParcelableArrayList(key, arrayList);
                }
                return result;
            }
            default: { // names of the classes to restore
                Bundle bundle = new Bundle();
                bundle.putStringArrayList(
                        "classes_to_restore",
                        new ArrayList<>((Set<String>) classes));
                return bundle;
            }
        }
    }
}
