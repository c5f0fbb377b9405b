// Stand-in (not the app's code): the management server that HttpBridgeClient talks to, a plain HTTP
// server on this machine (NanoHTTPD) that the app's mgmt_server_address setting points to. It keeps
// every request it gets (path and JSON body) and answers each path with the JSON set for it ("{}"
// when none is set); the commands queued for the device go out with the next poll-commands answer.
package mgmt

import fi.iki.elonen.NanoHTTPD
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

class BridgeServer(port: Int = 0) : NanoHTTPD("127.0.0.1", port) {
    /** One request: its path without the leading '/', its body and the key sent with it (header apikey). */
    data class Received(val path: String, val body: JSONObject, val key: String? = null)

    val received = CopyOnWriteArrayList<Received>()
    private val answers = ConcurrentHashMap<String, String>()
    private val commands = CopyOnWriteArrayList<JSONObject>()

    /** The base URL to keep in the app's setting. */
    val url: String get() = "http://127.0.0.1:$listeningPort"

    /** The answer to the requests on [path] (for example "check-version"). */
    fun answer(path: String, json: String) {
        answers[path] = json
    }

    /** A command for the device ({cmd_id, cmd_type, content}), sent with the next command poll. */
    fun queue(type: String, content: JSONObject = JSONObject()) {
        commands += JSONObject().put("cmd_id", "c${commands.size + 1}").put("cmd_type", type).put("content", content)
    }

    override fun serve(session: IHTTPSession): Response {
        val files = HashMap<String, String>()
        session.parseBody(files)
        val path = session.uri.trimStart('/')
        received += Received(path, runCatching { JSONObject(files["postData"].orEmpty()) }.getOrElse { JSONObject() }, session.headers["apikey"])
        val text = if (path == "poll-commands" && commands.isNotEmpty()) {
            val answer = JSONObject(answers[path] ?: "{}").put("commands", JSONArray(commands.toList()))
            commands.clear()
            answer.toString()
        } else answers[path] ?: "{}"
        return newFixedLengthResponse(Response.Status.OK, "application/json", text)
    }
}

/**
 * Runs the stand-in on this machine until stopped: `mgmt.BridgeServerKt [port] [path=json ...]` (port 8090
 * by default), each path answered with its JSON; every request it gets is printed as it comes.
 */
fun main(args: Array<String>) {
    val server = BridgeServer(args.firstOrNull()?.toInt() ?: 8090)
    for (arg in args.drop(1)) server.answer(arg.substringBefore('='), arg.substringAfter('='))
    server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false)
    println("management server stand-in at ${server.url}")
    var printed = 0
    while (true) {
        while (printed < server.received.size) server.received[printed++].let { println("${it.path} ${it.body}") }
        Thread.sleep(200)
    }
}
