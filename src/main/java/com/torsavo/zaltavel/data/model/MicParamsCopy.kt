/*
 * Named-argument copy of MicParams; omitted fields keep their current values.
 */
package com.torsavo.zaltavel.data.model

fun MicParams.copy(
    sampleRate: Int = this.sampleRate,
    chunkSize: Int = this.chunkSize,
    gain: Float = this.gain,
): MicParams = MicParams(sampleRate, chunkSize, gain)
