/*
 * Builder function applied to a kotlinx Json instance; the private constructor leaves the
 * companion instance as the only one.
 */
package app.data

import kotlinx.serialization.json.JsonBuilder

class JsonConfigLambda private constructor() : (JsonBuilder) -> Unit {

	override fun invoke(builder: JsonBuilder) {
		builder.ignoreUnknownKeys = true
		builder.isLenient = true
		builder.encodeDefaults = true
	}

	companion object {
		val instance = JsonConfigLambda()
	}
}
