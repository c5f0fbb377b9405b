package app.ui.settings;

import w5.a0_2;

/**
 * Each lambda is created once at class load, so all uses share one instance.
 */
public abstract class GatewayScreenComposableCache {
    public static final q0.b_2 cachedLambda0 = a0_2.d0(false, -498736517, SettingsPageContent.settingsTitle);
    public static final q0.b_2 cachedLambda1 = a0_2.d0(false, 1098914428, SettingsPageContent.settingsBack);
    public static final q0.b_2 cachedLambda2 = a0_2.d0(false, -1765161939, DialogButtonContent.cancelTextButton);
    public static final q0.b_2 cachedLambda3 = a0_2.d0(false, 998332550, SettingsPageContent.settingsLanguageDialog);
    public static final q0.b_2 cachedLambda4 = a0_2.d0(false, -753346740, DialogButtonContent.cancelTextButtonAlt);
    public static final q0.b_2 cachedLambda5 = a0_2.d0(false, -1602991725, SettingsPageContent.settingsThemeDialog);
}
