/*
 * Draws small pieces of UI for several screens from one class. invoke receives a scope or an inner
 * content lambda, a Composer and a flags integer, and routes by index to placeholderBox,
 * cardContent or rowContent. Each of those picks its body with a second when on the same index.
 * Every body reads the shared MutableState given at construction and casts its value to the type
 * that body expects (String, Boolean, Number, TextFieldValue or WifiSnapshot), so each index must
 * be paired with a state of that type. Bodies that emit layout nodes follow one order: open a
 * group, get a measure policy, create or reuse the node, set its policy, locals and key hash,
 * apply the modifier, emit children, then close every group opened. Callbacks handed to children
 * are kept in the composer's remembered slots and rebuilt only when the state object changes or
 * the slot is still empty.
 */
package app.ble.ui

import com.torsavo.zaltavel.R
import common.CommonExtras
import common.CommonUi
import formatting.Formats
import gateway.GatewayContents
import gateway.InputListKt
import gateway.OutputEditKt
import graphics.Colors
import graphics.SolidColor
import helpers.ComposeHelpers
import input.TextFieldValue
import kotlin.jvm.internal.Lambda
import zaltavel.ui.Arrangement
import zaltavel.ui.BoxKt
import layouts.ColumnKt
import layouts.ColumnScope
import layouts.FlowLayoutKt
import layouts.RowKt
import layouts.RowScope
import app.gnss.IconKt
import material.ProgressIndicatorKt
import material.SwitchKt
import material.TextFieldKt
import app.gnss.TextKt
import app.gnss.Typography
import material.TypographyKt
import node.ComposeUiNodes
import outlined.ComposeOutlines
import app.compose.Applier
import app.compose.Composer
import app.compose.ComposerImpl
import runtime.Composers
import app.compose.MutableState
import app.compose.PathBuilder
import screens.ScreenActionContents
import sensor.SensorActionContents
import sensor.SensorToolbarActions
import app.sensor.WifiSnapshot
import shapes.Shapes
import stream.StreamQuickKt
import theme.AppColors
import ui.Alignments
import ui.ModifierCompanion
import vector.Close
import app.dispatch.ImageVector
import app.dispatch.ImageVectorBuilder
import vector.MoveTo
import vector.RelativeLineTo
import vector.RelativeVerticalTo
import vector.VectorKt
import widgets.CharClickLambda
import widgets.IconButtonKt

