// Stand-in for androidx.activity's ComponentActivity (not the real library): an android Activity that
// is a LifecycleOwner (its lifecycle follows the Activity's callbacks) and a ViewModelStoreOwner (the
// store is cleared when the Activity is destroyed, not on a configuration change; its default factory
// makes a ViewModel with the Application), dispatches back presses to
// the callbacks registered with it (BackHandler, dialogs) before finishing, and runs the
// activity-result launchers through requestPermissions / startActivityForResult.
package androidx.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import host.HostLifecycle

abstract class OnBackPressedCallback(enabled: Boolean) {
    var isEnabled: Boolean = enabled
    internal var dispatcher: OnBackPressedDispatcher? = null

    abstract fun handleOnBackPressed()

    fun remove() {
        dispatcher?.callbacks?.remove(this)
        dispatcher = null
    }
}

class OnBackPressedDispatcher(private val fallback: Runnable?) {
    internal val callbacks = ArrayList<OnBackPressedCallback>()

    fun addCallback(callback: OnBackPressedCallback) {
        callbacks.add(callback)
        callback.dispatcher = this
    }

    fun hasEnabledCallbacks(): Boolean = callbacks.any { it.isEnabled }

    /** The last enabled callback added handles the press; with none, the fallback (finish) runs. */
    fun onBackPressed() {
        val callback = callbacks.lastOrNull { it.isEnabled }
        if (callback != null) callback.handleOnBackPressed() else fallback?.run()
    }
}

interface OnBackPressedDispatcherOwner : LifecycleOwner {
    val onBackPressedDispatcher: OnBackPressedDispatcher
}

open class ComponentActivity : Activity(), LifecycleOwner, OnBackPressedDispatcherOwner, ViewModelStoreOwner,
    HasDefaultViewModelProviderFactory {
    private val hostLifecycle = HostLifecycle(this)
    override val lifecycle: Lifecycle get() = hostLifecycle
    override val viewModelStore = ViewModelStore()
    /**
     * Unlike androidx, whose default factory is a SavedStateViewModelFactory, this stub uses
     * AndroidViewModelFactory, so a ViewModel that takes a SavedStateHandle cannot be made here.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy { ViewModelProvider.AndroidViewModelFactory(application) }

    @Suppress("DEPRECATION")
    override val onBackPressedDispatcher = OnBackPressedDispatcher { super.onBackPressed() }

    private class Pending(val contract: ActivityResultContract<Any?, Any?>, val callback: ActivityResultCallback<Any?>)
    private val pending = HashMap<Int, Pending>()
    private var nextRequestCode = 0x5a00

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        hostLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        hostLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        hostLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        hostLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        hostLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        if (!isChangingConfigurations) viewModelStore.clear()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    /** A launcher whose results come back through [callback]. */
    fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> {
        // androidx throws IllegalStateException when a launcher is registered after the owner is
        // STARTED; this stub has no such check and accepts a registration at any time.
        val code = nextRequestCode++
        @Suppress("UNCHECKED_CAST")
        pending[code] = Pending(contract as ActivityResultContract<Any?, Any?>, callback as ActivityResultCallback<Any?>)
        return object : ActivityResultLauncher<I>() {
            override val contract: ActivityResultContract<I, *> = contract
            override fun launch(input: I) = launchFor(code, input)
            override fun unregister() { pending.remove(code) }
        }
    }

    private fun launchFor(code: Int, input: Any?) {
        // A launcher that has been unregistered does nothing here, where androidx throws
        // IllegalStateException on launch.
        val p = pending[code] ?: return
        val synchronous = p.contract.getSynchronousResult(this, input)
        if (synchronous != null) {
            p.callback.onActivityResult(synchronous.value)
            return
        }
        val intent = p.contract.createIntent(this, input)
        if (intent.action == ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS) {
            requestPermissions(intent.getStringArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS) ?: emptyArray(), code)
        } else {
            @Suppress("DEPRECATION")
            startActivityForResult(intent, code)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val p = pending[requestCode]
        if (p == null) {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        p.callback.onActivityResult(p.contract.parseResult(resultCode, data))
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val p = pending[requestCode]
        if (p == null) {
            @Suppress("DEPRECATION")
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        }
        val data = Intent()
            .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
            .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, grantResults)
        p.callback.onActivityResult(p.contract.parseResult(Activity.RESULT_OK, data))
    }
}
