/*
 * Eight static LayoutFunction values, each created at class initialization by
 * AppIcons.composableLambda from false, a fixed integer and an item or button lambda. The
 * referenced lambdas belong to the JT808 screen: its item, a back item, and save, register, auth,
 * heartbeat and send buttons. None of them are for subnet calculation.
 */
package app.screens;

import q0.LayoutFunction;
import w5.AppIcons;

public abstract class SubnetKeys {
    public static final LayoutFunction subnetKey1 = AppIcons.composableLambda(false, 881611186, ItemLambdas.jt808Item);
    public static final LayoutFunction subnetKey2 = AppIcons.composableLambda(false, 1436539379, ItemLambdas.backItem4);
    public static final LayoutFunction subnetKey3 = AppIcons.composableLambda(false, 51045221, ButtonLambdas.testSaveButton);
    public static final LayoutFunction subnetKey4 = AppIcons.composableLambda(false, -1574060402, ButtonLambdas.jt808RegisterButton);
    public static final LayoutFunction subnetKey5 = AppIcons.composableLambda(false, 243897591, ButtonLambdas.jt808AuthButton);
    public static final LayoutFunction subnetKey6 = AppIcons.composableLambda(false, 1100547734, ButtonLambdas.heartbeatSendButton);
    public static final LayoutFunction subnetKey7 = AppIcons.composableLambda(false, -512453846, ButtonLambdas.sendContentButton);
    public static final LayoutFunction subnetKey8 = AppIcons.composableLambda(false, 15746119, ButtonLambdas.sendCustomButton);
}
