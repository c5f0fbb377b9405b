/*
 * Holds two static layout functions, each built once at class load by passing a ScreenContents
 * entry to AppIcons.composableLambda.
 */
package app.screens;

import q0.LayoutFunction;
import w5.AppIcons;

public abstract class FileListModule {
    public static final LayoutFunction fileListModule = AppIcons.composableLambda(false, 1890551352, ScreenContents.fileListContent);
    public static final LayoutFunction directoryModule = AppIcons.composableLambda(false, 1802039319, ScreenContents.directoryContent);
}
