package com.torsavo.zaltavel.config

import java.text.SimpleDateFormat
import java.util.Locale

/** The app's fixed configuration: what an activation code carries. */
object AppConfig {
    /** An activation code's content: its expiry, "991231" for a permanent licence, else yyMMdd. */
    class LicenseInfo(val expireDate: String)

    /**
     * Reads the expiry out of an activation code that the licence check has accepted: the first
     * group of six digits between the code's separators that is "991231" or a real yyMMdd day.
     * A code without one gives null.
     */
    @JvmStatic
    fun parseLicense(code: String): LicenseInfo? {
        val day = SimpleDateFormat("yyMMdd", Locale.US).apply { isLenient = false }
        val expiry = code.trim().split('-', ' ', '_', '.').firstOrNull { part ->
            part.length == 6 && part.all { it in '0'..'9' } &&
                (part == "991231" || runCatching { day.parse(part) }.isSuccess)
        } ?: return null
        return LicenseInfo(expiry)
    }
}
