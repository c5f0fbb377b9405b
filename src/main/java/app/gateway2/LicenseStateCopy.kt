package app.gateway2

/**
 * The licence state once the forwarding service has started: the usage countdown (countdownActive)
 * runs from then on.
 */
fun LicenseState.copy(serviceStarted: Boolean): LicenseState = LicenseState(
    machineCode, codeValid, codeExpireDate, permanent, featureCode, freePeriod, activateSuccess, activateMessage,
    serviceStarted, countdownSeconds, autoPaused, banned
)
