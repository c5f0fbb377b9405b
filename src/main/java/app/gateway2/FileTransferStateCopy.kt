package app.gateway2

/**
 * The data-class copy of a file transfer's state with the named arguments its Kotlin callers
 * pass; a cleared file name (null) reads as empty.
 */
fun FileTransferState.copy(
    active: Boolean = this.active,
    protocol: String = this.protocol,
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
