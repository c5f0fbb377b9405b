/*
 * Type 0 asks the registry about a value, giving true when the registry is null. Other types
 * rebuild a SaveableStateContainer from a restored map.
 */
package app.ui.compose2

@Suppress("ktlint")
class RestoreLambda(@JvmField val registry: r0.m_2?, @JvmField val type: Int) : (Any) -> Any {

    override fun invoke(value: Any): Any = when (type) {
        0 -> registry?.a(value) ?: true

        else -> {
            @Suppress("UNCHECKED_CAST")
            val restored = value as Map<String, Any>
            SaveableStateContainer(registry, restored)
        }
    }
}
