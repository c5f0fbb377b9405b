/*
 * Holds two static LayoutFunction values created once at class initialization by
 * AppIcons.composableLambda. Only settingsKey has a getter; themeKey is read through its public
 * field.
 */
package app.ble.ui;

import layout.LayoutFunction;
import helpers.AppIcons;

public abstract class SettingsKeys {
    public static final LayoutFunction settingsKey = AppIcons.composableLambda(false, -111821528, BleButtonContent.SendCharacteristicButton);
    public static final LayoutFunction themeKey = AppIcons.composableLambda(false, 37245062, BleButtonContent.BackButton);

    public static LayoutFunction getSettingsKey() {
        return settingsKey;
    }
}
