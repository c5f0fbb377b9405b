/*
 * Holds one static LayoutFunction, built at class initialization from
 * BleButtonContent.ClearButton.
 */
package app.ble.ui;

import layout.LayoutFunction;
import helpers.AppIcons;

public abstract class ThresholdKeys {
    public static final LayoutFunction thresholdKey = AppIcons.composableLambda(false, -2094383594, BleButtonContent.ClearButton);
}
