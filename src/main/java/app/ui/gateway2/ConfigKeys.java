/*
 * Defines twenty static b_2 values, each created once during class initialization by a0_2.d0 with
 * false, a fixed integer and a lambda read from ConfigLambdas, FormFieldContent or ConfigSection.
 * The class is abstract and holds no instance state, so all access is static. getDefaultConfigKey
 * hands back the very object stored in defaultConfigKey.
 */
package app.ui.gateway2;

import q0.b_2;
import w5.a0_2;

public abstract class ConfigKeys {
    /**
     * Every field here is static final, so the object built by this call is shared by all readers
     * for as long as the class stays loaded. Changing the integer or lambda argument changes what
     * every reader gets.
     */
    public static final b_2 titleKey = a0_2.d0(
            false,
            714807710,
            ConfigLambdas.titleKeyLambda);
    public static final b_2 summaryKey = a0_2.d0(
            false,
            -1253196707,
            ConfigLambdas.summaryKeyLambda);
    /**
     * sourceKey through levelKey, and only those, draw their lambdas from FormFieldContent.
     */
    public static final b_2 sourceKey = a0_2.d0(
            false,
            -143950763,
            FormFieldContent.sourceKeyLambda);
    public static final b_2 sinkKey = a0_2.d0(
            false,
            -167759412,
            FormFieldContent.sinkKeyLambda);
    public static final b_2 retryKey = a0_2.d0(
            false,
            -1437375603,
            FormFieldContent.retryKeyLambda);
    public static final b_2 bufferKey = a0_2.d0(
            false,
            -1176844354,
            FormFieldContent.bufferKeyLambda);
    public static final b_2 defaultConfigKey = a0_2.d0(
            false,
            -170163107,
            FormFieldContent.defaultConfigKeyLambda);
    public static final b_2 modeKey = a0_2.d0(
            false,
            836518140,
            FormFieldContent.modeKeyLambda);
    public static final b_2 levelKey = a0_2.d0(
            false,
            1843199387,
            FormFieldContent.levelKeyLambda);
    public static final b_2 rateKey = a0_2.d0(
            false,
            437924178,
            ConfigLambdas.rateKeyLambda);
    public static final b_2 countKey = a0_2.d0(
            false,
            107476691,
            ConfigLambdas.countKeyLambda);
    public static final b_2 limitKey = a0_2.d0(
            false,
            1488463413,
            ConfigLambdas.limitKeyLambda);
    public static final b_2 offsetKey = a0_2.d0(
            false,
            -1045623764,
            ConfigLambdas.offsetKeyLambda);
    public static final b_2 weightKey = a0_2.d0(
            false,
            -222970796,
            ConfigLambdas.weightKeyLambda);
    public static final b_2 scaleKey = a0_2.d0(
            false,
            -1445086662,
            ConfigLambdas.scaleKeyLambda);
    public static final b_2 shiftKey = a0_2.d0(
            false,
            1444605425,
            ConfigLambdas.shiftKeyLambda);
    /**
     * tagKey, stampKey, groupKey and pathKey take their lambdas from ConfigSection.
     */
    public static final b_2 tagKey = a0_2.d0(
            false,
            1939488490,
            ConfigSection.tagKeyLambda);
    public static final b_2 stampKey = a0_2.d0(
            false,
            -1348797559,
            ConfigSection.stampKeyLambda);
    public static final b_2 groupKey = a0_2.d0(
            false,
            262966857,
            ConfigSection.groupKeyLambda);
    public static final b_2 pathKey = a0_2.d0(
            false,
            -1355566415,
            ConfigSection.pathKeyLambda);

    /**
     * Returns the defaultConfigKey field itself rather than building a new object, so the field
     * and the method give the same reference.
     */
    public static b_2 getDefaultConfigKey() {
        return defaultConfigKey;
    }
}
