/*
 * Holds four static LayoutFunction values. Each is built once, at class initialization, by
 * AppIcons.composableLambda from false, a distinct integer key and an entry from BleButtonContent
 * or BleDetailContent. Callers read them by field name.
 */
package app.ble.ui;

import layout.LayoutFunction;
import helpers.AppIcons;

public abstract class StateKeys {
    public static final LayoutFunction defaultStateKey = AppIcons.composableLambda(false, -396465401, BleDetailContent.unbondAction);
    public static final LayoutFunction scanStateKey = AppIcons.composableLambda(false, -281958462, BleButtonContent.UnbondShortButton);
    public static final LayoutFunction connectionStateKey = AppIcons.composableLambda(false, -529926656, BleButtonContent.CancelButton);
    public static final LayoutFunction logStateKey = AppIcons.composableLambda(false, -1466671845, BleDetailContent.unbondLabel);
}
