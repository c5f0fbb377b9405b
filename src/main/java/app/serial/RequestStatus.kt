package app.serial

/** State of a LAN file-share transfer; prune() relies on PENDING and ACCEPTED coming first. */
enum class RequestStatus { PENDING, ACCEPTED, REJECTED, DONE, FAILED }
