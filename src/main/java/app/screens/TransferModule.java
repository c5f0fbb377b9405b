/*
 * Holds two static layout functions, each built once at class load by passing a ScreenContents
 * entry to AppIcons.composableLambda.
 */
package app.screens;

import q0.LayoutFunction;
import w5.AppIcons;

public abstract class TransferModule {
    public static final LayoutFunction uploadModule = AppIcons.composableLambda(false, 1629486520, ScreenContents.uploadContent);
    public static final LayoutFunction downloadModule = AppIcons.composableLambda(false, -853613801, ScreenContents.downloadContent);
}
