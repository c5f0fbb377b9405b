// Stand-in (not the app's code) for androidx.lifecycle.ViewModelProvider (lifecycle-viewmodel for
// Android is not served): one ViewModel per class and store, made by a factory on first request.
package androidx.lifecycle

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewmodel.CreationExtras

open class ViewModelProvider(
    private val store: ViewModelStore,
    private val factory: Factory,
    private val defaultCreationExtras: CreationExtras = CreationExtras.Empty
) {
    constructor(owner: ViewModelStoreOwner) : this(
        owner.viewModelStore,
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else NewInstanceFactory(),
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    )

    interface Factory {
        fun <T : ViewModel> create(modelClass: Class<T>): T =
            throw UnsupportedOperationException("Factory.create(String) is unsupported")

        fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = create(modelClass)
    }

    /** Makes a ViewModel through its no-argument constructor. */
    open class NewInstanceFactory : Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.getDeclaredConstructor().newInstance()
    }

    /**
     * Makes a ViewModel whose constructor takes the Application (or a Context, which gets the
     * application's context, as Hilt injects it), else through its no-argument constructor.
     */
    open class AndroidViewModelFactory(private val application: Application) : NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            for (type in arrayOf(Application::class.java, Context::class.java)) {
                val ctor = try {
                    modelClass.getConstructor(type)
                } catch (_: NoSuchMethodException) {
                    continue
                }
                return ctor.newInstance(application)
            }
            return super.create(modelClass)
        }
    }

    operator fun <T : ViewModel> get(modelClass: Class<T>): T {
        val name = modelClass.canonicalName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return get("androidx.lifecycle.ViewModelProvider.DefaultKey:$name", modelClass)
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T : ViewModel> get(key: String, modelClass: Class<T>): T {
        val existing = store[key]
        if (modelClass.isInstance(existing)) return existing as T
        val created = factory.create(modelClass, defaultCreationExtras)
        store.put(key, created)
        return created
    }
}
