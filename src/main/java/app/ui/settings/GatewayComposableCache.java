/*
 * Builds nine composable lambdas once at class load with a0_2.d0 and shares them as static fields.
 * Seven come from SettingsPageContent and cover the about page's title, back, update-check, copy,
 * download and forced-update content. Two come from DialogButtonContent and cover the update
 * dialog's cancel and confirm buttons. Each d0 call gets false and its own integer along with the
 * content.
 */
package app.ui.settings;

import w5.a0_2;

public abstract class GatewayComposableCache {
    public static final q0.b_2 cachedLambda0 = a0_2.d0(false, 608492413, SettingsPageContent.INSTANCE.getAbout_title());
    public static final q0.b_2 cachedLambda1 = a0_2.d0(false, -445677570, SettingsPageContent.INSTANCE.getAbout_back());
    public static final q0.b_2 cachedLambda2 = a0_2.d0(false, 628756275, SettingsPageContent.INSTANCE.getAbout_check_update());
    public static final q0.b_2 cachedLambda3 = a0_2.d0(false, -1410888976, SettingsPageContent.INSTANCE.getAbout_wechat_copy());
    public static final q0.b_2 cachedLambda4 = a0_2.d0(false, 1604202905, SettingsPageContent.INSTANCE.getAbout_wechat_download());
    public static final q0.b_2 cachedLambda5 = a0_2.d0(false, -72396721, SettingsPageContent.INSTANCE.getAbout_qq_group_copy());
    public static final q0.b_2 cachedLambda6 = a0_2.d0(false, -936788859, SettingsPageContent.INSTANCE.getAbout_update_force());
    public static final q0.b_2 cachedLambda7 = a0_2.d0(false, 236675923, DialogButtonContent.INSTANCE.getAbout_update_cancel());
    public static final q0.b_2 cachedLambda8 = a0_2.d0(false, 705567734, DialogButtonContent.INSTANCE.getAbout_update());
}
