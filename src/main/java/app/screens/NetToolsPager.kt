/*
 * Shows a row of two tappable tabs over a pager's pages. The pager object is made once and shared:
 * each tab's label comes from NetToolsTabContent with that pager, and each tap launches a
 * coroutine that hands the pager and the tab's index to y.i0_2.g.
 */
package app.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import host.Lowered
import kotlinx.coroutines.launch

/** The net tools page: the IP calculator and Base64 tabs (NetToolsTabContent) over their pages. */
@Composable
fun NetToolsPager() {
    val pager = remember { y.i0_2(0, 2) }
    // This empty PagerScope is remembered once, so HorizontalPagerContent gets the same scope
    // object on every recomposition.
    val pageScope = remember { object : PagerScope {} }
    val scope = rememberCoroutineScope()
    Row(modifier = Modifier.fillMaxWidth()) {
        for (tab in 0..1) {
            Box(
                modifier = Modifier.weight(1f).clickable { scope.launch { y.i0_2.g(pager, tab) } }.padding(vertical = 10.dp),
                contentAlignment = Alignment.Center,
            ) {
                Lowered.content(NetToolsTabContent(tab, pager))
            }
        }
    }
    HorizontalPagerContent(pageScope, pager.i())
}
