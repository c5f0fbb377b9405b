package com.torsavo.zaltavel.data.model

/** A copy with the named field replaced, as Kotlin callers make one of the Java ScreenParams. */
fun ScreenParams.copy(bgImagePath: String = this.bgImagePath): ScreenParams = ScreenParams(
    width, height, scale, cornerRadiusPx, borderWidthPx, borderColor, bgColor, bgImagePath, scanMode, colorFormat, touchEnabled,
)
