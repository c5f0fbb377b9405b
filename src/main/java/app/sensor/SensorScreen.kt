/*
 * Draws one of 27 small UI pieces, picked by the integer index given at construction: a localized
 * string shown either as text through TextDisplay.show or next to an icon through
 * IconDisplay.show. The companion holds one shared instance for each index from 0 to 26. When an
 * instance is called as a two-argument function, invoke casts the arguments to a ComposerHandle
 * and an Int and forwards them to content. Each branch of content first checks whether the
 * composer allows it to skip, then reads colors, strings and sometimes typography from the
 * composer. The only mutable state shared between calls is ResultUtils.cachedQrIcon, which index 9
 * fills on its first run and reuses afterward.
 */
package app.sensor

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import app.compose.ComposerHandle
import app.compose.ComposerState
import app.compose.VectorPathBuilder
import app.dispatch.VectorFill
import app.dispatch.VectorIconBuilder
import app.gnss.IconDisplay
import app.gnss.TextDisplay
import app.gnss.TypeScale
import app.gnss.captionStyle
import app.gnss.TypographyLocal
import app.ui.gateway.GatewayScreens
import app.ui.gateway.ResultUtils
import com.torsavo.zaltavel.R
import icons.NavIcons
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import state.ColorCompanion
import state.SolidBrush
import symbols.AppIcons
import theme.AboutColors
import ui.RootModifier

/**
 * The index field is the only state and is fixed at construction, so one instance draws the same
 * branch on every call. Lambda<Unit>(2) declares an arity of two, which matches the two parameters
 * of invoke.
 */
class SensorScreen(@JvmField val index: Int) : Lambda<Unit>(2), Function2<Any, Any, Unit> {

