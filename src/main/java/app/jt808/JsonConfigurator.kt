/*
 * Configures a kotlinx.serialization Json builder to ignore unknown keys and accept lenient input;
 * every kind sets the same two flags, so jsonConfig and jsonConfigAlt configure alike.
 */
package app.jt808

import kotlinx.serialization.json.JsonBuilder

class JsonConfigurator(private val kind: Int) : (JsonBuilder) -> Unit {

    override operator fun invoke(builder: JsonBuilder) {
        when (kind) {
            0 -> {
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
            }
            else -> {
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
            }
        }
    }

    companion object {
        val jsonConfig = JsonConfigurator(0)
        val jsonConfigAlt = JsonConfigurator(1)
    }
}
