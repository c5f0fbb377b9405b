/*
 * Immutable value holder for five scan-filter settings. equals and hashCode both depend on all
 * five fields, so two instances built from equal inputs compare equal and hash alike. toString
 * names every field.
 */
package app.ble.prefs;

import kotlin.jvm.internal.Intrinsics;
import app.ui.layout.ComposeLayoutKt;

@SuppressWarnings("SpellCheckingInspection")
public final class BleFilterPrefs {
    public final boolean onlyConnectable;
    public final int searchField;
    public final int nameFilter;
    public final Integer minRssi;
    public final String filterText;

    /**
     * Parameters arrive in a different order from the fields: mode is stored as searchField.
     * minRssi may be null, and equals and hashCode both allow for that.
     */
    public BleFilterPrefs(int mode, String filterText, Integer minRssi,
                          boolean onlyConnectable, int nameFilter) {
        this.searchField = mode;
        this.filterText = filterText;
        this.minRssi = minRssi;
        this.onlyConnectable = onlyConnectable;
        this.nameFilter = nameFilter;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BleFilterPrefs)) return false;
        BleFilterPrefs that = (BleFilterPrefs) other;
        // Fields are compared in turn and the first mismatch returns false. Intrinsics.areEqual
        // counts two nulls as equal, so a null filterText or minRssi on both sides still matches.
        if (searchField != that.searchField) return false;
        if (!Intrinsics.areEqual(filterText, that.filterText)) return false;
        if (!Intrinsics.areEqual(minRssi, that.minRssi)) return false;
        return onlyConnectable != that.onlyConnectable ? false : nameFilter == that.nameFilter;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(searchField) * 31;
        result = ComposeLayoutKt.stringHashStep(filterText, result, 31);
        // A null minRssi adds 0 before the multiply by 31, so null and a value whose hash is 0
        // contribute the same.
        result = (result + (minRssi == null ? 0 : minRssi.hashCode())) * 31;
        result = ComposeLayoutKt.booleanHashStep(onlyConnectable, result, 31);
        return Integer.hashCode(nameFilter) + result;
    }

    @Override
    public final String toString() {
        return "BleFilterPrefs(searchField=" + searchField + ", filterText=" + filterText + ", minRssi=" + minRssi
                + ", onlyConnectable=" + onlyConnectable + ", nameFilter=" + nameFilter + ")";
    }
}
