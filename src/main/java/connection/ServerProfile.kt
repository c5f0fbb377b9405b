package connection

import java.net.URI

/** A management server to connect: its address (an http or https URL) and its key. */
class ServerProfile(val host: String, val key: String) {
    val isValid: Boolean
        get() = runCatching { URI(host.trim()) }.getOrNull()
            ?.let { (it.scheme == "http" || it.scheme == "https") && !it.host.isNullOrBlank() } ?: false
}
