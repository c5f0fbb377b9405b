/*
 * Holds seven static layout functions, each built once at class load by passing a content entry to
 * AppIcons.composableLambda.
 */
package app.screens;

import q0.LayoutFunction;
import w5.AppIcons;

public abstract class SettingsModule {
    public static final LayoutFunction connectionModule = AppIcons.composableLambda(false, -309884232, ScreenContents.connectionContent);
    public static final LayoutFunction transferModule = AppIcons.composableLambda(false, -1204379369, ScreenContents.transferContent);
    /**
     * sessionModule is the only one that draws from SessionContents. The others take their content
     * from ScreenContents or ModuleContents.
     */
    public static final LayoutFunction sessionModule = AppIcons.composableLambda(false, -220025662, SessionContents.sessionContent);
    public static final LayoutFunction settingsModule = AppIcons.composableLambda(false, -253968399, ModuleContents.settingsContent);
    public static final LayoutFunction storageModule = AppIcons.composableLambda(false, -374917426, ModuleContents.storageContent);
    public static final LayoutFunction profileModule = AppIcons.composableLambda(false, 1281635446, ModuleContents.profileContent);
    public static final LayoutFunction diagnosticsModule = AppIcons.composableLambda(false, 1071572063, ModuleContents.diagnosticsContent);
}
