package app.gateway2

/** Events that app-wide parts post to AppGlobals.events for the view model. */
sealed class AppEvent {
    /** Raw packets captured from the network, for the capture list. */
    class NetworkResults(val results: List<ByteArray>) : AppEvent()

    /** The management server confirmed this device's service state. */
    object ServiceConfirmed : AppEvent()
}

/** The raw capture list stops taking packets at this size. */
const val MAX_CAPTURE_PACKETS = 500
