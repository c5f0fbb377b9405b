package app.screens

/**
 * Runs one of the FTP/TFTP coroutine bodies (FtpConnect, FtpListCoroutine, TftpDownloadToUri …; they
 * never suspend) and gives the outcome they box in a v5.Result as a Result.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> runTransferBody(body: Function2<Any?, Any?, Any?>): Result<T> {
    val value = (body.invoke(null, null) as v5.Result<*>).value
    val error = v5.j_2.a(value)
    return if (error != null) Result.failure(error) else Result.success(value as T)
}
