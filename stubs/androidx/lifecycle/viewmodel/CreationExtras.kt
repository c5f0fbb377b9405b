// Stand-in (not the app's code) for androidx.lifecycle.viewmodel.CreationExtras: extra values a
// ViewModelProvider.Factory gets when it makes a ViewModel.
package androidx.lifecycle.viewmodel

abstract class CreationExtras {
    interface Key<T>

    abstract operator fun <T> get(key: Key<T>): T?

    object Empty : CreationExtras() {
        override fun <T> get(key: Key<T>): T? = null
    }
}
