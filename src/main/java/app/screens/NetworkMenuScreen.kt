/*
 * Draws the small pieces of the network screens (FTP, JT808, MQTT, tools, ping and TFTP): title
 * texts, back arrows and action icons. Each shared instance in the companion carries a fixed
 * index, and invoke hands the composer to render, which first honours the skip check and then runs
 * exactly one branch of a when on that index. Strings and tints are read through the composer, so
 * they follow the current resources and theme. The upload icon is built lazily and cached in
 * UiResources, and the MQTT slot item emits a row layout node by hand through ComposerImpl.
 */
package app.screens

import zaltavel.ui.Arrangements
import arrangement.RowPolicies
import com.torsavo.zaltavel.R
import app.compose.Applier
import app.compose.Composer
import app.compose.ComposerImpl
import compose.SkippableUpdater
import compose.VectorPath
import graphics.Colors
import state.SolidBrush
import icons.MoreIcons
import kotlin.jvm.internal.Lambda
import material.IconView
import material.LocalTextStyles
import material.TextStyles
import material.compactStyle
import material.Texts
import node.NodeOps
import resources.UiResources
import resources.VectorIcons
import steps.LayoutSteps
import theme.ThemeColors
import ui.Alignments
import ui.EmptyModifier
import vector.VectorBuilder
import app.dispatch.VectorDefaults
import widgets.WidgetSupport

/**
 * Composable contents (titles, icons and back buttons) of the network screens; [index] picks which one is drawn.
 */
