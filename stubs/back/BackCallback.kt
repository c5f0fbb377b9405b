// Stand-in (not the app's code): androidx.activity's back-invoked callback under the name that
// app.ble.AndroidCompat registers (API 33 and later): an OnBackInvokedCallback that runs onBack.
package back

class BackCallback(private val onBack: () -> Unit) : android.window.OnBackInvokedCallback {
    override fun onBackInvoked() = onBack()
}
