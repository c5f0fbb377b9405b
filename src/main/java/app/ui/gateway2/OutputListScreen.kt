/*
 * Renders an output-list fragment, where the instance itself is the composable lambda that callers
 * invoke inside a composition. The variant fixed at construction picks either a header with title
 * and count text or a single row naming the selected item beside a warning icon. The licensed flag
 * chooses the count string and the row's text color.
 */
package app.ui.gateway2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.content.AboutColors
import app.ui.content.AppIcons
import com.torsavo.zaltavel.R

/**
 * Variant 0 shows the list header with its count text; any other variant shows one row
 * with the name of the item whose id is [selectedId].
 */
class OutputListScreen(
  val selectedId: Int,
  val variant: Int,
  val items: List<Pair<Int, String>>,
  val licensed: Boolean,
) : @Composable () -> Unit {

  /**
   * Fixes variant to 0, so instances built this way always render the header.
   */
  constructor(
    selectedId: Int,
    items: List<Pair<Int, String>>,
    licensed: Boolean,
  ) : this(selectedId, 0, items, licensed)

  @Composable
  override fun invoke() {
    // Any nonzero variant, negatives included, renders the row branch.
    when (variant) {
      0 -> Column {
        Text(text = stringResource(R.string.output_list_title), color = AboutColors.titleColor())

        val countText = if (licensed) {
          stringResource(R.string.output_list_count_licensed, items.size)
        } else {
          // The unlicensed format gets two arguments, count then selectedId; three items with
          // selectedId 7 pass 3 and 7.
          stringResource(R.string.output_list_count_unlicensed, items.size, selectedId)
        }
        Text(text = countText, color = AboutColors.bodyColor(), style = MaterialTheme.typography.labelSmall)
      }

      else -> Row(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // With duplicate ids the earliest pair wins; no match or an empty list shows an em dash.
        val selected = items.firstOrNull { it.first == selectedId }?.second ?: "\u2014"
        Text(
          text = selected,
          color = if (licensed) AboutColors.titleColor() else AboutColors.bodyColor(),
          style = MaterialTheme.typography.bodyMedium,
        )
        // The icon appears whether or not licensed is set.
        Icon(imageVector = AppIcons.warning(), contentDescription = null, tint = AboutColors.bodyColor())
      }
    }
  }
}
