/*
 * Renders the gateway screen body: a scrolling card list of gateway names, or an empty-state
 * message when the list is empty, followed by a search field and a full-width add button in a
 * bottom bar. The caller owns all state. The search text is read from and written back to
 * searchState, card taps reach onSelect only while selectable is true, and the button calls
 * onClick.
 */
package app.ui.gateway2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.Gateway
import app.ui.theme.bottomBarColor
import app.ui.theme.cardColor
import app.ui.theme.textColor
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

@Composable
fun GatewayListContent(
    items: List<Gateway>,
    selectable: Boolean,
    onSelect: (Gateway) -> Unit,
    viewModel: GatewayViewModel,
    searchState: MutableState<String>,
    loading: Boolean,
    context: Context,
    onClick: () -> Unit,
    padding: PaddingValues
) {
    // The caller's padding wraps the whole column, so the list, the search card and the button bar
    // all sit inside it.
    Column(Modifier.fillMaxSize().padding(padding)) {
        if (items.isEmpty()) {
            // weight(1f) gives the empty message all the height the search card and button bar
            // leave over, which keeps those two pinned to the bottom.
            Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(stringResource(R.string.output_list_empty_title), color = textColor(), style = MaterialTheme.typography.bodyMedium)
                    Spacer(Modifier.height(4.dp))
                    Text(stringResource(R.string.output_list_empty_hint), color = textColor().copy(alpha = 0.6f), style = MaterialTheme.typography.bodySmall)
                }
            }
        } else {
            // Uses the same weight as the empty box, so switching between the empty and non-empty
            // states does not move the search field or the button.
            LazyColumn(
                Modifier.weight(1f).fillMaxWidth().padding(horizontal = 16.dp),
                contentPadding = PaddingValues(vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Every card is tappable, but a tap does nothing unless selectable is true; in
                // that case the tapped gateway is passed to onSelect.
                items(items) { item ->
                    Card(onClick = { if (selectable) onSelect(item) }) {
                        Row(Modifier.padding(12.dp)) {
                            Text(item.name)
                        }
                    }
                }
            }
        }
        Card(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            colors = CardDefaults.cardColors(containerColor = cardColor())
        ) {
            // The field is controlled: it shows searchState.value and writes each edit back to it.
            // The query is not applied to items here.
            OutlinedTextField(searchState.value, { searchState.value = it }, Modifier.fillMaxWidth(), colors = TextFieldDefaults.colors())
        }
        Surface(Modifier.fillMaxWidth(), color = bottomBarColor(), shadowElevation = 8.dp) {
            // The button is disabled whenever loading is true, and its row content is the shared
            // AddOutputLabel lambda.
            Button(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(16.dp), enabled = !loading, content = AddOutputLabel)
        }
    }
}