/** Composable bodies shared by several screens; [index] selects which body runs. */
@Suppress("UNCHECKED_CAST")
class StreamUiLambda(
    @JvmField val state: MutableState<*>,
    @JvmField val index: Int,
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    /**
     * Stacks a hint Text and the caller's inner content in a top-start Box, and shows the hint
     * only while the state's text is empty. The three branches differ in the hint string and in
     * how the text is read. Indices 18 and 22 read state.value as a String. Every other index
     * reads it as a TextFieldValue and checks annotatedString.text, so any index outside 18 and 22
     * needs a TextFieldValue state or the cast fails.
     */
    fun placeholderBox(inner: Function2<Composer?, Int, Unit>, composer: Composer, flags: Int) {
        // changed starts as the caller's flags and may gain the inner lambda's change bits below;
        // its low bits are later passed on to the inner content.
        var changed = flags
        val zero = 0
        val topStart = Alignments.topStart
        val modifier = ModifierCompanion.INSTANCE
        when (index) {
            18 -> {
                // When the bits under mask 0xe are zero, the caller gave no change information for
                // inner, so the composer compares the instance itself: 4 marks it changed and 2
                // marks it unchanged. Example: flags 16 has no bits in 0xe, so an unchanged inner
                // turns changed into 18.
                if ((changed and 0xe) == 0) {
                    changed = changed or if ((composer as ComposerImpl).changedInstance(inner)) 4 else 2
                }
                // Skipping is possible only when the masked bits equal exactly 18 and the composer
                // is currently skipping. Example: 18 and 0x5b is 18, so the body may skip; 20 and
                // 0x5b is 16, so the body runs.
                if ((changed and 0x5b) == 18) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        // skipToGroupEnd keeps the earlier output of this group, so no node, hint
                        // or inner content is emitted again on this pass.
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val impl = composer as ComposerImpl
                // Opens the Box group. Each startReplaceableGroup in this branch has a matching
                // end(false) further down, and they must close in reverse order or later reads of
                // the slot table go out of step.
                impl.startReplaceableGroup(733328855)
                val measurePolicy = BoxKt.rememberBoxMeasurePolicy(topStart, false, impl)
                impl.startReplaceableGroup(-1323940314)
                // The compound key hash and the current composition locals are read before the
                // node is opened, because they belong to the position where the node is placed.
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentLocalMap()
                val factory = ComposeUiNodes.constructor
                val materializer = androidx.compose.ui.layout.a_2.m(modifier)
                // Node creation needs the composer's applier to be an Applier. Otherwise
                // invalidApplier is called and a NullPointerException stops composition here.
                if (impl.applier !is Applier<*>) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                // On first insertion a fresh node is built from the constructor factory; on
                // recomposition the node already at this position is reused.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                // The measure policy and the locals are handed to setNodeValue together with their
                // setters on every pass, for both new and reused nodes.
                ComposeHelpers.setNodeValue(impl, measurePolicy, ComposeUiNodes.setMeasurePolicy)
                ComposeHelpers.setNodeValue(impl, locals, ComposeUiNodes.setLocals)
                val setKeyHash = ComposeUiNodes.setCompositeKeyHash
                // The key hash is written only on first insertion or when the remembered value
                // differs from the current hash, so an unchanged node does not have it rewritten
                // on each recomposition.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeOutlines.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                // Runs after the node's policy, locals and key hash are set, so children are
                // emitted into a fully set-up node.
                ComposeOutlines.materializeNode(impl, materializer, impl, zero, 2058660585)
                // This group wraps only the optional hint, so the hint can appear and disappear
                // without moving the slots used by the inner content.
                impl.startReplaceableGroup(1772536360)
                val codeOptions = StreamQuickKt.codeOptions
                // The hint shows only for an empty name; a single typed character removes it on
                // the next pass.
                if ((state.value as String).isEmpty()) {
                    val hint = CommonUi.stringResource(R.string.stream_filter_rename_input, impl)
                    val style = (impl.consume(TypographyKt.LocalTypography) as Typography).bodyMedium
                    // The hint uses bodyMedium from the current typography and the secondary text
                    // color, so it matches the theme in effect at this point.
                    TextKt.Text(hint, null, AppColors.textSecondary(impl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        impl, 0, 0, 65530)
                }
                impl.end(false)
                // The inner content is emitted after the hint, so in the top-start Box both start
                // at the same corner and the inner content is placed after the hint. Only the
                // inner lambda's own bits (changed and 0xe) are passed on.
                ComposeOutlines.invokeInnerAndEnd(changed and 0xe, inner, impl, false, true)
                // These two ends close the node and the Box group opened at the top of the branch.
                impl.end(false)
                impl.end(false)
            }
            // Same Box-and-hint layout as index 18, with the quick command name hint in place of
            // the rename hint.
            22 -> {
                if ((changed and 0xe) == 0) {
                    changed = changed or if ((composer as ComposerImpl).changedInstance(inner)) 4 else 2
                }
                // The same two-input skip test as in index 18: it can skip only when the masked
                // flags are 18.
                if ((changed and 0x5b) == 18) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(733328855)
                val measurePolicy = BoxKt.rememberBoxMeasurePolicy(topStart, false, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentLocalMap()
                val factory = ComposeUiNodes.constructor
                val materializer = androidx.compose.ui.layout.a_2.m(modifier)
                if (impl.applier !is Applier<*>) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposeHelpers.setNodeValue(impl, measurePolicy, ComposeUiNodes.setMeasurePolicy)
                ComposeHelpers.setNodeValue(impl, locals, ComposeUiNodes.setLocals)
                val setKeyHash = ComposeUiNodes.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeOutlines.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposeOutlines.materializeNode(impl, materializer, impl, zero, 2058660585)
                // The hint group key differs from index 18's, so the two bodies never share slots
                // even at the same call site.
                impl.startReplaceableGroup(501859974)
                val codeOptions = StreamQuickKt.codeOptions
                // The state is a String here as well; an empty name shows the quick command name
                // hint.
                if ((state.value as String).isEmpty()) {
                    val hint = CommonUi.stringResource(R.string.stream_quick_cmd_name_hint, impl)
                    val style = (impl.consume(TypographyKt.LocalTypography) as Typography).bodyMedium
                    TextKt.Text(hint, null, AppColors.textSecondary(impl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        impl, 0, 0, 65530)
                }
                impl.end(false)
                // As in index 18, the inner content follows the hint and receives only the inner
                // lambda's change bits.
                ComposeOutlines.invokeInnerAndEnd(changed and 0xe, inner, impl, false, true)
                impl.end(false)
                impl.end(false)
            }
            else -> {
                // Reached for every index that invoke sends here other than 18 and 22. The state
                // must hold a TextFieldValue.
                if ((changed and 0xe) == 0) {
                    changed = changed or if ((composer as ComposerImpl).changedInstance(inner)) 4 else 2
                }
                if ((changed and 0x5b) == 18) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(733328855)
                val measurePolicy = BoxKt.rememberBoxMeasurePolicy(topStart, false, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentLocalMap()
                val factory = ComposeUiNodes.constructor
                val materializer = androidx.compose.ui.layout.a_2.m(modifier)
                if (impl.applier !is Applier<*>) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposeHelpers.setNodeValue(impl, measurePolicy, ComposeUiNodes.setMeasurePolicy)
                ComposeHelpers.setNodeValue(impl, locals, ComposeUiNodes.setLocals)
                val setKeyHash = ComposeUiNodes.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeOutlines.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposeOutlines.materializeNode(impl, materializer, impl, zero, 2058660585)
                // The group key is distinct from the two String branches, so the hint slots of the
                // three bodies never overlap.
                impl.startReplaceableGroup(501861031)
                val codeOptions = StreamQuickKt.codeOptions
                // A TextFieldValue carries its text inside annotatedString, so emptiness is tested
                // there rather than on the value itself.
                if ((state.value as TextFieldValue).annotatedString.text.isEmpty()) {
                    val hint = CommonUi.stringResource(R.string.stream_quick_cmd_content_hint, impl)
                    val style = (impl.consume(TypographyKt.LocalTypography) as Typography).bodyMedium
                    TextKt.Text(hint, null, AppColors.textSecondary(impl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        impl, 0, 0, 65530)
                }
                impl.end(false)
                // The inner content again comes last and receives only its own change bits.
                ComposeOutlines.invokeInnerAndEnd(changed and 0xe, inner, impl, false, true)
                impl.end(false)
                impl.end(false)
            }
        }
    }

    /**
     * Builds card bodies inside a ColumnScope. Index 5 is a channel name field, 6 an enable switch
     * row, 7 a listen port field with a note, 16 a list of network rows, and any other index (21
     * from invoke) a pad of quick characters. The scope parameter itself is not read; layout comes
     * from the nodes each branch emits.
     */
    fun cardContent(scope: ColumnScope, composer: Composer, flags: Int) {
        val empty = Composers.empty
        val start = Alignments.start
        val zero = 0
        val modifier = ModifierCompanion.INSTANCE
        when (index) {
            5 -> {
                // Mask 0x51 leaves out the scope parameter's bits. The body may skip only when the
                // masked value is exactly 16 and the composer is skipping. Example: flags 16 may
                // skip, while flags 17 has bit 0 set and always runs.
                if ((flags and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val padded = androidx.compose.foundation.layout.a_2.r(modifier, 16f)
                val impl = composer as ComposerImpl
                // Opens the column group; the single endGroups call at the end of this branch
                // closes it along with the node.
                impl.startReplaceableGroup(-483455358)
                // Column children stack from the top and align to the start edge.
                val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.top, start, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentLocalMap()
                val factory = ComposeUiNodes.constructor
                val materializer = androidx.compose.ui.layout.a_2.m(padded)
                // The same applier check guards node creation as in every other body of this
                // class.
                if (impl.applier !is Applier<*>) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposeHelpers.setNodeValue(impl, measurePolicy, ComposeUiNodes.setMeasurePolicy)
                ComposeHelpers.setNodeValue(impl, locals, ComposeUiNodes.setLocals)
                val setKeyHash = ComposeUiNodes.setCompositeKeyHash
                // The key hash is rewritten only on insertion or when it changed, as in the Box
                // bodies.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeOutlines.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposeOutlines.materializeNode(impl, materializer, impl, zero, 2058660585)
                // The section title is emitted first, so it sits above the field in the column.
                CommonUi.sectionTitle(CommonUi.stringResource(R.string.output_edit_channel_name, impl), null, impl, 0, 2)
                val options = OutputEditKt.options
                // The state must hold a String here; it is the field's displayed value.
                val value = state.value as String
                // The change callback is remembered in its own group. It is rebuilt through
                // rememberSetter only when the state object changed or the slot is still empty, so
                // the TextField gets the same callback instance across passes.
                impl.startReplaceableGroup(-1979726887)
                val stateChanged = impl.changed(state)
                val remembered = impl.rememberedValue()
                val onValueChange = (if (stateChanged || remembered === empty) ComposeOutlines.rememberSetter(state, 29, impl)
                else remembered) as Function1<String, Unit>
                impl.end(false)
                // The field shows state.value, and typing goes to the callback built from the same
                // state above. The label comes from GatewayContents.channelNameLabel and the
                // colors from OutputEditKt.textFieldColors.
                TextFieldKt.TextField(value, onValueChange, androidx.compose.foundation.layout.c_2.f(modifier, 1.0f), false, false, null, null,
                    GatewayContents.channelNameLabel, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null,
                    OutputEditKt.textFieldColors(impl), impl, 12583296, 0, 0, 4194168)
                // endGroups closes what this branch opened and must run after the last child of
                // the column.
                ComposeOutlines.endGroups(impl, false, true, false, false)
            }
            6 -> {
                if ((flags and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val padded = androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.a_2.r(modifier, 16f), 1.0f)
                // The row places its first child at the start and its last at the end through
                // spaceBetween, and centers both vertically.
                val spaceBetween = Arrangement.spaceBetween
                val centerVertically = Alignments.centerVertically
                val impl = composer as ComposerImpl
                // Opens the row group; the row node holds a nested column and then a switch.
                impl.startReplaceableGroup(693286680)
                val measurePolicy = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentLocalMap()
                val factory = ComposeUiNodes.constructor
                val materializer = androidx.compose.ui.layout.a_2.m(padded)
                // The applier check is done once and its result is reused for the nested column
                // node below.
                val validApplier = impl.applier is Applier<*>
                if (!validApplier) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                // The setter objects are kept in locals, so the nested column can reuse them with
                // its own policy and locals.
                val setMeasurePolicy = ComposeUiNodes.setMeasurePolicy
                ComposeHelpers.setNodeValue(impl, measurePolicy, setMeasurePolicy)
                val setLocals = ComposeUiNodes.setLocals
                ComposeHelpers.setNodeValue(impl, locals, setLocals)
                val setKeyHash = ComposeUiNodes.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeOutlines.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposeOutlines.materializeNode(impl, materializer, impl, zero, 2058660585)
                // The nested column holds the title and the description, so they stack while the
                // row places the switch beside them.
                impl.startReplaceableGroup(-483455358)
                val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.top, start, impl)
                impl.startReplaceableGroup(-1323940314)
                val columnKeyHash = impl.compoundKeyHash
                val columnLocals = impl.currentLocalMap()
                // The nested column uses the plain modifier and shares the row's node factory.
                val columnMaterializer = androidx.compose.ui.layout.a_2.m(modifier)
                if (!validApplier) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                // The column gets its own policy and locals through the same setters as the row.
                ComposeHelpers.setNodeValue(impl, columnPolicy, setMeasurePolicy)
                ComposeHelpers.setNodeValue(impl, columnLocals, setLocals)
                // The key hash check is repeated for the nested node against its own hash.
                if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                    ComposeOutlines.updateKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
                }
                ComposeOutlines.materializeNode(impl, columnMaterializer, impl, zero, 2058660585)
                val title = CommonUi.stringResource(R.string.output_edit_enable_channel, impl)
                val localTypography = TypographyKt.LocalTypography
                // The title uses bodyMedium in the primary text color.
                val titleStyle = (impl.consume(localTypography) as Typography).bodyMedium
                TextKt.Text(title, null, AppColors.textPrimary(impl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                    impl, 0, 0, 65530)
                val description = CommonUi.stringResource(R.string.output_edit_enable_channel_desc, impl)
                // The description reads the same LocalTypography but uses labelSmall with the
                // secondary color, so it appears smaller and softer under the title.
                val descriptionStyle = (impl.consume(localTypography) as Typography).labelSmall
                TextKt.Text(description, null, AppColors.textSecondary(impl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    descriptionStyle, impl, 0, 0, 65530)
                // Closes only the nested column, so the switch that follows becomes the row's
                // second child.
                ComposeOutlines.endGroups(impl, false, true, false, false)
                val options = OutputEditKt.options
                // The state must hold a Boolean here; it is the switch's checked value.
                val checked = state.value as Boolean
                // The callback is remembered against state in its own group, as for the text
                // fields, and rebuilt only on a state change or an empty slot.
                impl.startReplaceableGroup(-1979725640)
                val stateChanged = impl.changed(state)
                val remembered = impl.rememberedValue()
                val onCheckedChange = (if (stateChanged || remembered === empty) androidx.datastore.preferences.protobuf.a_2.h(state, 0, impl)
                else remembered) as Function1<Boolean, Unit>
                impl.end(false)
                // The switch is the last child of the row; the endGroups that follows closes the
                // row node and its groups.
                SwitchKt.Switch(checked, onCheckedChange, null, null, false, null, null, impl, 0, 124)
                ComposeOutlines.endGroups(impl, false, true, false, false)
            }
            7 -> {
                if ((flags and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val padded = androidx.compose.foundation.layout.a_2.r(modifier, 16f)
                // The column's children are 12f apart.
                val spacing = Arrangement.spacedBy(12f)
                val impl = composer as ComposerImpl
                // The column group is opened with the spacing policy, so every child below gets
                // the same gap.
                impl.startReplaceableGroup(-483455358)
                val measurePolicy = ColumnKt.columnMeasurePolicy(spacing, start, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentLocalMap()
                val factory = ComposeUiNodes.constructor
                val materializer = androidx.compose.ui.layout.a_2.m(padded)
                if (impl.applier !is Applier<*>) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposeHelpers.setNodeValue(impl, measurePolicy, ComposeUiNodes.setMeasurePolicy)
                ComposeHelpers.setNodeValue(impl, locals, ComposeUiNodes.setLocals)
                val setKeyHash = ComposeUiNodes.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeOutlines.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposeOutlines.materializeNode(impl, materializer, impl, zero, 2058660585)
                // Two section titles stack: the parameters heading, then the listen port label.
                CommonUi.sectionTitle(CommonUi.stringResource(R.string.input_config_tcp_server_params, impl), null, impl, 0, 2)
                CommonUi.sectionTitle(CommonUi.stringResource(R.string.input_config_tcp_server_listen_port, impl), null, impl, 0, 2)
                val options = OutputEditKt.options
                // The port is held as a String, so the field shows exactly what the state holds;
                // this body does no numeric parsing.
                val value = state.value as String
                // The callback group has its own key, separate from the channel name field's, even
                // though both are built from the same state pattern.
                impl.startReplaceableGroup(-1979719374)
                val stateChanged = impl.changed(state)
                val remembered = impl.rememberedValue()
                val onValueChange = (if (stateChanged || remembered === empty) androidx.datastore.preferences.protobuf.a_2.h(state, 7, impl)
                else remembered) as Function1<String, Unit>
                impl.end(false)
                // The field label comes from GatewayContents.listenPortLabel.
                TextFieldKt.TextField(value, onValueChange, androidx.compose.foundation.layout.c_2.f(modifier, 1.0f), false, false, null, null,
                    GatewayContents.listenPortLabel, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null,
                    OutputEditKt.textFieldColors(impl), impl, 12583296, 0, 0, 4194168)
                // A bodySmall description in the secondary color follows the field as the column's
                // last child.
                val description = CommonUi.stringResource(R.string.output_edit_tcp_server_desc, impl)
                val descriptionStyle = (impl.consume(TypographyKt.LocalTypography) as Typography).bodySmall
                TextKt.Text(description, null, AppColors.textSecondary(impl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    descriptionStyle, impl, 0, 0, 65530)
                ComposeOutlines.endGroups(impl, false, true, false, false)
            }
            16 -> {
                // Index 16 emits rows straight into the caller's column without creating a node of
                // its own, so past the skip test it opens no group and needs no closing call.
                if ((flags and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Each row re-reads state.value and casts it to WifiSnapshot, so all rows show the
                // snapshot present on this pass. A state of any other type fails the first cast.
                CommonUi.infoRow(CommonUi.stringResource(R.string.sensor_net_ssid, composer), (state.value as WifiSnapshot).ssid, composer, 0)
                CommonUi.infoRow(CommonUi.stringResource(R.string.sensor_net_ip, composer), (state.value as WifiSnapshot).ip, composer, 0)
                CommonUi.infoRow(CommonUi.stringResource(R.string.sensor_net_mac, composer), (state.value as WifiSnapshot).mac, composer, 0)
                CommonUi.infoRow(CommonUi.stringResource(R.string.sensor_net_rssi, composer), (state.value as WifiSnapshot).rssi, composer, 0)
                CommonUi.infoRow(CommonUi.stringResource(R.string.sensor_net_link_speed, composer), (state.value as WifiSnapshot).linkSpeed,
                    composer, 0)
                CommonUi.infoRow(CommonUi.stringResource(R.string.sensor_net_standard, composer), (state.value as WifiSnapshot).standard,
                    composer, 0)
                CommonUi.infoRow(CommonUi.stringResource(R.string.sensor_net_gateway, composer), (state.value as WifiSnapshot).gateway,
                    composer, 0)
                // The DNS label is a literal rather than a resource, and this row is the only one
                // passed 6 as its last argument.
                CommonUi.infoRow("DNS", (state.value as WifiSnapshot).dns, composer, 6)
            }
            else -> {
                // Reached for index 21 from invoke: a hint line followed by a flow of clickable
                // character chips.
                if ((flags and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val padded = androidx.compose.foundation.layout.a_2.t(modifier, 0.0f, 10f, 1)
                // One gap value of 6f is shared by the outer column and by both directions of the
                // chip flow.
                val gap = 6f
                val spacing = Arrangement.spacedBy(gap)
                val impl = composer as ComposerImpl
                // Opens the outer column group; two endGroups calls and one end after the loop
                // close it together with the flow row.
                impl.startReplaceableGroup(-483455358)
                val measurePolicy = ColumnKt.columnMeasurePolicy(spacing, start, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentLocalMap()
                val factory = ComposeUiNodes.constructor
                val materializer = androidx.compose.ui.layout.a_2.m(padded)
                // The applier check is computed once and reused for the flow row and for every
                // chip Box below.
                val validApplier = impl.applier is Applier<*>
                if (!validApplier) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy = ComposeUiNodes.setMeasurePolicy
                ComposeHelpers.setNodeValue(impl, measurePolicy, setMeasurePolicy)
                val setLocals = ComposeUiNodes.setLocals
                ComposeHelpers.setNodeValue(impl, locals, setLocals)
                val setKeyHash = ComposeUiNodes.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeOutlines.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposeOutlines.materializeNode(impl, materializer, impl, zero, 2058660585)
                val hint = CommonUi.stringResource(R.string.stream_quick_charpad_hint, impl)
                val hintStyle = (impl.consume(TypographyKt.LocalTypography) as Typography).labelSmall
                val hintColor = AppColors.textSecondary(impl)
                // The hint is labelSmall in the secondary color and is the column's first child,
                // above the chips.
                TextKt.Text(hint, androidx.compose.foundation.layout.a_2.t(modifier, 12f, 0.0f, 2), hintColor, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, hintStyle, impl, 48, 0, 65528)
                val fullWidth = androidx.compose.foundation.layout.c_2.f(modifier, 1.0f)
                val horizontalSpacing = Arrangement.spacedBy(gap)
                val verticalSpacing = Arrangement.spacedBy(gap)
                // FlowRow places chips in rows and wraps to a new row when the width runs out,
                // with the shared gap between chips in both directions.
                impl.startReplaceableGroup(1098475987)
                val flowPolicy = FlowLayoutKt.flowRowMeasurePolicy(horizontalSpacing, verticalSpacing, impl)
                impl.startReplaceableGroup(-1323940314)
                val flowKeyHash = impl.compoundKeyHash
                val flowLocals = impl.currentLocalMap()
                val flowMaterializer = androidx.compose.ui.layout.a_2.m(fullWidth)
                if (!validApplier) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposeHelpers.setNodeValue(impl, flowPolicy, setMeasurePolicy)
                ComposeHelpers.setNodeValue(impl, flowLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != flowKeyHash) {
                    ComposeOutlines.updateKeyHash(flowKeyHash, impl, flowKeyHash, setKeyHash)
                }
                ComposeOutlines.materializeNode(impl, flowMaterializer, impl, zero, 2058660585)
                // This group wraps the whole loop, so a change in the number of quick characters
                // changes only this group's content.
                impl.startReplaceableGroup(501857948)
                // Each entry of quickChars becomes one chip, in list order.
                for (quickChar in StreamQuickKt.quickChars as List<String>) {
                    var label = quickChar
                    // __SPACE__ is a marker entry: its chip shows a localized space label, while
                    // the raw marker is what goes into the click callback.
                    val isSpace = quickChar == "__SPACE__"
                    val borderColor = AppColors.borderColor(impl)
                    // The same 4f corner value sets the chip's rounded shape and is passed again
                    // when the chip's modifier is extended below.
                    val corner = 4f
                    val chipModifier = androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.a_2.g(modifier, 1f, borderColor,
                        Shapes.rounded(corner)), Shapes.rounded(corner))
                    impl.startReplaceableGroup(986062128)
                    // `or` is used instead of `||`, so all three change checks run on every pass;
                    // each check reads a remembered slot, and skipping one would shift the slots
                    // read after it. The handler is rebuilt when the state, the space flag or the
                    // character changes.
                    val needsUpdate = impl.changed(state) or impl.changedFlag(isSpace) or impl.changed(quickChar)
                    var remembered = impl.rememberedValue()
                    if (needsUpdate || remembered === empty) {
                        // The new click handler captures the space flag, the raw entry and the
                        // shared state, and is stored so later passes reuse it while none of them
                        // changes.
                        remembered = CharClickLambda(isSpace, quickChar, state, 5)
                        impl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    // Closes the callback group before the chip's own Box group is opened.
                    impl.end(false)
                    val chipPadded = androidx.compose.foundation.layout.a_2.s(androidx.compose.foundation.a_2.k(chipModifier,
                        false, onClick, 7), 8f, corner)
                    // Each chip is its own Box node, aligned top-start, whose only content is the
                    // label.
                    impl.startReplaceableGroup(733328855)
                    val boxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignments.topStart, false, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val boxKeyHash = impl.compoundKeyHash
                    val boxLocals = impl.currentLocalMap()
                    val boxFactory = ComposeUiNodes.constructor
                    val boxMaterializer = androidx.compose.ui.layout.a_2.m(chipPadded)
                    // Reuses the applier check made for the outer column.
                    if (!validApplier) {
                        ComposeHelpers.invalidApplier()
                        throw NullPointerException()
                    }
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(boxFactory)
                    } else {
                        impl.useNode()
                    }
                    ComposeHelpers.setNodeValue(impl, boxPolicy, ComposeUiNodes.setMeasurePolicy)
                    ComposeHelpers.setNodeValue(impl, boxLocals, ComposeUiNodes.setLocals)
                    val boxSetKeyHash = ComposeUiNodes.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                        ComposeOutlines.updateKeyHash(boxKeyHash, impl, boxKeyHash, boxSetKeyHash)
                    }
                    ComposeOutlines.materializeNode(impl, boxMaterializer, impl, zero, 2058660585)
                    // The space label lookup sits in its own group, so it can be present for one
                    // chip and absent for another without shifting the Text's slots.
                    impl.startReplaceableGroup(-1242573054)
                    if (isSpace) {
                        // Only the marker entry is relabelled; every other chip shows its raw
                        // entry.
                        label = CommonUi.stringResource(R.string.stream_quick_char_space, impl)
                    }
                    impl.end(false)
                    // Chip labels use labelMedium in the primary text color.
                    val labelStyle = (impl.consume(TypographyKt.LocalTypography) as Typography).labelMedium
                    TextKt.Text(label, null, AppColors.textPrimary(impl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        labelStyle, impl, 0, 0, 65530)
                    // Closes the chip Box before the next turn of the loop.
                    ComposeOutlines.endGroups(impl, false, true, false, false)
                }
                // The closing calls after the loop must match the loop group, the flow row and the
                // outer column opened above, in that order.
                ComposeOutlines.endGroups(impl, false, false, true, false)
                ComposeOutlines.endGroups(impl, false, false, true, false)
                impl.end(false)
            }
        }
    }

    /**
     * Builds bodies for a RowScope: an option toggle, labels with drop-down arrows, play or pause
     * and start or stop labels, refresh indicators, and action or text buttons. Most branches emit
     * children straight into the caller's row and open only small groups around conditional parts,
     * so they need no node setup.
     */
    fun rowContent(scope: RowScope, composer: Composer, flags: Int) {
        val empty = Composers.empty
        val modifier = ModifierCompanion.INSTANCE
        when (index) {
            0 -> {
                if ((flags and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The two options are keyed ENTRY and RAW, with localized labels.
                val layouts = arrayOfNulls<Pair<String, String>>(2)
                val logLabel = CommonUi.stringResource(R.string.ble_char_layout_log, composer)
                layouts[0] = Pair("ENTRY", logLabel)
                val rawLabel = CommonUi.stringResource(R.string.ble_char_layout_raw, composer)
                layouts[1] = Pair("RAW", rawLabel)
                val list = CommonExtras.listOfArray(layouts)
                // A true state selects ENTRY and a false state selects RAW; for example, state
                // false gives "RAW".
                val selected = if (!(state.value as Boolean)) "RAW" else "ENTRY"
                val impl = composer as ComposerImpl
                // Selecting an option goes to a callback remembered against state, which receives
                // the option key as a String.
                impl.startReplaceableGroup(-389725105)
                val stateChanged = impl.changed(state)
                val remembered = impl.rememberedValue()
                val onSelect = (if (stateChanged || remembered === empty) ComposeOutlines.rememberSetter(state, 6, impl)
                else remembered) as Function1<String, Unit>
                impl.end(false)
                // optionToggle receives the option list, the selected key and the callback.
                CommonUi.optionToggle(list, selected, onSelect, null, 0.0f, composer, 0, 24)
            }
            1 -> {
                if ((flags and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val label: String
                // An empty state String shows the none label; otherwise the value is the one
                // argument of the auto-fill format. Example: state "abc" gives the auto-fill
                // string filled with abc.
                if ((state.value as String).isEmpty()) {
                    val impl = composer as ComposerImpl
                    // groupedString wraps the lookup in a group under its own key, while the else
                    // branch opens a group under a different key, so each path keeps separate
                    // slots.
                    label = ComposeOutlines.groupedString(impl, 1720913426, R.string.ble_char_auto_fill_none, impl, false)
                } else {
                    val impl = composer as ComposerImpl
                    impl.startReplaceableGroup(1720913480)
                    label = CommonUi.formattedStringResource(R.string.ble_char_auto_fill, arrayOf<Any?>(state.value as String), impl)
                    impl.end(false)
                }
                val localTypography = TypographyKt.LocalTypography
                // The label uses labelSmall from the current typography.
                TextKt.Text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ((composer as ComposerImpl).consume(localTypography) as Typography).labelSmall, composer, 0, 0, 65534)
                // A drop-down arrow follows the label in the secondary color.
                IconKt.Icon(ComposeHelpers.arrowDropDown(), null, null, AppColors.textSecondary(composer), composer, 48, 4)
            }
            2 -> {
                if ((flags and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val icon: ImageVector
                // CommonUi.isStreaming decides from the state whether the pause or the play glyph
                // shows.
                if (CommonUi.isStreaming(state)) {
                    var pause = CommonUi.pauseIcon
                    // Each icon is built on first use and stored in CommonUi, so later passes
                    // reuse the same ImageVector instead of rebuilding the path.
                    if (pause == null) {
                        // The builder uses a 24 by 24 size and viewport, matching the coordinates
                        // below.
                        val builder = ImageVectorBuilder("Filled.Pause", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
                        val fillType = VectorKt.defaultFillType
                        val fill = SolidColor(Colors.black)
                        val path = PathBuilder(0)
                        // The pause glyph is two bars. The first runs from x 6 to 10 and y 5 to
                        // 19: move to (6,19), step 4 right, line to (10,5), line to (6,5), then 14
                        // down and close. The second covers x 14 to 18 the same way, starting at
                        // (14,5).
                        path.moveTo(6.0f, 19.0f)
                        path.horizontalLineToRelative(4.0f)
                        path.lineTo(10.0f, 5.0f)
                        path.lineTo(6.0f, 5.0f)
                        path.verticalLineToRelative(14.0f)
                        path.close()
                        path.moveTo(14.0f, 5.0f)
                        path.verticalLineToRelative(14.0f)
                        path.horizontalLineToRelative(4.0f)
                        path.lineTo(18.0f, 5.0f)
                        path.horizontalLineToRelative(-4.0f)
                        path.close()
                        ImageVectorBuilder.addPath(builder, path.nodes, 0, fill)
                        pause = builder.build()
                        CommonUi.pauseIcon = pause
                    }
                    icon = pause
                } else {
                    var playArrow = CommonUi.playArrowIcon
                    // Same lazy build and cache as the pause icon, under the play field.
                    if (playArrow == null) {
                        val builder = ImageVectorBuilder("Filled.PlayArrow", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
                        val fillType = VectorKt.defaultFillType
                        val fill = SolidColor(Colors.black)
                        val nodes = ArrayList<Any?>()
                        // The play glyph is a triangle: start at (8,5), go 14 down to (8,19), then
                        // (11,-7) to (19,12), and close back to (8,5).
                        nodes.add(MoveTo(8.0f, 5.0f))
                        nodes.add(RelativeVerticalTo(14.0f))
                        nodes.add(RelativeLineTo(11.0f, -7.0f))
                        nodes.add(Close.INSTANCE)
                        ImageVectorBuilder.addPath(builder, nodes, 0, fill)
                        playArrow = builder.build()
                        CommonUi.playArrowIcon = playArrow
                    }
                    icon = playArrow
                }
                IconKt.Icon(icon, null, androidx.compose.foundation.layout.c_2.n(modifier, 16f), 0L, composer, 432, 8)
                androidx.compose.foundation.layout.a_2.e(androidx.compose.foundation.layout.c_2.q(modifier, 4f), composer, 6)
                val impl: ComposerImpl
                val groupKey: Int
                val labelRes: Int
                // The label follows state.value as a Boolean, a separate reading from the
                // isStreaming test above: true shows the pause string and false the resume string.
                // Each has its own group key, so the two labels never share a slot.
                if (state.value as Boolean) {
                    impl = composer as ComposerImpl
                    groupKey = -169643797
                    labelRes = R.string.ble_rssi_pause
                } else {
                    impl = composer as ComposerImpl
                    groupKey = -169643752
                    labelRes = R.string.ble_rssi_resume
                }
                // The label is drawn in the on-primary color.
                TextKt.Text(ComposeOutlines.groupedString(impl, groupKey, labelRes, impl, false), null, AppColors.onPrimaryColor(composer), 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
            }
            3 -> {
                if ((flags and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val items = InputListKt.items
                // While the state is true, a spinner replaces the refresh icon and text. Each path
                // opens its own group, so switching between them swaps the content without mixing
                // slots.
                if (state.value as Boolean) {
                    val impl = composer as ComposerImpl
                    impl.startReplaceableGroup(500606592)
                    val size = androidx.compose.foundation.layout.c_2.n(modifier, 14f)
                    // The spinner is tinted with the primary color.
                    ProgressIndicatorKt.CircularProgressIndicator(2f, 0, 390, 24, AppColors.primaryColor(impl), 0L, impl, size)
                    impl.end(false)
                } else {
                    val impl = composer as ComposerImpl
                    impl.startReplaceableGroup(500606971)
                    val refresh = CommonExtras.refreshIcon()
                    val description = CommonUi.stringResource(R.string.common_refresh, impl)
                    val tint = AppColors.primaryColor(impl)
                    // The refresh icon uses the refresh string as its content description, the
                    // same string shown as the text after it.
                    IconKt.Icon(refresh, description, androidx.compose.foundation.layout.c_2.n(modifier, 16f), tint, impl, 384, 0)
                    androidx.compose.foundation.layout.a_2.e(androidx.compose.foundation.layout.c_2.q(modifier, 4f), impl, 6)
                    TextKt.Text(CommonUi.stringResource(R.string.common_refresh, impl), null, AppColors.primaryColor(impl), 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (impl.consume(TypographyKt.LocalTypography) as Typography).labelSmall, impl, 0, 0, 65530)
                    impl.end(false)
                }
            }
            4 -> {
                if ((flags and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Index 4 repeats index 3 with its own group keys, so the two bodies keep separate
                // slots.
                val items = InputListKt.items
                if (state.value as Boolean) {
                    val impl = composer as ComposerImpl
                    impl.startReplaceableGroup(500623412)
                    val size = androidx.compose.foundation.layout.c_2.n(modifier, 14f)
                    ProgressIndicatorKt.CircularProgressIndicator(2f, 0, 390, 24, AppColors.primaryColor(impl), 0L, impl, size)
                    impl.end(false)
                } else {
                    val impl = composer as ComposerImpl
                    impl.startReplaceableGroup(500623791)
                    val refresh = CommonExtras.refreshIcon()
                    val description = CommonUi.stringResource(R.string.common_refresh, impl)
                    val tint = AppColors.primaryColor(impl)
                    IconKt.Icon(refresh, description, androidx.compose.foundation.layout.c_2.n(modifier, 16f), tint, impl, 384, 0)
                    androidx.compose.foundation.layout.a_2.e(androidx.compose.foundation.layout.c_2.q(modifier, 4f), impl, 6)
                    TextKt.Text(CommonUi.stringResource(R.string.common_refresh, impl), null, AppColors.primaryColor(impl), 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (impl.consume(TypographyKt.LocalTypography) as Typography).labelSmall, impl, 0, 0, 65530)
                    impl.end(false)
                }
            }
            8 -> {
                if ((flags and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Index 8 is the same spinner-or-refresh body again, under its own group keys.
                val options = OutputEditKt.options
                if (state.value as Boolean) {
                    val impl = composer as ComposerImpl
                    impl.startReplaceableGroup(-1655114058)
                    val size = androidx.compose.foundation.layout.c_2.n(modifier, 14f)
                    ProgressIndicatorKt.CircularProgressIndicator(2f, 0, 390, 24, AppColors.primaryColor(impl), 0L, impl, size)
                    impl.end(false)
                } else {
                    val impl = composer as ComposerImpl
                    impl.startReplaceableGroup(-1655113679)
                    val refresh = CommonExtras.refreshIcon()
                    val description = CommonUi.stringResource(R.string.common_refresh, impl)
                    val tint = AppColors.primaryColor(impl)
                    IconKt.Icon(refresh, description, androidx.compose.foundation.layout.c_2.n(modifier, 16f), tint, impl, 384, 0)
                    androidx.compose.foundation.layout.a_2.e(androidx.compose.foundation.layout.c_2.q(modifier, 4f), impl, 6)
                    TextKt.Text(CommonUi.stringResource(R.string.common_refresh, impl), null, AppColors.primaryColor(impl), 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (impl.consume(TypographyKt.LocalTypography) as Typography).labelSmall, impl, 0, 0, 65530)
                    impl.end(false)
                }
            }
            9 -> {
                if ((flags and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val impl: ComposerImpl
                val groupKey: Int
                val labelRes: Int
                // The label text depends on CommonExtras.isServiceRunning(state), while the color
                // below reads state.value as a Boolean; both come from the same state.
                if (CommonExtras.isServiceRunning(state)) {
                    impl = composer as ComposerImpl
                    groupKey = -979003422
                    labelRes = R.string.fileshare_stop_service
                } else {
                    impl = composer as ComposerImpl
                    groupKey = -979003369
                    labelRes = R.string.fileshare_start_service
                }
                val label = ComposeOutlines.groupedString(impl, groupKey, labelRes, impl, false)
                val textImpl = composer as ComposerImpl
                textImpl.startReplaceableGroup(-979003275)
                // A true state greys the label and a false state uses the on-primary color. The
                // color lookup sits in its own group, so it is read at a fixed position.
                val color = if (state.value as Boolean) Colors.gray else AppColors.onPrimaryColor(textImpl)
                textImpl.end(false)
                TextKt.Text(label, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, textImpl, 0, 0,
                    131066)
            }
            10 -> {
                if ((flags and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val impl = composer as ComposerImpl
                // The click handler is remembered against state in its own group and passed to an
                // IconButton whose content is ScreenActionContents.actionIcon.
                impl.startReplaceableGroup(-576587225)
                val stateChanged = impl.changed(state)
                val remembered = impl.rememberedValue()
                val onClick = (if (stateChanged || remembered === empty) androidx.datastore.preferences.protobuf.a_2.d(state, 14, impl)
                else remembered) as Function0<Unit>
                impl.end(false)
                IconButtonKt.IconButton(onClick, null, false, null, null, ScreenActionContents.actionIcon, impl, 196608, 30)
            }
            11 -> {
                if ((flags and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The ping start or stop label is chosen straight from the Boolean state with no
                // extra group, since only the resource id changes.
                TextKt.Text(CommonUi.stringResource(if (state.value as Boolean) R.string.net_ping_stop
                else R.string.net_ping_start, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 0, 0, 131070)
            }
            12 -> {
                if ((flags and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val label = CommonUi.stringResource(R.string.net_tftp_download, composer)
                val color: Long
                // A false state uses the on-primary color inside an explicit group; a true state
                // uses groupedColor under a different key.
                if (!(state.value as Boolean)) {
                    val impl = composer as ComposerImpl
                    impl.startReplaceableGroup(-1052926306)
                    color = AppColors.onPrimaryColor(composer)
                    impl.end(false)
                } else {
                    color = ComposeOutlines.groupedColor(composer as ComposerImpl, -1052926283, composer, false)
                }
                TextKt.Text(label, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                    131066)
            }
            13 -> {
                if ((flags and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val label = CommonUi.stringResource(R.string.net_tftp_upload, composer)
                val color: Long
                // Index 13 repeats index 12 for the upload label, with its own group keys.
                if (!(state.value as Boolean)) {
                    val impl = composer as ComposerImpl
                    impl.startReplaceableGroup(-1052925358)
                    color = AppColors.onPrimaryColor(composer)
                    impl.end(false)
                } else {
                    color = ComposeOutlines.groupedColor(composer as ComposerImpl, -1052925335, composer, false)
                }
                TextKt.Text(label, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                    131066)
            }
            14 -> {
                if ((flags and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val impl = composer as ComposerImpl
                // Same remembered-handler pattern as index 10, with
                // SensorActionContents.actionIcon as the button content.
                impl.startReplaceableGroup(1348148453)
                val stateChanged = impl.changed(state)
                val remembered = impl.rememberedValue()
                val onClick = (if (stateChanged || remembered === empty) androidx.datastore.preferences.protobuf.a_2.d(state, 23, impl)
                else remembered) as Function0<Unit>
                impl.end(false)
                IconButtonKt.IconButton(onClick, null, false, null, null, SensorActionContents.actionIcon, impl, 196608, 30)
            }
            15 -> {
                if ((flags and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val impl = composer as ComposerImpl
                // Two text buttons each get a callback remembered in its own group and built with
                // a different second argument (0, then 1), so the two are cached separately even
                // though both depend on the same state.
                impl.startReplaceableGroup(955687601)
                val stateChanged = impl.changed(state)
                val remembered = impl.rememberedValue()
                val onFirstClick = (if (stateChanged || remembered === empty) androidx.datastore.preferences.protobuf.a_2.v(state, 0, impl)
                else remembered) as Function0<Unit>
                impl.end(false)
                ComposeHelpers.textButton(onFirstClick, null, false, null, null, null, null, null, null, SensorToolbarActions.firstAction, impl,
                    805306368, 510)
                // The second callback group is opened only after the first has closed, so their
                // slots do not overlap.
                impl.startReplaceableGroup(955687802)
                val secondChanged = impl.changed(state)
                val secondRemembered = impl.rememberedValue()
                val onSecondClick = (if (secondChanged || secondRemembered === empty) androidx.datastore.preferences.protobuf.a_2.v(state,
                    1, impl) else secondRemembered) as Function0<Unit>
                impl.end(false)
                ComposeHelpers.textButton(onSecondClick, null, false, null, null, null, null, null, null, SensorToolbarActions.secondAction,
                    impl, 805306368, 510)
            }
            17 -> {
                if ((flags and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The test label's color switches between groupedAltColor for a true state and
                // groupedColor for a false state, each under its own key.
                TextKt.Text(CommonUi.stringResource(R.string.sensor_notify_test, composer), null,
                    if (state.value as Boolean) ComposeOutlines.groupedAltColor(composer as ComposerImpl, -307878565, composer, false)
                    else ComposeOutlines.groupedColor(composer as ComposerImpl, -307878552, composer, false), 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
            }
            19 -> {
                if ((flags and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // args holds the current code and, once found, the label of the matching option
                // for the format call.
                val args = arrayOfNulls<Any>(2)
                args[0] = StreamQuickKt.currentCode(state)
                // Linear search for the first codeOptions pair whose first value equals the
                // state's int. If none matches, a NoSuchElementException ends composition, so the
                // state must hold one of the listed codes.
                val iterator = StreamQuickKt.codeOptions.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        throw NoSuchElementException("Collection contains no element matching the predicate.")
                    }
                    val option = iterator.next() as Pair<*, *>
                    if ((option.first as Number).toInt() == (state.value as Number).toInt()) {
                        // The pair's second value is used as a string resource id.
                        args[1] = CommonUi.stringResource((option.second as Number).toInt(), composer)
                        // The pattern prints the code as at least two uppercase hex digits, then
                        // two spaces and the label. Example: code 10 with label L gives "0x0A  L".
                        TextKt.Text(Formats.format(args, 2, "0x%02X  %s", "format(...)"), null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                        IconKt.Icon(ComposeHelpers.arrowDropDown(), null, null, 0L, composer, 48, 12)
                        // break stops at the first match, so when two options share a code the
                        // first option's label is shown.
                        break
                    }
                }
            }
            else -> {
                // Reached for index 20 from invoke: the same label-and-arrow layout as index 1,
                // with the stream send auto-fill strings.
                if ((flags and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val codeOptions = StreamQuickKt.codeOptions
                val label: String
                // An empty String state shows the none label; otherwise the value fills the
                // auto-fill format, each path under its own group key.
                if ((state.value as String).isEmpty()) {
                    val impl = composer as ComposerImpl
                    label = ComposeOutlines.groupedString(impl, -118687129, R.string.stream_send_autofill_none, impl, false)
                } else {
                    val impl = composer as ComposerImpl
                    impl.startReplaceableGroup(-118687029)
                    label = CommonUi.formattedStringResource(R.string.stream_send_autofill_value, arrayOf<Any?>(state.value as String), impl)
                    impl.end(false)
                }
                val localTypography = TypographyKt.LocalTypography
                TextKt.Text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ((composer as ComposerImpl).consume(localTypography) as Typography).labelSmall, composer, 0, 0, 65534)
                IconKt.Icon(ComposeHelpers.arrowDropDown(), null, null, AppColors.textSecondary(composer), composer, 48, 4)
            }
        }
    }

    /**
     * Casts the three arguments for the chosen body: p1 becomes a RowScope, a ColumnScope or the
     * inner content lambda, p2 the Composer, and p3 the flags as an Int. Example: index 16 goes to
     * cardContent, 20 reaches rowContent's else branch, 21 cardContent's else branch, and any
     * unlisted index placeholderBox's else branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit {
        when (index) {
            0, 1, 2, 3, 4 -> rowContent(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
            5, 6, 7 -> cardContent(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
            8, 9, 10, 11, 12, 13, 14, 15 -> rowContent(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
            16 -> cardContent(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
            17 -> rowContent(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
            18 -> placeholderBox(p1 as Function2<Composer?, Int, Unit>, p2 as Composer, (p3 as Number).toInt())
            19, 20 -> rowContent(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
            21 -> cardContent(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
            22 -> placeholderBox(p1 as Function2<Composer?, Int, Unit>, p2 as Composer, (p3 as Number).toInt())
            else -> placeholderBox(p1 as Function2<Composer?, Int, Unit>, p2 as Composer, (p3 as Number).toInt())
        }
        // Returns Unit because the class implements Function3 with a Unit result.
        return Unit
    }
}
