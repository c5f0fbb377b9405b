package transfer

import app.serial.OutgoingTransfer

/** The file share page's outgoing files, each with its name and status. */
class FileShareState(val files: List<OutgoingTransfer>)

/** An outgoing file's status (waiting is PENDING, the browser receiving it ACCEPTED). */
typealias FileShareStatus = app.serial.RequestStatus
