/*
 * Compares two BleScanItem entries by whether each one's mac equals the current value of key. Each
 * branch passes the second item's match flag to AppIcons.compareValues before the first item's,
 * which reverses the order compareValues gives for the two flags. All three mode branches compute
 * the same result. key is read on every comparison, so changing it between sorts changes the
 * order.
 */
package app.ble.ui;

import app.ble.BleScanItem;
import app.compose.MutableState;
import app.compose.MutableState3;

import java.util.Comparator;

import helpers.AppIcons;
import continuations.Intrinsics;

public final class SampleComparator implements Comparator {
    public final int mode;
    public final MutableState3 key;

    public SampleComparator(MutableState3 key, int mode) {
        this.mode = mode;
        this.key = key;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int mode = this.mode;
        MutableState3 key = this.key;
        switch (mode) {
            case 0:
                BleScanItem bleScanItem = (BleScanItem) obj2;
                BleScanItem bleScanItem2 = (BleScanItem) obj;
                boolean areEqual = Intrinsics.areEqual(bleScanItem.mac, key.getValue());
                // Example: with key "A", comparing an item with mac "B" against an item with mac
                // "A" passes true then false to compareValues. Two items that both match, or both
                // fail to match, give equal flags.
                return AppIcons.compareValues(Boolean.valueOf(areEqual), Boolean.valueOf(Intrinsics.areEqual(bleScanItem2.mac, key.getValue())));
            case 1:
                BleScanItem bleScanItem3 = (BleScanItem) obj2;
                BleScanItem bleScanItem4 = (BleScanItem) obj;
                boolean areEqual2 = Intrinsics.areEqual(bleScanItem3.mac, key.getValue());
                return AppIcons.compareValues(Boolean.valueOf(areEqual2), Boolean.valueOf(Intrinsics.areEqual(bleScanItem4.mac, key.getValue())));
            default:
                BleScanItem bleScanItem5 = (BleScanItem) obj2;
                BleScanItem bleScanItem6 = (BleScanItem) obj;
                boolean areEqual3 = Intrinsics.areEqual(bleScanItem5.mac, key.getValue());
                return AppIcons.compareValues(Boolean.valueOf(areEqual3), Boolean.valueOf(Intrinsics.areEqual(bleScanItem6.mac, key.getValue())));
        }
    }
}
