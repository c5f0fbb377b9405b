/*
 * Holds one static layout function, built once at class load by passing ModuleContents.ftpContent
 * to AppIcons.composableLambda.
 */
package app.screens;

import q0.LayoutFunction;
import w5.AppIcons;

public abstract class FtpModule {
    public static final LayoutFunction ftpModule = AppIcons.composableLambda(false, -1648920160, ModuleContents.ftpContent);
}
