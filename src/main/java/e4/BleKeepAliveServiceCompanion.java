package e4;

/**
 * The companion of service.BleKeepAliveService; it holds nothing.
 */
public final class BleKeepAliveServiceCompanion {
}
