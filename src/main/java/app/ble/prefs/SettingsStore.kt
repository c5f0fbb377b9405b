/*
 * Reads and writes the app's stored preferences through the DataStore reached from the context,
 * mostly one key per getter. Most getters take a single snapshot with data.first() and return one
 * value. They substitute a default for switches, counts and the port, and return the raw value for
 * the others, which is null when it was never stored. Two mapped flows instead follow every
 * change, turning each snapshot into AppSettings or the theme Int through the private extension
 * functions below. MappingCollector applies the same functions to snapshots it is handed. Writes
 * go through edit, either replacing the favorite tags or removing one parameter key.
 */
package app.ble.prefs

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.torsavo.zaltavel.data.model.AppSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Keeps no state beyond the context, and every call goes back to the DataStore, so two getters
 * called in turn can see different snapshots if a write lands between them.
 */
class SettingsStore(val context: Context) {

    /**
     * Falls back to 1 only when the key was never written; a stored 0 comes back as 0.
     */
    suspend fun getIntOrOne(): Int {
        return context.dataStore.data.first()[PreferenceKeys.modbusSlaveAddr] ?: 1
    }

    suspend fun getLongOrZero(): Long {
        return context.dataStore.data.first()[PreferenceKeys.mgmtUsedMillis] ?: 0L
    }

    // Stored as a comma-separated string; blank entries are skipped.
    suspend fun getTagSet(): Set<String> {
        // Drops entries that are empty or only whitespace without trimming the rest, so "a,, b,a"
        // gives {"a", " b"} with the duplicate collapsed; a missing key gives an empty set.
        return context.dataStore.data.first()[PreferenceKeys.bleFavoriteMacs]?.run {
            split(",").filter{ it.isNotBlank() }.toSet()
        } ?: emptySet()
    }

    /**
     * These flows are cold, so each collector starts its own read of the DataStore and gets a
     * freshly mapped value for every preferences snapshot emitted, with no polling.
     */
    val primarySettingsFlow = context.dataStore.data.map { it.determinePrimarySettings() }
    val secondarySettingsFlow = context.dataStore.data.map { it.determineSecondarySettings() }

    /**
     * The tags arrive as a set, so any order or duplicates a caller had are not kept.
     */
    suspend fun updateSettings(tags: Set<String>) {
        context.dataStore.edit(SetBleFavoriteMacs(tags, null))
    }
    suspend fun getSettingsSnapshot(): BleFilterPrefs {
        val p = context.dataStore.data.first()
        // A stored RSSI of 0 means no minimum is set.
        val rssiRaw = p[PreferenceKeys.bleFilterMinRssi] ?: 0
        // Each missing field takes a neutral default: search field 0, empty text, no RSSI minimum,
        // connectable filter off and name filter 0. A stored -70 stays -70, while an unset RSSI
        // and a stored 0 both become null.
        return BleFilterPrefs(
            p[PreferenceKeys.bleFilterSearchField] ?: 0,
            p[PreferenceKeys.bleFilterText] ?: "",
            if (rssiRaw == 0) null else rssiRaw,
            p[PreferenceKeys.bleFilterOnlyConnectable] ?: false,
            p[PreferenceKeys.bleFilterNameFilter] ?: 0
        )
    }
    /**
     * The raw getters return the stored value untouched, and null when the key was never written;
     * no parsing happens here.
     */
    suspend fun getRawMicParams() = context.dataStore.data.first()[PreferenceKeys.avMicParams]

    suspend fun getRawTimeParams() = context.dataStore.data.first()[PreferenceKeys.timeParams]

    suspend fun getRawPreference1() = context.dataStore.data.first()[PreferenceKeys.motionParams]

    suspend fun getRawPreference2() = context.dataStore.data.first()[PreferenceKeys.mqttTestParams]

    suspend fun getRawPreference3() = context.dataStore.data.first()[PreferenceKeys.nfcParams]

    suspend fun getRawPreference4() = context.dataStore.data.first()[PreferenceKeys.notifyParams]

    suspend fun getRawPreference5() = context.dataStore.data.first()[PreferenceKeys.ntripParams]

    suspend fun getRawPreference6() = context.dataStore.data.first()[PreferenceKeys.outputsConfig]

    suspend fun getRawPreference7() = context.dataStore.data.first()[PreferenceKeys.quickCommandGroups]

    suspend fun getRawPreference8() = context.dataStore.data.first()[PreferenceKeys.quickCommands]

    suspend fun getRawPreference9() = context.dataStore.data.first()[PreferenceKeys.quickCurrentGroup]

    suspend fun getRawPreference10() = context.dataStore.data.first()[PreferenceKeys.screenParams]

    suspend fun getTtsConfig() = context.dataStore.data.first()[PreferenceKeys.ttsConfig]

    suspend fun getRawPreference12() = context.dataStore.data.first()[PreferenceKeys.adParams]

    suspend fun getRawPreference13() = context.dataStore.data.first()[PreferenceKeys.cameraParams]

    suspend fun getRawPreference14() = context.dataStore.data.first()[PreferenceKeys.envParams]

    suspend fun getRawPreference15() = context.dataStore.data.first()[PreferenceKeys.filterGroups]

    suspend fun getRawPreference16() = context.dataStore.data.first()[PreferenceKeys.gamepadParams]

    suspend fun getRawPreference17() = context.dataStore.data.first()[PreferenceKeys.gnssParams]

    suspend fun getRawPreference18() = context.dataStore.data.first()[PreferenceKeys.inputConfig]

