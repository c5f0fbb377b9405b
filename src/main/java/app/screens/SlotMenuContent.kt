/*
 * Draws one of two pieces of slot UI, picked by kind: rows of dropdown menu items, or a card
 * showing a QR code. The payload, callback and state arrive untyped, and each branch casts them to
 * what it needs, so the constructor arguments must match the kind. Menu rows show the entry
 * matching slotIndex in bold and close the menu after a pick. The card renders the payload text as
 * a QR bitmap and routes taps to the two supplied actions.
 */
package app.screens

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import app.ui.gateway.ResultUtils
import com.torsavo.zaltavel.R

// kind 0: plain string options, 1 and 2: keyed options, anything else: QR slot card
internal class SlotMenuContent(
    private val payload: Any,
    private val onSelect: Function<*>,
    private val state: Any,
    private val slotIndex: Int,
    private val kind: Int,
) {
    /**
     * Each branch casts the stored fields to the types its kind expects, so the fields must have
     * been built for that kind.
     */
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val options = payload as List<String>
                val onSelectFunc = onSelect as (Int) -> Unit
                val showMenuStateState = state as MutableState<Boolean>
                // Rows are matched by list position: with options ["A", "B", "C"] and slotIndex 1,
                // "B" is bold and tapping it calls onSelect(1). A slotIndex outside the list bolds
                // nothing. Each tap calls the callback first, then sets the menu state to false to
                // close the menu.
                options.forEachIndexed { index, label ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = label,
                                fontWeight = if (index == slotIndex) FontWeight.Bold else FontWeight.Normal,
                            )
                        },
                        onClick = {
                            onSelectFunc(index)
                            showMenuStateState.value = false
                        },
                    )
                }
            }
            // Rows are matched by key instead of position: with [(5, "x"), (9, "y")] and slotIndex
            // 9, "y" is bold and a tap passes 9. Repeated keys would all be bold.
            1 -> {
                val options = payload as List<Pair<Int, String>>
                val onSelectFunc = onSelect as (Int) -> Unit
                val showMenuStateState = state as MutableState<Boolean>
                options.forEach { (key, labelText) ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = labelText,
                                fontWeight = if (key == slotIndex) FontWeight.Bold else FontWeight.Normal,
                            )
                        },
                        onClick = {
                            onSelectFunc(key)
                            showMenuStateState.value = false
                        },
                    )
                }
            }
            // Kind 2 runs the same code as kind 1.
            2 -> {
                val options = payload as List<Pair<Int, String>>
                val onSelectFunc = onSelect as (Int) -> Unit
                val showMenuStateState = state as MutableState<Boolean>
                options.forEach { (key, labelText) ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = labelText,
                                fontWeight = if (key == slotIndex) FontWeight.Bold else FontWeight.Normal,
                            )
                        },
                        onClick = {
                            onSelectFunc(key)
                            showMenuStateState.value = false
                        },
                    )
                }
            }
            else -> {
                // QR
                val qrData = payload as String
                // In this branch onSelect and state are both no-argument actions, not a selection
                // callback and a MutableState.
                val onDismissAction = onSelect as () -> Unit
                val onIconClick = state as () -> Unit
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 6.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The delete icon runs onIconClick, the same action as tapping a non-empty
                        // QR box below; the icon has no content description.
                        IconButton(onClick = onIconClick, modifier = Modifier.size(32.dp)) {
                            Icon(imageVector = Icons.Default.Delete, contentDescription = null)
                        }
                        // The label numbers slots from one, so slotIndex 0 shows as slot 1.
                        // weight(1f) gives the label the row width left after the icon, and the
                        // text is aligned to its end.
                        Text(
                            text = stringResource(R.string.sensor_qr_slot, slotIndex + 1),
                            modifier = Modifier.weight(1f).padding(end = 4.dp),
                            color = ThemeColors.textColor(),
                            textAlign = TextAlign.End,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                    // The bitmap is rebuilt only when qrData changes, not on every recomposition.
                    // A null result falls back to the placeholder text inside the box.
                    val bitmap: Bitmap? = remember(qrData) { ResultUtils.createQrBitmap(384, qrData) }
                    // The box is full width and square through aspectRatio(1f). A tap on an empty
                    // slot runs onDismissAction; otherwise it runs onIconClick.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(8.dp))
                            .background(ThemeColors.surfaceColor())
                            .clickable { if (qrData.isEmpty()) onDismissAction() else onIconClick() },
                        contentAlignment = Alignment.Center,
                    ) {
                        if (bitmap != null) {
                            // The image is fitted inside the square with a 4dp inset and reuses
                            // the slot label as its content description.
                            Image(
                                bitmap = bitmap.asImageBitmap(),
                                contentDescription = stringResource(R.string.sensor_qr_slot, slotIndex + 1),
                                modifier = Modifier.fillMaxSize().padding(4.dp),
                                contentScale = ContentScale.Fit,
                            )
                        } else {
                            Text(
                                text = stringResource(R.string.sensor_qr_empty),
                                modifier = Modifier.padding(8.dp),
                                color = ThemeColors.textColor(),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                    }
                    // An empty payload shows the same placeholder string as the empty box, rather
                    // than blank text.
                    val qrContent = if (qrData.isEmpty()) {
                        stringResource(R.string.sensor_qr_empty)
                    } else {
                        qrData
                    }
                    // The secondary text color marks the empty case, and long data is cut to one
                    // line with an ellipsis.
                    Text(
                        text = qrContent,
                        modifier = Modifier.fillMaxWidth(),
                        color = if (qrData.isNotEmpty()) ThemeColors.textColor() else ThemeColors.secondaryTextColor(),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}
