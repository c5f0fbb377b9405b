/*
 * Dispatches a composable render, or for one kind a status callback, to one of many content types
 * chosen by kind. Most kinds cast content to its type and forward changed with bit 1 set through
 * updateChangedFlags. The list and grid kinds instead treat changed as a global item index. They
 * find the interval holding that index and call the interval's item lambda with the index relative
 * to the interval start. invoke routes kind 9 to the row listener and every other kind to render.
 */
package app.animate

import app.compose.ComposeEffects
import app.compose.Composer
import app.compose.ComposerConstants
import app.compose.ComposerImpl
import app.engine.AnimationEngine
import app.engine.UiHelpers
import app.foundation.FoundationContent
import app.icons.IconContents
import app.items.ItemRow
import app.lazygrid.GridInterval
import app.lazygrid.GridItemProvider
import app.lazylist.ListInterval
import app.lazylist.ListItemProvider
import app.material.MaterialContent
import app.modifier.Modifiers
import app.navigation.NavigationHost
import app.platform.PlatformContent
import app.routes.RouteEntry
import app.runtime.RuntimeHelpers
import app.screens.ScreenState
import app.text.RichTextContent
import app.text.TextContent
import app.transfer.ItemListState
import app.transfer.ItemStatus
import app.ui.IndexedCallback
import app.ui.PanelState

/**
 * Composable slot dispatcher; [kind] selects which content [content] is
 * rendered, [changed] is passed on as flags or used as an item index.
 */
class ContentSlot(
    private val content: Any?,
    private val changed: Int,
    private val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * In kinds 1, 2 and 11 the body is skipped only when the masked flags equal 2 and the composer
     * is skipping. Otherwise the content is composed again.
     */
    fun render(composer: Composer, flags: Int) {
        when (kind) {
            // Or-ing 1 means the value handed to updateChangedFlags always has its lowest bit set,
            // and every forwarding kind does the same.
            0 -> (content as LoopingTransition).render(composer, ComposeEffects.updateChangedFlags(changed or 1))

            1 -> {
                if ((flags and 0xb) == 2) {
                    val c = composer as ComposerImpl
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return
                    }
                }
                val provider = content as ListItemProvider
                // For example, global index 7 in an interval starting at 5 gives local index 2.
                val interval = provider.content.intervals.intervalAt(changed)
                val localIndex = changed - interval.startIndex
                val item = (interval.value as ListInterval).item
                item(provider.scope, localIndex, composer, 0)
            }

            2 -> {
                if ((flags and 0xb) == 2) {
                    val c = composer as ComposerImpl
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return
                    }
                }
                val provider = content as GridItemProvider
                // This is the same lookup as the list kind, except that intervals is a call on the
                // grid content.
                val interval = provider.content.intervals().intervalAt(changed)
                val localIndex = changed - interval.startIndex
                val item = (interval.value as GridInterval).item
                item(provider.scope, localIndex, composer, 0)
            }

            3 -> RuntimeHelpers.showContent(
                content as FoundationContent,
                composer,
                ComposeEffects.updateChangedFlags(changed or 1),
            )

            4 -> (content as MaterialContent).render(composer, ComposeEffects.updateChangedFlags(changed or 1))

            5 -> (content as PlatformContent).render(composer, ComposeEffects.updateChangedFlags(changed or 1))

            6 -> (content as TextContent).render(composer, ComposeEffects.updateChangedFlags(changed or 1))

            7 -> (content as RichTextContent).render(composer, ComposeEffects.updateChangedFlags(changed or 1))

            8 -> NavigationHost.content(
                content as RouteEntry,
                composer,
                ComposeEffects.updateChangedFlags(changed or 1),
            )

            // Kind 9 has no case here because it is handled in invoke.
            10 -> AnimationEngine.listContent(
                content as ItemListState,
                composer,
                ComposeEffects.updateChangedFlags(changed or 1),
            )

            11 -> {
                if ((flags and 0xb) == 2) {
                    val c = composer as ComposerImpl
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return
                    }
                }
                val c = composer as ComposerImpl
                c.startReplaceableGroup(-576568866)
                // The click handler is rebuilt only on first composition or when the callback
                // instance or the index changes. Otherwise the remembered IndexedCallback is
                // reused.
                @Suppress("UNCHECKED_CAST")
                val callback = content as (Any?) -> Any?
                val invalid = c.changedInstance(callback) or c.changed(changed)
                var remembered = c.rememberedValue()
                if (invalid || remembered === ComposerConstants.Empty) {
                    // Binds the index into a no-argument handler, which is the form the icon
                    // button takes.
                    remembered = IndexedCallback(callback, changed, 2)
                    c.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = remembered as () -> Any?
                c.end(false)
                ComposeEffects.iconButton(
                    onClick,
                    androidx.compose.foundation.layout.c_2.n(Modifiers.root, 36),
                    false,
                    null,
                    null,
                    IconContents.buttonContent,
                    c,
                    196656,
                    28,
                )
            }

            12 -> UiHelpers.screenContent(
                content as ScreenState,
                composer,
                ComposeEffects.updateChangedFlags(changed or 1),
            )

            else -> UiHelpers.panelContent(
                content as PanelState,
                composer,
                ComposeEffects.updateChangedFlags(changed or 1),
            )
        }
    }

    /**
     * For rendering kinds, first is the Composer and second the changed mask. For kind 9, first is
     * an ItemStatus and second a code, and the listener receives the row index stored in changed.
     * A null listener makes the call do nothing.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            9 -> {
                val status = first as ItemStatus
                val code = (second as Number).toInt()
                val listener = (content as ItemRow).listener
                listener?.onStatus(changed, status, code)
            }

            else -> render(first as Composer, (second as Number).toInt())
        }
        return Unit
    }
}
