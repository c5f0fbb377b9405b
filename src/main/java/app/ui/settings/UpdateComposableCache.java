/*
 * Builds six composable lambdas once at class load with a0_2.d0 for the license page. The title,
 * back, activation hint, placeholder and a copy entry come from SettingsPageContent, and the
 * activation button comes from DialogButtonContent.
 */
package app.ui.settings;

import w5.a0_2;

public abstract class UpdateComposableCache {
    public static final q0.b_2 cachedLambda0 = a0_2.d0(false, -716944195, SettingsPageContent.INSTANCE.getLicense_title());
    public static final q0.b_2 cachedLambda1 = a0_2.d0(false, -6895426, SettingsPageContent.INSTANCE.getLicense_back());
    public static final q0.b_2 cachedLambda2 = a0_2.d0(false, 699656386, SettingsPageContent.INSTANCE.getLicense_activate_hint());
    public static final q0.b_2 cachedLambda3 = a0_2.d0(false, -2012958845, SettingsPageContent.INSTANCE.getLicense_activate_placeholder());
    public static final q0.b_2 cachedLambda4 = a0_2.d0(false, 705994668, DialogButtonContent.INSTANCE.getLicense_activation());
    public static final q0.b_2 cachedLambda5 = a0_2.d0(false, -1871376934, SettingsPageContent.INSTANCE.getLicense_taobao_copy());
}
