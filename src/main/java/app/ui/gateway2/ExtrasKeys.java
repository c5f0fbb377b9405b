/*
 * Defines twenty-four static b_2 values in the same way as the other key holders: each is created
 * once at class initialization by a0_2.d0 with false, a fixed integer and a lambda. Twenty-one
 * lambdas come from ConfigLambdas, and the last three, for valueKey, writeKey and extraKey, come
 * from ConfigSection. The class is abstract with no instance state, and getDefaultKey returns the
 * object held in defaultKey.
 */
package app.ui.gateway2;

import q0.b_2;
import w5.a0_2;

public abstract class ExtrasKeys {
    /**
     * Being static final, the fields are initialized in declaration order when the class first
     * loads. Reading ConfigLambdas.authKeyLambda here also makes ConfigLambdas initialize before
     * its lambda field is read.
     */
    public static final b_2 authKey = a0_2.d0(
            false,
            -1132068868,
            ConfigLambdas.authKeyLambda);
    public static final b_2 baseUrlKey = a0_2.d0(
            false,
            452048701,
            ConfigLambdas.baseUrlKeyLambda);
    public static final b_2 clientIdKey = a0_2.d0(
            false,
            815676966,
            ConfigLambdas.clientIdKeyLambda);
    public static final b_2 deviceKey = a0_2.d0(
            false,
            1675998493,
            ConfigLambdas.deviceKeyLambda);
    public static final b_2 enabledKey = a0_2.d0(
            false,
            -878261498,
            ConfigLambdas.enabledKeyLambda);
    public static final b_2 flagKey = a0_2.d0(
            false,
            1673648357,
            ConfigLambdas.flagKeyLambda);
    public static final b_2 gatewayKey = a0_2.d0(
            false,
            1522225438,
            ConfigLambdas.gatewayKeyLambda);
    public static final b_2 hostKey = a0_2.d0(
            false,
            -1032034553,
            ConfigLambdas.hostKeyLambda);
    public static final b_2 intervalKey = a0_2.d0(
            false,
            1368452383,
            ConfigLambdas.intervalKeyLambda);
    public static final b_2 jobKey = a0_2.d0(
            false,
            -1185807608,
            ConfigLambdas.jobKeyLambda);
    public static final b_2 keyKey = a0_2.d0(
            false,
            1366102247,
            ConfigLambdas.keyKeyLambda);
    public static final b_2 labelKey = a0_2.d0(
            false,
            -376955194,
            ConfigLambdas.labelKeyLambda);
    /**
     * defaultKey is also exposed through getDefaultKey; since the field is final, both paths yield
     * the same object.
     */
    public static final b_2 defaultKey = a0_2.d0(
            false,
            1214679328,
            ConfigLambdas.defaultKeyLambda);
    public static final b_2 nameKey = a0_2.d0(
            false,
            1060906273,
            ConfigLambdas.nameKeyLambda);
    public static final b_2 originKey = a0_2.d0(
            false,
            -1493353718,
            ConfigLambdas.originKeyLambda);
    public static final b_2 portKey = a0_2.d0(
            false,
            1058556137,
            ConfigLambdas.portKeyLambda);
    public static final b_2 queueKey = a0_2.d0(
            false,
            -1382251449,
            ConfigLambdas.queueKeyLambda);
    public static final b_2 routeKey = a0_2.d0(
            false,
            -793804816,
            ConfigLambdas.routeKeyLambda);
    public static final b_2 sessionKey = a0_2.d0(
            false,
            -684501304,
            ConfigLambdas.sessionKeyLambda);
    public static final b_2 timeoutKey = a0_2.d0(
            false,
            1867408551,
            ConfigLambdas.timeoutKeyLambda);
    public static final b_2 unitKey = a0_2.d0(
            false,
            907133218,
            ConfigLambdas.unitKeyLambda);
    /**
     * From here on the lambdas come from ConfigSection rather than ConfigLambdas.
     */
    public static final b_2 valueKey = a0_2.d0(
            false,
            1398869618,
            ConfigSection.valueKeyLambda);
    public static final b_2 writeKey = a0_2.d0(
            false,
            969851826,
            ConfigSection.writeKeyLambda);
    public static final b_2 extraKey = a0_2.d0(
            false,
            -1792246198,
            ConfigSection.extraKeyLambda);

    /**
     * Returns the stored field rather than building a new value, so repeated calls give one
     * identical reference.
     */
    public static b_2 getDefaultKey() {
        return defaultKey;
    }
}
