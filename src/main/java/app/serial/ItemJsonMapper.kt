/*
 * Serializes a DownloadTask when kind is 0, or otherwise an OutgoingTransfer, into a JSON object
 * of id, name, size and state. Only the name goes through jsonQuote.
 */
package app.serial

/** 将传输任务序列化为 JSON 字符串 */
internal class ItemJsonMapper(
    private val owner: FileShareServer,
    private val kind: Int,
) : (Any) -> String {
    override fun invoke(o: Any): String =
        when (kind) {
            // The object must match kind, or the cast throws ClassCastException.
            0 ->
                (o as DownloadTask)
                .let { "{\"id\":\"${it.id}\",\"name\":${FileShareServer.jsonQuote(owner, it.name)},\"size\":${it.size},\"state\":\"${it.state}\"}" }
            else ->
                (o as OutgoingTransfer)
                .let { "{\"id\":\"${it.id}\",\"name\":${FileShareServer.jsonQuote(owner, it.name)},\"size\":${it.size},\"state\":\"${it.state}\"}" }
        }
}
