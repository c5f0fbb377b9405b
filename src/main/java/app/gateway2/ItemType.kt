package app.gateway2

/** Kind of an entry in the stream log: a header line (time and direction) or the data after it. */
enum class ItemType { HEADER, DATA }
