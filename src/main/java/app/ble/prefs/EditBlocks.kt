package app.ble.prefs

import androidx.datastore.preferences.core.MutablePreferences

// Edit blocks for DataStore.edit: each stores one setting, replacing what its key held.

fun SetCameraParams(json: String): suspend (MutablePreferences) -> Unit = { it[PreferenceKeys.cameraParams] = json }

fun SetMotionParamsPreference(json: String): suspend (MutablePreferences) -> Unit = { it[PreferenceKeys.motionParams] = json }

fun SetMqttTestConfig(json: String): suspend (MutablePreferences) -> Unit = { it[PreferenceKeys.mqttTestParams] = json }

fun SetNfcConfig(json: String): suspend (MutablePreferences) -> Unit = { it[PreferenceKeys.nfcParams] = json }

fun SetNotifyConfig(json: String): suspend (MutablePreferences) -> Unit = { it[PreferenceKeys.notifyParams] = json }

/** The licence code as entered. */
fun SetStringSetting(code: String): suspend (MutablePreferences) -> Unit = { it[PreferenceKeys.licenseCode] = code }

fun irConfigTransform(json: String): suspend (MutablePreferences) -> Unit = { it[PreferenceKeys.irParams] = json }

fun jt808ConfigTransform(json: String): suspend (MutablePreferences) -> Unit = { it[PreferenceKeys.jt808Params] = json }

fun speakerParamsTransform(json: String): suspend (MutablePreferences) -> Unit = { it[PreferenceKeys.avSpeakerParams] = json }

fun timeParamsTransform(json: String): suspend (MutablePreferences) -> Unit = { it[PreferenceKeys.timeParams] = json }

/** The stream's receive mode. */
fun stringSettingTransform(mode: String): suspend (MutablePreferences) -> Unit = { it[PreferenceKeys.receiveMode] = mode }

/** Whether text-to-speech announcements are on. */
fun flagSettingTransform(enabled: Boolean): suspend (MutablePreferences) -> Unit = { it[PreferenceKeys.ttsEnabled] = enabled }

/** Whether the chart page takes the sensor frames. */
fun SetEnabledFlagA(enabled: Boolean): suspend (MutablePreferences) -> Unit = { it[PreferenceKeys.chartEnabled] = enabled }

/** Whether the camera output is on (SetDeviceEnabledAction). */
fun SetBooleanSetting(enabled: Boolean): suspend (MutablePreferences) -> Unit = { it[PreferenceKeys.cameraEnabled] = enabled }

/** Whether the screen simulator is on. */
fun booleanSettingTransform(enabled: Boolean): suspend (MutablePreferences) -> Unit = { it[PreferenceKeys.screenEnabled] = enabled }

/** Whether the gamepad page is on. */
fun SetEnabledFlagB(enabled: Boolean): suspend (MutablePreferences) -> Unit = { it[PreferenceKeys.gamepadEnabled] = enabled }
