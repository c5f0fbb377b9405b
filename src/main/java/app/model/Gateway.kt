package app.model

/** A device the forwarding engine can open, by the name it is listed under. */
data class Gateway(val name: String)
