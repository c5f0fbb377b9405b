package app.gateway2

/** Result of the update check: UpdateIdle, UpToDate, UpdateAvailable or UpdateAvailable2. */
interface UpdateStatus
