package e;

/** Target type of GattCallbackTask's mode 0, which only touches it. */
public final class GattHandler {
}
