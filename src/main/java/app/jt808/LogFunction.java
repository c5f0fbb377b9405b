package app.jt808;

/** The companion of {@link MqttRxMessage}; it holds nothing. */
public final class LogFunction {
}
