/*
 * One class renders several unrelated Compose pieces, choosing the body by an integer kind and
 * reading all of its input from a single captured value. Each branch casts that value to the type
 * it expects, so a kind paired with the wrong captured type fails with a ClassCastException when
 * the branch runs. As a three-argument function it renders row content. composedModifier builds
 * either a minimum-size modifier for a text field or an animated tab indicator. measure provides
 * layout blocks, and the text-field modifier creates a kind-1 instance around its remembered
 * TextFieldSize so that measure reads it. The navigation, ad and parent-entry members use captured
 * directly, whatever the kind.
 */
package app.ui.compose

import app.ble.ui.PermissionRequestAction
import app.gateway.GatewayActionLambda
import app.gateway.ui.AboutActionHandler
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.TextFieldSize
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ble.BleDevice
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.AdConfig
import com.torsavo.zaltavel.data.model.NfcCard
import com.torsavo.zaltavel.data.model.imageBase64
import com.torsavo.zaltavel.data.model.name
import com.torsavo.zaltavel.data.model.techList
import com.torsavo.zaltavel.data.model.text
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import common.FileEntryRow
import common.InfoRow
import files.FileEntry
import screens.GatewayTopBarParts
import screens.NetworkCardParts
import screens.NetworkInfo
import theme.buttonTextColor
import theme.emphasisTextColor
import theme.primaryTextColor
import theme.secondaryTextColor

/**
 * Group of screen lambdas; [kind] selects the body and [captured] holds the value the body closes over.
 */
class ScreenLambda(val kind: Int, val captured: Any?) : (RowScope, androidx.compose.runtime.Composer, Int) -> Unit {
    /** A top bar's actions over the view model (GatewayScreenContent's bar). */
    constructor(viewModel: GatewayViewModel, kind: Int) : this(kind, viewModel)

    /** As a top bar's actions slot: [RowContent]. */
    override fun invoke(scope: RowScope, composer: androidx.compose.runtime.Composer, changed: Int) =
        host.Lowered.compose(composer) { with(scope) { RowContent() } }

