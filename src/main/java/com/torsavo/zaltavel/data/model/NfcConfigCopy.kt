package com.torsavo.zaltavel.data.model

/** A copy with the named field replaced, as Kotlin callers make one of the Java NfcConfig. */
fun NfcConfig.copy(history: List<Any?> = this.history): NfcConfig = NfcConfig(history, reportEnabled)

/** Whether the card reads are reported (reportEnabled), under the name the NFC hints read. */
val NfcConfig.enabled: Boolean get() = reportEnabled
