/*
 * Supplies one two-argument callback object whose behaviour depends on an integer index shared
 * across many screens. Index 0 turns a parent rectangle and a menu rectangle into a transform
 * origin and writes it into the shared state. Every other index renders a small composable bound
 * to that same state. invoke is the single entry point, and for nonzero indices it hands the
 * composer and change flags to renderContent, which dispatches on index. Each rendering branch
 * first checks whether it may skip, then emits nodes, text, fields or buttons, reading the state
 * value through a cast that the caller's state must satisfy.
 */
package app.gnss

import app.ui.util.ValueTextField
import app.actions.StateAction
import app.ble.ui.LogKeys
import app.ble.ui.PreferenceKeys
import app.ble.ui.StateKeys
import app.compose.Applier
import app.compose.Composer
import app.compose.ComposerImpl
import app.compose.Composers
import app.compose.MutableState
import app.compose.SkippableUpdater
import app.compose.State
import app.geometry.PixelRect
import app.graphics.TransformOriginBox
import app.helpers.ComposerHelpers
import app.home.ui.HomeComposables
import zaltavel.ui.Arrangements
import app.layout.ColumnMeasure
import app.layout.RowMeasure
import app.data.SendMode
import app.node.UiNodeOps
import app.outline.Outlined
import app.text.FontFamilies
import app.ui.base.Alignments
import app.ui.base.Modifiers
import app.ui.content.AppIcons
import app.ui.content.ComposeLayoutKt
import app.ui.gateway2.InputConfigKt
import app.ui.gateway2.InputConfigMode
import app.ui.gateway2.OutputConfigKt
import app.ui.gateway2.OutputConfigMode
import app.ui.settings.GatewayScreenComposableCache
import app.ui.stream.ComposeKeys
import app.ui.stream.StreamScreenKt
import app.ui.theme.AboutColors
import app.ui.update.StateUpdate
import com.torsavo.zaltavel.R
import kotlin.jvm.internal.Lambda

/**
 * Two-argument lambda whose body is chosen by [index]: index 0 computes a dropdown menu's
 * transform origin from the parent and menu bounds, the other indices render composable
 * content bound to [state].
 */
