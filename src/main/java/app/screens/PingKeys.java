/*
 * Five static LayoutFunction values built once by AppIcons.composableLambda from false, a fixed
 * integer and an ItemLambdas entry. The referenced items are FTP screen items such as client,
 * upload, refresh and download, not ping settings.
 */
package app.screens;

import q0.LayoutFunction;
import w5.AppIcons;

public abstract class PingKeys {
    public static final LayoutFunction pingCountKey = AppIcons.composableLambda(false, -212210944, ItemLambdas.ftpClientItem);
    public static final LayoutFunction pingIntervalKey = AppIcons.composableLambda(false, -828578401, ItemLambdas.backItem3);
    public static final LayoutFunction pingTimeoutKey = AppIcons.composableLambda(false, -1840906013, ItemLambdas.ftpUploadItem);
    public static final LayoutFunction pingSizeKey = AppIcons.composableLambda(false, -737984294, ItemLambdas.ftpRefreshItem);
    public static final LayoutFunction pingTtlKey = AppIcons.composableLambda(false, -739375243, ItemLambdas.ftpDownloadItem);
}
