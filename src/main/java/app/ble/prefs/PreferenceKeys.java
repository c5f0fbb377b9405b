/*
 * Declares, in one place, the typed DataStore keys under which the app's settings are stored, and
 * the Set* edit blocks in this package write through these constants into MutablePreferences. Each
 * key pairs a string name with a value type: Boolean, Integer, Long or String. Several features
 * have both a string params key and a boolean enabled key. The stored entry is found by its name,
 * so renaming a string here would leave values saved under the old name unread.
 */
package app.ble.prefs;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * Abstract and holding only static constants, so it is used through its fields and cannot be
 * instantiated directly.
 */
public abstract class PreferenceKeys {
    /**
     * Boolean keys hold boxed Boolean values. An absent entry reads back as null from
     * Preferences.get, so each reader picks its own default.
     */
    public static final Preferences.Key<Boolean> sendEnabled = PreferencesKeys.booleanKey("send_enabled");
    public static final Preferences.Key<Integer> streamLimit = PreferencesKeys.intKey("stream_limit");
    public static final Preferences.Key<String> inputConfig = PreferencesKeys.stringKey("input_config");
    public static final Preferences.Key<String> outputsConfig = PreferencesKeys.stringKey("outputs_config");
    public static final Preferences.Key<String> quickCommands = PreferencesKeys.stringKey("quick_commands");
    public static final Preferences.Key<String> quickCommandGroups = PreferencesKeys.stringKey("quick_command_groups");
    public static final Preferences.Key<String> quickCurrentGroup = PreferencesKeys.stringKey("quick_current_group");
    public static final Preferences.Key<String> licenseCode = PreferencesKeys.stringKey("license_code");
    /**
     * SetFileSharePort stores whatever int it was given here, boxed as an Integer.
     */
    public static final Preferences.Key<Integer> fileSharePort = PreferencesKeys.intKey("file_share_port");
    public static final Preferences.Key<String> mgmtServerAddress = PreferencesKeys.stringKey("mgmt_server_address");
    public static final Preferences.Key<Boolean> mgmtBanned = PreferencesKeys.booleanKey("mgmt_banned");
    /**
     * The only Long key here; a value written to it must be a Long, not an Integer, to match the
     * key's type.
     */
    public static final Preferences.Key<Long> mgmtUsedMillis = PreferencesKeys.longKey("mgmt_used_millis");
    public static final Preferences.Key<String> mgmtFreeUntil = PreferencesKeys.stringKey("mgmt_free_until");
    /**
     * Holds the string that SetFilterGroups was given, stored as is.
     */
    public static final Preferences.Key<String> filterGroups = PreferencesKeys.stringKey("filter_groups");
    /**
     * BLE scan filter settings: the search field, minimum RSSI and name filter are ints, the text
     * is a string and the connectable-only switch is a boolean.
     */
    public static final Preferences.Key<Integer> bleFilterSearchField = PreferencesKeys.intKey("ble_filter_search_field");
    public static final Preferences.Key<String> bleFilterText = PreferencesKeys.stringKey("ble_filter_text");
    public static final Preferences.Key<Integer> bleFilterMinRssi = PreferencesKeys.intKey("ble_filter_min_rssi");
    public static final Preferences.Key<Boolean> bleFilterOnlyConnectable = PreferencesKeys.booleanKey("ble_filter_only_connectable");
    public static final Preferences.Key<Integer> bleFilterNameFilter = PreferencesKeys.intKey("ble_filter_name_filter");
    /**
     * Holds the favourite MACs as one string, sorted and joined with commas by SetBleFavoriteMacs.
     */
    public static final Preferences.Key<String> bleFavoriteMacs = PreferencesKeys.stringKey("ble_favorite_macs");
    /**
     * From here to the AV keys, screen, motion, gamepad, chart, io, env and camera each have a
     * string params key and a boolean enabled key. ir, qr, nfc, ad, gnss and time have a params
     * key only.
     */
    public static final Preferences.Key<String> screenParams = PreferencesKeys.stringKey("screen_params");
    public static final Preferences.Key<Boolean> screenEnabled = PreferencesKeys.booleanKey("screen_enabled");
    public static final Preferences.Key<String> motionParams = PreferencesKeys.stringKey("motion_params");
    public static final Preferences.Key<Boolean> motionEnabled = PreferencesKeys.booleanKey("motion_enabled");
    public static final Preferences.Key<String> gamepadParams = PreferencesKeys.stringKey("gamepad_params");
    public static final Preferences.Key<Boolean> gamepadEnabled = PreferencesKeys.booleanKey("gamepad_enabled");
    public static final Preferences.Key<String> chartParams = PreferencesKeys.stringKey("chart_params");
    public static final Preferences.Key<Boolean> chartEnabled = PreferencesKeys.booleanKey("chart_enabled");
    public static final Preferences.Key<String> ioParams = PreferencesKeys.stringKey("io_params");
    public static final Preferences.Key<Boolean> ioEnabled = PreferencesKeys.booleanKey("io_enabled");
    public static final Preferences.Key<String> irParams = PreferencesKeys.stringKey("ir_params");
    public static final Preferences.Key<String> qrParams = PreferencesKeys.stringKey("qr_params");
    public static final Preferences.Key<String> nfcParams = PreferencesKeys.stringKey("nfc_params");
    public static final Preferences.Key<String> adParams = PreferencesKeys.stringKey("ad_params");
    public static final Preferences.Key<String> envParams = PreferencesKeys.stringKey("env_params");
    public static final Preferences.Key<Boolean> envEnabled = PreferencesKeys.booleanKey("env_enabled");
    public static final Preferences.Key<String> gnssParams = PreferencesKeys.stringKey("gnss_params");
    public static final Preferences.Key<String> timeParams = PreferencesKeys.stringKey("time_params");
    public static final Preferences.Key<String> notifyParams = PreferencesKeys.stringKey("notify_params");
    public static final Preferences.Key<Boolean> phoneNotifyEnabled = PreferencesKeys.booleanKey("phone_notify_enabled");
    public static final Preferences.Key<Boolean> ttsEnabled = PreferencesKeys.booleanKey("tts_enabled");
    public static final Preferences.Key<String> cameraParams = PreferencesKeys.stringKey("camera_params");
    public static final Preferences.Key<Boolean> cameraEnabled = PreferencesKeys.booleanKey("camera_enabled");
    /**
     * deviceName below is this same Key object, not a second key, so a write through either name
     * changes the one av_mic_params entry.
     */
    public static final Preferences.Key<String> avMicParams = PreferencesKeys.stringKey("av_mic_params");
    /** The microphone params' key under the name that SetStringPrefThree writes it by. */
    public static final Preferences.Key<String> deviceName = avMicParams;
    /**
     * AV settings are split into microphone and speaker params strings, next to a single avEnabled
     * boolean.
     */
    public static final Preferences.Key<String> avSpeakerParams = PreferencesKeys.stringKey("av_speaker_params");
    public static final Preferences.Key<Boolean> avEnabled = PreferencesKeys.booleanKey("av_enabled");
    /**
     * These three keys hold params strings that have no matching enabled key.
     */
    public static final Preferences.Key<String> mqttTestParams = PreferencesKeys.stringKey("mqtt_test_params");
    public static final Preferences.Key<String> jt808Params = PreferencesKeys.stringKey("jt808_params");
    public static final Preferences.Key<String> ntripParams = PreferencesKeys.stringKey("ntrip_params");
    /**
     * The modbus slave address is its own Integer key, separate from the enabled flag.
     */
    public static final Preferences.Key<Boolean> modbusSlaveEnabled = PreferencesKeys.booleanKey("modbus_slave_enabled");
    public static final Preferences.Key<Integer> modbusSlaveAddr = PreferencesKeys.intKey("modbus_slave_addr");
    /**
     * A string kept apart from the ttsEnabled boolean declared above; the two are stored as
     * separate entries.
     */
    public static final Preferences.Key<String> ttsConfig = PreferencesKeys.stringKey("tts_config");
    public static final Preferences.Key<String> miscParams = PreferencesKeys.stringKey("misc_params");
    /** How received data is shown in the stream: "ENTRY" (each chunk under a header) or "RAW". */
    public static final Preferences.Key<String> receiveMode = PreferencesKeys.stringKey("receive_mode");
    /** The gateway's BLE channel mappings, a JSON array. */
    public static final Preferences.Key<String> bleChannelMappings = PreferencesKeys.stringKey("ble_channel_mappings");
    /**
     * Theme mode is stored as a plain int; the meaning of each number is left to the code that
     * reads it.
     */
    public static final Preferences.Key<Integer> themeMode = PreferencesKeys.intKey("theme_mode");
    /**
     * Two independent boolean switches, for reconnect and for reload.
     */
    public static final Preferences.Key<Boolean> reconnectEnabled = PreferencesKeys.booleanKey("reconnect_enabled");
    public static final Preferences.Key<Boolean> reloadEnabled = PreferencesKeys.booleanKey("reload_enabled");
}
