/*
 * Builds eight composable lambdas once at class load with a0_2.d0. The settings title, back,
 * language-dialog and theme-dialog content come from SettingsPageContent, and the feedback cancel
 * and submit buttons come from DialogButtonContent. Two more come from CacheIcons.open and
 * CacheIcons.close. Each is a public static final field, so it is built once and shared by every
 * reader.
 */
package app.ui.settings;

import w5.a0_2;

public abstract class GatewayScreenComposableCache {
    public static final q0.b_2 cachedLambda0 = a0_2.d0(false, -498736517, SettingsPageContent.INSTANCE.getSettings_title());
    public static final q0.b_2 cachedLambda1 = a0_2.d0(false, 1098914428, SettingsPageContent.INSTANCE.getSettings_back());
    public static final q0.b_2 cachedLambda2 = a0_2.d0(false, -1765161939, DialogButtonContent.INSTANCE.getFeedback_cancel());
    public static final q0.b_2 cachedLambda3 = a0_2.d0(false, 998332550, SettingsPageContent.INSTANCE.getSettings_language_dialog());
    public static final q0.b_2 cachedLambda4 = a0_2.d0(false, -753346740, DialogButtonContent.INSTANCE.getFeedback_submit());
    public static final q0.b_2 composableLambda1 = a0_2.d0(false, 487812700, CacheIcons.open);
    public static final q0.b_2 composableLambda3 = a0_2.d0(false, 487817050, CacheIcons.close);
    public static final q0.b_2 cachedLambda5 = a0_2.d0(false, -1602991725, SettingsPageContent.INSTANCE.getSettings_theme_dialog());
}
