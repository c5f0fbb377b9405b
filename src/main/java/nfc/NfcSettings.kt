package nfc

import android.content.Context
import android.content.Intent
import android.provider.Settings

/** The system's NFC settings, where the user turns NFC on. */
object NfcSettings {
    fun open(context: Context) {
        context.startActivity(Intent(Settings.ACTION_NFC_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
