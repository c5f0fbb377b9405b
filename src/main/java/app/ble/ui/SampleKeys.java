/*
 * Holds one static LayoutFunction, built once at class initialization by AppIcons.composableLambda
 * from BleButtonContent.EnterStreamButton.
 */
package app.ble.ui;

import layout.LayoutFunction;
import helpers.AppIcons;

public abstract class SampleKeys {
    public static final LayoutFunction sampleKey = AppIcons.composableLambda(false, 1848398257, BleButtonContent.EnterStreamButton);
}
