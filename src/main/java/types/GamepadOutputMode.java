package types;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** How the gamepad reports: each event as it happens, or snapshots of all controls at a fixed rate. */
public enum GamepadOutputMode {
    EVENT,
    SNAPSHOT;

    public static final List<GamepadOutputMode> ALL = Collections.unmodifiableList(Arrays.asList(values()));
}
