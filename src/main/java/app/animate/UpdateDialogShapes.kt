package app.animate

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString

// The values UpdateDialogAction's kinds act on, under the names its branches cast them to.
// Kinds 0-3 act on animation and composition internals; they are plain shapes here that hold the
// fields those branches read and write (nothing in the app builds those kinds).

/** What owns an animation: told to refresh when the animation is replaced. */
interface AnimationOwnerLike {
    val refreshNeeded: MutableState<Boolean>
}

/** An animation spec, handed on to the animation built from it. */
interface AnimationSpecLike

/** A running value animation: its start and end values and the animation between them. */
interface AnimationLike {
    var initialValue: Any?
    var targetValue: Any?
    val converter: Any?
    var animation: TargetAnimation?
    val owner: AnimationOwnerLike
    var finished: Boolean
    var pendingStart: Boolean
}

/** An animation from [initialValue] to [targetValue] by [animationSpec]. */
class TargetAnimation(
    val animationSpec: AnimationSpecLike,
    val converter: Any?,
    val initialValue: Any?,
    val targetValue: Any?,
    val initialVelocity: Any?,
)

/** A composer, as kind 1 swaps it in and out. */
interface ComposerLike

/** What kind 1 composes into: its pending changes, composer and node counts. */
interface MutableStateHolderLike {
    var changes: List<*>?
    var composer: ComposerLike?
    var nodeCounts: Any?
}

interface ChannelNodeLike

interface ChannelInputLike

/** Kind 2's receiver: dispatches a block for a node and its input. */
interface ChannelLike {
    fun dispatch(block: () -> Unit, node: ChannelNodeLike, input: ChannelInputLike)
}

interface ClearableLike {
    fun clear()
}

interface IntSetterLike {
    var intValue: Int
}

interface LongSetterLike {
    var longValue: Long
}

/** Kind 8's receiver: the text clipboard a command is copied to. */
typealias ActionTarget = androidx.compose.ui.platform.ClipboardManager

/** The clipboard's text made as the decompiled code makes it: (text, spans, defaults mask). */
@Suppress("UNUSED_PARAMETER")
fun CommandValue(text: String?, spanStyles: List<*>?, mask: Int): AnnotatedString = AnnotatedString(text!!)

/** Kind 14's text field value: TextFieldValue as the lowered code makes it (text, packed selection, mask). */
typealias ByteArrayHolder = b2.f0_2

/** The field's annotated string. */
val ByteArrayHolder.content: b2.f0_2.Text get() = a

/** The annotated string's text. */
val b2.f0_2.Text.text: String get() = b
