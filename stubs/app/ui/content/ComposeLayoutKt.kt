// Stand-in (not the app's code): stringResource(id) as the lowered code calls it (with the composer),
// under the project-style holder app.ui.content.ComposeLayoutKt.
package app.ui.content

import androidx.compose.runtime.Composer

object ComposeLayoutKt {
    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String = host.Lowered.value(composer) { androidx.compose.ui.res.stringResource(id) }
}
