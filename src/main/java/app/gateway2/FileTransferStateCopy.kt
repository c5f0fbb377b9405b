package app.gateway2

/** A transfer's state as the Kotlin callers make it, by name (sent, cancelled, finished and savedFileName start empty). */
fun FileTransferState(
    active: Boolean = false,
    protocol: String = "",
    fileName: String? = "",
    total: Int = 0,
    isReceive: Boolean = false,
    success: Boolean = false,
): FileTransferState = FileTransferState(active, protocol, fileName ?: "", 0, total, success, false, false, isReceive, "")

/** A copy with the named fields replaced, as Kotlin callers make one of the Java FileTransferState. */
fun FileTransferState.copy(
    active: Boolean = this.active,
    fileName: String? = this.fileName,
    sent: Int = this.sent,
    total: Int = this.total,
    success: Boolean = this.success,
    cancelled: Boolean = this.cancelled,
    finished: Boolean = this.finished,
    isReceive: Boolean = this.isReceive,
    savedFileName: String = this.savedFileName,
): FileTransferState =
    FileTransferState(active, protocol, fileName ?: "", sent, total, success, cancelled, finished, isReceive, savedFileName)
