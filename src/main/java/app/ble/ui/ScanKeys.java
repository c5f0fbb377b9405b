/*
 * Holds three static LayoutFunction values, each built once at class initialization by
 * AppIcons.composableLambda from false, an integer key and a BleDetailContent entry.
 */
package app.ble.ui;

import layout.LayoutFunction;
import helpers.AppIcons;

public abstract class ScanKeys {
    public static final LayoutFunction scanKey = AppIcons.composableLambda(false, -1931969451, BleDetailContent.favoriteIcon);
    public static final LayoutFunction sortKey = AppIcons.composableLambda(false, 1660755738, BleDetailContent.connectedStatus);
    public static final LayoutFunction limitKey = AppIcons.composableLambda(false, 1705152337, BleDetailContent.bondedBadge);
}
