/*
 * Holds fifteen static LayoutFunction values with no getters. Each is created once, at class
 * initialization, by AppIcons.composableLambda from false, a distinct integer key and an entry
 * from BleButtonContent or BleDetailContent. The class is abstract and has only static fields, so
 * it serves purely as a holder that callers read by field name.
 */
package app.ble.ui;

import layout.LayoutFunction;
import helpers.AppIcons;

public abstract class PreferenceKeys {
    public static final LayoutFunction nameKey = AppIcons.composableLambda(false, -2124445594, BleButtonContent.LeaveConfirmButton);
    public static final LayoutFunction enabledKey = AppIcons.composableLambda(false, 1339868068, BleButtonContent.LeaveWaitButton);
    /**
     * This modeKey is a separate object from LogKeys.modeKey, so callers must qualify the class
     * name to get the one they mean.
     */
    public static final LayoutFunction modeKey = AppIcons.composableLambda(false, -504579265, BleDetailContent.leaveTitle);
    public static final LayoutFunction volumeKey = AppIcons.composableLambda(false, -690208777, BleButtonContent.UnbondConfirmButton);
    public static final LayoutFunction colorKey = AppIcons.composableLambda(false, 1841932793, BleButtonContent.CancelDialogButton);
    public static final LayoutFunction sizeKey = AppIcons.composableLambda(false, -416735362, BleDetailContent.unbondTitle);
    public static final LayoutFunction speedKey = AppIcons.composableLambda(false, 846844139, BleDetailContent.discoveringStatus);
    public static final LayoutFunction delayKey = AppIcons.composableLambda(false, 897898146, BleDetailContent.connectingStatus);
    public static final LayoutFunction offsetKey = AppIcons.composableLambda(false, -112767901, BleDetailContent.failedStatus);
    public static final LayoutFunction pageKey = AppIcons.composableLambda(false, 1108287327, BleButtonContent.DisconnectButton);
    public static final LayoutFunction sortKey = AppIcons.composableLambda(false, -952447850, BleButtonContent.ConnectingButton);
    public static final LayoutFunction widthKey = AppIcons.composableLambda(false, 1592237856, BleButtonContent.RssiTrackButton);
    public static final LayoutFunction heightKey = AppIcons.composableLambda(false, -1235573259, BleButtonContent.DiscoveringItem);
    public static final LayoutFunction depthKey = AppIcons.composableLambda(false, -1002803343, BleButtonContent.CancelScanButton);
    public static final LayoutFunction sourceKey = AppIcons.composableLambda(false, -676469858, BleButtonContent.ConfirmButton);
}
