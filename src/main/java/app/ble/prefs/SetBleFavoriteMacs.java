/*
 * A DataStore edit block that saves a set of favourite BLE MAC addresses as one string under
 * PreferenceKeys.bleFavoriteMacs. create binds the MutablePreferences being edited into a fresh
 * copy that keeps the captured set, and invoke runs that copy at once. invokeSuspend sorts the
 * addresses and joins them with commas, never suspending, so it finishes in one pass.
 */
package app.ble.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SetBleFavoriteMacs extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The set to save. It is only read: every sorting path below works on a copy.
     */
    public final Set<String> $macs;
    public Object preferences;

    public SetBleFavoriteMacs(Set<String> set, Continuation continuation) {
        super(2, continuation);
        this.$macs = set;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        SetBleFavoriteMacs setBleFavoriteMacs = new SetBleFavoriteMacs(this.$macs, continuation);
        setBleFavoriteMacs.preferences = obj;
        return (Continuation) setBleFavoriteMacs;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetBleFavoriteMacs) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        Preferences.Key favoriteMacsKey = PreferenceKeys.bleFavoriteMacs;
        Iterable macs = this.$macs;
        // The MACs are saved sorted and comma-separated.
        Intrinsics.checkNotNullParameter(macs, "<this>");
        List sortedMacs;
        // Collections of size 0 or 1 need no sorting and are copied as they are. Larger ones are
        // copied into an array, sorted by natural String order and wrapped as a list, so {"BB",
        // "AA", "CC"} is stored as "AA,BB,CC".
        if (macs instanceof Collection) {
            Collection collection = (Collection) macs;
            if (collection.size() <= 1) {
                sortedMacs = CollectionsKt.toList(macs);
            } else {
                Comparable[] comparables = (Comparable[]) collection.toArray(new Comparable[0]);
                Intrinsics.checkNotNullParameter(comparables, "<this>");
                if (comparables.length > 1) {
                    Arrays.sort(comparables);
                }
                sortedMacs = ArraysKt.asList(comparables);
            }
        } else {
            // An iterable that is not a Collection goes through a mutable copy instead, sorted the
            // same way.
            sortedMacs = CollectionsKt.toMutableList(macs);
            if (sortedMacs.size() > 1) {
                Collections.sort(sortedMacs);
            }
        }
        // With a limit of -1 the truncation marker is never used, so every address is written.
        preferences.set(favoriteMacsKey, CollectionsKt.joinToString(sortedMacs, ",", "", "", -1, "...", null));
        return Unit.INSTANCE;
    }
}
