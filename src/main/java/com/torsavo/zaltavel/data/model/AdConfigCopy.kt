package com.torsavo.zaltavel.data.model

/** A copy with the named field replaced, as Kotlin callers make one of the Java AdConfig. */
fun AdConfig.copy(lastShownAt: Long = this.lastShownAt): AdConfig = AdConfig(
    adId, deadline, period, tips, cpInfo, profile, imgContent, tipsEn, cpInfoEn, profileEn, imgContentEn, lastShownAt,
)

/** The ad's text (its profile) and its picture (Base64), under the names the ad page reads. */
val AdConfig.text: String get() = profile
val AdConfig.imageBase64: String? get() = imgContent
/** What the ad's link button copies (its copy info). */
val AdConfig.url: String get() = cpInfo
