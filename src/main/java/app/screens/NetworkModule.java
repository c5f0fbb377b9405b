/*
 * Holds two static layout functions, each built once at class load by passing a ScreenContents or
 * ModuleContents entry to AppIcons.composableLambda.
 */
package app.screens;

import q0.LayoutFunction;
import w5.AppIcons;

public abstract class NetworkModule {
    public static final LayoutFunction loginModule = AppIcons.composableLambda(false, 1616894361, ScreenContents.loginContent);
    public static final LayoutFunction logoutModule = AppIcons.composableLambda(false, -423606166, ModuleContents.logoutContent);
}
