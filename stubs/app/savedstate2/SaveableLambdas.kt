// Stand-in (not the app's code): the small pieces of runtime-saveable's SaveableStateHolder that the app's
// copy in app.savedstate2 names and does not hold: the registry's handle, the holder's saver functions
// (save every entry into the map of saved states; restore a holder from it), the key check, the empty
// default registry and the effect that registers an entry while its content is shown.
package app.savedstate2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

/** What registerProvider returns: unregister takes the provider off its key. */
interface RegistryHandle {
    fun unregister()
}

/** The holder's save: its saved states with every shown entry's current values, or null when empty. */
class SaveContentFunction private constructor() : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, holder: Any?): Any? {
        val stateHolder = holder as SaveableStateHolder
        @Suppress("UNCHECKED_CAST")
        val map = LinkedHashMap(stateHolder.savedStates as Map<Any?, Any?>)
        for (entry in stateHolder.entries.values) (entry as SaveableEntry).saveTo(map)
        return map.ifEmpty { null }
    }

    companion object {
        @JvmField val INSTANCE = SaveContentFunction()
        @JvmField val DEFAULT = INSTANCE
    }
}

/** The holder's restore: a holder over the saved map. */
class CanBeSavedFunction private constructor() : (Any?) -> Any? {
    override fun invoke(saved: Any?): Any? = SaveableStateHolder(saved as MutableMap<*, *>)

    companion object {
        @JvmField val INSTANCE = CanBeSavedFunction()
        @JvmField val DEFAULT = INSTANCE
    }
}

/** An entry's check of a value: what the holder's own registry can save, anything when it has none. */
class ValidatorLambda(private val holder: SaveableStateHolder, @Suppress("UNUSED_PARAMETER") kind: Int) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = holder.valueProvider?.canBeSaved(value) ?: true
}

/** The default of LocalSaveableRegistry: no registry. */
class DefaultRegistryFactory private constructor() : () -> Any? {
    override fun invoke(): Any? = null

    companion object {
        @JvmField val INSTANCE = DefaultRegistryFactory()
    }
}

/**
 * While the entry's content is shown: the entry stands for [key] (its restored states leave the saved
 * map); when it leaves, its values are saved back under the key.
 */
class RegistrationEffect(
    private val entry: SaveableEntry,
    private val holder: SaveableStateHolder,
    private val key: Any,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val entries = holder.entries as MutableMap<Any?, Any?>
        require(!entries.containsKey(key)) { "Key $key was used multiple times " }
        (holder.savedStates as MutableMap<Any?, Any?>).remove(key)
        entries[key] = entry
        try {
            awaitCancellation()
        } finally {
            entry.saveTo(holder.savedStates)
            entries.remove(key)
        }
    }
}
