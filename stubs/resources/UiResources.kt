// Stand-in (not the app's code): Compose's stringResource as lowered code calls it, and the cached vector
// of the UploadFile icon (material-icons-extended keeps it in a backing field), under the project-style
// name resources.UiResources.
package resources

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

object UiResources {
    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String = host.Lowered.value(composer) { androidx.compose.ui.res.stringResource(id) }

    /** Icons.Filled.UploadFile once built. */
    @JvmStatic
    var uploadFileIcon: ImageVector? = null
}
