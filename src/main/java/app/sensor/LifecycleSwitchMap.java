/*
 * Builds a table indexed by Lifecycle.Event ordinal: ON_RESUME maps to 1, ON_PAUSE to 2, and every
 * other event keeps 0.
 */
package app.sensor;

import androidx.lifecycle.Lifecycle;

/**
 * Ordinal lookup for switching over lifecycle events.
 */
public abstract class LifecycleSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] map = new int[Lifecycle.Event.values().length];
        try {
            // Each guard lets a runtime enum without that constant leave its slot at 0 instead of
            // failing class initialization.
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
