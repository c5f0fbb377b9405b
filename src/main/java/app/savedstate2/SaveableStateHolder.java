/*
 * Gives each key composed through saveContent its own SaveableEntry, remembered in the
 * composition, and hands that entry's registry to the content through
 * SaveableStateLocals.LocalSaveableRegistry. savedStates supplies the earlier saved map that seeds
 * a new entry. A RegistrationEffect built from the entry, the holder and the key is launched
 * alongside the content. discardKey either deactivates a live entry or drops the stored state.
 */
package app.savedstate2;

import app.compose.ComposableSlots;
import app.compose.ComposeEffects;
import app.settings.ui.ChangedFlags;

import app.compose.b0_2;
import app.compose.b2_2;
import app.compose.d2_2;
import app.compose.m_2;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.ui.compose2.c0_2;

public final class SaveableStateHolder implements SaveableStateStore {
    /**
     * Maps each key to its saved map; it is read when a SaveableEntry is created.
     */
    public final Map savedStates;
    public final LinkedHashMap entries;
    /**
     * When this outer registry is set, keys it cannot save are refused before any entry is made.
     */
    public SaveableRegistry valueProvider;

    public static final ProviderPair DEFAULTS;

    static {
        SaveContentFunction function = SaveContentFunction.DEFAULT;
        CanBeSavedFunction function2 = CanBeSavedFunction.DEFAULT;
        ProviderPair defaultPair = ProviderPairs.defaultPair;
        DEFAULTS = new ProviderPair(function, function2);
    }

    public SaveableStateHolder(Map savedStates) {
        Intrinsics.checkNotNullParameter(savedStates, "savedStates");
        this.savedStates = savedStates;
        this.entries = new LinkedHashMap();
    }

    @Override
    public final void saveContent(Object key, Function2 content, m_2 composer, int changed) {
        String message;
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(content, "content");
        b0_2 composer2 = (b0_2) composer;
        composer2.h0(-1198538093);
        composer2.g0(444418301);
        composer2.i0(key);
        composer2.g0(-492369756);
        Object rememberedValue = composer2.K();
        // An empty slot means this key has not been composed here yet, so the key is checked and a
        // new entry is remembered. Later recompositions reuse the same entry and its registry.
        if (rememberedValue == ComposableSlots.EMPTY) {
            SaveableRegistry saveableRegistry = this.valueProvider;
            if (saveableRegistry != null && !saveableRegistry.canBeSaved(key)) {
                message = "Type of the key " + key + " is not supported. On Android you can only use types which can be stored inside the Bundle.";
                throw new IllegalArgumentException(message.toString());
            }
            rememberedValue = new SaveableEntry(this, key);
            composer2.t0(rememberedValue);
        }
        composer2.u(false);
        b2_2[] attributes = new b2_2[1];
        SaveableEntry entry = (SaveableEntry) rememberedValue;
        attributes[0] = SaveableStateLocals.LocalSaveableRegistry.provides(entry.registry);
        ChangedFlags.provideLocals(attributes, content, composer2, changed & 0x70 | 8);
        ComposeEffects.launchedEffect(Unit.INSTANCE, new RegistrationEffect(entry, this, key), composer2);
        composer2.z();
        composer2.u(false);
        d2_2 endRestartGroup = composer2.y();
        if (endRestartGroup != null) {
            endRestartGroup.d = new c0_2(this, key, content, changed, 7);
        }
    }

    @Override
    public final void discardKey(Object key) {
        Intrinsics.checkNotNullParameter(key, "key");
        SaveableEntry entry = (SaveableEntry) this.entries.get(key);
        if (entry != null) {
            // Marking the entry inactive makes its later saveTo leave the map alone; with no live
            // entry, the saved state is removed at once.
            entry.active = false;
        } else {
            this.savedStates.remove(key);
        }
    }
}
