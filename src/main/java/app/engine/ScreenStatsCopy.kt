package app.engine

/** copy(...) of the screen simulator's statistics for Kotlin callers that pass named arguments. */
fun ScreenStats.copy(
    totalBytes: Long = this.totalBytes, validFrames: Long = this.validFrames, crcErrors: Long = this.crcErrors,
    curX: Int = this.curX, curY: Int = this.curY,
) = ScreenStats(totalBytes, validFrames, crcErrors, curX, curY)
