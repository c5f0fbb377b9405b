package com.torsavo.zaltavel.data.model

/** A copy with the named switches replaced, as Kotlin callers make one of the Java NotifyConfig. */
fun NotifyConfig.copy(
    inputEnabled: Boolean = this.inputEnabled,
    outputEnabled: Boolean = this.outputEnabled,
    engineEnabled: Boolean = this.engineEnabled,
): NotifyConfig = NotifyConfig(inputEnabled, outputEnabled, engineEnabled)
