package com.torsavo.zaltavel.data.model

/** A copy with the named fields replaced, as Kotlin callers make one of the Java AppSettings. */
fun AppSettings.copy(
    sendEnabled: Boolean = this.sendEnabled,
    streamLimit: Int = this.streamLimit,
    filterEnabled: Boolean = this.filterEnabled,
    filterMaxLineLength: Int = this.filterMaxLineLength,
): AppSettings = AppSettings(streamLimit, filterMaxLineLength, sendEnabled, filterEnabled)
