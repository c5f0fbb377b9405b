package app.jt808

/** How the NTRIP client is used: as the caster's client, or as the master that relays corrections. */
enum class ConnectionMode { MASTER, CLIENT }
