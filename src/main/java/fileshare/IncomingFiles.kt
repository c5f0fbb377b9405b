package fileshare

import app.serial.DownloadTask

/** The file share page's incoming files (the server's snapshot), each with its name, size, time and state. */
class IncomingFiles(val files: List<DownloadTask>)
