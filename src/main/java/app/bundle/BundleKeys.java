/*
 * Exposes an int constant of zero and, when the class is first loaded, runs four
 * CharacteristicType calls in a fixed order.
 */
package app.bundle;

import platform.CharacteristicType;

public abstract class BundleKeys {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        CharacteristicType.initialize();
        CharacteristicType.load();
        CharacteristicType.register();
        CharacteristicType.warmUp();
    }
}
