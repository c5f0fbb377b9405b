package q4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R

/** The screen settings' preview (j0.z_2 kind 7): k its touch handler; the preview only shows, so a touch sends nothing. */
object c0_2 {
    @JvmField val k: (Offset) -> Unit = { _: Offset -> }
}

/** The screen settings' menus (j0.z_2 kind 8): an entry's text, q a refresh direction's, r a pixel format's (their names). */
object t0_2 {
    @JvmField val q: (Any?) -> String = { (it as Enum<*>).name }
    @JvmField val r: (Any?) -> String = { (it as Enum<*>).name }
}

/** A text result's copy button (j0.z_2 kind 9): c its icon. */
object x0_2 {
    @JvmField val c: q0.b_2 = q0.b_2.instance(-1179470341, false, @Composable {
        Icon(Icons.Filled.ContentCopy, contentDescription = stringResource(R.string.common_copy))
    })
}
