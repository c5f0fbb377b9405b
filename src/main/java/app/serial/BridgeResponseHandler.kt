package app.serial

import org.json.JSONObject

/**
 * The handler of the management server's reply to one of [client]'s requests ([kind]: 0 the
 * command poll, else 1 + the ReportKind of a report): the reply, with the commands it carries,
 * goes to the client's onPayload.
 */
class BridgeResponseHandler(private val client: HttpBridgeClient, val kind: Int) : (JSONObject) -> Unit {
    override fun invoke(reply: JSONObject) {
        client.onPayload(reply)
    }
}
