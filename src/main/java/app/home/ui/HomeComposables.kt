/*
 * Draws a filled edit icon whose content description, read by accessibility services, is the
 * barcode edit title string resource.
 */
package app.home.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R

/** The scanner result's edit button: the edit icon. */
object HomeComposables {
    /**
     * Exposed as a static field, so Java callers read the composable lambda directly instead of
     * through a getter.
     */
    @JvmField
    val startKey: @Composable () -> Unit = {
        Icon(Icons.Filled.Edit, stringResource(R.string.sensor_barcode_edit_title))
    }
}
