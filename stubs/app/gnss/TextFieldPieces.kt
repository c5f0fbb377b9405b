// Stand-in (not the app's code): the Material3 internals that the copies in app/gnss name: the text
// field's placeholder decoration, the interaction collector, the dialog's button row and slots, and
// the awaited value (kotlinx.coroutines' Deferred).
package app.gnss

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.FlowCollector

/** The text field's decoration: [content] in [color] and [style]. */
@Composable
fun Decoration(color: Color, style: TextStyle, content: @Composable () -> Unit) =
    CompositionLocalProvider(LocalContentColor provides color, LocalTextStyle provides style, content = content)

/**
 * Keeps [interactions] to the ones still going: one is added when it starts and a focus removed when
 * it ends (the stand-in's sources carry focus only; [kind] is the collector's place among the copies).
 */
class NetCallback(private val interactions: SnapshotStateList<Interaction>, private val kind: Int) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        when (value) {
            is FocusInteraction.Unfocus -> interactions.remove(value.focus)
            else -> interactions.add(value)
        }
    }
}

/** The dialog's buttons in a row at its end. */
@Composable
fun ButtonRow(mainAxisSpacing: Dp, crossAxisSpacing: Dp, content: @Composable () -> Unit) =
    Row(horizontalArrangement = Arrangement.spacedBy(mainAxisSpacing, Alignment.End)) { content() }

val ButtonSpacing: Dp = 8.dp
val ButtonLineSpacing: Dp = 12.dp

/** Two slots side by side, the leading one when given. */
@Composable
fun ContentSlot(leadingSlot: (@Composable () -> Unit)?, trailingSlot: @Composable () -> Unit) =
    Row(verticalAlignment = Alignment.CenterVertically) {
        leadingSlot?.invoke()
        trailingSlot()
    }

/** A value that is awaited. */
typealias Repository = kotlinx.coroutines.Deferred<*>
