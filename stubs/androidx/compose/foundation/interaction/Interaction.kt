// Stand-in for Compose foundation's interactions (not the real library): a source whose flow carries
// what is emitted into it; nothing here presses or focuses on its own.
package androidx.compose.foundation.interaction

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A source sends each emitted interaction to the collectors of its shared flow, and
 * collectIsFocusedAsState reports true while some Focus has not yet been matched by its Unfocus.
 */
interface Interaction

interface InteractionSource {
    val interactions: Flow<Interaction>
}

class FocusInteraction {
    class Focus : Interaction
    class Unfocus(val focus: Focus) : Interaction
}

class PressInteraction {
    class Press(val pressPosition: androidx.compose.ui.geometry.Offset) : Interaction
    class Release(val press: Press) : Interaction
    class Cancel(val press: Press) : Interaction
}

interface MutableInteractionSource : InteractionSource {
    suspend fun emit(interaction: Interaction)
    fun tryEmit(interaction: Interaction): Boolean
}

private class MutableInteractionSourceImpl : MutableInteractionSource {
    /**
     * Compose's source drops the oldest interaction when these 16 slots fill; this flow keeps the
     * default overflow policy, so tryEmit returns false instead.
     */
    override val interactions = MutableSharedFlow<Interaction>(extraBufferCapacity = 16)
    override suspend fun emit(interaction: Interaction) = interactions.emit(interaction)
    override fun tryEmit(interaction: Interaction): Boolean = interactions.tryEmit(interaction)
}

fun MutableInteractionSource(): MutableInteractionSource = MutableInteractionSourceImpl()

@Composable
fun InteractionSource.collectIsFocusedAsState(): State<Boolean> {
    val focused = remember { mutableStateOf(false) }
    LaunchedEffect(this) {
        val open = mutableListOf<FocusInteraction.Focus>()
        interactions.collect {
            when (it) {
                is FocusInteraction.Focus -> open.add(it)
                is FocusInteraction.Unfocus -> open.remove(it.focus)
            }
            focused.value = open.isNotEmpty()
        }
    }
    return focused
}
