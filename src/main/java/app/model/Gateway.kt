package app.model

/** A device the forwarding engine can open, by the name it is listed under. */
typealias Gateway = app.data.StringSource