class NetworkMenuScreen(@JvmField val index: Int) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * Twenty-two shared instances with indices 0 to 21. BackItem2 (21) has no branch of its own
     * and falls to else. Indices 1, 6, 10, 14, 16, 17, 19 and 21 all draw the same back arrow.
     */
    companion object {
        @JvmField val FtpClientItem = NetworkMenuScreen(0)
        @JvmField val BackItem3 = NetworkMenuScreen(1)
        @JvmField val FtpUploadItem = NetworkMenuScreen(2)
        @JvmField val FtpRefreshItem = NetworkMenuScreen(3)
        @JvmField val FtpDownloadItem = NetworkMenuScreen(4)
        @JvmField val Jt808Item = NetworkMenuScreen(5)
        @JvmField val BackItem4 = NetworkMenuScreen(6)
        @JvmField val MqttItem = NetworkMenuScreen(7)
        @JvmField val MqttSlotItem = NetworkMenuScreen(8)
        @JvmField val MqttSlotSaveItem = NetworkMenuScreen(9)
        @JvmField val BackItem5 = NetworkMenuScreen(10)
        @JvmField val MqttSettingsItem = NetworkMenuScreen(11)
        @JvmField val MqttUnsubItem = NetworkMenuScreen(12)
        @JvmField val ToolsItem = NetworkMenuScreen(13)
        @JvmField val BackItem6 = NetworkMenuScreen(14)
        @JvmField val TitleItem = NetworkMenuScreen(15)
        @JvmField val BackItem7 = NetworkMenuScreen(16)
        @JvmField val BackItem8 = NetworkMenuScreen(17)
        @JvmField val PingItem = NetworkMenuScreen(18)
        @JvmField val BackItem = NetworkMenuScreen(19)
        @JvmField val TftpClientItem = NetworkMenuScreen(20)
        @JvmField val BackItem2 = NetworkMenuScreen(21)
    }

    /**
     * Every branch reads its string and colour from the composer passed in, so it must be called
     * inside a composition.
     */
    fun render(composer: Composer, changed: Int) {
        // Base for the extra modifiers built in branches 4, 8, 9 and 12; every other branch passes
        // null instead.
        val modifier = EmptyModifier.instance
        // Nothing changed: skip when the composer allows it
        if ((changed and 0xb) == 2) {
            // The cast requires a ComposerImpl; any other Composer implementation fails here with
            // ClassCastException.
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                // Jumping to the group end leaves what was emitted last time in place, so a
                // skipped item keeps showing its previous content.
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // Titles use Texts.text with titleColor and share one argument list, so only the string
        // resource differs. Action icons mostly use actionColor.
        when (index) {
            // The same call shape appears in branches 5, 7, 13, 15, 18 and 20; a change to title
            // styling has to be repeated in each.
            0 -> Texts.text(
                UiResources.stringResource(R.string.net_ftp_client, composer), null, ThemeColors.titleColor(composer),
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
            )
            // The common_back content description gives the arrow an accessible label. Branches 6,
            // 10, 14, 16, 17, 19 and else repeat this exact call.
            1 -> IconView.icon(
                MoreIcons.back(),
                UiResources.stringResource(R.string.common_back, composer),
                null,
                ThemeColors.titleColor(composer),
                composer, 0, 4
            )
            2 -> {
                // Build the upload-file icon once and cache it
                var uploadIcon = UiResources.uploadFileIcon
                // The cache lives in a static field of UiResources, not in this instance. The path
                // is built on the first render of this branch, and later renders and instances
                // reuse the stored vector.
                if (uploadIcon == null) {
                    // The icon uses a 24 by 24 unit space, and all coordinates below fall within
                    // it.
                    val builder = VectorBuilder("Filled.UploadFile", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
                    val fillType = VectorDefaults.fillType
                    val brush = SolidBrush(Colors.defaultFill)
                    val path = VectorPath(0)
                    // The first subpath traces the sheet outline. It runs along the top from x 14
                    // to x 6, rounds the corners with curves about two units wide, and goes down
                    // to y 22 and right to x 20. It rises to y 8, and the relative step of minus
                    // 6, minus 6 returns to (14, 2), cutting the top-right corner diagonally.
                    path.moveTo(14f, 2f)
                    path.lineTo(6f, 2f)
                    path.curveToRelative(-1.1f, 0f, -1.99f,
                        0.9f, -1.99f, 2f)
                    path.lineTo(4f, 20f)
                    path.curveToRelative(0f, 1.1f,
                        0.89f, 2f, 1.99f, 2f)
                    path.lineTo(18f, 22f)
                    path.curveToRelative(1.1f, 0f, 2f, -0.9f,
                        2f, -2f)
                    path.lineTo(20f, 8f)
                    path.lineToRelative(-6f, -6f)
                    path.close()
                    // The second subpath steps through (18,20), (6,20), (6,4), (13,4), (13,9),
                    // (18,9) and back to (18,20), tracing the inner edge of the sheet and its
                    // folded corner.
                    path.moveTo(18f, 20f)
                    path.lineTo(6f, 20f)
                    path.lineTo(6f, 4f)
                    path.horizontalLineToRelative(7f)
                    path.verticalLineToRelative(5f)
                    path.horizontalLineToRelative(5f)
                    path.verticalLineToRelative(11f)
                    path.close()
                    // The third subpath is an upward arrow. Its apex is at (12.01, 11), its head
                    // runs from x 8 to x 16 near y 15, and its shaft spans x 11 to 13 down to y
                    // 19.
                    path.moveTo(8f, 15.01f)
                    path.lineToRelative(1.41f, 1.41f)
                    path.lineTo(11f, 14.84f)
                    path.lineTo(11f, 19f)
                    path.horizontalLineToRelative(2f)
                    path.verticalLineToRelative(-4.16f)
                    path.lineToRelative(1.59f, 1.59f)
                    path.lineTo(16f, 15.01f)
                    path.lineTo(12.01f, 11f)
                    path.close()
                    // All three subpaths go in as one path with one solid brush, so the fillType
                    // fetched above is not passed along here.
                    VectorBuilder.addPath(builder, path.nodes, 0, brush)
                    uploadIcon = builder.build()
                    // The built vector is stored before it is drawn, so the cache is filled even
                    // on the first render.
                    UiResources.uploadFileIcon = uploadIcon
                }
                // The upload action uses actionColor, like refresh, download and save, so the
                // action icons match.
                IconView.icon(
                    uploadIcon,
                    UiResources.stringResource(R.string.net_ftp_upload, composer),
                    null,
                    ThemeColors.actionColor(composer),
                    composer, 0, 4
                )
            }
            3 -> IconView.icon(
                VectorIcons.refresh(),
                UiResources.stringResource(R.string.net_ftp_refresh, composer),
                null,
                ThemeColors.actionColor(composer),
                composer, 0, 4
            )
            // The download, save and unsubscribe icons pass a non-null modifier made from the base
            // modifier and a number: 20f here, 18f for save and 16f for unsubscribe. They also
            // pass 384, 0 as trailing arguments instead of 0, 4.
            4 -> {
                val icon = WidgetSupport.downloadIcon()
                val description = UiResources.stringResource(R.string.net_ftp_download, composer)
                val tint = ThemeColors.actionColor(composer)
                IconView.icon(
                    icon,
                    description,
                    androidx.compose.foundation.layout.c_2.n(modifier, 20f),
                    tint,
                    composer, 384, 0
                )
            }
            5 -> Texts.text(
                UiResources.stringResource(R.string.net_jt808, composer), null, ThemeColors.titleColor(composer),
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
            )
            6 -> IconView.icon(
                MoreIcons.back(),
                UiResources.stringResource(R.string.common_back, composer),
                null,
                ThemeColors.titleColor(composer),
                composer, 0, 4
            )
            7 -> Texts.text(
                UiResources.stringResource(R.string.net_mqtt, composer), null, ThemeColors.titleColor(composer),
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
            )
            // The MQTT slot selector draws a label and a drop-down arrow in one row. The row is
            // emitted by hand, and every group, node and key below must be opened in this order on
            // every composition so the composer finds the same slots again.
            8 -> {
                val rowModifier = androidx.compose.foundation.layout.a_2.t(
                    androidx.compose.foundation.layout.c_2.f(modifier, 1.0f),
                    12f,
                    0.0f,
                    2
                )
                val arrangement = Arrangements.rowArrangement
                val alignment = Alignments.rowAlignment
                val composerImpl = composer as ComposerImpl
                // Row layout: slot label followed by a drop-down icon
                composerImpl.startReplaceableGroup(693286680)
                // The measure policy is taken from the row arrangement and alignment before the
                // inner group starts, so that it can be written into the node below.
                val measurePolicy = RowPolicies.rowMeasurePolicy(arrangement, alignment, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                // The key hash and the composition local map are read before the node starts
                // because both are stored on the node afterwards.
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val factory = NodeOps.nodeFactory
                val content = androidx.compose.ui.layout.a_2.m(rowModifier)
                // If invalidApplier returns normally, the explicit throw still stops execution, so
                // node creation never runs under a foreign applier.
                if (composerImpl.applier !is Applier<*>) {
                    WidgetSupport.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                // When inserting (on first composition) the factory creates a new layout node.
                // Otherwise useNode takes up the node already in the slot table.
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                // Both setters are handed to updateNode, which applies the measure policy and then
                // the local map to the current node.
                WidgetSupport.updateNode(composerImpl, measurePolicy, NodeOps.setMeasurePolicy)
                WidgetSupport.updateNode(composerImpl, localMap, NodeOps.setLocalMap)
                val setKeyHash = NodeOps.setKeyHash
                // The key hash is written only when it can differ. On first composition inserting
                // is true, so it is written. On a later pass where the remembered value equals
                // keyHash, the write is skipped.
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    LayoutSteps.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                // After content starts, the label and icon calls below become children of this row
                // node.
                LayoutSteps.startContent(0, content, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                val label = UiResources.stringResource(R.string.net_mqtt_slot, composerImpl)
                // The compact text style comes from the LocalTextStyles composition local, and its
                // value is cast to TextStyles, so that provider must supply a TextStyles.
                val style = (composerImpl.consume(LocalTextStyles.key) as TextStyles).compactStyle
                // Unlike the other titles, this one passes 1, the compact style and different
                // trailing numbers, so the slot label is styled apart from plain titles.
                Texts.text(
                    label, null, ThemeColors.titleColor(composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 1, 0, null, style, composerImpl, 0, 3072, 57338
                )
                // A null content description leaves the arrow without its own accessible label, so
                // the row is announced by its text alone.
                IconView.icon(
                    WidgetSupport.dropDownIcon(),
                    null,
                    null,
                    ThemeColors.secondaryColor(composerImpl),
                    composerImpl, 48, 4
                )
                // Closes the row begun above. Without it, the groups and the node opened in this
                // branch would stay unclosed for everything composed afterwards.
                LayoutSteps.endLayout(composerImpl, false, true, false, false)
            }
            9 -> {
                val icon = VectorIcons.save()
                val description = UiResources.stringResource(R.string.net_mqtt_slot_save, composer)
                val tint = ThemeColors.actionColor(composer)
                IconView.icon(
                    icon,
                    description,
                    androidx.compose.foundation.layout.c_2.n(modifier, 18f),
                    tint,
                    composer, 384, 0
                )
            }
            10 -> IconView.icon(
                MoreIcons.back(),
                UiResources.stringResource(R.string.common_back, composer),
                null,
                ThemeColors.titleColor(composer),
                composer, 0, 4
            )
            // The settings icon is tinted with titleColor, not actionColor, so it matches the
            // title bar rather than the action icons.
            11 -> IconView.icon(
                VectorIcons.settings(),
                UiResources.stringResource(R.string.net_mqtt_settings, composer),
                null,
                ThemeColors.titleColor(composer),
                composer, 0, 4
            )
            // The unsubscribe icon is tinted with secondaryColor and is the smallest of the sized
            // icons, at 16f.
            12 -> {
                val icon = MoreIcons.unsubscribe()
                val description = UiResources.stringResource(R.string.net_mqtt_unsub, composer)
                val tint = ThemeColors.secondaryColor(composer)
                IconView.icon(
                    icon,
                    description,
                    androidx.compose.foundation.layout.c_2.n(modifier, 16f),
                    tint,
                    composer, 384, 0
                )
            }
            13 -> Texts.text(
                UiResources.stringResource(R.string.net_tools, composer), null, ThemeColors.titleColor(composer),
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
            )
            14 -> IconView.icon(
                MoreIcons.back(),
                UiResources.stringResource(R.string.common_back, composer),
                null,
                ThemeColors.titleColor(composer),
                composer, 0, 4
            )
            15 -> Texts.text(
                UiResources.stringResource(R.string.net_title, composer), null, ThemeColors.titleColor(composer),
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
            )
            16 -> IconView.icon(
                MoreIcons.back(),
                UiResources.stringResource(R.string.common_back, composer),
                null,
                ThemeColors.titleColor(composer),
                composer, 0, 4
            )
            17 -> IconView.icon(
                MoreIcons.back(),
                UiResources.stringResource(R.string.common_back, composer),
                null,
                ThemeColors.titleColor(composer),
                composer, 0, 4
            )
            18 -> Texts.text(
                UiResources.stringResource(R.string.net_ping, composer), null, ThemeColors.titleColor(composer),
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
            )
            19 -> IconView.icon(
                MoreIcons.back(),
                UiResources.stringResource(R.string.common_back, composer),
                null,
                ThemeColors.titleColor(composer),
                composer, 0, 4
            )
            20 -> Texts.text(
                UiResources.stringResource(R.string.net_tftp_client, composer), null, ThemeColors.titleColor(composer),
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
            )
            else -> IconView.icon(
                MoreIcons.back(),
                UiResources.stringResource(R.string.common_back, composer),
                null,
                ThemeColors.titleColor(composer),
                composer, 0, 4
            )
        }
    }

    /**
     * Draws the content selected by [index].
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Because the class extends Lambda with arity 2 and implements (Composer, Int) -> Unit,
        // any instance can be passed wherever composable content of that shape is expected, and
        // every call reaches render.
        render(composer, changed)
    }
}
