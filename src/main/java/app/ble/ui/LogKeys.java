/*
 * Holds a fixed set of static LayoutFunction values. Each is built once, when the class is
 * initialized, by AppIcons.composableLambda from false, an integer key and a content entry from
 * BleButtonContent or BleDetailContent. Callers read them either through the public fields or
 * through the static getters, which return the same stored instance each time. The class is
 * abstract and has no instance members, so it is used only through these statics.
 */
package app.ble.ui;

import layout.LayoutFunction;
import helpers.AppIcons;

public abstract class LogKeys {
    /**
     * The integer keys are distinct within this class and are passed unchanged. Reading any field
     * first runs all nineteen initializers in declaration order, which in turn reads
     * BleButtonContent and BleDetailContent.
     */
    public static final LayoutFunction rssiKey = AppIcons.composableLambda(false, 288867271, BleButtonContent.ClearDeviceButton);
    public static final LayoutFunction pollKey = AppIcons.composableLambda(false, 797646085, BleButtonContent.CancelDialogButton2);
    public static final LayoutFunction alertKey = AppIcons.composableLambda(false, -1039278176, BleDetailContent.clearMappingsTitle);
    /**
     * This is a separate object from PreferenceKeys.speedKey despite the shared name; the two are
     * built from different keys and content entries.
     */
    public static final LayoutFunction speedKey = AppIcons.composableLambda(false, -376478648, BleButtonContent.DisconnectDialogButton2);
    public static final LayoutFunction rangeKey = AppIcons.composableLambda(false, 1461860625, BleDetailContent.favDevicesEmpty);
    public static final LayoutFunction filterKey = AppIcons.composableLambda(false, -349706576, BleDetailContent.bondedDevicesEmpty);
    public static final LayoutFunction timeoutKey = AppIcons.composableLambda(false, 2133693519, BleDetailContent.localInfoIcon);
    public static final LayoutFunction intervalKey = AppIcons.composableLambda(false, -2128711281, BleButtonContent.RefreshButton);
    public static final LayoutFunction countKey = AppIcons.composableLambda(false, -2087132690, BleDetailContent.searchClearIcon);
    public static final LayoutFunction levelKey = AppIcons.composableLambda(false, -1382266425, BleDetailContent.deleteKeyButton);
    public static final LayoutFunction modeKey = AppIcons.composableLambda(false, 706775043, BleDetailContent.connectingLabel);
    public static final LayoutFunction statusKey = AppIcons.composableLambda(false, 754922810, BleDetailContent.connectedLabel);
    public static final LayoutFunction labelKey = AppIcons.composableLambda(false, -1957692421, BleDetailContent.canConnectLabel);
    public static final LayoutFunction scanKey = AppIcons.composableLambda(false, 1841305919, BleButtonContent.GrantPermissionButton);
    public static final LayoutFunction stopKey = AppIcons.composableLambda(false, 808845037, BleButtonContent.OpenBluetoothButton);
    public static final LayoutFunction startKey = AppIcons.composableLambda(false, -2117720525, BleButtonContent.DisconnectDialogButton);
    public static final LayoutFunction logKey = AppIcons.composableLambda(false, 879923011, BleDetailContent.backIcon);
    public static final LayoutFunction exportKey = AppIcons.composableLambda(false, -1638482729, BleDetailContent.favDevicesTitle);
    public static final LayoutFunction clearKey = AppIcons.composableLambda(false, -604300416, BleDetailContent.bondedDevicesTitle);

    /**
     * Only seven of the keys have getters; the rest are reached through their public fields.
     */
    public static LayoutFunction getLevelKey() {
        return levelKey;
    }

    public static LayoutFunction getSpeedKey() {
        return speedKey;
    }

    public static LayoutFunction getRangeKey() {
        return rangeKey;
    }

    public static LayoutFunction getFilterKey() {
        return filterKey;
    }

    public static LayoutFunction getTimeoutKey() {
        return timeoutKey;
    }

    public static LayoutFunction getIntervalKey() {
        return intervalKey;
    }

    public static LayoutFunction getCountKey() {
        return countKey;
    }
}
