package app.ui.settings;

import w5.a0_2;

/**
 * Each lambda is created once at class load, so all uses share one instance.
 */
public abstract class UpdateComposableCache {
    public static final q0.b_2 cachedLambda0 = a0_2.d0(false, -716944195, SettingsPageContent.licenseTitle);
    public static final q0.b_2 cachedLambda1 = a0_2.d0(false, -6895426, SettingsPageContent.licenseBack);
    public static final q0.b_2 cachedLambda2 = a0_2.d0(false, 699656386, SettingsPageContent.licenseActivateHint);
    public static final q0.b_2 cachedLambda3 = a0_2.d0(false, -2012958845, SettingsPageContent.licenseActivatePlaceholder);
    public static final q0.b_2 cachedLambda4 = a0_2.d0(false, 705994668, DialogButtonContent.activateButton);
    public static final q0.b_2 cachedLambda5 = a0_2.d0(false, -1871376934, SettingsPageContent.licenseTaobaoCopy);
}
