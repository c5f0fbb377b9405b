package files

/** One entry of a remote directory's listing: its name, size in bytes and whether it is a directory. */
data class FileEntry(val name: String, val size: Long, val isDirectory: Boolean)
