package com.torsavo.zaltavel.data.model

/** A copy with the named fields replaced, as Kotlin callers make one of the Java MotionParams. */
fun MotionParams.copy(rateMs: Long = this.rateMs, protocolEnabled: Boolean = this.protocolEnabled): MotionParams =
    MotionParams(rateMs, protocolEnabled)
