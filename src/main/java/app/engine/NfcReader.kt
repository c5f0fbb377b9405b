package app.engine

import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import app.settings.SaveNfcConfig
import app.settings.SettingsRepository
import com.torsavo.zaltavel.data.model.NfcCard
import com.torsavo.zaltavel.data.model.NfcConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The NFC page's reader: while on, a tag the adapter's reader mode finds becomes the last card
 * ([tagState]) and joins the history (the newest [HISTORY] kept).
 */
class NfcReader(private val repo: SettingsRepository) : NfcAdapter.ReaderCallback {
    val tagState = MutableStateFlow<NfcCard?>(null)
    val configFlow = MutableStateFlow(NfcConfig())
    private val enabledFlow = MutableStateFlow(false)
    val enabled: StateFlow<Boolean> get() = enabledFlow

    fun setEnabled(on: Boolean) {
        enabledFlow.value = on
    }

    suspend fun saveConfig(config: NfcConfig) = SaveNfcConfig(repo, config).save()

    /** Chunks from the Sensor output: the protocol has no frame type for this page, so none is taken. */
    fun onBytes(bytes: ByteArray) {
    }

    override fun onTagDiscovered(tag: Tag) {
        if (!enabledFlow.value) return
        val card = readCard(tag)
        tagState.value = card
        val config = configFlow.value
        configFlow.value = NfcConfig((config.history + card).takeLast(HISTORY), config.reportEnabled)
    }

    companion object {
        const val HISTORY = 10

        /** The tag's UID in hex, its technologies (short names), its type and its NDEF records as text. */
        fun readCard(tag: Tag): NfcCard {
            val uid = tag.id.joinToString("") { "%02X".format(it) }
            val tech = ArrayList(tag.techList.map { it.substringAfterLast('.') })
            val type = when {
                "MifareClassic" in tech -> "MIFARE Classic"
                "MifareUltralight" in tech -> "MIFARE Ultralight"
                "IsoDep" in tech -> "ISO 14443-4"
                "NfcA" in tech -> "ISO 14443-A"
                "NfcB" in tech -> "ISO 14443-B"
                "NfcF" in tech -> "FeliCa"
                "NfcV" in tech -> "ISO 15693"
                else -> ""
            }
            val ndef = runCatching { Ndef.get(tag)?.cachedNdefMessage }.getOrNull()?.let(::describe).orEmpty()
            return NfcCard(uid, tech, type, ndef, SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()))
        }

        /** One line per record: a text or URI record as its text, others as their type and payload in hex. */
        private fun describe(message: NdefMessage): String = message.records.joinToString("\n") { record ->
            val uri = runCatching { record.toUri() }.getOrNull()
            when {
                uri != null -> uri.toString()
                record.tnf == android.nfc.NdefRecord.TNF_WELL_KNOWN && record.type.contentEquals(android.nfc.NdefRecord.RTD_TEXT) -> {
                    val payload = record.payload
                    val status = payload.firstOrNull()?.toInt() ?: 0
                    val langLength = status and 0x3F
                    val charset = if (status and 0x80 != 0) Charsets.UTF_16 else Charsets.UTF_8
                    if (payload.size < 1 + langLength) "" else String(payload, 1 + langLength, payload.size - 1 - langLength, charset)
                }
                else -> String(record.type, Charsets.US_ASCII) + ": " + record.payload.joinToString("") { "%02X".format(it) }
            }
        }
    }
}
