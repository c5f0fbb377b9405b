/*
 * Keeps two per-key stores: restored values left over from an earlier save, each a list, and the
 * providers registered since then. consumeRestored hands out restored values front first.
 * registerProvider appends a provider and returns a RegistryEntry that can remove it. toMap merges
 * what is still restored with fresh provider outputs, checking each output with the validator.
 */
package app.savedstate2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.ui.gateway.GatewayScreens;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SaveableRegistryImpl implements SaveableRegistry {
    public final LinkedHashMap restoredValues;
    /**
     * A key is present only while it holds at least one provider: registerProvider creates its
     * list, and RegistryEntry.unregister drops it once it is empty.
     */
    public final LinkedHashMap valueProviders;
    public final Function1 validator;

    public SaveableRegistryImpl(Map restored, Function1 validator) {
        this.validator = validator;
        this.restoredValues = restored != null ? g6.c_2.U1(restored) : new LinkedHashMap();
        this.valueProviders = new LinkedHashMap();
    }

    @Override
    public final boolean canBeSaved(Object value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return ((Boolean) this.validator.invoke(value)).booleanValue();
    }

    @Override
    public final Map toMap() {
        Object invoke;
        // Starting from the unconsumed restored values keeps keys that no provider claimed; a
        // provider key overwrites the restored entry.
        Map mutableMap = MapsKt.toMutableMap(this.restoredValues);
        for (Map.Entry entry : (Set<Map.Entry>) this.valueProviders.entrySet()) {
            String key = (String) entry.getKey();
            List list = (List) entry.getValue();
            int size = list.size();
            // A single provider that returns null adds nothing for its key; a non-null value is
            // validated, then passed through GatewayScreens.varargsToList. With several providers,
            // every output, null included, is kept in order: outputs 5 and null give [5, null].
            if (size == 1) {
                invoke = ((Function0) list.get(0)).invoke();
                if (invoke != null) {
                    if (!canBeSaved(invoke)) {
                        throw new IllegalStateException("Check failed.".toString());
                    }
                    invoke = GatewayScreens.varargsToList(invoke);
                } else {
                    continue;
                }
            } else {
                ArrayList list2 = new ArrayList(list.size());
                int size2 = list.size();
                for (int i = 0; i < size2; i++) {
                    Object invoke2 = ((Function0) list.get(i)).invoke();
                    if (invoke2 != null && !canBeSaved(invoke2)) {
                        throw new IllegalStateException("Check failed.".toString());
                    }
                    list2.add(invoke2);
                }
                invoke = list2;
            }
            mutableMap.put(key, invoke);
        }
        return mutableMap;
    }

    @Override
    public final Object consumeRestored(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        LinkedHashMap linkedHashMap = this.restoredValues;
        List list = (List) linkedHashMap.remove(key);
        Object obj = null;
        // Example: restored [a, b, c] returns a and leaves [b, c]; [a] returns a and removes the
        // key; a missing or empty list returns null.
        if (!(list == null || list.isEmpty())) {
            if (list.size() > 1) {
                linkedHashMap.put(key, list.subList(1, list.size()));
            }
            obj = list.get(0);
        }
        return obj;
    }

    @Override
    public final RegistryHandle registerProvider(String key, Function0 valueProvider) {
        String message;
        Intrinsics.checkNotNullParameter(key, "key");
        // Keys that are empty or only whitespace are refused with IllegalArgumentException.
        if (!(!StringsKt.isBlank(key))) {
            message = "Registered key is empty or blank";
            throw new IllegalArgumentException(message.toString());
        }
        LinkedHashMap linkedHashMap = this.valueProviders;
        Object obj = linkedHashMap.get(key);
        if (obj == null) {
            obj = new ArrayList();
            linkedHashMap.put(key, obj);
        }
        ((List) obj).add(valueProvider);
        return new RegistryEntry(this, key, valueProvider);
    }
}
