package k4

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R

/** The file share's incoming card: g the header button's label, h a received file's button icon (both open the received files). */
object c_2 {
    @JvmField val g: q0.b_2 = q0.b_2.instance(-1414620021, false, @Composable { _: RowScope -> Text(stringResource(R.string.fileshare_open_folder)) })
    @JvmField val h: q0.b_2 = q0.b_2.instance(-1414620022, false, @Composable {
        Icon(Icons.Filled.Folder, contentDescription = stringResource(R.string.fileshare_open_folder))
    })
}
