// Stand-in (not the app's code): androidx's ActivityResultLauncher under the name the screens give it;
// it hands on to the launcher it wraps: launch, and send / openEntry (a document named after a remote
// file, as the decompiled callers name launch).
package app.ui.actions

import androidx.activity.result.ActivityResultLauncher

class ActivityLauncher(private val launcher: ActivityResultLauncher<*>) {
    @Suppress("UNCHECKED_CAST")
    fun launch(input: Any?) = (launcher as ActivityResultLauncher<Any?>).launch(input)

    fun send(name: String) = launch(name)

    fun openEntry(name: String) = launch(name)
}
