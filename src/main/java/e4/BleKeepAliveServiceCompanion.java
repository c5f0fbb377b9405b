package e4;

/** The companion of BleKeepAliveService; it holds nothing. */
public final class BleKeepAliveServiceCompanion {
}
