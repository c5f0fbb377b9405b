/*
 * Copies SpeakerParams, replacing sampleRate or volume by name.
 */
package com.torsavo.zaltavel.data.model

fun SpeakerParams.copy(
    sampleRate: Int = this.sampleRate,
    volume: Int = this.volume,
): SpeakerParams = SpeakerParams(sampleRate, volume)
