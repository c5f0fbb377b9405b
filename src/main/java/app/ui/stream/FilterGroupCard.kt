/*
 * Draws one collapsible card for a filter group: a header with expand state, status dot, renamable
 * title, match-mode selector, enable switch and delete button, and below it, when expanded, an
 * expression editor with a one-line status hint. The card holds no state of its own. Every edit
 * goes out through callbacks: header clicks, expression text, focus loss and removal go to their
 * own lambdas, while mode and enable changes are sent as an updated group through onUpdate. The
 * caller decides what title, expanded, active, expressionValue and error show, so nothing here
 * changes until the caller feeds new values back in.
 */
package app.ui.stream

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.data.FilterMatchMode as MatchMode
import app.ui.theme.accentColor
import app.ui.theme.borderColor
import app.ui.theme.errorColor
import app.ui.theme.mutedColor
import app.ui.theme.textColor
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.FilterGroup
import com.torsavo.zaltavel.data.model.copy
import com.torsavo.zaltavel.data.model.mode

/**
 * Stateless composable. The caller owns the expression text, the error message and the renaming
 * flag. This card only ever sets renaming to true and never clears it, so resetting it falls to
 * whoever holds that state.
 */
@Composable
fun FilterGroupCard(
    title: String,
    filterGroup: FilterGroup,
    enabled: Boolean,
    expanded: Boolean,
    active: Boolean,
    expressionValue: TextFieldValue,
    error: String?,
    renaming: MutableState<Boolean>,
    onHeaderClick: () -> Unit,
    onExpressionChange: (TextFieldValue) -> Unit,
    onFocusLost: () -> Unit,
    onUpdate: (FilterGroup) -> Unit,
    onRemove: () -> Unit,
) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The whole header row is clickable and calls onHeaderClick. Nested clickables (title,
            // mode chips, toggle, delete) handle their own taps, so only taps on the chevron, dot
            // or empty spacing reach onHeaderClick.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onHeaderClick),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The chevron and its accessibility label both follow expanded. ExpandLess with
                // the collapse label shows while open, and ExpandMore with the expand label shows
                // while closed.
                Icon(
                    if (expanded) Icons.Default.ExpandLess else Icons.Default.ExpandMore,
                    contentDescription = stringResource(
                        if (expanded) R.string.stream_filter_collapse else R.string.stream_filter_expand,
                    ),
                    modifier = Modifier.size(20.dp),
                    tint = mutedColor(),
                )
                // The status dot is 8dp square. It is painted with the extraLarge shape, so it
                // appears round, in the accent color when active is true and muted otherwise.
                Spacer(Modifier.width(4.dp))
                // Status dot
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(
                            if (active) accentColor() else mutedColor(),
                            MaterialTheme.shapes.extraLarge,
                        ),
                )
                // The title row takes weight 1f, so it absorbs the spare width left after the
                // fixed-size controls to its right.
                Spacer(Modifier.width(8.dp))
                // Title; clicking it starts renaming
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(4.dp))
                        .clickable { renaming.value = true }
                        .padding(vertical = 2.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With weight fill = false, the text takes only the width it needs, up to the
                    // row's space. This keeps the edit icon right after short titles, while long
                    // titles are cut to one line with an ellipsis before they can push the icon
                    // out.
                    Text(
                        title,
                        modifier = Modifier.weight(1f, fill = false),
                        color = if (enabled) textColor() else mutedColor(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // A small pencil cue beside the title. The click that starts renaming belongs
                    // to the surrounding row, not to this icon.
                    Icon(
                        Icons.Default.Edit,
                        contentDescription = stringResource(R.string.stream_filter_rename),
                        modifier = Modifier.size(14.dp),
                        tint = mutedColor(),
                    )
                }
                // Match mode selector
                Row(
                    modifier = Modifier
                        .border(1.dp, borderColor(), RoundedCornerShape(6.dp))
                        .padding(2.dp),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    // Builds the two-option segmented selector from pairs of mode and label
                    // resource. Tapping a chip sends filterGroup.copy(mode = mode) through
                    // onUpdate even if that mode is already selected, so the caller may get a
                    // group with an unchanged mode.
                    listOf(
                        MatchMode.SIMPLE to R.string.stream_filter_mode_simple,
                        MatchMode.REGEX to R.string.stream_filter_mode_regex,
                    ).forEach { (mode, label) ->
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .background(
                                    if (filterGroup.mode == mode) {
                                        // The selected chip gets a 15% alpha tint of the accent
                                        // color, and its label switches to full accent color
                                        // further down.
                                        accentColor().copy(alpha = 0.15f)
                                    } else {
                                        // Unselected chips stay transparent, so only the border of
                                        // the outer row outlines them.
                                        Color.Transparent
                                    },
                                    RoundedCornerShape(4.dp),
                                )
                                .clickable { onUpdate(filterGroup.copy(mode = mode)) }
                                .padding(horizontal = 8.dp, vertical = 3.dp),
                        ) {
                            Text(
                                text = stringResource(label),
                                color = if (filterGroup.mode == mode) accentColor() else mutedColor(),
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                    }
                }
                // The enable switch is a custom 40 by 22dp track. It flips the enabled parameter
                // passed in, not a value read from filterGroup, and sends the copy through
                // onUpdate.
                Spacer(Modifier.width(8.dp))
                // Enable toggle
                Box(
                    modifier = Modifier
                        .size(40.dp, 22.dp)
                        .clickable { onUpdate(filterGroup.copy(enabled = !enabled)) }
                        .background(
                            if (enabled) accentColor() else mutedColor().copy(alpha = 0.3f),
                            MaterialTheme.shapes.extraLarge,
                        ),
                    contentAlignment = if (enabled) Alignment.CenterEnd else Alignment.CenterStart,
                ) {
                    // The knob's contentAlignment puts it at the right edge when enabled and at
                    // the left when disabled. It is sized 18dp and then padded 2dp horizontally,
                    // so its white fill is 14dp wide and 18dp tall inside the 22dp track.
                    Box(
                        modifier = Modifier
                            .size(18.dp)
                            .padding(horizontal = 2.dp)
                            .background(Color.White, MaterialTheme.shapes.extraLarge),
                    )
                }
                // A 20dp gap separates the delete button from the switch, which makes accidental
                // removal from a slightly missed toggle tap less likely.
                Spacer(Modifier.width(20.dp))
                IconButton(
                    onClick = onRemove,
                    modifier = Modifier.size(36.dp),
                ) {
                    // The delete icon has a null contentDescription, so screen readers get no
                    // label for this button from here.
                    Icon(Icons.Default.Delete, contentDescription = null)
                }
            }
            // The editor and its hint exist only while expanded. Collapsing removes the text field
            // from composition.
            if (expanded) {
                // The field is fully controlled. It shows expressionValue and reports each change
                // through onExpressionChange, and typed text appears only once the caller passes
                // the new value back. The border turns to the error color whenever error is
                // non-null.
                BasicTextField(
                    value = expressionValue,
                    onValueChange = onExpressionChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 48.dp)
                        .border(
                            1.dp,
                            if (error != null) errorColor() else borderColor(),
                            RoundedCornerShape(6.dp),
                        )
                        .padding(horizontal = 10.dp, vertical = 8.dp)
                        .onFocusChanged { if (!it.isFocused) onFocusLost() },
                    textStyle = MaterialTheme.typography.bodyMedium.copy(
                        color = textColor(),
                        fontFamily = FontFamily.Monospace,
                    ),
                    cursorBrush = SolidColor(mutedColor()),
                    decorationBox = { innerTextField -> innerTextField() },
                )
                // The hint picks the first matching case in order: error, blank expression, regex
                // mode, or simple mode. For example, with error null, expression "a.*b" and REGEX
                // mode, the first two checks fail and the regex-ok line is shown.
                if (error != null) {
                    Text(
                        text = error,
                        color = errorColor(),
                        style = MaterialTheme.typography.labelSmall,
                    )
                } else if (filterGroup.expression.isBlank()) {
                    // The blank check reads filterGroup.expression rather than expressionValue.
                    // The hint therefore follows the group the caller last stored, which can
                    // differ from the text still being typed. For example, a stored expression of
                    // "  " counts as blank here.
                    Text(
                        text = stringResource(R.string.stream_filter_expr_empty),
                        color = mutedColor().copy(alpha = 0.7f),
                        style = MaterialTheme.typography.labelSmall,
                    )
                } else if (filterGroup.mode == MatchMode.REGEX) {
                    // Reached only when there is no error, the stored expression is not blank, and
                    // the mode is REGEX.
                    Text(
                        text = stringResource(R.string.stream_filter_regex_ok),
                        color = accentColor(),
                        style = MaterialTheme.typography.labelSmall,
                    )
                } else {
                    // The fallback for the only other mode offered, SIMPLE, under the same
                    // no-error, non-blank conditions.
                    Text(
                        text = stringResource(R.string.stream_filter_simple_ok),
                        color = accentColor(),
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
    }
}