    /** Bodies of `Modifier.composed` factories: text field minimum size (2) and tab indicator offset (3). */
    @Composable
    fun composedModifier(modifier: Modifier): Modifier = when (kind) {
        // Kind 2 expects a TextStyle in captured. It resolves the style's defaults for the layout
        // direction, resolves a typeface from them, keeps a TextFieldSize current with both, and
        // then installs a layout that enforces that size.
        2 -> {
            val density = LocalDensity.current
            val fontFamilyResolver = LocalFontFamilyResolver.current
            val layoutDirection = LocalLayoutDirection.current
            val style = captured as TextStyle
            // Keyed on style and direction, so resolveDefaults runs again only when one of them
            // changes.
            val resolvedStyle = remember(style, layoutDirection) { resolveDefaults(style, layoutDirection) }
            // resolve returns a State, and reading it through the delegate ties this composition
            // to it, so a font that finishes loading later triggers recomposition.
            val typeface by remember(fontFamilyResolver, resolvedStyle) {
                fontFamilyResolver.resolve(
                    resolvedStyle.fontFamily,
                    resolvedStyle.fontWeight ?: FontWeight.Normal,
                    resolvedStyle.fontStyle ?: FontStyle.Normal,
                    resolvedStyle.fontSynthesis ?: FontSynthesis.All
                )
            }
            // Remembered without keys, so it is built only once; the update call below runs on
            // every composition with the current resolved style and typeface.
            val minSizeState = remember {
                TextFieldSize(layoutDirection, density, fontFamilyResolver, style, typeface)
            }
            minSizeState.update(layoutDirection, density, fontFamilyResolver, resolvedStyle, typeface)
            // Returns a new chain rather than extending the modifier argument. Kind 1 is non-zero,
            // so measure takes its TextFieldSize branch.
            Modifier.layout { measurable, constraints ->
                ScreenLambda(1, minSizeState).measure(this, measurable, constraints)
            }
        }
        else -> {
            // Every kind other than 2 lands here and needs a TabPosition.
            val position = captured as TabPosition
            // Width and left edge animate separately with the same 250 ms tween, so the indicator
            // slides and resizes together when the selected tab changes.
            val currentTabWidth by animateDpAsState(
                targetValue = position.width,
                animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
            )
            val indicatorOffset by animateDpAsState(
                targetValue = position.left,
                animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
            )
            // wrapContentSize lets the indicator keep its own width pinned at the bottom-left of
            // the full-width area, and offset then moves it. A tab at left 96.dp with width 120.dp
            // ends with the indicator spanning 96 to 216 dp once both animations settle.
            modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.BottomStart)
                .offset(x = indicatorOffset)
                .width(currentTabWidth)
        }
    }

    /** Card contents: ping results (9), phone permission hint (11), SIM info (12), NFC card (13), about (others). */
    @Composable
    fun ColumnScope.CardContent() {
        // Any kind besides 9, 11, 12 and 13 falls through to the about card, which needs a
        // Context.
        when (kind) {
            9 -> {
                // Reading a SnapshotStateList during composition recomposes this card whenever
                // entries change; each element is shown through its toString.
                val results = captured as SnapshotStateList<*>
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(
                        text = stringResource(R.string.net_ping_result),
                        color = primaryTextColor(),
                        style = MaterialTheme.typography.titleSmall
                    )
                    // With entries, they are joined one per line, so ["a", "b"] renders as two
                    // monospace lines, "a" then "b".
                    if (results.isEmpty()) {
                        Text(
                            text = stringResource(R.string.net_ping_empty),
                            color = secondaryTextColor(),
                            style = MaterialTheme.typography.bodySmall
                        )
                    } else {
                        Text(
                            text = results.joinToString("\n"),
                            color = primaryTextColor(),
                            style = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace)
                        )
                    }
                }
            }
            // Kind 11 hands its captured value unchanged to PermissionRequestAction, which serves
            // as the button's click handler.
            11 -> {
                Text(
                    text = stringResource(R.string.sensor_net_no_phone_perm),
                    color = secondaryTextColor(),
                    style = MaterialTheme.typography.bodySmall
                )
                TextButton(
                    onClick = PermissionRequestAction(captured as c.m_2<Any?, *>, 6),
                    content = NetworkCardParts.grantButtonLabel
                )
            }
            12 -> {
                val info = captured as NetworkInfo
                InfoRow(stringResource(R.string.sensor_net_carrier), info.carrier)
                InfoRow(stringResource(R.string.sensor_net_network_type), info.networkType)
                InfoRow(stringResource(R.string.sensor_net_ip), info.ip)
                // This label is a literal, not a string resource, so it is not localized.
                InfoRow("IMEI", info.imei)
            }
            13 -> {
                val card = captured as NfcCard
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        // An empty name shows a single ellipsis character so the row never
                        // collapses to nothing.
                        Text(
                            text = if (card.name.isEmpty()) "\u2026" else card.name,
                            color = primaryTextColor(),
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        // The second line appears only if type or techList has content, and type
                        // wins when both do. For example, an empty type with techList ["NfcA",
                        // "IsoDep"] shows "NfcA, IsoDep".
                        if (card.type.isNotEmpty() || card.techList.isNotEmpty()) {
                            Text(
                                text = if (card.type.isEmpty()) card.techList.joinToString(", ") else card.type,
                                color = secondaryTextColor(),
                                maxLines = 1,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                    // The weighted column takes the remaining width, so the uid keeps its natural
                    // width at the trailing end.
                    if (card.uid.isNotEmpty()) {
                        Text(
                            text = card.uid,
                            color = secondaryTextColor(),
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
            else -> {
                // captured must be a Context, because it is passed to AboutActionHandler.
                val context = captured as Context
                Column(
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    InfoRow(stringResource(R.string.about_author), stringResource(R.string.about_author_name))
                    // The whole row is the click target, and a new handler is created on every
                    // composition.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = AboutActionHandler(context, 6)::perform),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(
                            text = stringResource(R.string.about_privacy_policy),
                            color = emphasisTextColor(),
                            style = MaterialTheme.typography.bodyMedium
                        )
                        Text(
                            text = stringResource(R.string.about_privacy_policy_view),
                            color = secondaryTextColor(),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
        }
    }

    /** Button and app bar row contents: BLE reconnect label (6), text button label (8), top bar action (others). */
    @Composable
    fun RowScope.RowContent() {
        // invoke always lands here; kinds other than 6 and 8 take the top-bar branch.
        when (kind) {
            6 -> {
                // A null device counts as connectable, so it gets the reconnect label and button
                // colour.
                val device = captured as BleDevice?
                val label = if (device != null && !device.connectable) {
                    stringResource(R.string.ble_detail_not_connectable)
                } else {
                    stringResource(R.string.ble_detail_reconnect)
                }
                // This uses the same test as the label, so the text and its colour always agree.
                val color = if (device != null && !device.connectable) {
                    secondaryTextColor()
                } else {
                    buttonTextColor()
                }
                Text(text = label, color = color)
            }
            8 -> {
                Text(
                    text = captured as String,
                    color = secondaryTextColor(),
                    style = MaterialTheme.typography.labelMedium
                )
            }
            else -> {
                // The secondary constructor stores the view model as captured, so this cast
                // matches instances built with it.
                TextButton(
                    onClick = GatewayActionLambda(captured as GatewayViewModel, 8)::execute,
                    content = GatewayTopBarParts.actionLabel
                )
            }
        }
    }

    /** Layout measure blocks: pass-through placement (0) and text field minimum size (others). */
    fun measure(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult = when (kind) {
        // Kind 0 measures the child under the incoming constraints unchanged, reports the child's
        // size with no alignment lines, and hands placement to a PlacementBlock built from
        // captured.
        0 -> {
            val placeable = measurable.measure(constraints)
            scope.layout(
                placeable.width,
                placeable.height,
                emptyMap(),
                PlacementBlock(1, placeable, captured as PlacementSource)
            )
        }
        else -> {
            Modifier.defaultMinSize()
            // The stored minimum is clamped into the incoming range, so it never breaks the
            // parent's bounds. For example, a 200 px minimum width under 0..150 becomes 150, and
            // under 0..400 stays 200.
            val minSize = (captured as TextFieldSize).minSize
            val childConstraints = constraints.copy(
                minWidth = minSize.width.coerceIn(constraints.minWidth, constraints.maxWidth),
                minHeight = minSize.height.coerceIn(constraints.minHeight, constraints.maxHeight)
            )
            val placeable = measurable.measure(childConstraints)
            // The layout takes the child's size, which is at least the clamped minimum, and places
            // the child at the origin.
            scope.layout(placeable.width, placeable.height) { placeable.place(0, 0) }
        }
    }

    /** Opens the BLE characteristic screen for the given device, service and characteristic. */
    fun navigateToCharacteristic(m: String, svc: String, ch: String) {
        // Each segment is passed through Uri.encode so that separators inside ids cannot split the
        // route; for example, "AA:BB" becomes "AA%3ABB".
        try {
            (captured as NavController).navigate(
                "ble/" + Uri.encode(m) + "/" + Uri.encode(svc) + "/" + Uri.encode(ch)
            )
        } catch (e: Exception) {
            // Any exception is logged and swallowed, so a failed navigation leaves the current
            // screen in place. This includes a wrong captured type or a route the graph rejects.
            Log.e("Nav", "navigate ble characteristic failed: " + e.message)
        }
    }

    /** Ad screen content; shows the decoded image or a placeholder slot. */
    @Composable
    fun AdContent(padding: PaddingValues) {
        // text and imageBase64 are read through the imported extension properties.
        val config = captured as AdConfig
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The text is wrapped in a selection container so users can select and copy it.
            if (!config.text.isBlank()) {
                SelectionContainer {
                    Text(text = config.text)
                }
            }
            val imageBase64 = config.imageBase64
            // Keyed on the string, so decoding runs only when the data changes. Invalid Base64
            // throws and is caught, and bytes that are not an image make decodeByteArray return
            // null, so both cases show the placeholder.
            val bitmap = remember(imageBase64) {
                if (imageBase64 != null && !imageBase64.isBlank()) {
                    try {
                        val bytes = Base64.decode(imageBase64, Base64.DEFAULT)
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
            }
            if (bitmap != null) {
                // The aspect ratio comes from the bitmap itself, so a 1200 x 600 image yields 2.0
                // and its height is half the available width.
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = stringResource(R.string.ad_image_desc),
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(bitmap.width.toFloat() / bitmap.height),
                    contentScale = ContentScale.Fit
                )
            } else {
                // The placeholder reserves at least 260.dp of height.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 260.dp)
                        .padding(vertical = 24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The renting message appears only when the text is blank as well, so text
                    // without an image leaves the box empty.
                    if (config.text.isBlank()) {
                        Column(
                            modifier = Modifier.padding(horizontal = 24.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(R.string.ad_slot_renting),
                                color = secondaryTextColor(),
                                style = MaterialTheme.typography.titleMedium
                            )
                            Text(
                                text = stringResource(R.string.ad_slot_renting_hint),
                                color = secondaryTextColor(),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                }
            }
        }
    }

    /** List item leading to the parent directory. */
    @Composable
    fun LazyItemScope.ParentEntryItem() {
        // The ".." entry is built fresh on every composition rather than taken from any listing.
        val parent = FileEntry("..", 0L, true)
        val onNavigate = captured as Function1<*, *>
        // Keyed on onNavigate, so the click handler is reused across recompositions until the
        // callback itself changes.
        val onClick = remember(onNavigate) { o1.z0_2(5, onNavigate) }
        // The third argument is passed as null.
        FileEntryRow(parent, onClick, null)
    }
}
