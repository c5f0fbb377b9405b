/*
 * Builds two composable lambdas once at class load: service-stopped content from
 * SettingsPageContent and a back button from DialogButtonContent.
 */
package app.ui.settings;

import w5.a0_2;

public abstract class ToastComposableCache {
    public static final q0.b_2 cachedLambda0 = a0_2.d0(false, 93289458, SettingsPageContent.INSTANCE.getService_stopped_wechat_copied());
    public static final q0.b_2 cachedLambda1 = a0_2.d0(false, 1895895201, DialogButtonContent.INSTANCE.getLicense_back());
}
