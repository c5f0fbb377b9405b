// Stand-in (not the app's code) for androidx.lifecycle.ViewModel: the Android lifecycle-viewmodel
// artifact is not served. A ViewModel keeps tagged objects and closeables until its store clears it.
package androidx.lifecycle

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class ViewModel {
    private val tags = HashMap<String, Any?>()
    private val closeables = LinkedHashSet<AutoCloseable>()
    @Volatile
    private var isCleared = false

    protected open fun onCleared() {}

    fun addCloseable(closeable: AutoCloseable) {
        if (isCleared) {
            closeable.close()
            return
        }
        synchronized(tags) { closeables.add(closeable) }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getTag(key: String): T? = synchronized(tags) { tags[key] as T? }

    @Suppress("UNCHECKED_CAST")
    fun <T> setTagIfAbsent(key: String, newValue: T): T {
        val result = synchronized(tags) {
            val previous = tags[key] as T?
            if (previous == null) tags[key] = newValue
            previous ?: newValue
        }
        if (isCleared) closeQuietly(result)
        return result
    }

    internal fun clear() {
        isCleared = true
        synchronized(tags) {
            tags.values.forEach { closeQuietly(it) }
            closeables.forEach { closeQuietly(it) }
            closeables.clear()
        }
        onCleared()
    }

    private fun closeQuietly(obj: Any?) {
        if (obj is AutoCloseable) obj.close()
    }
}

private const val JOB_KEY = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"

/** The ViewModel's scope on the main thread; cancelled when the ViewModel is cleared. */
val ViewModel.viewModelScope: CoroutineScope
    get() = getTag(JOB_KEY)
        ?: setTagIfAbsent(JOB_KEY, CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate))

/**
 * Public in this stub, unlike the library, where this scope class is internal; close() cancels the
 * whole context, so every coroutine started in viewModelScope ends when the ViewModel is cleared.
 */
class CloseableCoroutineScope(context: CoroutineContext) : Closeable, CoroutineScope {
    override val coroutineContext: CoroutineContext = context

    override fun close() {
        coroutineContext.cancel()
    }
}
