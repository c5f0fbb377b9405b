package app.ui.stream

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R
import theme.AboutColors

/**
 * Chooses a button's content by a fixed index. The companion instances name the indices in use,
 * and the when in drawContent must stay in step with them.
 */
class QuickButtonContent(private val index: Int) : Function3<Any?, Any?, Any?, Any?> {
    companion object {
        @JvmField val cancelButton = QuickButtonContent(0)
        @JvmField val saveButton = QuickButtonContent(1)
        @JvmField val addFilterButton = QuickButtonContent(2)
        @JvmField val sendButton = QuickButtonContent(3)
        @JvmField val dismissButton = QuickButtonContent(4)
        @JvmField val confirmButton = QuickButtonContent(5)
        @JvmField val addQuickCommandButton = QuickButtonContent(6)
    }

    /** Called as a composable block (row scope, composer, changed), as ComposeKeys' holders call it: draws this content. */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val content: @Composable RowScope.() -> Unit = { drawContent() }
        @Suppress("UNCHECKED_CAST")
        (content as (RowScope, androidx.compose.runtime.Composer, Int) -> Unit)
            .invoke(scope as RowScope, j0.b0_2.unwrap(composer as androidx.compose.runtime.Composer), 0)
        return Unit
    }

    @Composable
    fun RowScope.drawContent() {
        // Indices 0 and 4 draw the same cancel label. Index 6 and any index outside 0 to 5 fall
        // through to the add-command label, so an unknown index still draws something instead of
        // failing.
        when (index) {
            0 -> Text(
                text  = stringResource(R.string.common_cancel),
                color = AboutColors.textSecondary()
            )
            1 -> Text(
                text  = stringResource(R.string.common_save),
                color = AboutColors.onAccent()
            )
            // Icon and text are laid out in the caller's RowScope, so the spacer supplies the gap
            // between them.
            2 -> {
                Icon(
                    imageVector        = Icons.Filled.Add,
                    contentDescription = null,
                    tint               = AboutColors.onAccent()
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text  = stringResource(R.string.stream_filter_add),
                    color = AboutColors.onAccent(),
                    style = MaterialTheme.typography.titleMedium
                )
            }
            3 -> {
                Icon(
                    imageVector        = Icons.AutoMirrored.Filled.Send,
                    contentDescription = null,
                    modifier           = Modifier.size(18.dp),
                    tint               = AboutColors.onAccent()
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(stringResource(R.string.common_send), color = AboutColors.onAccent())
            }
            4 -> Text(
                text  = stringResource(R.string.common_cancel),
                color = AboutColors.textSecondary()
            )
            5 -> Text(
                text  = stringResource(R.string.common_confirm),
                color = AboutColors.accent()
            )
            else -> Text(
                text  = stringResource(R.string.stream_quick_add_cmd),
                color = AboutColors.textSecondary(),
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
