// Stand-in (not the app's code) for androidx.lifecycle.ViewModelStore / ViewModelStoreOwner /
// HasDefaultViewModelProviderFactory (lifecycle-viewmodel for Android is not served).
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

open class ViewModelStore {
    private val map = LinkedHashMap<String, ViewModel>()

    fun put(key: String, viewModel: ViewModel) {
        map.put(key, viewModel)?.clear()
    }

    operator fun get(key: String): ViewModel? = map[key]

    /** Clears every ViewModel it holds (their scopes are cancelled) and forgets them. */
    fun clear() {
        for (vm in map.values) vm.clear()
        map.clear()
    }
}

interface ViewModelStoreOwner {
    val viewModelStore: ViewModelStore
}

interface HasDefaultViewModelProviderFactory {
    val defaultViewModelProviderFactory: ViewModelProvider.Factory
    val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
}
