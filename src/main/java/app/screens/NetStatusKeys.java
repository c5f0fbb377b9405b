/*
 * Holds eleven static LayoutFunction values, each built once at class initialization by
 * AppIcons.composableLambda. Each call receives the flag false, a fixed integer and a lambda taken
 * from ItemLambdas or ButtonLambdas. Every integer here differs from the others in this class. The
 * referenced lambdas are MQTT screen items and buttons, such as publish, subscribe, unsubscribe,
 * slot, cancel and save, so the numbered field names say nothing about what each entry holds.
 */
package app.screens;

import q0.LayoutFunction;
import w5.AppIcons;

public abstract class NetStatusKeys {
    public static final LayoutFunction statusKey1 = AppIcons.composableLambda(false, 1201760352, ItemLambdas.mqttItem);
    public static final LayoutFunction statusKey2 = AppIcons.composableLambda(false, 147590369, ItemLambdas.backItem5);
    public static final LayoutFunction statusKey3 = AppIcons.composableLambda(false, -1655375502, ItemLambdas.mqttSettingsItem);
    public static final LayoutFunction statusKey4 = AppIcons.composableLambda(false, -2046142827, ButtonLambdas.mqttPublishButton);
    public static final LayoutFunction statusKey5 = AppIcons.composableLambda(false, -1297656822, ButtonLambdas.testClearButton);
    public static final LayoutFunction statusKey6 = AppIcons.composableLambda(false, 1832037461, ButtonLambdas.mqttSubscribeButton);
    public static final LayoutFunction statusKey7 = AppIcons.composableLambda(false, -69386404, ItemLambdas.mqttUnsubItem);
    public static final LayoutFunction statusKey8 = AppIcons.composableLambda(false, 499865875, ButtonLambdas.cancelButton);
    public static final LayoutFunction statusKey9 = AppIcons.composableLambda(false, 869803590, ButtonLambdas.saveButton);
    public static final LayoutFunction statusKey10 = AppIcons.composableLambda(false, -1403411346, ItemLambdas.mqttSlotItem);
    public static final LayoutFunction statusKey11 = AppIcons.composableLambda(false, 1214838130, ItemLambdas.mqttSlotSaveItem);
}
