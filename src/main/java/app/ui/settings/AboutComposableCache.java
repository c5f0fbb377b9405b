/*
 * Builds three composable lambdas once at class load with a0_2.d0, from SettingsPageContent's
 * feedback title, back and input content.
 */
package app.ui.settings;

import w5.a0_2;

public abstract class AboutComposableCache {
    public static final q0.b_2 cachedLambda0 = a0_2.d0(false, 1803662163, SettingsPageContent.INSTANCE.getFeedback_title());
    public static final q0.b_2 cachedLambda1 = a0_2.d0(false, 1260729108, SettingsPageContent.INSTANCE.getFeedback_back());
    public static final q0.b_2 cachedLambda2 = a0_2.d0(false, -1574181973, SettingsPageContent.INSTANCE.getFeedback_input());
}
