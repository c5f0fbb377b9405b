package app.gateway2

/**
 * The licence state once the forwarding service has started: the usage countdown (countdownActive)
 * runs from then on.
 */
fun LicenseState.copy(serviceStarted: Boolean): LicenseState = LicenseState(
    machineCode, codeValid, codeExpireDate, permanent, featureCode, freePeriod, activateSuccess, activateMessage,
    serviceStarted, countdownSeconds, autoPaused, banned
)

/**
 * The outcome of an activation: success and its message, or the refusal ([activationError], shown
 * as the message of a failed activation). [activating], an activation under way, is not part of
 * the state: the check completes at once and the callers only ever clear it.
 */
fun LicenseState.copy(
    activateSuccess: Boolean = this.activateSuccess,
    activateMessage: String = this.activateMessage,
    @Suppress("UNUSED_PARAMETER") activating: Boolean = false,
    activationError: String? = null,
): LicenseState = LicenseState(
    machineCode, codeValid, codeExpireDate, permanent, featureCode, freePeriod,
    if (activationError != null) false else activateSuccess, activationError ?: activateMessage,
    countdownActive, countdownSeconds, autoPaused, banned
)