class ComposeSlotContent(
    val state: MutableState<Any?>,
    val index: Int
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    /**
     * Renders the index 1 icon button, with StateKeys.connectionStateKey as its content. When the
     * change flags masked with 0xb equal 2 and the composer reports skipping, nothing is emitted
     * and the earlier output is kept. Otherwise the click callback is read from the composer's
     * remembered slot. It is rebuilt only when the state holder compares as changed or the slot
     * still holds the empty sentinel, so recompositions with the same holder reuse one callback
     * instance.
     */
    private fun renderActionButton(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val composerImpl = composer as ComposerImpl
        // The remember lookup sits inside its own replaceable group. That group must be closed by
        // end(false) before the button is emitted, because start and end calls on the composer
        // have to stay paired.
        composerImpl.startReplaceableGroup(-834279772)
        val mutableState = state
        val stateChanged = composerImpl.changed(mutableState)
        var onClick = composerImpl.rememberedValue()
        // Composers.empty marks a slot that has never been written. On first composition this test
        // is therefore true, and the new StateAction is stored for later passes to reuse.
        if (stateChanged || onClick === Composers.empty) {
            onClick = StateAction(mutableState, 5)
            composerImpl.updateRememberedValue(onClick)
        }
        val onClickAction = onClick as () -> Unit
        composerImpl.end(false)
        // The click callback and the content lambda are the only values supplied. The remaining
        // nulls, false and trailing integers are forwarded unchanged to iconButton.
        ComposerHelpers.iconButton(onClickAction, null, false, null, null, null, null, null, null, StateKeys.connectionStateKey, composerImpl, 805306368, 510)
    }

    /**
     * Dispatches on index to one of the composable bodies. invoke never sends index 0 here, but a
     * direct call with 0, or with any index above 19, falls into the else branch, which expects a
     * SendMode in the state. Each branch ends in its own return. The alignment, empty sentinel,
     * zero flags and base modifier are hoisted here so that several branches can share them.
     */
    fun renderContent(composer: Composer, changed: Int) {
        val centerVertically = Alignments.centerVertically
        val emptySlot = Composers.empty
        val zero: Int = 0
        val baseModifier = Modifiers.base
        val currentIndex = index
        val mutableState = state
        when (currentIndex) {
            1 -> {
                renderActionButton(composer, changed)
                return
            }
            2 -> {
                val sendModeState: State<Any?> = mutableState
                // This is the same skip rule as in renderActionButton: unchanged inputs on a
                // skipping composer leave the prior output in place. It is repeated at the top of
                // every branch.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val composerImpl: ComposerImpl
                val groupKey: Int
                val hintRes: Int
                // Index 2 shows the input hint. SendMode.HEX selects the hex hint resource and any
                // other mode selects the text hint. Each choice passes its own group key to the
                // string lookup, so the two lookups occupy separate groups. A state value that is
                // not a SendMode makes the cast throw.
                if (sendModeState.value as SendMode == SendMode.HEX) {
                    composerImpl = composer as ComposerImpl
                    groupKey = -1876759593
                    hintRes = R.string.ble_char_input_hint_hex
                } else {
                    composerImpl = composer as ComposerImpl
                    groupKey = -1876759539
                    hintRes = R.string.ble_char_input_hint_text
                }
                // The hint uses the AboutColors text colour and the default style. This is the
                // same resource choice as the else branch, but made through keyed groups.
                TextKt.Text(
                    Outlined.stringInGroup(composerImpl, groupKey, hintRes, composerImpl, false),
                    null,
                    AboutColors.textColor(composer),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131066
                )
                return
            }
            3 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val composerImpl = composer as ComposerImpl
                // Index 3 has the same shape as renderActionButton, using StateAction selector 13
                // and PreferenceKeys.enabledKey as the button content. Every button branch in this
                // class uses its own group key, so their remembered callbacks sit in separate
                // groups.
                composerImpl.startReplaceableGroup(-454960917)
                val stateChanged = composerImpl.changed(mutableState)
                var onClick = composerImpl.rememberedValue()
                if (stateChanged || onClick === emptySlot) {
                    onClick = StateAction(mutableState, 13)
                    composerImpl.updateRememberedValue(onClick)
                }
                val onClickAction = onClick as () -> Unit
                composerImpl.end(false)
                ComposerHelpers.iconButton(onClickAction, null, false, null, null, null, null, null, null, PreferenceKeys.enabledKey, composerImpl, 805306368, 510)
                return
            }
            4 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val composerImpl = composer as ComposerImpl
                // Index 4 is the same button pattern with StateAction selector 15 and
                // PreferenceKeys.sizeKey as the content.
                composerImpl.startReplaceableGroup(-454960035)
                val stateChanged = composerImpl.changed(mutableState)
                var onClick = composerImpl.rememberedValue()
                if (stateChanged || onClick === emptySlot) {
                    onClick = StateAction(mutableState, 15)
                    composerImpl.updateRememberedValue(onClick)
                }
                val onClickAction = onClick as () -> Unit
                composerImpl.end(false)
                ComposerHelpers.iconButton(onClickAction, null, false, null, null, null, null, null, null, PreferenceKeys.sizeKey, composerImpl, 805306368, 510)
                return
            }
            5 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val composerImpl = composer as ComposerImpl
                // Index 5 is the same button pattern with StateAction selector 20 and
                // LogKeys.pollKey as the content.
                composerImpl.startReplaceableGroup(-641889829)
                val stateChanged = composerImpl.changed(mutableState)
                var onClick = composerImpl.rememberedValue()
                if (stateChanged || onClick === emptySlot) {
                    onClick = StateAction(mutableState, 20)
                    composerImpl.updateRememberedValue(onClick)
                }
                val onClickAction = onClick as () -> Unit
                composerImpl.end(false)
                ComposerHelpers.iconButton(onClickAction, null, false, null, null, null, null, null, null, LogKeys.pollKey, composerImpl, 805306368, 510)
                return
            }
            6 -> {
                val filterState: State<Any?> = mutableState
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Index 6 draws the filter icon, with a content description from
                // R.string.ble_filter. The tint switches on the Boolean state: the active tint
                // when true and the inactive tint when false, each looked up in its own keyed
                // group. A value that is not a Boolean makes the cast throw.
                IconKt.Icon(
                    ComposerHelpers.filterIcon(),
                    ComposeLayoutKt.stringResource(R.string.ble_filter, composer),
                    null,
                    if (filterState.value as Boolean) {
                        Outlined.activeTintInGroup(composer as ComposerImpl, -1025071258, composer, false)
                    } else {
                        Outlined.inactiveTintInGroup(composer as ComposerImpl, -1025071245, composer, false)
                    },
                    composer,
                    0,
                    4
                )
                return
            }
            7 -> {
                val modeState: State<Any?> = mutableState
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Index 7 builds a row holding the label of the current InputConfigMode followed
                // by a drop-down icon. The row is arranged from the start and centred vertically,
                // and its modifier is derived from the base modifier.
                val rowModifier = androidx.compose.foundation.layout.a_2.s(androidx.compose.foundation.layout.c_2.f(baseModifier, 1.0f), 12, 10)
                val start = Arrangements.start
                val composerImpl = composer as ComposerImpl
                // The outer row group opened here and the inner node group below are both closed
                // by endNodeGroups at the end of the branch. Any early return added between them
                // would leave groups open on the composer.
                composerImpl.startReplaceableGroup(693286680)
                val measurePolicy = RowMeasure.rowMeasurePolicy(start, centerVertically, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                // The key hash and the current composition locals are read before the node starts,
                // so they describe this call's position. They are written into the node further
                // down.
                val compoundKeyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val factory = UiNodeOps.constructor
                val content = androidx.compose.ui.layout.a_2.m(rowModifier)
                // Emitting a node requires an Applier. If the composer's applier is not one,
                // invalidApplier runs and a NullPointerException is thrown, so no node is started.
                if (composerImpl.applier !is Applier) {
                    ComposerHelpers.invalidApplier()
                    throw NullPointerException()
                }
                // On first composition, while the composer is inserting, a fresh node is built
                // with UiNodeOps.constructor. On later passes the existing node is reused. The
                // setNodeValue calls then store the measure policy and locals on whichever node is
                // current, which is why they must come after this step.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ComposerHelpers.setNodeValue(composerImpl, measurePolicy, UiNodeOps.setMeasurePolicy)
                ComposerHelpers.setNodeValue(composerImpl, localMap, UiNodeOps.setResolvedCompositionLocals)
                val setCompositeKeyHash = UiNodeOps.setCompositeKeyHash
                // The key hash is written only for a new node or when the remembered value differs
                // from the current hash. This avoids rewriting it on every recomposition.
                if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
                    Outlined.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                }
                // Opens the node's content with the modifier-derived content and zero flags. From
                // here on, the Text and Icon calls become children of the row.
                Outlined.startNodeContent(composerImpl, content, composerImpl, zero, 2058660585)
                val baudRates = InputConfigKt.baudRates
                // The mode's labelRes picks the string resource. A state value that is not an
                // InputConfigMode makes the cast throw.
                val label = ComposeLayoutKt.stringResource((modeState.value as InputConfigMode).labelRes, composerImpl)
                // The body text style comes from the Typography provided through LocalTypography,
                // so it follows whatever theme encloses this composable.
                val style = (composerImpl.consume(TypographyKt.LocalTypography) as Typography).body
                TextKt.Text(
                    label,
                    null,
                    AboutColors.textColorPrimary(composerImpl),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    style,
                    composerImpl,
                    0,
                    0,
                    65530
                )
                IconKt.Icon(
                    ComposerHelpers.dropDownIcon(),
                    null,
                    null,
                    AboutColors.textColor(composerImpl),
                    composerImpl,
                    48,
                    4
                )
                // Closes the node and the groups opened for the row. The boolean arguments are
                // passed to endNodeGroups as they stand.
                Outlined.endNodeGroups(composerImpl, false, true, false, false)
                return
            }
            8 -> {
                val ipState: State<Any?> = mutableState
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Index 8 builds a row, spaced 8 apart and centred vertically, holding an icon and
                // the TCP server IP text. Unlike the other row branches, it invokes the modifier
                // content with a SkippableUpdater and then opens the children group itself.
                val rowModifier = androidx.compose.foundation.layout.a_2.s(baseModifier, 12, 10)
                val spacedBy = Arrangements.spacedBy(8)
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(693286680)
                val measurePolicy = RowMeasure.rowMeasurePolicy(spacedBy, centerVertically, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val compoundKeyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val factory = UiNodeOps.constructor
                val content = androidx.compose.ui.layout.a_2.m(rowModifier)
                if (composerImpl.applier !is Applier) {
                    ComposerHelpers.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ComposerHelpers.setNodeValue(composerImpl, measurePolicy, UiNodeOps.setMeasurePolicy)
                ComposerHelpers.setNodeValue(composerImpl, localMap, UiNodeOps.setResolvedCompositionLocals)
                val setCompositeKeyHash = UiNodeOps.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
                    Outlined.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                }
                // The content is applied to the node through a SkippableUpdater wrapping the
                // composer, with zero flags. This must happen after the node values above are set
                // and before any child is emitted.
                content.invoke(SkippableUpdater(composerImpl), composerImpl, zero)
                composerImpl.startReplaceableGroup(2058660585)
                val wifiIcon = AppIcons.wifiIcon()
                val iconTint = AboutColors.colorSpec(composerImpl)
                IconKt.Icon(wifiIcon, null, androidx.compose.foundation.layout.c_2.n(baseModifier, 16), iconTint, composerImpl, 432, 0)
                // A separate group wraps the choice between the hint resource and the typed text.
                // Only one side of that choice reads a string resource, and the group is closed
                // before the Text so the slots that follow do not shift between the two cases.
                composerImpl.startReplaceableGroup(500608466)
                val baudRates = InputConfigKt.baudRates
                // The state must hold a String; any other value makes the cast throw.
                val tcpIp = ipState.value as String
                // Shows the hint while no server IP has been entered
                val text = if (tcpIp.length == 0) {
                    ComposeLayoutKt.stringResource(R.string.input_config_tcp_server_ip_hint, composerImpl)
                } else {
                    tcpIp
                }
                composerImpl.end(false)
                val style = (composerImpl.consume(TypographyKt.LocalTypography) as Typography).body
                TextKt.Text(
                    text,
                    null,
                    if ((ipState.value as String).length == 0) {
                        Outlined.hintColorInGroup(composerImpl, 500608700, composerImpl, false)
                    } else {
                        Outlined.textColorInGroup(composerImpl, 500608721, composerImpl, false)
                    },
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    style,
                    composerImpl,
                    0,
                    0,
                    65530
                )
                Outlined.endNodeGroups(composerImpl, false, true, false, false)
                return
            }
            9 -> {
                val numberState: State<Any?> = mutableState
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Index 9 repeats the index 7 row but shows the state's number as a whole integer.
                // toInt drops any fraction, so a stored 9600.0 and a stored 9600L both display as
                // "9600".
                val rowModifier = androidx.compose.foundation.layout.a_2.s(androidx.compose.foundation.layout.c_2.f(baseModifier, 1.0f), 12, 10)
                val start = Arrangements.start
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(693286680)
                val measurePolicy = RowMeasure.rowMeasurePolicy(start, centerVertically, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val compoundKeyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val factory = UiNodeOps.constructor
                val content = androidx.compose.ui.layout.a_2.m(rowModifier)
                if (composerImpl.applier !is Applier) {
                    ComposerHelpers.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ComposerHelpers.setNodeValue(composerImpl, measurePolicy, UiNodeOps.setMeasurePolicy)
                ComposerHelpers.setNodeValue(composerImpl, localMap, UiNodeOps.setResolvedCompositionLocals)
                val setCompositeKeyHash = UiNodeOps.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
                    Outlined.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                }
                Outlined.startNodeContent(composerImpl, content, composerImpl, zero, 2058660585)
                val baudRates = InputConfigKt.baudRates
                // The state must hold a Number. A value that is not a Number makes the cast throw
                // before any text is emitted, which would leave the groups opened above unclosed.
                val text = (numberState.value as Number).toInt().toString()
                val style = (composerImpl.consume(TypographyKt.LocalTypography) as Typography).body
                TextKt.Text(
                    text,
                    null,
                    AboutColors.textColorPrimary(composerImpl),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    style,
                    composerImpl,
                    0,
                    0,
                    65530
                )
                IconKt.Icon(
                    ComposerHelpers.dropDownIcon(),
                    null,
                    null,
                    AboutColors.textColor(composerImpl),
                    composerImpl,
                    48,
                    4
                )
                Outlined.endNodeGroups(composerImpl, false, true, false, false)
                return
            }
            10 -> {
                val modeState: State<Any?> = mutableState
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Index 10 is the index 7 row for output settings. It shows the label of the
                // current OutputConfigMode with a drop-down icon.
                val rowModifier = androidx.compose.foundation.layout.a_2.s(androidx.compose.foundation.layout.c_2.f(baseModifier, 1.0f), 12, 10)
                val start = Arrangements.start
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(693286680)
                val measurePolicy = RowMeasure.rowMeasurePolicy(start, centerVertically, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val compoundKeyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val factory = UiNodeOps.constructor
                val content = androidx.compose.ui.layout.a_2.m(rowModifier)
                if (composerImpl.applier !is Applier) {
                    ComposerHelpers.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ComposerHelpers.setNodeValue(composerImpl, measurePolicy, UiNodeOps.setMeasurePolicy)
                ComposerHelpers.setNodeValue(composerImpl, localMap, UiNodeOps.setResolvedCompositionLocals)
                val setCompositeKeyHash = UiNodeOps.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
                    Outlined.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                }
                Outlined.startNodeContent(composerImpl, content, composerImpl, zero, 2058660585)
                val outputOptions = OutputConfigKt.outputOptions
                // A state value that is not an OutputConfigMode makes the cast throw.
                val label = ComposeLayoutKt.stringResource((modeState.value as OutputConfigMode).labelRes, composerImpl)
                val style = (composerImpl.consume(TypographyKt.LocalTypography) as Typography).body
                TextKt.Text(
                    label,
                    null,
                    AboutColors.textColorPrimary(composerImpl),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    style,
                    composerImpl,
                    0,
                    0,
                    65530
                )
                IconKt.Icon(
                    ComposerHelpers.dropDownIcon(),
                    null,
                    null,
                    AboutColors.textColor(composerImpl),
                    composerImpl,
                    48,
                    4
                )
                Outlined.endNodeGroups(composerImpl, false, true, false, false)
                return
            }
            11 -> {
                val numberState: State<Any?> = mutableState
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Index 11 mirrors index 9 for output options. It shows the integer part of the
                // stored number, so 4.7 displays as "4", followed by a drop-down icon.
                val rowModifier = androidx.compose.foundation.layout.a_2.s(androidx.compose.foundation.layout.c_2.f(baseModifier, 1.0f), 12, 10)
                val start = Arrangements.start
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(693286680)
                val measurePolicy = RowMeasure.rowMeasurePolicy(start, centerVertically, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val compoundKeyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val factory = UiNodeOps.constructor
                val content = androidx.compose.ui.layout.a_2.m(rowModifier)
                if (composerImpl.applier !is Applier) {
                    ComposerHelpers.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ComposerHelpers.setNodeValue(composerImpl, measurePolicy, UiNodeOps.setMeasurePolicy)
                ComposerHelpers.setNodeValue(composerImpl, localMap, UiNodeOps.setResolvedCompositionLocals)
                val setCompositeKeyHash = UiNodeOps.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
                    Outlined.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                }
                Outlined.startNodeContent(composerImpl, content, composerImpl, zero, 2058660585)
                val outputOptions = OutputConfigKt.outputOptions
                val text = (numberState.value as Number).toInt().toString()
                val style = (composerImpl.consume(TypographyKt.LocalTypography) as Typography).body
                TextKt.Text(
                    text,
                    null,
                    AboutColors.textColorPrimary(composerImpl),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    style,
                    composerImpl,
                    0,
                    0,
                    65530
                )
                IconKt.Icon(
                    ComposerHelpers.dropDownIcon(),
                    null,
                    null,
                    AboutColors.textColor(composerImpl),
                    composerImpl,
                    48,
                    4
                )
                Outlined.endNodeGroups(composerImpl, false, true, false, false)
                return
            }
            12 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val composerImpl = composer as ComposerImpl
                // Index 12 is a button whose content is HomeComposables.startKey. The callback is
                // obtained from a helper, given the state, a selector and the composer, whenever
                // the holder changed or the slot is empty. Otherwise the remembered value is
                // reused as it is.
                composerImpl.startReplaceableGroup(-751799041)
                val stateChanged = composerImpl.changed(mutableState)
                val remembered = composerImpl.rememberedValue()
                val onClick = (if (stateChanged || remembered === emptySlot) androidx.datastore.preferences.protobuf.a_2.d(mutableState, 12, composerImpl) else remembered) as () -> Unit
                composerImpl.end(false)
                ComposerHelpers.iconButton(onClick, null, false, null, null, null, null, null, null, HomeComposables.startKey, composerImpl, 805306368, 510)
                return
            }
            13 -> {
                val textState: State<Any?> = mutableState
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Index 13 prints the String state in the body style and the primary text colour.
                // It also passes FontFamilies.valueFamily as the font family, which the other Text
                // calls here leave null.
                val value = textState.value as String
                val localTypography = TypographyKt.LocalTypography
                val style = ((composer as ComposerImpl).consume(localTypography) as Typography).body
                val fontFamily = FontFamilies.valueFamily
                TextKt.Text(
                    value,
                    null,
                    AboutColors.textColorPrimary(composer),
                    0L,
                    null,
                    null,
                    fontFamily,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    style,
                    composer,
                    0,
                    0,
                    65466
                )
                return
            }
            14 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Index 14 builds a column, start-aligned and spaced by 8, that holds a note in
                // the small body style above a full-width text field bound to the String state.
                val spacedBy = Arrangements.spacedBy(8)
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(-483455358)
                val measurePolicy = ColumnMeasure.columnMeasurePolicy(spacedBy, Alignments.start, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val compoundKeyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val factory = UiNodeOps.constructor
                val content = androidx.compose.ui.layout.a_2.m(baseModifier)
                if (composerImpl.applier !is Applier) {
                    ComposerHelpers.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ComposerHelpers.setNodeValue(composerImpl, measurePolicy, UiNodeOps.setMeasurePolicy)
                ComposerHelpers.setNodeValue(composerImpl, localMap, UiNodeOps.setResolvedCompositionLocals)
                val setCompositeKeyHash = UiNodeOps.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
                    Outlined.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                }
                Outlined.startNodeContent(composerImpl, content, composerImpl, zero, 2058660585)
                // The note text comes from R.string.sensor_barcode_note and is drawn in the
                // AboutColors text colour.
                val note = ComposeLayoutKt.stringResource(R.string.sensor_barcode_note, composerImpl)
                val smallStyle = (composerImpl.consume(TypographyKt.LocalTypography) as Typography).bodySmall
                TextKt.Text(
                    note,
                    null,
                    AboutColors.textColor(composerImpl),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    smallStyle,
                    composerImpl,
                    0,
                    0,
                    65530
                )
                val value = mutableState.value as String
                val hint = ComposeLayoutKt.stringResource(R.string.sensor_barcode_content_hint, composerImpl)
                val fieldModifier = androidx.compose.foundation.layout.c_2.f(baseModifier, 1.0f)
                // The value-change callback is rebuilt only when the state holder changes or the
                // slot is empty. changed receives the holder itself rather than its value, so that
                // comparison is made on the holder object.
                composerImpl.startReplaceableGroup(-73125690)
                val stateChanged = composerImpl.changed(mutableState)
                val remembered = composerImpl.rememberedValue()
                val onValueChange = (if (stateChanged || remembered === emptySlot) androidx.datastore.preferences.protobuf.a_2.u(mutableState, 23, composerImpl) else remembered) as (String) -> Unit
                composerImpl.end(false)
                // The field shows the current String value and the barcode content hint. Its
                // remaining arguments are passed as literal values.
                ValueTextField(value, onValueChange, fieldModifier, hint, false, false, 0, 0.0f, null, composerImpl, 384, 496)
                Outlined.endNodeGroups(composerImpl, false, true, false, false)
                return
            }
            15 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val composerImpl = composer as ComposerImpl
                // Index 15 is a button with GatewayScreenComposableCache.composableLambda1 as
                // content, and its callback comes from the helper with selector 3. It follows the
                // same remembered-or-rebuilt rule as the other buttons.
                composerImpl.startReplaceableGroup(487812664)
                val stateChanged = composerImpl.changed(mutableState)
                val remembered = composerImpl.rememberedValue()
                val onClick = (if (stateChanged || remembered === emptySlot) androidx.datastore.preferences.protobuf.a_2.w(mutableState, 3, composerImpl) else remembered) as () -> Unit
                composerImpl.end(false)
                ComposerHelpers.iconButton(onClick, null, false, null, null, null, null, null, null, GatewayScreenComposableCache.composableLambda1, composerImpl, 805306368, 510)
                return
            }
            16 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val composerImpl = composer as ComposerImpl
                // Index 16 is the same pattern with selector 6 and composableLambda3 as the button
                // content.
                composerImpl.startReplaceableGroup(487817010)
                val stateChanged = composerImpl.changed(mutableState)
                val remembered = composerImpl.rememberedValue()
                val onClick = (if (stateChanged || remembered === emptySlot) androidx.datastore.preferences.protobuf.a_2.w(mutableState, 6, composerImpl) else remembered) as () -> Unit
                composerImpl.end(false)
                ComposerHelpers.iconButton(onClick, null, false, null, null, null, null, null, null, GatewayScreenComposableCache.composableLambda3, composerImpl, 805306368, 510)
                return
            }
            17 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val composerImpl = composer as ComposerImpl
                // Index 17 is the same pattern with selector 15 and ComposeKeys.keyUpperP as the
                // button content.
                composerImpl.startReplaceableGroup(986075258)
                val stateChanged = composerImpl.changed(mutableState)
                val remembered = composerImpl.rememberedValue()
                val onClick = (if (stateChanged || remembered === emptySlot) androidx.datastore.preferences.protobuf.a_2.w(mutableState, 15, composerImpl) else remembered) as () -> Unit
                composerImpl.end(false)
                ComposerHelpers.iconButton(onClick, null, false, null, null, null, null, null, null, ComposeKeys.keyUpperP, composerImpl, 805306368, 510)
                return
            }
            18 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Index 18 renders a full-width TextField for the String state. Both the text
                // colour and the unfocused text colour use the primary text colour, and the
                // secondary colour fills another slot.
                val modbusFunctions = StreamScreenKt.MODBUS_FUNCTIONS
                val value = mutableState.value as String
                val fieldModifier = androidx.compose.foundation.layout.c_2.f(baseModifier, 1.0f)
                val defaults = TextFieldDefaults.instance
                val textColor = AboutColors.textColorPrimary(composer)
                val unfocusedTextColor = AboutColors.textColorPrimary(composer)
                val accentColor = AboutColors.colorSpec(composer)
                val secondaryColor = AboutColors.textColorSecondary(composer)
                // colorSpec is read twice, once inline and once as accentColor, so two adjacent
                // colour slots get the same accent. The zero Long values leave the remaining slots
                // to TextFieldDefaults.
                val colors = TextFieldDefaults.colors(
                    textColor,
                    unfocusedTextColor,
                    0L,
                    0L,
                    0L,
                    AboutColors.colorSpec(composer),
                    accentColor,
                    secondaryColor,
                    0L,
                    composer,
                    2147477244
                )
                val composerImpl = composer as ComposerImpl
                // The remembered onValueChange is a StateUpdate with selector 10. It is rebuilt
                // under the same rule as the buttons: a changed holder or an empty slot.
                composerImpl.startReplaceableGroup(986075831)
                val stateChanged = composerImpl.changed(mutableState)
                var onValueChange = composerImpl.rememberedValue()
                if (stateChanged || onValueChange === emptySlot) {
                    onValueChange = StateUpdate(mutableState, 10)
                    composerImpl.updateRememberedValue(onValueChange)
                }
                val onValueChangeAction = onValueChange as (String) -> Unit
                composerImpl.end(false)
                // The field fills its row via fieldModifier and uses the colours built above.
                // Label and placeholder are shared composables from ComposeKeys (its Modbus master's M and N).
                TextFieldKt.TextField(value, onValueChangeAction, fieldModifier, false, false, null, ComposeKeys.keyUpperM, ComposeKeys.keyUpperN, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, colors, composer, 14156160, 12582912, 0, 4063032)
                return
            }
            19 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // The label is chosen by the integer that StreamScreenKt.readInt returns for the
                // state. 5 gives the coil value label, 6 the register value, 15 the coil list and
                // 16 the register list. Any other code, for example 3, falls back to the quantity
                // label.
                val functionCode = StreamScreenKt.readInt(mutableState)
                // No colour or style is passed here, so the text uses the defaults resolved by
                // TextKt.Text.
                TextKt.Text(
                    ComposeLayoutKt.stringResource(
                        when (functionCode) {
                            5 -> R.string.stream_modbus_coil_value
                            6 -> R.string.stream_modbus_reg_value
                            15 -> R.string.stream_modbus_coil_list
                            16 -> R.string.stream_modbus_reg_list
                            else -> R.string.stream_modbus_quantity
                        },
                        composer
                    ),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
                return
            }
            else -> {
                // Default branch, reached through direct calls with index 0 or with any index
                // above 19. It shows the send placeholder: the hex text when the state holds
                // SendMode.HEX, and the plain text otherwise. Unlike index 2, the resource is read
                // without a keyed group.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val modbusFunctions = StreamScreenKt.MODBUS_FUNCTIONS
                TextKt.Text(
                    ComposeLayoutKt.stringResource(
                        if (mutableState.value as SendMode == SendMode.HEX) {
                            R.string.stream_send_placeholder_hex
                        } else {
                            R.string.stream_send_placeholder_text
                        },
                        composer
                    ),
                    null,
                    AboutColors.textColor(composer),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131066
                )
                return
            }
        }
    }

    /**
     * Entry point for both uses. For index 0, p1 and p2 must be the parent and menu PixelRects;
     * the computed origin replaces state.value. For any other index, p1 must be a Composer and p2
     * a Number holding the change flags, which are narrowed to Int before renderContent runs. Unit
     * is returned in every case.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val unit = Unit
        when (index) {
            0 -> {
                // Pivot of the menu relative to the overlap with its parent, in fractions of the menu size
                val parentBounds = p1 as PixelRect
                val menuBounds = p2 as PixelRect
                val menuMargin = MenuKt.menuMargin
                val menuLeft = menuBounds.left
                // pivotY starts at 1, the menu's bottom edge. It keeps that value only when the
                // menu lies wholly above the parent, meaning menuBottom is at or above parentTop.
                var pivotY = 1.0f
                val parentRight = parentBounds.right
                val pivotX: Float
                // Horizontal rule: a menu wholly to the right of the parent (menuLeft at or beyond
                // parentRight) pivots at its left edge, 0. A menu wholly to the left (menuRight at
                // or before parentLeft) pivots at its right edge, 1.
                if (menuLeft < parentRight) {
                    val menuRight = menuBounds.right
                    val parentLeft = parentBounds.left
                    if (menuRight <= parentLeft) {
                        pivotX = 1.0f
                    } else if (menuRight - menuLeft != 0) {
                        val max = Math.max(parentLeft, menuLeft)
                        pivotX = ((Math.min(parentRight, menuRight) + max) / 2 - menuLeft).toFloat() / (menuRight - menuLeft)
                    } else {
                        // A zero-width menu would make the fraction divide by zero, so it pivots
                        // at 0 instead.
                        pivotX = 0.0f
                    }
                } else {
                    pivotX = 0.0f
                }
                val menuTop = menuBounds.top
                val parentBottom = parentBounds.bottom
                // The vertical rule mirrors the horizontal one: a menu whose top is at or below
                // the parent's bottom pivots at its top edge, 0.
                if (menuTop < parentBottom) {
                    val menuBottom = menuBounds.bottom
                    val parentTop = parentBounds.top
                    if (menuBottom > parentTop) {
                        // The overlap centre is taken as a fraction of the menu height. For
                        // example, with the parent at 0..101 and the menu at 50..250: (101+50)/2
                        // truncates to 75, 75-50 = 25, and 25/200 = 0.125. A zero-height menu
                        // pivots at 0.
                        if (menuBottom - menuTop != 0) {
                            val max = Math.max(parentTop, menuTop)
                            pivotY = ((Math.min(parentBottom, menuBottom) + max) / 2 - menuTop).toFloat() / (menuBottom - menuTop)
                        } else {
                            pivotY = 0.0f
                        }
                    }
                } else {
                    pivotY = 0.0f
                }
                // The two fractions become the origin, which is wrapped in TransformOriginBox and
                // written to the shared state. Whatever reads that state then sees the new origin.
                val origin = androidx.compose.ui.graphics.a_2.h(pivotX, pivotY)
                val transformOrigin = TransformOriginBox(origin)
                state.value = transformOrigin
                return unit
            }
            else -> {
                // The change flags arrive as a Number and are narrowed with toInt. A p1 that is
                // not a Composer makes the cast throw before anything is rendered.
                renderContent(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
        }
    }
}
