/*
 * Holds two static layout functions, each built once at class load by passing a ScreenContents
 * entry to AppIcons.composableLambda.
 */
package app.screens;

import q0.LayoutFunction;
import w5.AppIcons;

public abstract class SendReceiveModule {
    public static final LayoutFunction sendModule = AppIcons.composableLambda(false, -1339703912, ScreenContents.sendContent);
    public static final LayoutFunction receiveModule = AppIcons.composableLambda(false, -963343241, ScreenContents.receiveContent);
}