    suspend fun getRawPreference19() = context.dataStore.data.first()[PreferenceKeys.ioParams]

    suspend fun getRawPreference20() = context.dataStore.data.first()[PreferenceKeys.irParams]

    suspend fun getRawPreference21() = context.dataStore.data.first()[PreferenceKeys.jt808Params]

    suspend fun getRawPreference22() = context.dataStore.data.first()[PreferenceKeys.licenseCode]

    suspend fun getRawPreference23() = context.dataStore.data.first()[PreferenceKeys.mgmtServerAddress]

    suspend fun getRawPreference24() = context.dataStore.data.first()[PreferenceKeys.miscParams]

    /**
     * The flag getters with an elvis default read an absent key as false. getFlagFour, getFlagSix,
     * getFlagEleven and getFlagSeventeen have no fallback and can return null.
     */
    suspend fun getFlagOne() = context.dataStore.data.first()[PreferenceKeys.modbusSlaveEnabled] ?: false

    suspend fun getFlagTwo() = context.dataStore.data.first()[PreferenceKeys.motionEnabled] ?: false

    suspend fun getFlagThree() = context.dataStore.data.first()[PreferenceKeys.phoneNotifyEnabled] ?: false

    suspend fun getFlagFour() = context.dataStore.data.first()[PreferenceKeys.qrParams]

    suspend fun getFlagFive() = context.dataStore.data.first()[PreferenceKeys.screenEnabled] ?: false

    suspend fun getFlagSix() = context.dataStore.data.first()[PreferenceKeys.avSpeakerParams]

    suspend fun getFlagSeven() = context.dataStore.data.first()[PreferenceKeys.ttsEnabled] ?: false

    suspend fun getFlagEight() = context.dataStore.data.first()[PreferenceKeys.avEnabled] ?: false

    suspend fun getFlagNine() = context.dataStore.data.first()[PreferenceKeys.cameraEnabled] ?: false

    suspend fun getFlagTen() = context.dataStore.data.first()[PreferenceKeys.chartEnabled] ?: false

    suspend fun getFlagEleven() = context.dataStore.data.first()[PreferenceKeys.chartParams]

    suspend fun getFlagTwelve() = context.dataStore.data.first()[PreferenceKeys.envEnabled] ?: false

    /**
     * Returns 8080 when no port is stored; a stored value is returned without any range check.
     */
    suspend fun getPort() = context.dataStore.data.first()[PreferenceKeys.fileSharePort] ?: 8080

    suspend fun getFlagFourteen() = context.dataStore.data.first()[PreferenceKeys.gamepadEnabled] ?: false

    suspend fun getFlagFifteen() = context.dataStore.data.first()[PreferenceKeys.ioEnabled] ?: false

    suspend fun getFlagSixteen() = context.dataStore.data.first()[PreferenceKeys.mgmtBanned] ?: false

    suspend fun getFlagSeventeen() = context.dataStore.data.first()[PreferenceKeys.mgmtFreeUntil]

    /** The stream's receive mode as kept ("ENTRY" or "RAW"); null when never set. */
    suspend fun getRawString() = context.dataStore.data.first()[PreferenceKeys.receiveMode]

    /** The resets drop a page's kept parameters, so that its next load takes the defaults. */
    suspend fun resetMqttTestState() = reset(PreferenceKeys.mqttTestParams)

    suspend fun resetNfcState() = reset(PreferenceKeys.nfcParams)

    suspend fun resetNotifyState() = reset(PreferenceKeys.notifyParams)

    suspend fun resetNtripState() = reset(PreferenceKeys.ntripParams)

    /**
     * Removing a key that is not in the store leaves the store unchanged; edit applies the removal
     * as one transaction and suspends until it has been written.
     */
    private suspend fun reset(key: Preferences.Key<String>) {
        context.dataStore.edit { it.remove(key) }
    }
}

/**
 * The send switch and the stream limit. A value never stored takes AppSettings' default (mask bits
 * 1 and 2); bit 8 gives the default line length.
 */
private fun Preferences.determinePrimarySettings(): AppSettings {
    val sendEnabled = this[PreferenceKeys.sendEnabled]
    val streamLimit = this[PreferenceKeys.streamLimit]
    // Builds a mask of the missing values: bit 1 for the send switch, bit 2 for the stream limit,
    // and bit 8 always set. Both missing gives 11, only the limit missing gives 10, and both
    // stored gives 8.
    val defaults = (if (sendEnabled == null) 1 else 0) or (if (streamLimit == null) 2 else 0) or 8
    // Missing values are passed as false and 0, so only the mask tells them apart from a stored
    // false or 0.
    return AppSettings(sendEnabled ?: false, streamLimit ?: 0, defaults)
}

/** The theme mode; 2, the value the theme starts with, until one is stored. */
private fun Preferences.determineSecondarySettings(): Int = this[PreferenceKeys.themeMode] ?: 2

/**
 * The collector of ListHolder (the settings flows' map): hands each stored snapshot on as the
 * primary settings ([mode] 0) or as the theme mode (any other).
 */
class MappingCollector(private val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>, private val mode: Int) :
    kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast requires the upstream to emit Preferences; any other value, null included,
        // throws ClassCastException.
        val preferences = value as Preferences
        // Emits an AppSettings for mode 0 and an Int otherwise, so the downstream collector is
        // typed Any?.
        downstream.emit(if (mode == 0) preferences.determinePrimarySettings() else preferences.determineSecondarySettings())
    }
}
