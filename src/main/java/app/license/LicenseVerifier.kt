package app.license

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.security.MessageDigest
import java.util.Locale

/**
 * The activation-code check of the licence page. The rule that ties an activation code to a
 * machine code is not part of this source tree, so [verify] accepts no code: every code is
 * refused, and the app stays unlicensed (free period and output cap as the licence state says).
 */
object LicenseVerifier {
    /** Whether [code] activates the machine [machineCode]: never, as the rule is not known here. */
    @JvmStatic
    fun verify(code: String, machineCode: String): Boolean = false

    /**
     * This device's machine code, the one the licence page shows and the management server knows
     * the device by: 16 upper-case hex digits digested from the device's Android ID and model.
     */
    @JvmStatic
    fun machineCode(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        val source = androidId + "|" + Build.MANUFACTURER + "|" + Build.MODEL
        val digest = MessageDigest.getInstance("SHA-256").digest(source.toByteArray(Charsets.UTF_8))
        return digest.take(8).joinToString("") { String.format(Locale.US, "%02X", it) }
    }
}