    /**
     * Only the skip test reads changed: its bits are masked with 0xb and compared to 2. For
     * example, changed 2 or 6 gives 2 and may skip, while 3 gives 3 and 0 gives 0, so those always
     * draw. Even when the mask gives 2, the branch still draws unless the composer reports
     * isSkipping.
     */
    fun content(composer: ComposerHandle, changed: Int) {
        // This is fetched once before the when, so every branch that builds a modifier starts from
        // the same root instance. Branches that pass null in the modifier slot never use it.
        val modifier = RootModifier.instance
        // Every branch skips its content when the composer reports that nothing changed.
        when (index) {
            // Index 0 shows the refresh icon from GatewayScreens with a localized label, the
            // content color and no modifier.
            0 -> {
                // The cast to ComposerState sits inside this test, so a composer of another type
                // fails here only when the mask gives 2.
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.isSkipping()) {
                        // The return right after skipToGroupEnd keeps the branch from emitting
                        // anything once the composer has been told to skip to the group end.
                        composerState.skipToGroupEnd()
                        return
                    }
                }
                IconDisplay.show(
                    GatewayScreens.getRefreshIcon(),
                    ResultUtils.localizedString(R.string.sensor_net_refresh, composer),
                    null,
                    AboutColors.contentColor(composer),
                    composer,
                    0,
                    4
                )
            }
            // Index 1 shows a privacy note as caption-styled text.
            1 -> {
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd()
                        return
                    }
                }
                val label = ResultUtils.localizedString(R.string.sensor_net_privacy_note, composer)
                // The title branches pass null in this slot, but this branch hands TextDisplay a
                // modifier that a_2.r builds from the root modifier and 10.
                val padded = a_2.r(modifier, 10)
                val local = TypographyLocal.key
                // Here the composer is cast to ComposerState unconditionally, so this branch needs
                // a ComposerState even when the skip test was not taken. The value read for
                // TypographyLocal.key must be a TypeScale, or the cast throws ClassCastException.
                val style = ((composer as ComposerState).consume(local) as TypeScale).captionStyle
                // The caption style goes in the style slot, and the muted color replaces the
                // content color that the title branches use. The trailing integers 48, 0 and 65528
                // differ from the 0, 0 and 131066 passed by those branches, so copy them only
                // together with this exact argument list.
                TextDisplay.show(
                    label,
                    padded,
                    AboutColors.mutedColor(composer),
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
                    composer,
                    48,
                    0,
                    65528
                )
            }
            // Index 2 shows the NFC section title as plain text in the content color, with no
            // modifier and no style.
            2 -> {
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd()
                        return
                    }
                }
                TextDisplay.show(
                    ResultUtils.localizedString(R.string.sensor_nfc_title, composer),
                    null,
                    AboutColors.contentColor(composer),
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
            }
            // Index 3 shows the back icon. Indices 5, 8, 14, 18, 21 and 24 make the identical
            // call, so a change to the back button has to be made in each of them.
            3 -> {
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd()
                        return
                    }
                }
                IconDisplay.show(
                    NavIcons.backIcon(),
                    ResultUtils.localizedString(R.string.common_back, composer),
                    null,
                    AboutColors.contentColor(composer),
                    composer,
                    0,
                    4
                )
            }
            // Index 4 shows the notification title, using the same call shape as index 2 with a
            // different string.
            4 -> {
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd()
                        return
                    }
                }
                TextDisplay.show(
                    ResultUtils.localizedString(R.string.sensor_notify_title, composer),
                    null,
                    AboutColors.contentColor(composer),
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
            }
            // Index 5 is the same back icon as index 3.
            5 -> {
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd()
                        return
                    }
                }
                IconDisplay.show(
                    NavIcons.backIcon(),
                    ResultUtils.localizedString(R.string.common_back, composer),
                    null,
                    AboutColors.contentColor(composer),
                    composer,
                    0,
                    4
                )
            }
            // Index 6 shows the QR section title.
            6 -> {
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd()
                        return
                    }
                }
                TextDisplay.show(
                    ResultUtils.localizedString(R.string.sensor_qr_title, composer),
                    null,
                    AboutColors.contentColor(composer),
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
            }
            // Index 7 shows the barcode-edit title. Unlike the other titles, it passes 0L instead
            // of AboutColors.contentColor in the color slot and ends with 131070 rather than
            // 131066, so no AboutColors value is read here.
            7 -> {
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd()
                        return
                    }
                }
                TextDisplay.show(
                    ResultUtils.localizedString(R.string.sensor_barcode_edit_title, composer),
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
            }
            // Index 8 is the back icon again.
            8 -> {
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd()
                        return
                    }
                }
                IconDisplay.show(
                    NavIcons.backIcon(),
                    ResultUtils.localizedString(R.string.common_back, composer),
                    null,
                    AboutColors.contentColor(composer),
                    composer,
                    0,
                    4
                )
            }
            // Index 9 shows the QR scanner icon, which is assembled from vector paths on first
            // use.
            9 -> {
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd()
                        return
                    }
                }
                // The QR scanner icon is built once and then cached.
                val imageVector = ResultUtils.cachedQrIcon
                // The block after the elvis operator runs only while ResultUtils.cachedQrIcon is
                // null. Once the block stores the built vector, later calls at index 9 find a
                // value and skip the whole path build for as long as it stays set.
                val imageVectorState = imageVector ?: run {
                    // The builder is named Filled.QrCodeScanner and is given four 24.0f sizes.
                    // Every coordinate below lies between 2 and 22, inside that 24-unit box.
                    val builder = VectorIconBuilder("Filled.QrCodeScanner", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
                    val fillType = VectorFill.defaultFillType
                    // Every subpath is filled with this one solid brush, made from
                    // ColorCompanion.baseColor.
                    val fillBrush = SolidBrush(ColorCompanion.baseColor)
                    val pathBuilder = VectorPathBuilder(0)
                    // Trace from (9.5, 6.5): y goes +3 to 9.5, x goes -3 to 6.5, y goes back to
                    // 6.5, and x returns to 9.5, giving a 3-by-3 square. The next subpath traces
                    // the 6-by-6 square from (5, 5) to (11, 11) around it.
                    pathBuilder.moveTo(9.5f, 6.5f)
                    pathBuilder.verticalBy(3.0f)
                    pathBuilder.horizontalBy(-3.0f)
                    pathBuilder.verticalBy(-3.0f)
                    pathBuilder.horizontalTo(9.5f)
                    pathBuilder.moveTo(11.0f, 5.0f)
                    pathBuilder.horizontalTo(5.0f)
                    pathBuilder.verticalBy(6.0f)
                    pathBuilder.horizontalBy(6.0f)
                    pathBuilder.verticalTo(5.0f)
                    pathBuilder.lineTo(11.0f, 5.0f)
                    pathBuilder.close()
                    // This is the same nested pair of squares shifted to y 13 through 19, still at
                    // x 5 through 11.
                    pathBuilder.moveTo(9.5f, 14.5f)
                    pathBuilder.verticalBy(3.0f)
                    pathBuilder.horizontalBy(-3.0f)
                    pathBuilder.verticalBy(-3.0f)
                    pathBuilder.horizontalTo(9.5f)
                    pathBuilder.moveTo(11.0f, 13.0f)
                    pathBuilder.horizontalTo(5.0f)
                    pathBuilder.verticalBy(6.0f)
                    pathBuilder.horizontalBy(6.0f)
                    pathBuilder.verticalTo(13.0f)
                    pathBuilder.lineTo(11.0f, 13.0f)
                    pathBuilder.close()
                    // This is the same nested pair at x 13 through 19 and y 5 through 11. Its
                    // outer square starts from x 19 and uses horizontalBy(-6) instead of
                    // horizontalTo, reaching the same x 13.
                    pathBuilder.moveTo(17.5f, 6.5f)
                    pathBuilder.verticalBy(3.0f)
                    pathBuilder.horizontalBy(-3.0f)
                    pathBuilder.verticalBy(-3.0f)
                    pathBuilder.horizontalTo(17.5f)
                    pathBuilder.moveTo(19.0f, 5.0f)
                    pathBuilder.horizontalBy(-6.0f)
                    pathBuilder.verticalBy(6.0f)
                    pathBuilder.horizontalBy(6.0f)
                    pathBuilder.verticalTo(5.0f)
                    pathBuilder.lineTo(19.0f, 5.0f)
                    pathBuilder.close()
                    // Eight 1.5-unit squares follow, laid out in a checker pattern within x and y
                    // 13 through 19. This first one covers 13 to 14.5 on both axes, and the next
                    // covers 14.5 to 16.
                    pathBuilder.moveTo(13.0f, 13.0f)
                    pathBuilder.horizontalBy(1.5f)
                    pathBuilder.verticalBy(1.5f)
                    pathBuilder.horizontalTo(13.0f)
                    pathBuilder.verticalTo(13.0f)
                    pathBuilder.close()
                    pathBuilder.moveTo(14.5f, 14.5f)
                    pathBuilder.horizontalTo(16.0f)
                    pathBuilder.verticalTo(16.0f)
                    pathBuilder.horizontalBy(-1.5f)
                    pathBuilder.verticalTo(14.5f)
                    pathBuilder.close()
                    pathBuilder.moveTo(16.0f, 13.0f)
                    pathBuilder.horizontalBy(1.5f)
                    pathBuilder.verticalBy(1.5f)
                    pathBuilder.horizontalTo(16.0f)
                    pathBuilder.verticalTo(13.0f)
                    pathBuilder.close()
                    pathBuilder.moveTo(13.0f, 16.0f)
                    pathBuilder.horizontalBy(1.5f)
                    pathBuilder.verticalBy(1.5f)
                    pathBuilder.horizontalTo(13.0f)
                    pathBuilder.verticalTo(16.0f)
                    pathBuilder.close()
                    pathBuilder.moveTo(14.5f, 17.5f)
                    pathBuilder.horizontalTo(16.0f)
                    pathBuilder.verticalTo(19.0f)
                    pathBuilder.horizontalBy(-1.5f)
                    pathBuilder.verticalTo(17.5f)
                    pathBuilder.close()
                    pathBuilder.moveTo(16.0f, 16.0f)
                    pathBuilder.horizontalBy(1.5f)
                    pathBuilder.verticalBy(1.5f)
                    pathBuilder.horizontalTo(16.0f)
                    pathBuilder.verticalTo(16.0f)
                    pathBuilder.close()
                    pathBuilder.moveTo(17.5f, 14.5f)
                    pathBuilder.horizontalTo(19.0f)
                    pathBuilder.verticalTo(16.0f)
                    pathBuilder.horizontalBy(-1.5f)
                    pathBuilder.verticalTo(14.5f)
                    pathBuilder.close()
                    pathBuilder.moveTo(17.5f, 17.5f)
                    pathBuilder.horizontalTo(19.0f)
                    pathBuilder.verticalTo(19.0f)
                    pathBuilder.horizontalBy(-1.5f)
                    pathBuilder.verticalTo(17.5f)
                    pathBuilder.close()
                    // Four L-shaped corner brackets finish the icon. This one runs from (22, 7) to
                    // x 20, then y 4, then x 17, then y 2, then back to x 22, enclosing a
                    // 2-unit-thick bracket around the corner at (22, 2).
                    pathBuilder.moveTo(22.0f, 7.0f)
                    pathBuilder.horizontalBy(-2.0f)
                    pathBuilder.verticalTo(4.0f)
                    pathBuilder.horizontalBy(-3.0f)
                    pathBuilder.verticalTo(2.0f)
                    pathBuilder.horizontalBy(5.0f)
                    pathBuilder.verticalTo(7.0f)
                    pathBuilder.close()
                    pathBuilder.moveTo(22.0f, 22.0f)
                    pathBuilder.verticalBy(-5.0f)
                    pathBuilder.horizontalBy(-2.0f)
                    pathBuilder.verticalBy(3.0f)
                    pathBuilder.horizontalBy(-3.0f)
                    pathBuilder.verticalBy(2.0f)
                    pathBuilder.horizontalTo(22.0f)
                    pathBuilder.close()
                    pathBuilder.moveTo(2.0f, 22.0f)
                    pathBuilder.horizontalBy(5.0f)
                    pathBuilder.verticalBy(-2.0f)
                    pathBuilder.horizontalTo(4.0f)
                    pathBuilder.verticalBy(-3.0f)
                    pathBuilder.horizontalTo(2.0f)
                    pathBuilder.verticalTo(22.0f)
                    pathBuilder.close()
                    pathBuilder.moveTo(2.0f, 2.0f)
                    pathBuilder.verticalBy(5.0f)
                    pathBuilder.horizontalBy(2.0f)
                    pathBuilder.verticalTo(4.0f)
                    pathBuilder.horizontalBy(3.0f)
                    pathBuilder.verticalTo(2.0f)
                    pathBuilder.horizontalTo(2.0f)
                    pathBuilder.close()
                    // All subpaths go in as one node list under one brush, so they share a single
                    // fill. builder.build() then produces the vector that gets cached.
                    VectorIconBuilder.addPath(builder, pathBuilder.nodes, 0, fillBrush)
                    val builtVector = builder.build()
                    // The vector is stored before it is returned, so the next call at index 9
                    // finds the cache filled.
                    ResultUtils.cachedQrIcon = builtVector
                    builtVector
                }
                val label = ResultUtils.localizedString(R.string.sensor_scan_action, composer)
                val tint = AboutColors.contentColor(composer)
                // Unlike the plain back and title icons, this call passes a modifier from c_2.n
                // with 22 and ends with 384, 0 instead of null and 0, 4. Indices 10, 12, 16, 19
                // and 23 and the else branch use this same shape with other numbers.
                IconDisplay.show(
                    imageVectorState,
                    label,
                    c_2.n(modifier, 22),
                    tint,
                    composer,
                    384,
                    0
                )
            }
            // Index 10 shows the edit icon with the accent tint. Index 12 is an exact copy, so the
            // two must change together.
            10 -> {
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd()
                        return
                    }
                }
                val icon = NavIcons.editIcon()
                val label = ResultUtils.localizedString(R.string.sensor_qr_edit, composer)
                val tint = AboutColors.accentColor(composer)
                IconDisplay.show(
                    icon,
                    label,
                    c_2.n(modifier, 18),
                    tint,
                    composer,
                    384,
                    0
                )
            }
            // Index 11 shows the QR edit title. Like index 7, it passes 0L in the color slot and
            // ends with 131070.
            11 -> {
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd()
                        return
                    }
                }
                TextDisplay.show(
                    ResultUtils.localizedString(R.string.sensor_qr_edit_title, composer),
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
            }
            // Index 12 is a duplicate of index 10.
            12 -> {
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd()
                        return
                    }
                }
                val icon = NavIcons.editIcon()
                val label = ResultUtils.localizedString(R.string.sensor_qr_edit, composer)
                val tint = AboutColors.accentColor(composer)
                IconDisplay.show(
                    icon,
                    label,
                    c_2.n(modifier, 18),
                    tint,
                    composer,
                    384,
                    0
                )
            }
            // Index 13 shows the scanner title.
            13 -> {
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd()
                        return
                    }
                }
                TextDisplay.show(
                    ResultUtils.localizedString(R.string.sensor_scanner_title, composer),
                    null,
                    AboutColors.contentColor(composer),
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
            }
            // Index 14 is the back icon.
            14 -> {
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd()
                        return
                    }
                }
                IconDisplay.show(
                    NavIcons.backIcon(),
                    ResultUtils.localizedString(R.string.common_back, composer),
                    null,
                    AboutColors.contentColor(composer),
                    composer,
                    0,
                    4
                )
            }
            // Index 15 shows a caption-styled tag, using the sensor_scanner_base64_tag string.
            15 -> {
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd()
                        return
                    }
                }
                val label = ResultUtils.localizedString(R.string.sensor_scanner_base64_tag, composer)
                // a_2.s gets 6 and 1 here, while index 25 calls it with 6 and 2. The two caption
                // modifiers differ only in that last argument.
                val padded = a_2.s(modifier, 6, 1)
                val local = TypographyLocal.key
                val style = ((composer as ComposerState).consume(local) as TypeScale).captionStyle
                // This branch uses ColorCompanion.contrastColor, a field read without the
                // composer, while the other caption branches read AboutColors.mutedColor from the
                // composer. The first trailing integer is 432 here instead of 48.
                TextDisplay.show(
                    label,
                    padded,
                    ColorCompanion.contrastColor,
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
                    composer,
                    432,
                    0,
                    65528
                )
            }
            // Index 16 shows the send icon from GatewayScreens with the accent tint and a modifier
            // from c_2.n with 18.
            16 -> {
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd()
                        return
                    }
                }
                val icon = GatewayScreens.getSendIcon()
                val label = ResultUtils.localizedString(R.string.sensor_scanner_send, composer)
                val tint = AboutColors.accentColor(composer)
                IconDisplay.show(
                    icon,
                    label,
                    c_2.n(modifier, 18),
                    tint,
                    composer,
                    384,
                    0
                )
            }
            // Index 17 shows the screen settings title.
            17 -> {
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd()
                        return
                    }
                }
                TextDisplay.show(
                    ResultUtils.localizedString(R.string.sensor_screen_settings_title, composer),
                    null,
                    AboutColors.contentColor(composer),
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
            }
            // Index 18 is the back icon.
            18 -> {
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd()
                        return
                    }
                }
                IconDisplay.show(
                    NavIcons.backIcon(),
                    ResultUtils.localizedString(R.string.common_back, composer),
                    null,
                    AboutColors.contentColor(composer),
                    composer,
                    0,
                    4
                )
            }
            // Index 19 is the only back icon that passes a modifier, built as a chain rather than
            // null.
            19 -> {
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd()
                        return
                    }
                }
                val icon = NavIcons.backIcon()
                val label = ResultUtils.localizedString(R.string.common_back, composer)
                val tint = AboutColors.contentColor(composer)
                // The modifier is built inside out: a_2.r(modifier, 11) runs first, and its result
                // goes to c_2.n with 22. Swapping the two calls would build a different chain.
                IconDisplay.show(
                    icon,
                    label,
                    c_2.n(a_2.r(modifier, 11), 22),
                    tint,
                    composer,
                    384,
                    0
                )
            }
            // Index 20 shows the documents title.
            20 -> {
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd()
                        return
                    }
                }
                TextDisplay.show(
                    ResultUtils.localizedString(R.string.sensor_doc_title, composer),
                    null,
                    AboutColors.contentColor(composer),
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
            }
            // Index 21 is the back icon.
            21 -> {
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd()
                        return
                    }
                }
                IconDisplay.show(
                    NavIcons.backIcon(),
                    ResultUtils.localizedString(R.string.common_back, composer),
                    null,
                    AboutColors.contentColor(composer),
                    composer,
                    0,
                    4
                )
            }
            // Index 22 shows the download icon from AppIcons, using the same argument shape as the
            // back icons.
            22 -> {
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd()
                        return
                    }
                }
                IconDisplay.show(
                    AppIcons.downloadIcon(),
                    ResultUtils.localizedString(R.string.sensor_doc_download, composer),
                    null,
                    AboutColors.contentColor(composer),
                    composer,
                    0,
                    4
                )
            }
            // Index 23 shows the document icon with the muted tint and a modifier from c_2.n with
            // 20.
            23 -> {
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd()
                        return
                    }
                }
                val icon = NavIcons.docIcon()
                val label = ResultUtils.localizedString(R.string.sensor_doc, composer)
                val tint = AboutColors.mutedColor(composer)
                IconDisplay.show(
                    icon,
                    label,
                    c_2.n(modifier, 20),
                    tint,
                    composer,
                    384,
                    0
                )
            }
            // Index 24 is the back icon.
            24 -> {
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd()
                        return
                    }
                }
                IconDisplay.show(
                    NavIcons.backIcon(),
                    ResultUtils.localizedString(R.string.common_back, composer),
                    null,
                    AboutColors.contentColor(composer),
                    composer,
                    0,
                    4
                )
            }
            // Index 25 shows the planned label as caption-styled text.
            25 -> {
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd()
                        return
                    }
                }
                val label = ResultUtils.localizedString(R.string.sensor_planned, composer)
                val padded = a_2.s(modifier, 6, 2)
                val local = TypographyLocal.key
                // These are the same ComposerState and TypeScale casts as index 1, so the same
                // casting requirement applies here.
                val style = ((composer as ComposerState).consume(local) as TypeScale).captionStyle
                TextDisplay.show(
                    label,
                    padded,
                    AboutColors.mutedColor(composer),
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
                    composer,
                    48,
                    0,
                    65528
                )
            }
            else -> {
                // The else branch serves index 26, settingsScreen in the companion. It also
                // catches any other index, such as -1 or 27, so an instance built with an unlisted
                // index draws the settings icon instead of failing.
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd()
                        return
                    }
                }
                val icon = GatewayScreens.getSettingsIcon()
                val label = ResultUtils.localizedString(R.string.common_settings, composer)
                val tint = AboutColors.mutedColor(composer)
                IconDisplay.show(
                    icon,
                    label,
                    c_2.n(modifier, 22),
                    tint,
                    composer,
                    384,
                    0
                )
            }
        }
    }

    /**
     * This runs when the instance is called as a two-argument function. p1 must be a
     * ComposerHandle and p2 any Number: an Int 6 and a Long 6L both become 6. A wrong type throws
     * ClassCastException before anything is drawn.
     */
    override fun invoke(p1: Any, p2: Any) {
        content(p1 as ComposerHandle, (p2 as Number).toInt())
    }

    companion object {
        /**
         * There is one shared instance for each index from 0 through 26. Content depends only on
         * the index, so call sites can reuse these instead of allocating new lambdas.
         */
        @JvmField val netRefreshScreen: SensorScreen = SensorScreen(0)
        @JvmField val privacyNoteScreen: SensorScreen = SensorScreen(1)
        @JvmField val nfcTitleScreen: SensorScreen = SensorScreen(2)
        @JvmField val backFromSensors: SensorScreen = SensorScreen(3)
        @JvmField val notifyTitleScreen: SensorScreen = SensorScreen(4)
        @JvmField val backFromPrivacy: SensorScreen = SensorScreen(5)
        @JvmField val qrTitleScreen: SensorScreen = SensorScreen(6)
        @JvmField val barcodeEditTitleScreen: SensorScreen = SensorScreen(7)
        @JvmField val backFromBarcode: SensorScreen = SensorScreen(8)
        @JvmField val qrScannerIconScreen: SensorScreen = SensorScreen(9)
        @JvmField val qrEditScreen: SensorScreen = SensorScreen(10)
        @JvmField val qrEditTitleScreen: SensorScreen = SensorScreen(11)
        @JvmField val qrEditActionScreen: SensorScreen = SensorScreen(12)
        @JvmField val scannerTitleScreen: SensorScreen = SensorScreen(13)
        @JvmField val backFromScanner: SensorScreen = SensorScreen(14)
        @JvmField val base64TagScreen: SensorScreen = SensorScreen(15)
        @JvmField val scannerSendScreen: SensorScreen = SensorScreen(16)
        @JvmField val screenSettingsTitleScreen: SensorScreen = SensorScreen(17)
        @JvmField val backFromScreens: SensorScreen = SensorScreen(18)
        @JvmField val backFromDocsIcon: SensorScreen = SensorScreen(19)
        @JvmField val docTitleScreen: SensorScreen = SensorScreen(20)
        @JvmField val backFromDocsList: SensorScreen = SensorScreen(21)
        @JvmField val docDownloadScreen: SensorScreen = SensorScreen(22)
        @JvmField val docScreen: SensorScreen = SensorScreen(23)
        @JvmField val backFromPlanned: SensorScreen = SensorScreen(24)
        @JvmField val plannedScreen: SensorScreen = SensorScreen(25)
        /**
         * Index 26 has no explicit branch and reaches the else case.
         */
        @JvmField val settingsScreen: SensorScreen = SensorScreen(26)
    }
}
